/*
 * Implements the live schedule model. getCurrentListMain wraps a request in Observable.create.
 * Each subscription calls getPostData, which sends the date and channel under the keys datetime
 * and classify. On a response, getOldData regroups the server's day list into day titles plus
 * per-day course lists and emits the result. Token requests pass straight through to
 * CourseApiService.
 */
package com.soldetec.www.module_course.mvp.module;

import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.BjyTokenBean;
import com.soldetec.www.module_course.bean.LiveMainBean;
import com.soldetec.www.module_course.bean.LiveMainData;
import com.soldetec.www.module_course.bean.LiveMainListBean;
import com.soldetec.www.module_course.bean.LiveMianListData;
import com.soldetec.www.module_course.mvp.contranct.LiveMainContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveMainModel implements LiveMainContranct.LiveMainModel {

    @Override
    public Observable<LiveMianListData> getCurrentListMain(String date,String channelId) {
        // Observable.create is lazy: no request goes out until something subscribes, and each new
        // subscription starts a fresh request.
        return Observable.create(new ObservableOnSubscribe<LiveMianListData>() {
            @Override
            public void subscribe(ObservableEmitter<LiveMianListData> emitter) throws Exception {
                getPostData(date,channelId,emitter);
            }
        });
    }

    @Override
    public Observable<Result<BjyTokenBean>> getBjyToken(String bjyId, boolean videoState) {
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        return service.getBjyVideoToken(bjyId);
    }

    private void getPostData(String date, String channelId,final ObservableEmitter<LiveMianListData> emitter) {
        Map<String,String> map = new HashMap<>();
        map.put("datetime",date);
        map.put("classify",channelId);
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        service.getLiveMainData(map).subscribe(new Observer<Result<LiveMainBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Result<LiveMainBean> objectResult) {
                getOldData(objectResult.getData(),emitter);
            }

            @Override
            public void onError(Throwable e) {
                // Failures of the service request reach the outer subscriber through the emitter,
                // so the caller's onError sees network errors.
                emitter.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    // Groups the course lists by day, keeping the day order as titles
    private void getOldData(LiveMainBean dataBean, ObservableEmitter<LiveMianListData> emitter) {
        List<String> mListTitle = new ArrayList<>();
        // LinkedHashMap keeps insertion order, so iterating the map yields days in the same order
        // as the titles list.
        LinkedHashMap<String, List<LiveMainListBean>> mapList = new LinkedHashMap<>();
        // A repeated day string adds a second title, while the map keeps that day's first position
        // and takes the later course list. For example, days [Mon, Tue, Mon] give titles [Mon,
        // Tue, Mon] and map keys [Mon, Tue], with Mon holding the third entry's courses.
        for (LiveMainData data : dataBean.getList()) {
            mListTitle.add(data.getDays());
            mapList.put(data.getDays(),data.getCourseList());
        }
        LiveMianListData listData = new LiveMianListData();
        listData.setMap(mapList);
        listData.setTitles(mListTitle);
        // One grouped value is emitted per server response; an empty day list emits empty titles
        // and an empty map.
        emitter.onNext(listData);
    }
}

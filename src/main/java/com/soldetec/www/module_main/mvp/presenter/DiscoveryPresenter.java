/*
 * Loads the discovery screen in two steps: the classify list, then, for a chosen classify, the
 * video and file lists fetched together and merged into titled sections. Both requests run through
 * HttpManager.commonRequest with a BjyBaseObserver. It shows the load view only when first is true
 * and registers its Disposable through addSubscribe. Results reach the view through mView, which
 * the constructor sets along with a new DiscoveryModel.
 */
package com.soldetec.www.module_main.mvp.presenter;

import com.soldetec.www.module_main.bean.ClassifyData;
import com.soldetec.www.module_main.bean.DiscoveryBean;
import com.soldetec.www.module_main.bean.DiscoveryItem;
import com.soldetec.www.module_main.bean.response.DiscoveryClassifyRes;
import com.soldetec.www.module_main.mvp.contranct.DiscoveryContranct;
import com.soldetec.www.module_main.mvp.model.DiscoveryModel;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BjyBaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryPresenter extends DiscoveryContranct.DiscoveryPresenter {

    public DiscoveryPresenter(DiscoveryContranct.DiscoveryView mView) {
        this.mView = mView;
        mModel = new DiscoveryModel();
    }

    @Override
    public void getDiscoveryList(String id, String id1, int page, boolean first) {
        // zip waits for both calls and combines their results once. If either call fails, the
        // combined stream fails and onFail runs. Only id1 goes into the requests; id and page are
        // not used.
        Observable re = Observable.zip(mModel.getDiscoveryVideo(id1), mModel.getDiscoveryFile(id1),
                new BiFunction<ListResult<DiscoveryItem>, ListResult<DiscoveryItem>, List<DiscoveryBean>>() {
                    @Override
                    public List<DiscoveryBean> apply(ListResult<DiscoveryItem> discoveryItemListResult, ListResult<DiscoveryItem> discoveryItemListResult2) throws Exception {
                        ArrayList<DiscoveryBean> list = new ArrayList<>();
                        // A section is added only for a non-empty list, so the result holds zero,
                        // one or two sections, with videos first when both exist.
                        if (discoveryItemListResult.getList() != null && discoveryItemListResult.getList().size() > 0) {
                            for (DiscoveryItem item : discoveryItemListResult.getList()) {
                                // Every video item gets setCourse(true) and every file item gets
                                // false below, so merged items keep their origin.
                                item.setCourse(true);
                            }
                            list.add(new DiscoveryBean("火枪手视频包", "精品视频完美体验", discoveryItemListResult.getList()));
                        }
                        if (discoveryItemListResult2.getList() != null && discoveryItemListResult2.getList().size() > 0) {
                            for (DiscoveryItem item : discoveryItemListResult2.getList()) {
                                item.setCourse(false);
                            }
                            list.add(new DiscoveryBean("火枪手资料包", "精选试题查缺补漏", discoveryItemListResult2.getList()));
                        }

                        return list;
                    }
                });
        HttpManager.newInstance().commonRequest(re, new BjyBaseObserver<List<DiscoveryBean>>() {
            @Override
            public void onPreRequest() {
                if (first) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onSuccess(List<DiscoveryBean> discoveryBeans) {
                // An empty result means both lists were null or empty, because sections are only
                // added for non-empty lists.
                if (discoveryBeans == null || discoveryBeans.size() == 0) {
                    mView.showNoData();
                } else {
                    mView.successDiscoveryItemData(discoveryBeans);
                }

            }

            @Override
            public void onFail(ApiException e) {
                // The error view is shown whatever first is, even when only one of the two zipped
                // calls failed.
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void getDiscoveryClassifyList(boolean first) {
        HttpManager.newInstance().commonRequest(mModel.getDiscoveryClassifyList(), new BjyBaseObserver<DiscoveryClassifyRes>() {
            @Override
            public void onPreRequest() {
                if (first) {
                    mView.showLoadView();
                }

            }

            @Override
            public void onSuccess(DiscoveryClassifyRes list) {
                // getList() goes to the view as returned, with no empty check, unlike the item
                // list above.
                mView.successDiscoveryClassifyData(list.getList());
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                // On a refresh, with first false, only the toast appears and the content already
                // on screen stays.
                if (first) mView.showErrorData();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getDiscoveryList(ClassifyData obj, boolean first) {
        // Overload for a picked classify: its id becomes id1; the empty id and page 0 have no
        // effect on the request.
        getDiscoveryList("", obj.getId(), 0, first);
    }
}

/*
 * Loads the sections under an id for a user and reshapes them into a NodeBean tree, and separately
 * fetches repeat-practice data for a classification. getSectionItemData defers work to
 * subscription, when getListNodeMain sends the request through HttpManager. Its success callback
 * hands the list to getListNode, which builds up to three node levels and emits the roots;
 * failures go to onError. getAgainData instead returns the service Observable directly.
 */
package com.soldetec.www.module_testing.mvp.model;

import com.soldetec.www.module_testing.api.TestApiService;
import com.soldetec.www.module_testing.bean.AgainBean;
import com.soldetec.www.module_testing.bean.ClassIfBean;
import com.soldetec.www.module_testing.bean.NodeBean;
import com.soldetec.www.module_testing.bean.SectionItemBean;
import com.soldetec.www.module_testing.bean.SectionItemChildData;
import com.soldetec.www.module_testing.bean.SectionItemData;
import com.soldetec.www.module_testing.mvp.contranct.SectionItemContranct;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionItemModel implements SectionItemContranct.SectionItemModel {
    @Override
    public Observable<List<NodeBean>> getSectionItemData(String user_id, String id) {
        // Nothing is requested until a subscriber arrives; the node list is later pushed through
        // the emitter from the HTTP callback.
        return Observable.create(new ObservableOnSubscribe<List<NodeBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<NodeBean>> e) throws Exception {
                getListNodeMain(user_id, id,e);
            }
        });
    }

    @Override
    public Observable<Result<AgainBean>> getAgainData(String classifyId) {
        Map<String, String> pamar = new HashMap<>();
        // user_id is read from the current login info instead of an argument, so this call depends
        // on a signed-in user.
        pamar.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        pamar.put("classify_id", classifyId);

        return HttpManager.newInstance()
                .getService(TestApiService.class)
                .getAgainData(pamar);
    }

    private void getListNodeMain(String userId, String classifyId, final ObservableEmitter<List<NodeBean>> e) {

        Map<String, String> pamar = new HashMap<>();
        pamar.put("user_id",classifyId);
        pamar.put("id",userId);

        Observable<Result<SectionItemBean>> sectionDataf = HttpManager.newInstance()
                .getService(TestApiService.class)
                .getSectionDataf(pamar);

        HttpManager.newInstance().commonRequest(sectionDataf, new BaseObserver<Result<SectionItemBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<SectionItemBean> SectionItemBeanResult) {


                // Only the list field of the response body is used, and it must be non-null
                // because getListNode reads its size.
                getListNode(SectionItemBeanResult.getData().getList(),e);
            }

            @Override
            public void onFail(ApiException ex) {
                // The ApiException is passed on as is, ending the stream with an error.
                e.onError(ex);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });




    }


    /**
     * Each top entry becomes a root node, each entry in its child list a node with that root as
     * parent, and each entry in their child lists a node under that one. All carry id, name,
     * schedule and accuracy in the same constructor positions the other list models fill with
     * counts. Only roots are kept: two entries, the first with three children holding two each,
     * emit 2 roots, while 3 second- and 6 third-level nodes are built under the first.
     */
    private void getListNode(List<SectionItemData> child,ObservableEmitter<List<NodeBean>> e) {
        List<NodeBean> nodeBeanList = new ArrayList<>();
        for (int i=0;i<child.size();i++){

            NodeBean firstNode = new NodeBean(null, new ClassIfBean(child.get(i).getId(),child.get(i).getName(),child.get(i).getSchedule(),child.get(i).getAccuracy()));

            // A null or empty child list leaves the root with no children built.
            if (child.get(i).getChild() != null&&child.get(i).getChild().size()!=0) {
                for (int j = 0; j < child.get(i).getChild().size(); j++) {
                    NodeBean secondNode = new NodeBean(firstNode, new ClassIfBean(child.get(i).getChild().get(j).getId(),child.get(i).getChild().get(j).getName(),child.get(i).getChild().get(j).getSchedule(),child.get(i).getChild().get(j).getAccuracy()));

                    if (child.get(i).getChild().get(j).getChild()!=null&&child.get(i).getChild().get(j).getChild().size()!=0){
                        for (int k = 0; k < child.get(i).getChild().get(j).getChild().size(); k++) {
                            NodeBean trideNode = new NodeBean(secondNode, new ClassIfBean(child.get(i).getChild().get(j).getChild().get(k).getId(),child.get(i).getChild().get(j).getChild().get(k).getName(),child.get(i).getChild().get(j).getChild().get(k).getSchedule(),child.get(i).getChild().get(j).getChild().get(k).getAccuracy()));

                        }

                    }


                }

            }
            nodeBeanList.add(firstNode);
        }
        // Emits the list once; an empty input emits an empty list.
        e.onNext(nodeBeanList);
    }
}

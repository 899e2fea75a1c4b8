/*
 * Fetches a user's error statistics for a classification and reshapes them into a tree of NodeBean
 * items. getErrorMainData defers the work to subscription, when getListNodeMain posts the request
 * through HttpManager. The success callback hands the ques_data list to getListNode, which builds
 * up to three node levels and emits the top-level list. API failures reach the same emitter as
 * onError.
 */
package com.soldetec.www.module_testing.mvp.model;

import com.soldetec.www.module_testing.api.TestApiService;
import com.soldetec.www.module_testing.bean.ClassIfBean;
import com.soldetec.www.module_testing.bean.ErrorMainBean;
import com.soldetec.www.module_testing.bean.ErrorMainData;
import com.soldetec.www.module_testing.bean.NodeBean;
import com.soldetec.www.module_testing.mvp.contranct.ErrorListContranct;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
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

public class ErrorListModel implements ErrorListContranct.ErrorListModel {

    /**
     * Nothing is requested until a subscriber arrives; the list is later pushed through the
     * emitter from the HTTP callback instead of being returned.
     */
    @Override
    public Observable<List<NodeBean>> getErrorMainData(String userId, String classifyId) {
        return Observable.create(new ObservableOnSubscribe<List<NodeBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<NodeBean>> e) throws Exception {

                getListNodeMain(userId, classifyId,e);

            }
        });
    }

    private void getListNodeMain(String userId, String classifyId, final ObservableEmitter<List<NodeBean>> e) {

        Map<String, String> pamar = new HashMap<>();
        pamar.put("user_id",userId);
        pamar.put("classify_id",classifyId);

        Observable<Result<ErrorMainBean>> errorMainData = HttpManager.newInstance()
                .getService(TestApiService.class)
                .getErrorMainData(pamar);

        HttpManager.newInstance().commonRequest(errorMainData, new BaseObserver<Result<ErrorMainBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ErrorMainBean> saveListBeanResult) {


                // Only ques_data from the response body is used, and it must be non-null because
                // getListNode reads its size.
                getListNode(saveListBeanResult.getData().getQues_data(),e);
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
     * Each top entry becomes a root node, each of its subcat entries a node with that root as
     * parent, and each of their subcat entries a node under that one. All carry classify id, name,
     * error count and right count. Only roots are kept in the list: two entries, the first with
     * three subcats holding two each, emit 2 roots, while 3 second- and 6 third-level nodes are
     * built under the first.
     */
    private void getListNode(List<ErrorMainData> child,ObservableEmitter<List<NodeBean>> e) {
        List<NodeBean> nodeBeanList = new ArrayList<>();
        for (int i=0;i<child.size();i++){

            NodeBean firstNode = new NodeBean(null, new ClassIfBean(child.get(i).getClassify_id(),child.get(i).getName(),child.get(i).getError_count(),child.get(i).getRight_count()));

            // A null or empty subcat list leaves the root with no children built.
            if (child.get(i).getSubcat() != null&&child.get(i).getSubcat().size()!=0) {
                for (int j = 0; j < child.get(i).getSubcat().size(); j++) {
                    NodeBean secondNode = new NodeBean(firstNode, new ClassIfBean(child.get(i).getSubcat().get(j).getClassify_id(),child.get(i).getSubcat().get(j).getName(),child.get(i).getSubcat().get(j).getError_count(),child.get(i).getSubcat().get(j).getRight_count()));

                    if (child.get(i).getSubcat().get(j).getSubcat()!=null&&child.get(i).getSubcat().get(j).getSubcat().size()!=0){
                        for (int k = 0; k < child.get(i).getSubcat().get(j).getSubcat().size(); k++) {
                            NodeBean trideNode = new NodeBean(secondNode, new ClassIfBean(child.get(i).getSubcat().get(j).getSubcat().get(k).getClassify_id(),child.get(i).getSubcat().get(j).getSubcat().get(k).getName(),child.get(i).getSubcat().get(j).getSubcat().get(k).getError_count(),child.get(i).getSubcat().get(j).getSubcat().get(k).getRight_count()));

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

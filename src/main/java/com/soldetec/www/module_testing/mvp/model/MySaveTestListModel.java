/*
 * Fetches a user's saved questions for a classification and reshapes them into a tree of NodeBean
 * items. getSaveTestListData defers the work to subscription, when getListNodeMain posts the
 * request through HttpManager. The success callback hands the response list to getListNode, which
 * builds up to three node levels and emits the top-level list. API failures reach the same emitter
 * as onError.
 */
package com.soldetec.www.module_testing.mvp.model;

import com.soldetec.www.module_testing.api.TestApiService;
import com.soldetec.www.module_testing.bean.ClassIfBean;
import com.soldetec.www.module_testing.bean.NodeBean;
import com.soldetec.www.module_testing.bean.SaveListBean;
import com.soldetec.www.module_testing.bean.SaveListData;
import com.soldetec.www.module_testing.mvp.contranct.MySaveTestListContranct;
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

public class MySaveTestListModel implements MySaveTestListContranct.MySaveTestListModel {

    /**
     * Nothing is requested until a subscriber arrives; the list is later pushed through the
     * emitter from the HTTP callback instead of being returned.
     */
    @Override
    public Observable<List<NodeBean>> getSaveTestListData(String user_id,String classify_id) {
        return Observable.create(new ObservableOnSubscribe<List<NodeBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<NodeBean>> e) throws Exception {
                getListNodeMain(user_id, classify_id,e);
            }
        });
    }

    private void getListNodeMain(String userId, String classifyId, final ObservableEmitter<List<NodeBean>> e) {

        Map<String, String> pamar = new HashMap<>();
        pamar.put("user_id",userId);
        pamar.put("classify_id",classifyId);

        Observable<Result<SaveListBean>> saveListData = HttpManager.newInstance()
                .getService(TestApiService.class)
                .getSaveListData(pamar);

        HttpManager.newInstance().commonRequest(saveListData, new BaseObserver<Result<SaveListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<SaveListBean> saveListBeanResult) {


                // Only the list field of the response body is used, and it must be non-null
                // because getListNode reads its size.
                getListNode(saveListBeanResult.getData().getList(),e);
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
     * parent, and each entry in their child lists a node under that one. All carry classify id,
     * classify name, question count and right count. Only roots are kept in the list: two entries,
     * the first with three children holding two each, emit 2 roots, while 3 second- and 6
     * third-level nodes are built under the first.
     */
    private void getListNode(List<SaveListData> child,ObservableEmitter<List<NodeBean>> e) {
        List<NodeBean> nodeBeanList = new ArrayList<>();
        for (int i=0;i<child.size();i++){

            NodeBean firstNode = new NodeBean(null, new ClassIfBean(child.get(i).getClassify_id(),child.get(i).getClassify_name(),child.get(i).getQues_count(),child.get(i).getRight_count()));

            // A null or empty child list leaves the root with no children built.
            if (child.get(i).getChild() != null&&child.get(i).getChild().size()!=0) {
                for (int j = 0; j < child.get(i).getChild().size(); j++) {
                    NodeBean secondNode = new NodeBean(firstNode, new ClassIfBean(child.get(i).getChild().get(j).getClassify_id(),child.get(i).getChild().get(j).getClassify_name(),child.get(i).getChild().get(j).getQues_count(),child.get(i).getChild().get(j).getRight_count()));

                    if (child.get(i).getChild().get(j).getChild()!=null&&child.get(i).getChild().get(j).getChild().size()!=0){
                        for (int k = 0; k < child.get(i).getChild().get(j).getChild().size(); k++) {
                            NodeBean trideNode = new NodeBean(secondNode, new ClassIfBean(child.get(i).getChild().get(j).getChild().get(k).getClassify_id(),child.get(i).getChild().get(j).getChild().get(k).getClassify_name(),child.get(i).getChild().get(j).getChild().get(k).getQues_count(),child.get(i).getChild().get(j).getChild().get(k).getRight_count()));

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

/*
 * Turns batches of room-server document messages into document-list and page state. Each batch is
 * replayed into a fresh list: doc_all_res restarts it, doc_add and page_add append, doc_del
 * removes the first earlier entry with the same doc id, and only the last page_change is kept. A
 * non-empty list replaces listModels and is passed to mDocHandler, followed by the page change if
 * there is one. mDocList and docPageIndex are given to mDocHandler's constructor and are read
 * through getDocList and the two Flowable getters. Room outlines are built by the SA engine on
 * request and pushed through their own subject.
 */
package com.baijiayun.playback.viewmodel.impl;

import com.baijiayun.playback.bean.models.roomresponse.LPResRoomDocListModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.ppt.animppt.LPAnimChangeModel;
import com.baijiayun.playback.util.LPKVOSubject;
import com.baijiayun.playback.util.LPRxUtils;
import com.baijiayun.playback.viewmodel.DocListVM;
import com.baijiayun.videoplayer.DocHandler;
import com.baijiayun.videoplayer.log.BJLog;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LPDocListViewModel extends LPBaseViewModel implements DocListVM {

    private PublishSubject<List<RoomOutlineBean>> publishSubjectOfRoomOutline;

    private DocHandler mDocHandler;
    private Disposable docListSubscription;

    public LPDocListViewModel(LPSDKContext context) {
        super(context);
        // Both subjects must exist before mDocHandler is built, since the constructor passes them
        // to it; the fields themselves are declared further down.
        mDocList = new LPKVOSubject<>(new ArrayList());
        docPageIndex = new LPKVOSubject<>();
        mDocHandler = new DocHandler(context, this.mDocList, this.docPageIndex);
        initDocObservables();
        publishSubjectOfRoomOutline = PublishSubject.create();
    }

    private void initDocObservables() {
        docListSubscription = getLPSDKContext().getRoomServer().getObservableOfDocList().subscribe(lpResRoomDocListModels -> {
            // The list starts empty for every batch, so doc_del can only remove entries added
            // earlier in the same batch. For example, [doc_all_res A, doc_add B, doc_del B] leaves
            // [A].
            List<LPResRoomDocListModel> allDefaultDocListModels = Collections.synchronizedList(new ArrayList<>());
            LPResRoomDocListModel currentPageChangeDocListModel = null;
            for (LPResRoomDocListModel lpResRoomDocListModel : lpResRoomDocListModels) {

                switch (lpResRoomDocListModel.messageType) {
                    case "page_change":
                        //翻页
                        BJLog.d("page_change", "page_change docId=" + lpResRoomDocListModel.docId + ", page=" + lpResRoomDocListModel.page);
                        // A later page_change overwrites an earlier one, so one batch yields at
                        // most one page change.
                        currentPageChangeDocListModel = lpResRoomDocListModel;
                        break;
                    case "doc_del":
                        //删除文档
                        for (LPResRoomDocListModel docListModel : allDefaultDocListModels)
                            //把已删除的文档从列表移除
                            if (docListModel.doc.id.equals(lpResRoomDocListModel.docId)) {
                                // The loop breaks right after the removal, so iteration never
                                // continues over the modified list.
                                allDefaultDocListModels.remove(docListModel);
                                break;
                            }
                        break;
                    case "doc_add":
                    case "page_add":
                        allDefaultDocListModels.add(lpResRoomDocListModel);
                        break;
                    case "doc_all_res":
                        allDefaultDocListModels.clear();
                        allDefaultDocListModels.add(lpResRoomDocListModel);
                        break;
                }
            }
            // A batch with no list-building messages, such as only page_change or doc_del, leaves
            // listModels and mDocHandler's list untouched.
            if (allDefaultDocListModels.size() > 0) {
                listModels = allDefaultDocListModels;
                mDocHandler.handleDocList(allDefaultDocListModels);
            }
            if (currentPageChangeDocListModel != null)
                mDocHandler.handlePageChange(currentPageChangeDocListModel);
        });
    }

    @Override
    public void destroy() {
        mDocHandler.destroy();
        LPRxUtils.dispose(docListSubscription);
        publishSubjectOfRoomOutline.onComplete();
    }

    private LPKVOSubject<List<DocModel>> mDocList;
    private LPKVOSubject<LPAnimChangeModel> docPageIndex;
    private List<LPResRoomDocListModel> listModels = new ArrayList<>();

    @Override
    public List<DocModel> getDocList() {
        return mDocList.getParameter();
    }

    @Override
    public List<LPResRoomDocListModel> getListModels() {
        return listModels;
    }

    @Override
    public Flowable<List<DocModel>> getObservableOfDocListChanged() {
        return mDocList.newObservableOfParameterChanged();
    }

    @Override
    public Flowable<LPAnimChangeModel> getObservableOfDocPageIndex() {
        // Each call builds a new stream that drops an emission whose docId, page and step all
        // equal the previous one. For example, doc A page 3 step 1 twice passes once, while step 2
        // then passes.
        return docPageIndex.newObservableOfParameterChanged()
                .distinctUntilChanged((lpAnimChangeModel, lpAnimChangeModel2) -> {
                    return lpAnimChangeModel.docId.equals(lpAnimChangeModel2.docId) && lpAnimChangeModel.page == lpAnimChangeModel2.page &&
                            lpAnimChangeModel.step == lpAnimChangeModel2.step;
                });
    }

    @Override
    public Observable<List<RoomOutlineBean>> getObservableOfRoomOutline() {
        return publishSubjectOfRoomOutline;
    }

    @Override
    public void handleRoomOutlineList(List<RoomOutlineListBean.RoomOutlineData> temp) {
        // Once destroy has completed the subject, onNext here reaches no subscriber.
        publishSubjectOfRoomOutline.onNext(getLPSDKContext().getSAEngine().getRoomOutlineList(temp));
    }

    @Override
    public boolean isContainH5PPTDoc() {
        // The list is copied before the scan.
        List<DocModel> docModels = new ArrayList<>(mDocList.getParameter());
        for (DocModel docModel : docModels) {
            if (docModel.isH5Doc) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plain data holder for one document page entry; all fields are public and have no defaults
     * beyond Java's.
     */
    public static class DocModel {
        public String docId;
        public int page;
        public int totalPage;
        public int width;
        public int height;
        public String name;
        public int index;
        public String number;
        public String url;
        public String pptUrl;
        public boolean isH5Doc;
        public int pageId;
    }


}

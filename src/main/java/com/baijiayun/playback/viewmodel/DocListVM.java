/*
 * Declares a document list view model for playback. It offers the current page models and the raw
 * room list models, Rx streams for list changes, the page in view and the room outline, a handler
 * for outline data, a check for H5 PPT documents, and destroy.
 */
package com.baijiayun.playback.viewmodel;

import com.baijiayun.playback.bean.models.roomresponse.LPResRoomDocListModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.playback.ppt.animppt.LPAnimChangeModel;
import com.baijiayun.playback.viewmodel.impl.LPDocListViewModel.DocModel;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface DocListVM {
    void destroy();

    List<DocModel> getDocList();

    List<LPResRoomDocListModel> getListModels();

    Flowable<List<DocModel>> getObservableOfDocListChanged();

    Flowable<LPAnimChangeModel> getObservableOfDocPageIndex();

    Observable<List<RoomOutlineBean>> getObservableOfRoomOutline();

    void handleRoomOutlineList(List<RoomOutlineListBean.RoomOutlineData> temp);

    boolean isContainH5PPTDoc();
}

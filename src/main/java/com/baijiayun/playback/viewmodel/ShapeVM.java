/*
 * Declares a whiteboard shape view model with start and destroy and a request for all shapes on
 * one page of a document. Its nested listener receives shape lists to add, append, update or
 * delete, or a model that clears every shape.
 */
package com.baijiayun.playback.viewmodel;

import com.baijiayun.playback.bean.models.roomresponse.LPMockClearCacheModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomShapeListModel;

import java.util.List;

public interface ShapeVM {
    void start();

    void destroy();

    void requestPageAllShape(String docId, int page);

    interface LPShapeReceiverListener {
        void addShape(List<LPResRoomShapeListModel> data);

        void appendShape(List<LPResRoomShapeListModel> data);

        void updateShape(List<LPResRoomShapeListModel> data);

        void deleteShape(List<LPResRoomShapeListModel> data);

        void deleteAllShape(LPMockClearCacheModel data);

        void deleteAllShape(LPResRoomShapeListModel model);
    }
}

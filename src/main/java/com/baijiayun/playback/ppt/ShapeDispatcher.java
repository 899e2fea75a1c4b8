/*
 * Receives shape events from ShapeVM and applies them to one Whiteboard. Add, append and update
 * events keep only records whose doc id and page match the whiteboard's current ones. They flatten
 * each record's single shape and shape list into one model list. If the whiteboard's width is
 * still 0, the raw models are stored on it. Otherwise the models are converted to drawable shapes
 * at its current size and offsets. Deletes pass ids through without a doc or page check, and one
 * of the two clear overloads filters while the other does not.
 */
package com.baijiayun.playback.ppt;

import android.text.TextUtils;

import com.baijiayun.playback.bean.models.LPShapeModel;
import com.baijiayun.playback.bean.models.roomresponse.LPMockClearCacheModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomShapeListModel;
import com.baijiayun.playback.ppt.shape.Shape;
import com.baijiayun.playback.ppt.util.LPShapeConverter;
import com.baijiayun.playback.viewmodel.ShapeVM;

import java.util.ArrayList;
import java.util.List;

public class ShapeDispatcher implements ShapeVM.LPShapeReceiverListener {


    private Whiteboard whiteboard;

    public ShapeDispatcher(Whiteboard whiteboard) {
        this.whiteboard = whiteboard;
    }

    /**
     * Example: a record with shape A and shapeList [B, C] yields [A, B, C]. A record for another
     * doc or page adds nothing.
     */
    private List<LPShapeModel> getValidLPShapeModelList(List<LPResRoomShapeListModel> modelList) {
        List<LPShapeModel> shapeModels = new ArrayList<>();
        for (LPResRoomShapeListModel model : modelList) {
            if (isInvalidShape(model)) {
                continue;
            }
            if (model.shape != null) {
                shapeModels.add(model.shape);
            }
            if (model.shapeList != null && model.shapeList.size() > 0) {
                shapeModels.addAll(model.shapeList);
            }
        }
        return shapeModels;
    }

    /**
     * The result depends on the whiteboard's size and offsets at call time. Models that the
     * converter turns into null are dropped.
     */
    private List<Shape> getValidShapeList(List<LPShapeModel> models) {
        List<Shape> shapeList = new ArrayList<>();
        for (LPShapeModel shapeModel : models) {
            Shape shape = LPShapeConverter.getShapeFromModel(shapeModel, whiteboard.getCurrentWidth(), whiteboard.getCurrentHeight(), whiteboard.getOffsetWidth(), whiteboard.getOffsetHeight());
            if (shape != null) {
                shapeList.add(shape);
            }
        }
        return shapeList;
    }

    /**
     * A null whiteboard or a null docId counts as invalid, so no model passes the filter in either
     * case.
     */
    private boolean isInvalidShape(LPResRoomShapeListModel model) {
        // 判断是否是自己需要的
        return whiteboard == null ||
                model.docId == null || !model.docId.equals(whiteboard.getDocId()) ||
                model.page != whiteboard.getPage();
    }

    @Override
    public void addShape(List<LPResRoomShapeListModel> data) {
        List<LPShapeModel> models = getValidLPShapeModelList(data);
        // A width of 0 means there is no size to scale by yet, so the filtered models are stored
        // unconverted.
        if (whiteboard.getCurrentWidth() == 0) {
            whiteboard.setShapeModels(models);
        } else {
            List<Shape> shapeList = getValidShapeList(models);
            // An empty result makes no whiteboard call at all.
            if (!shapeList.isEmpty()) {
                whiteboard.onShapeAdd(shapeList);
            }
        }

    }

    @Override
    public void appendShape(List<LPResRoomShapeListModel> data) {
        List<LPShapeModel> models = getValidLPShapeModelList(data);
        if (whiteboard.getCurrentWidth() == 0) {
            // While the width is 0, appended models go to their own setter rather than to
            // setShapeModels.
            whiteboard.setShapeAppendModels(models);
        } else {
            List<Shape> shapeList = getValidShapeList(models);
            if (!shapeList.isEmpty()) {
                whiteboard.onShapeAppend(shapeList);
            }
        }
    }

    @Override
    public void deleteAllShape(LPMockClearCacheModel data) {
        if (whiteboard == null) {
            return;
        }
        whiteboard.onShapeClear();
    }

    /**
     * Ids are split on commas, and empty pieces are dropped. Example: "a,,b" gives [a, b]. An id
     * with no comma is added as it is. The doc and page are not checked.
     */
    @Override
    public void deleteShape(List<LPResRoomShapeListModel> data) {
        List<String> list = new ArrayList<>();
        for (LPResRoomShapeListModel model : data) {
            if (model.shapeId.contains(",")) {
                for (String str : model.shapeId.split(",")) {
                    if (!TextUtils.isEmpty(str)) {
                        list.add(str);
                    }
                }
            } else {
                list.add(model.shapeId);
            }
        }
        whiteboard.onShapeDelete(list);
    }

    @Override
    public void updateShape(List<LPResRoomShapeListModel> data) {
        List<LPShapeModel> models = getValidLPShapeModelList(data);
        // While the width is 0, updates are stored through setShapeModels, the same call addShape
        // uses.
        if (whiteboard.getCurrentWidth() == 0) {
            whiteboard.setShapeModels(models);
        } else {
            List<Shape> shapeList = getValidShapeList(models);
            if (!shapeList.isEmpty()) {
                whiteboard.onShapeUpdate(shapeList);
            }
        }
    }

    @Override
    public void deleteAllShape(LPResRoomShapeListModel model) {
        if (!isInvalidShape(model)) {
            whiteboard.onShapeClear();
        }
    }
}

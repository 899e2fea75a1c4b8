/*
 * Receives whiteboard shape messages from the room server in batches and sorts them into
 * clear-all, append, add, update and delete groups. Each non-empty group goes to a receiver
 * listener. Later messages in a batch can cancel earlier ones, so only the net effect of a batch
 * reaches the listener. start sets up this subscription plus one that clears all shapes on a mock
 * clear-cache event, and destroy disposes both. requestPageAllShape only forwards a document id
 * and page to the room server.
 */
package com.baijiayun.playback.viewmodel.impl;

import android.text.TextUtils;

import com.baijiayun.playback.bean.models.roomresponse.LPResRoomShapeListModel;
import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.util.LPRxUtils;
import com.baijiayun.playback.viewmodel.ShapeVM;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LPShapeViewModel extends LPBaseViewModel implements ShapeVM {

    private LPShapeReceiverListener shapeReceiver;

    private Disposable subscriptionOfShapeList;
    private Disposable wbShapeMockClearSubscription;

    private static final String TAG = "LPShapeViewModel";


    public LPShapeViewModel(LPSDKContext context, LPShapeReceiverListener shapeReceiverListener) {
        super(context);
        shapeReceiver = shapeReceiverListener;
    }

    @Override
    public void destroy() {
        LPRxUtils.dispose(wbShapeMockClearSubscription);
        LPRxUtils.dispose(subscriptionOfShapeList);
    }


    @Override
    public void requestPageAllShape(String docId, int page) {
        getLPSDKContext().getRoomServer().requestShapeAll(docId, page);
    }

    @Override
    public void start() {
        // There is no observeOn here, so the listener is called on whatever thread the room
        // server's shape observable emits on; the clear-cache path below is moved to the main
        // thread.
        subscriptionOfShapeList = getLPSDKContext().getRoomServer()
                .getObservableOfShapeList()
                .subscribe(lpResRoomShapeListModels -> {
                    List<LPResRoomShapeListModel> shapeAddModels = new ArrayList<>();
                    List<LPResRoomShapeListModel> shapeAppendModels = new ArrayList<>();
                    List<LPResRoomShapeListModel> shapeDeleteModels = new ArrayList<>();
                    List<LPResRoomShapeListModel> shapeUpdateModels = new ArrayList<>();
                    // 清屏数据
                    LPResRoomShapeListModel clearAllModel = null;
                    for (LPResRoomShapeListModel model : lpResRoomShapeListModels) {
                        switch (model.getMessageType()) {
                            case "shape_all_res":
                                // A full-page response may carry both new shapes and appended
                                // content; each part is queued only when its list is non-empty.
                                if (model.shapeList != null && model.shapeList.size() > 0) {
                                    shapeAddModels.add(model);
                                }
                                if (model.shapeAppendList != null && model.shapeAppendList.size() > 0) {
                                    shapeAppendModels.add(model);
                                }
                                break;
                            case "shape_add":
                                // A newly added shape drops any appends queued earlier in the same
                                // batch.
                                shapeAppendModels.clear();
                                shapeAddModels.add(model);
                                break;
                            case "shape_del":
                                // A delete with no shape id clears the page: all groups built so
                                // far in the batch are dropped and the model is kept for
                                // deleteAllShape. Messages after it in the same batch are still
                                // grouped.
                                if (TextUtils.isEmpty(model.shapeId)) {
                                    shapeAddModels.clear();
                                    shapeUpdateModels.clear();
                                    shapeAppendModels.clear();
                                    shapeDeleteModels.clear();
                                    clearAllModel = model;
                                } else {
                                    // A single delete removes any queued add or update equal to
                                    // this model and every queued append with an equal shape. The
                                    // listener therefore never gets a shape in the same batch that
                                    // deletes it.
                                    shapeAddModels.remove(model);
                                    Iterator<LPResRoomShapeListModel> shapeAppendModelIterator = shapeAppendModels.iterator();
                                    while (shapeAppendModelIterator.hasNext()) {
                                        if (shapeAppendModelIterator.next().shape.equals(model.shape)) {
                                            shapeAppendModelIterator.remove();
                                        }
                                    }
                                    shapeUpdateModels.remove(model);
                                    shapeDeleteModels.add(model);
                                }
                                break;
                            case "shape_append":
                                shapeAppendModels.add(model);
                                break;
                            case "shape_laser":
                                // Every laser message gets the same fixed id and number before
                                // being treated as an add.
                                model.shape.id = "laser";
                                model.shape.number = "laser_shape";
                                shapeAddModels.add(model);
                                break;
                            case "shape_update":
                                if (model.shapeList != null && model.shapeList.size() > 0) {
                                    shapeUpdateModels.add(model);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // The listener is called in a fixed order: clear-all first, then append, add,
                    // update and delete. Example: a batch of shape_add A, shape_del with an empty
                    // id, then shape_add B delivers deleteAllShape, then addShape with only B.
                    if (clearAllModel != null) {
                        shapeReceiver.deleteAllShape(clearAllModel);
                    }
                    if (!shapeAppendModels.isEmpty()) {
                        shapeReceiver.appendShape(shapeAppendModels);
                    }
                    if (!shapeAddModels.isEmpty()) {
                        shapeReceiver.addShape(shapeAddModels);
                    }
                    if (!shapeUpdateModels.isEmpty()) {
                        shapeReceiver.updateShape(shapeUpdateModels);
                    }
                    if (!shapeDeleteModels.isEmpty()) {
                        shapeReceiver.deleteShape(shapeDeleteModels);
                    }
                });

        wbShapeMockClearSubscription = getLPSDKContext().getGlobalVM().getPublishSubjectMockClearCache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lpMockClearCacheModel -> shapeReceiver.deleteAllShape(lpMockClearCacheModel));
    }
}

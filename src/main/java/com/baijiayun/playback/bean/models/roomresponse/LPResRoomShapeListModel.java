/*
 * One whiteboard signal as Gson reads it. Gson fills whichever of shape, shapeList,
 * shapeAppendList and shapeId the JSON carries and leaves the rest null. messageType, which
 * getMessageType exposes, tells the signals apart, while docId and page name the whiteboard page.
 */
package com.baijiayun.playback.bean.models.roomresponse;

import com.baijiayun.playback.bean.models.LPShapeModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPResRoomShapeListModel {
    @SerializedName("message_type")
    public String messageType;
    @SerializedName("doc_id")
    public String docId;
    @SerializedName("page")
    public int page;
    @SerializedName("shape")
    public LPShapeModel shape;
    @SerializedName("shape_list")
    public List<LPShapeModel> shapeList;
    @SerializedName("shape_append_list")
    public List<LPShapeModel> shapeAppendList;
    @SerializedName("shape_id")
    public String shapeId;

    public String getMessageType() {
        return messageType;
    }
}

/*
 * Outline text pages grouped by document, as Gson reads them. docId is private and read through
 * getDocId, which returns null when the JSON lacks doc_id.
 */
package com.baijiayun.playback.bean.roomOutline;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomOutlineListBean {
    @SerializedName("list")
    public List<RoomOutlineData> list;

    public static class RoomOutlineData {
        @SerializedName("doc_id")
        private String docId;
        @SerializedName("list")
        public List<RoomOutlineTextBean> list;

        public String getDocId() {
            return docId;
        }
    }
}

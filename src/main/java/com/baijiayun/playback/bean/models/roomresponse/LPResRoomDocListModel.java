package com.baijiayun.playback.bean.models.roomresponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A document signal: doc_all_res (doc_list), doc_add (doc), page_add (doc_id, page_id) or page_change
 * (doc_id, page, step).
 */
public class LPResRoomDocListModel {
    @SerializedName("message_type")
    public String messageType;
    @SerializedName("doc_id")
    public String docId;
    @SerializedName("page")
    public int page;
    @SerializedName("page_id")
    public int pageId;
    @SerializedName("step")
    public int step;
    @SerializedName("doc")
    public Doc doc;
    @SerializedName("doc_list")
    public List<Doc> docList;

    public static class Doc {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("ppt_url")
        public String pptUrl;
        /**
         * width, height, url, url_prefix, ext, total_pages.
         */
        @SerializedName("page_info")
        public JsonObject pageInfo;
        /**
         * One entry (width, height, url) per page, when the document lists its pages.
         */
        @SerializedName("page_list")
        public JsonArray pageList;
    }
}

package com.baijiayun.playback.context;

import com.google.gson.annotations.SerializedName;

public class PBConstants {
    /**
     * The vendor-hosted page that plays animated PPT documents.
     */
    public static String BASE_ANIM_PPT_URL = "https://www.baijiayun.com/web/playback/animppt";

    public enum LPEndType {
        Android
    }

    /**
     * The signals carry the user type as a number: 0 student, 1 teacher, 2 assistant, 3 visitor.
     */
    public enum LPUserType {
        @SerializedName("1") Teacher,
        @SerializedName("2") Assistant,
        @SerializedName("0") Student,
        @SerializedName("3") Visitor
    }

    public enum LPUserState {
        Online, Invisible
    }

    public enum LPDeployType {
        Test, Product
    }
}

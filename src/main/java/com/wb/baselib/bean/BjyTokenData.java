/*
 * Entry data for a live room, replay or on-demand video, carried between components as a
 * Parcelable; it exposes getters only.
 */
package com.wb.baselib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 百家云房间/视频的进入信息: type 1 为直播间 (sub_type "zhibo" 直播, "huifang" 回放), 其他为点播视频
 */
public class BjyTokenData implements Parcelable {
    private int type;
    private String sub_type;
    private String room_id;
    private String token;
    private String user_name;
    /**
     * A long, so it travels through readLong and writeLong; changing its type means changing both
     * sides.
     */
    private long user_number;
    private String user_avatar;
    private int group_id;
    private int user_role;
    private String api_sign;

    public BjyTokenData() {
    }

    /**
     * Must read in writeToParcel's order: int, four strings, long, string, two ints, string; any
     * mismatch shifts every later field.
     */
    protected BjyTokenData(Parcel in) {
        type = in.readInt();
        sub_type = in.readString();
        room_id = in.readString();
        token = in.readString();
        user_name = in.readString();
        user_number = in.readLong();
        user_avatar = in.readString();
        group_id = in.readInt();
        user_role = in.readInt();
        api_sign = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(sub_type);
        dest.writeString(room_id);
        dest.writeString(token);
        dest.writeString(user_name);
        dest.writeLong(user_number);
        dest.writeString(user_avatar);
        dest.writeInt(group_id);
        dest.writeInt(user_role);
        dest.writeString(api_sign);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this static field up by name to rebuild instances from a parcel.
     */
    public static final Creator<BjyTokenData> CREATOR = new Creator<BjyTokenData>() {
        @Override
        public BjyTokenData createFromParcel(Parcel in) {
            return new BjyTokenData(in);
        }

        @Override
        public BjyTokenData[] newArray(int size) {
            return new BjyTokenData[size];
        }
    };

    public int getType() {
        return type;
    }

    public String getSub_type() {
        return sub_type;
    }

    /**
     * Getter names here differ from the field names: getRoomId reads room_id and getApiSign reads
     * api_sign.
     */
    public String getRoomId() {
        return room_id;
    }

    public String getToken() {
        return token;
    }

    public String getUser_name() {
        return user_name;
    }

    public long getUser_number() {
        return user_number;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getUser_role() {
        return user_role;
    }

    public String getApiSign() {
        return api_sign;
    }
}

/*
 * Models one user message, with its timestamps kept as the raw strings received, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * nine fields in one shared order, and toString prints them all for logging.
 */
package com.wb.baselib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageBean implements Parcelable {

    private int id;
    private int message_classify; //消息分类
    private int states;
    private String message_info; //消息内容
    private int course_id; //编号
    private int is_read; //是否阅读
    /**
     * Kept as text, unlike the int timestamps in CouponBean, so no date parsing happens here.
     */
    private String created_at; //创建时间
    private int user_id; //用户编号
    private String updated_at;

    /**
     * String fields are quoted in the output so their extent is visible; a null string prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "MessageBean{" +
                "id=" + id +
                ", message_classify=" + message_classify +
                ", states=" + states +
                ", message_info='" + message_info + '\'' +
                ", course_id=" + course_id +
                ", is_read=" + is_read +
                ", created_at='" + created_at + '\'' +
                ", user_id=" + user_id +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMessage_classify() {
        return message_classify;
    }

    public void setMessage_classify(int message_classify) {
        this.message_classify = message_classify;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getMessage_info() {
        return message_info;
    }

    public void setMessage_info(String message_info) {
        this.message_info = message_info;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the Parcel layout. The Parcel constructor reads the ints and
     * strings back in exactly this sequence, and any mismatch would misalign every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.message_classify);
        dest.writeInt(this.states);
        dest.writeString(this.message_info);
        dest.writeInt(this.course_id);
        dest.writeInt(this.is_read);
        dest.writeString(this.created_at);
        dest.writeInt(this.user_id);
        dest.writeString(this.updated_at);
    }

    /**
     * Leaves every int at 0 and every string null until the setters run.
     */
    public MessageBean() {
    }

    /**
     * Protected so outside code goes through CREATOR. readString returns null where writeString
     * was given null, so missing text survives the round trip.
     */
    protected MessageBean(Parcel in) {
        this.id = in.readInt();
        this.message_classify = in.readInt();
        this.states = in.readInt();
        this.message_info = in.readString();
        this.course_id = in.readInt();
        this.is_read = in.readInt();
        this.created_at = in.readString();
        this.user_id = in.readInt();
        this.updated_at = in.readString();
    }

    /**
     * Android finds this by the CREATOR name whenever it reads a MessageBean from a Parcel,
     * including when PageBean reads its list.
     */
    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}

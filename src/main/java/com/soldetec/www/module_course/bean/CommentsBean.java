/*
 * Holds one review of a course or album and lets it be passed through a Parcel. Only is_click and
 * click_num have setters, so the like state and like count of a review can be changed in place
 * while every other field stays as received.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程/专辑的一条评价：评价人、内容、评分、点赞
 */
public class CommentsBean implements Parcelable {
    private String id;
    private String avatar;
    private String user_name;
    private String content;
    /**
     * The grade is kept as the string it arrived as; nothing here turns it into a number.
     */
    private String grade;
    private String title;
    private String created_at;
    private int is_click;
    private int click_num;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return user_name;
    }

    public String getContent() {
        return content;
    }

    public String getGrade() {
        return grade;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIs_click() {
        return is_click;
    }

    public void setIs_click(int is_click) {
        this.is_click = is_click;
    }

    public int getClick_num() {
        return click_num;
    }

    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }

    public CommentsBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: seven strings, then the two
     * ints. A field added to one method must be added at the same place in the other, or every
     * later field is read from the wrong slot.
     */
    protected CommentsBean(Parcel in) {
        id = in.readString();
        avatar = in.readString();
        user_name = in.readString();
        content = in.readString();
        grade = in.readString();
        title = in.readString();
        created_at = in.readString();
        is_click = in.readInt();
        click_num = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(avatar);
        dest.writeString(user_name);
        dest.writeString(content);
        dest.writeString(grade);
        dest.writeString(title);
        dest.writeString(created_at);
        dest.writeInt(is_click);
        dest.writeInt(click_num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CommentsBean> CREATOR = new Parcelable.Creator<CommentsBean>() {
        @Override
        public CommentsBean createFromParcel(Parcel source) {
            return new CommentsBean(source);
        }

        @Override
        public CommentsBean[] newArray(int size) {
            return new CommentsBean[size];
        }
    };
}

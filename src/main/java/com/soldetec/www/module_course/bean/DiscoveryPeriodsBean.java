/*
 * Holds one lesson inside a chapter, decoded from JSON through SerializedName keys and passed
 * between components as a Parcelable. The free, bought and commented flags arrive as ints, and
 * isFree, isBuy and isComment turn them into booleans by comparing with 1. Teacher names and
 * avatars arrive as two parallel string lists, and getTeacher pairs them by index into
 * ITheacherInfo objects for display. The Parcel constructor must read fields in the same order
 * that writeToParcel writes them.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.wb.baselib.view.ITheacherInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 课节信息（child）
 */
public class DiscoveryPeriodsBean implements Parcelable {
    private int id;
    @SerializedName("course_chapter_id")
    private int courseChapterId;                     //章节ID
    @SerializedName("course_basis_id")
    private int courseBasisId;                      //课程ID
    private String price;
    private String title;
    @SerializedName("room_video_id")
    private String roomVideoId;                     //视频ID
    /**
     * The key is plural but maps to a single MyMaterialBean, so Gson expects a JSON object under
     * "files", not an array.
     */
    @SerializedName("files")
    private MyMaterialBean file;  //下载文件对象

    @SerializedName("parent_id")
    private int parentId;
    @SerializedName("is_free")
    private int isFree;                           //1是免费0收费
    @SerializedName("is_buy")
    private int isBuy;                   //1是已购买0未购买
    @SerializedName("is_comment")
    private int isComment;                //1是已评价 0未评价
    /**
     * Parallel to teacherAvatar: getTeacher treats the entries at the same index in both lists as
     * one teacher.
     */
    @SerializedName("teacher_name")
    private List<String> teacherName;                //课节老师名字
    @SerializedName("teacher_avatar")
    private List<String> teacherAvatar;                //课节老师头像
    @SerializedName("room_video_length")
    private long roomVideoLength;              //课节视频时长长度 用于展示播放视频时长

    protected DiscoveryPeriodsBean(Parcel in) {
        id = in.readInt();
        courseChapterId = in.readInt();
        courseBasisId = in.readInt();
        price = in.readString();
        title = in.readString();
        roomVideoId = in.readString();
        // Rebuilt with MyMaterialBean's class loader; readParcelable returns null when a null file
        // was written.
        file = in.readParcelable(MyMaterialBean.class.getClassLoader());
        parentId = in.readInt();
        isFree = in.readInt();
        isBuy = in.readInt();
        isComment = in.readInt();
        // createStringArrayList returns null if writeStringList was given null, so null teacher
        // lists survive the round trip.
        teacherName = in.createStringArrayList();
        teacherAvatar = in.createStringArrayList();
        roomVideoLength = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(courseChapterId);
        dest.writeInt(courseBasisId);
        dest.writeString(price);
        dest.writeString(title);
        dest.writeString(roomVideoId);
        // writeParcelable records the class name before the object, or a null marker for a null
        // file, which readParcelable in the constructor relies on.
        dest.writeParcelable(file, flags);
        dest.writeInt(parentId);
        dest.writeInt(isFree);
        dest.writeInt(isBuy);
        dest.writeInt(isComment);
        dest.writeStringList(teacherName);
        dest.writeStringList(teacherAvatar);
        dest.writeLong(roomVideoLength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscoveryPeriodsBean> CREATOR = new Creator<DiscoveryPeriodsBean>() {
        @Override
        public DiscoveryPeriodsBean createFromParcel(Parcel in) {
            return new DiscoveryPeriodsBean(in);
        }

        @Override
        public DiscoveryPeriodsBean[] newArray(int size) {
            return new DiscoveryPeriodsBean[size];
        }
    };

    public long getRoomVideoLength() {
        return roomVideoLength;
    }

    public void setRoomVideoLength(long roomVideoLength) {
        this.roomVideoLength = roomVideoLength;
    }

    public MyMaterialBean getFile() {
        return file;
    }

    public void setFile(MyMaterialBean file) {
        this.file = file;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getCourseChapterId() {
        return courseChapterId;
    }

    public void setCourseChapterId(int course_chapter_id) {
        this.courseChapterId = course_chapter_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoomVideoId() {
        return roomVideoId;
    }

    public void setRoomVideoId(String room_video_id) {
        this.roomVideoId = room_video_id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parent_id) {
        this.parentId = parent_id;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int is_free) {
        this.isFree = is_free;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int is_buy) {
        this.isBuy = is_buy;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int is_comment) {
        this.isComment = is_comment;
    }


    /**
     * Builds a new list on each call and never returns null. If either list is null, it returns an
     * empty list. Otherwise it pairs names and avatars up to the shorter length: for example, 3
     * names and 2 avatars give 2 teachers, and the third name is dropped.
     */
    public List<? extends ITheacherInfo> getTeacher() {
        // Declared with the private TeacherInfo type, and returned as List<? extends
        // ITheacherInfo> so callers see only the interface.
        List<TeacherInfo> userInfos = new ArrayList<>();
        if (getTeacherAvatar() == null || getTeacherName() == null) {
            return userInfos;
        }
        int count = Math.min(getTeacherAvatar().size(), getTeacherName().size());
        for (int i = 0; i < count; i++) {
            TeacherInfo userInfo = new TeacherInfo(getTeacherName().get(i), getTeacherAvatar().get(i));
            userInfos.add(userInfo);
        }
        return userInfos;
    }

    public List<String> getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(List<String> teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public List<String> getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(List<String> teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * True only for exactly 1; 0 and any other value count as not bought. isComment and isFree
     * follow the same rule.
     */
    public boolean isBuy() {
        return isBuy == 1;
    }

    public boolean isComment() {
        return isComment == 1;
    }

    public boolean isFree() {
        return isFree == 1;
    }


    /**
     * Not static, so each instance holds a reference to the lesson that created it; it is also not
     * Parcelable.
     */
    private class TeacherInfo implements ITheacherInfo {

        private final String name;
        private final String avatar;


        public TeacherInfo(String name, String avatar) {
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public String getTeacher_name() {
            return name;
        }

        /**
         * The lesson data carries no teacher id, so this always returns null and callers must
         * allow for that.
         */
        @Override
        public String getTeacher_id() {
            return null;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

    }

    public int getCourseBasisId() {
        return courseBasisId;
    }

    public void setCourseBasisId(int course_basis_id) {
        this.courseBasisId = course_basis_id;
    }
}

/*
 * Represents one learning-list entry, filled from JSON through SerializedName keys and passed
 * between Android components as a Parcelable. Teacher data arrives in two shapes: teacher_name as
 * one comma-separated string and teacher_avatar as a list. getTeacher pairs them by index into
 * TeacherInfo objects that implement ITheacherInfo. The split name list is cached in names the
 * first time getTeacherName runs and is parceled too, so a rebuilt item keeps it.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.wb.baselib.view.ITheacherInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyLearnItem implements Parcelable {

    public static final Creator<MyLearnItem> CREATOR = new Creator<MyLearnItem>() {
        @Override
        public MyLearnItem createFromParcel(Parcel in) {
            return new MyLearnItem(in);
        }

        @Override
        public MyLearnItem[] newArray(int size) {
            return new MyLearnItem[size];
        }
    };

    /**
     * True for items built by Gson through the private constructor or by field initialisation;
     * Parcel restoration overwrites it from the stored byte.
     */
    private boolean isCourse = true;

    private MyLearnItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(salesNum);
        dest.writeString(teacherName);
        dest.writeStringList(names);
        dest.writeStringList(teacherAvatar);
        dest.writeString(courseClassify);
        dest.writeString(clssifyId);
        // Written as 1 or 0; the reading side treats any nonzero byte as true.
        dest.writeByte((byte) (isCourse ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in the same order writeToParcel writes, ending with the isCourse byte.
     */
    protected MyLearnItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
        salesNum = in.readInt();
        teacherName = in.readString();
        names = in.createStringArrayList();
        teacherAvatar = in.createStringArrayList();
        courseClassify = in.readString();
        clssifyId = in.readString();
        isCourse = in.readByte() != 0;
    }

    public boolean isCourse() {
        return isCourse;
    }

    public void setCourse(boolean course) {
        isCourse = course;
    }

    /**
     * 	视频id
     */
    private int id;
    /**
     * 	视频标题
     */
    private String title;
    /**
     * 		销售数量
     */
    @SerializedName("order_count")
    private int salesNum;

    /**
     * 		教师名字
     */
    @SerializedName("teacher_name")
    private String teacherName;

    /**
     * Split form of teacherName, filled lazily by getTeacherName or set directly; once non-null it
     * takes precedence over teacherName.
     */
    private List<String> names;
    @SerializedName("teacher_avatar")
    private List<String>teacherAvatar;
    @SerializedName("classify_title")
    private String courseClassify;
    /**
     * 视频文件分类id
     */
    @SerializedName("course_classify_id")
    private String clssifyId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }

    public String getCourseClassify() {
        return courseClassify;
    }

    public void setCourseClassify(String courseClassify) {
        this.courseClassify = courseClassify;
    }

    /**
     * Returns the cached names, or splits teacherName on commas the first time, so "A,B" gives [A,
     * B]. The list comes from Arrays.asList and is fixed-size, so add or remove on it throws.
     * names and teacherName must not both be null here, since split is called on teacherName.
     */
    public List<String> getTeacherName() {
        if (names==null){
            names= Arrays.asList(teacherName.split(","));
         }
        return names;
    }

    /**
     * Despite the name, this stores the list in names and leaves the teacherName string untouched;
     * getTeacherName then returns this list.
     */
    public void setTeacherName(List<String> names) {
        this.names = names;
    }

    public List<String> getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(List<String> teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getClssifyId() {
        return clssifyId;
    }

    public void setClssifyId(String clssifyId) {
        this.clssifyId = clssifyId;
    }

    /**
     * Builds one TeacherInfo per avatar, so the avatar count sets the result size and
     * teacherAvatar must be non-null. Names are matched by position and a missing one becomes an
     * empty string: two avatars with teacherName "A" give (A, avatar0) and ("", avatar1), and
     * names beyond the avatar count are dropped. The null check keeps split from running on a null
     * teacherName.
     */
    public List<? extends ITheacherInfo> getTeacher() {
        List<ITheacherInfo> list = new ArrayList<>();
        List<String> nameList = (names == null && teacherName == null) ? new ArrayList<String>() : getTeacherName();
        for (int i=0;i<getTeacherAvatar().size();i++){
            list.add(new TeacherInfo(i < nameList.size() ? nameList.get(i) : "",getTeacherAvatar().get(i)));
        }
        return list;
    }

    /**
     * Stores only a name and an avatar, so getTeacher_id returns null.
     */
    private class TeacherInfo implements ITheacherInfo{
        private final String name;
        private final String avatar;

        public TeacherInfo(String name,String avatar){
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public String getTeacher_name() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getTeacher_id() {
            return null;
        }
    }

}

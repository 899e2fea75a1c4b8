/*
 * Represents one entry in the user's learning lists for discovery videos or documents, parsed by
 * Gson. Unlike DiscoveryItem, the teacher names arrive as one comma-separated string.
 * getTeacherName splits that string once and caches the result in names. getTeacher then pairs
 * names with avatars by index and fills any missing name with an empty string.
 */
package com.soldetec.www.module_main.bean;

import com.google.gson.annotations.SerializedName;
import com.wb.baselib.view.ITheacherInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscoveryLearnItem {
    private int id;
    private String title;
    /**
     * Either key fills salesNum; if both appear, Gson keeps the value it reads last.
     */
    @SerializedName(value = "sales_num",alternate = {"order_count"})
    private int salesNum;
    /**
     * A single String such as "A,B", not a list.
     */
    @SerializedName("teacher_name")
    private String teacherName;
    @SerializedName("teacher_avatar")
    private List<String> teacherAvatar;
    @SerializedName("periodsCount")
    private  int periodsCount;
    @SerializedName("classify_title")
    private String courseClassify;

    private boolean isCourse;

    @SerializedName("grade_id")
    private String gradeId;

    @SerializedName("course_classify_id")
    private String clssifyId;

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public boolean isCourse() {
        return isCourse;
    }

    public void setCourse(boolean course) {
        isCourse = course;
    }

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

    public int getPeriodsCount() {
        return periodsCount;
    }

    public void setPeriodsCount(int periodsCount) {
        this.periodsCount = periodsCount;
    }

    public String getCourseClassify() {
        return courseClassify;
    }

    public void setCourseClassify(String courseClassify) {
        this.courseClassify = courseClassify;
    }

    /**
     * Cache that holds the split names, or the list passed to setTeacherName.
     */
    private List<String> names;



    public List<String> getTeacherName() {
        // Splits on commas on the first call, so "A,B" gives [A, B]. The list from Arrays.asList
        // has a fixed size, and a null teacherName with no cache throws here.
        if (names == null) names = Arrays.asList(teacherName.split(","));
        return names;
    }

    public String getClssifyId() {
        return clssifyId;
    }

    public void setClssifyId(String clssifyId) {
        this.clssifyId = clssifyId;
    }

    /**
     * Stores into the cache rather than into teacherName, so the getter returns this list and no
     * longer splits the string.
     */
    public void setTeacherName(List<String> teacherName) {
        this.names = teacherName;
    }

    public List<String> getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(List<String> teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public List<? extends ITheacherInfo> getTeacher() {
        List<ITheacherInfo> iTheacherInfoList = new ArrayList<>();
        // When both sources are null, an empty list stands in and every name becomes "". The
        // avatar list must still be non-null.
        List<String> nameList = (names == null && teacherName == null) ? new ArrayList<String>() : getTeacherName();
        for (int i = 0;i < getTeacherAvatar().size();i++) {
            // For avatars [p, q, r] and teacherName "A,B", the names used are A, B and "".
            String name = i < nameList.size() ? nameList.get(i) : "";
            iTheacherInfoList.add(new TeacherInfo(name,getTeacherAvatar().get(i)));
        }
        return iTheacherInfoList;
    }

    private class TeacherInfo implements ITheacherInfo {
        private final String name;
        private final String avatar;

        public TeacherInfo(String name,String avatar) {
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

/*
 * Aggregates a course's detail reply into five separate fields: the info record, a list of
 * CourseInfoListBean entries, teachers, comments and datum materials. All five are passed together
 * through a Parcel, and each list is written as a typed list whose elements are flattened through
 * their own CREATOR.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetec.www.common_coorinator.bean.TeacherBean;

import java.util.List;

public class CourseInfoBean implements Parcelable {
    private List<CourseInfoListBean> list;
    private CourseInfoData info;
    private List<TeacherBean> teachers;
    private List<CommentsBean> comments;
    private List<MyMaterialBean> datum;

    public List<TeacherBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherBean> teachers) {
        this.teachers = teachers;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public CourseInfoData getInfo() {
        return info;
    }

    public void setInfo(CourseInfoData info) {
        this.info = info;
    }

    public List<CourseInfoListBean> getList() {
        return list;
    }

    public void setList(List<CourseInfoListBean> list) {
        this.list = list;
    }

    public List<MyMaterialBean> getDatum() {
        return datum;
    }

    public void setDatum(List<MyMaterialBean> datum) {
        this.datum = datum;
    }

    public CourseInfoBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five writes must stay in the order the Parcel constructor reads them: list, info,
        // teachers, comments, datum. Swapping two would feed one type's bytes to another type's
        // CREATOR.
        dest.writeTypedList(this.list);
        dest.writeParcelable(this.info, flags);
        dest.writeTypedList(this.teachers);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.datum);
    }

    protected CourseInfoBean(Parcel in) {
        // createTypedArrayList returns null for a list that was null when written. A teachers or
        // comments field that was null therefore stays null after a round trip instead of becoming
        // empty.
        this.list = in.createTypedArrayList(CourseInfoListBean.CREATOR);
        this.info = in.readParcelable(CourseInfoData.class.getClassLoader());
        this.teachers = in.createTypedArrayList(TeacherBean.CREATOR);
        this.comments = in.createTypedArrayList(CommentsBean.CREATOR);
        this.datum = in.createTypedArrayList(MyMaterialBean.CREATOR);
    }

    public static final Parcelable.Creator<CourseInfoBean> CREATOR = new Parcelable.Creator<CourseInfoBean>() {
        @Override
        public CourseInfoBean createFromParcel(Parcel source) {
            return new CourseInfoBean(source);
        }

        @Override
        public CourseInfoBean[] newArray(int size) {
            return new CourseInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}

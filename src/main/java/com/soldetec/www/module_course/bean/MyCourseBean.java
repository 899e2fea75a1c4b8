/*
 * Groups one course's data into a single info record plus four lists of teachers, classes,
 * replayable classes and materials, and carries it across Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel stores
 * no field names and is read back strictly in sequence.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldetec.www.common_coorinator.bean.TeacherBean;

import java.util.List;

/**
 * Description:课程信息
 */
public class MyCourseBean implements Parcelable {

    //我的课程信息
    private MyInfoBean info;
    //老师数据
    private List<TeacherBean> teachers;
    //课件列表
    private List<MyForClassListBean> forClassList;
    //有回放的信息
    private List<MyHaveClassListBean> haveClassList;
    //资料
    private List<MyMaterialBean> material;

    public MyInfoBean getInfo() {
        return info;
    }

    public void setInfo(MyInfoBean info) {
        this.info = info;
    }

    public List<TeacherBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherBean> teachers) {
        this.teachers = teachers;
    }

    public List<MyForClassListBean> getForClassList() {
        return forClassList;
    }

    public void setForClassList(List<MyForClassListBean> forClassList) {
        this.forClassList = forClassList;
    }

    public List<MyHaveClassListBean> getHaveClassList() {
        return haveClassList;
    }

    public void setHaveClassList(List<MyHaveClassListBean> haveClassList) {
        this.haveClassList = haveClassList;
    }

    public List<MyMaterialBean> getMaterial() {
        return material;
    }

    public void setMaterial(List<MyMaterialBean> material) {
        this.material = material;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, so reading it back needs a class loader
        // that can find MyInfoBean.
        dest.writeParcelable(this.info, flags);
        // writeTypedList leaves out class names, so the reader must supply the matching CREATOR; a
        // null list is written as length -1 and read back as null.
        dest.writeTypedList(this.teachers);
        dest.writeTypedList(this.forClassList);
        dest.writeTypedList(this.haveClassList);
        dest.writeTypedList(this.material);
    }

    public MyCourseBean() {
    }

    protected MyCourseBean(Parcel in) {
        // Reads must mirror the write order exactly: info, teachers, forClassList, haveClassList,
        // material.
        this.info = in.readParcelable(MyInfoBean.class.getClassLoader());
        this.teachers = in.createTypedArrayList(TeacherBean.CREATOR);
        this.forClassList = in.createTypedArrayList(MyForClassListBean.CREATOR);
        this.haveClassList = in.createTypedArrayList(MyHaveClassListBean.CREATOR);
        this.material = in.createTypedArrayList(MyMaterialBean.CREATOR);
    }

    public static final Parcelable.Creator<MyCourseBean> CREATOR = new Parcelable.Creator<MyCourseBean>() {
        @Override
        public MyCourseBean createFromParcel(Parcel source) {
            return new MyCourseBean(source);
        }

        @Override
        public MyCourseBean[] newArray(int size) {
            return new MyCourseBean[size];
        }
    };
}

/*
 * Carries the classify list that getCourseSelectClass returns, held as one list of
 * CourseSelectClassData, and makes it Parcelable.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseSelectClassBean implements Parcelable {
    private List<CourseSelectClassData> list;

    public List<CourseSelectClassData> getList() {
        return list;
    }

    public void setList(List<CourseSelectClassData> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list as a typed list, so each element is flattened by its own writeToParcel
        // without a class name. The constructor rebuilds it with CourseSelectClassData.CREATOR,
        // and a null list stays null.
        dest.writeTypedList(this.list);
    }

    public CourseSelectClassBean() {
    }

    protected CourseSelectClassBean(Parcel in) {
        this.list = in.createTypedArrayList(CourseSelectClassData.CREATOR);
    }

    public static final Parcelable.Creator<CourseSelectClassBean> CREATOR = new Parcelable.Creator<CourseSelectClassBean>() {
        @Override
        public CourseSelectClassBean createFromParcel(Parcel source) {
            return new CourseSelectClassBean(source);
        }

        @Override
        public CourseSelectClassBean[] newArray(int size) {
            return new CourseSelectClassBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Wraps the category list returned by the courseClassify endpoint and parcels it as a single typed
 * list of ClassifyData.
 */
package com.soldetec.www.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseClassflyBean implements Parcelable {

    /**
     * list : [{"id":"18","title":"数学","parent_id":"0"}]
     */
    
    private List<ClassifyData> list;

    public List<ClassifyData> getList() {
        return list;
    }

    public void setList(List<ClassifyData> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is the only content, so the read side needs just one matching
        // createTypedArrayList call.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseClassflyBean> CREATOR = new Creator<CourseClassflyBean>() {
        @Override
        public CourseClassflyBean createFromParcel(Parcel in) {
            return new CourseClassflyBean(in);
        }

        @Override
        public CourseClassflyBean[] newArray(int size) {
            return new CourseClassflyBean[size];
        }
    };

    /**
     * Leaves list null until it is set or parsed.
     */
    public CourseClassflyBean() {

    }

    protected CourseClassflyBean(Parcel in) {
        // Each element is rebuilt by ClassifyData.CREATOR, and a null list written earlier reads
        // back as null.
        list = in.createTypedArrayList(ClassifyData.CREATOR);
    }



}

/*
 * Holds one chapter of a course as decoded from JSON by Gson, with its lessons nested under the
 * "_child" key as DiscoveryPeriodsBean objects. It acts as a parent row for
 * ExpandableRecyclerAdapter, which gets the lessons through getChildList. As a Parcelable it can
 * be passed between Android components. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must always change together.
 */
package com.soldetec.www.module_course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.wb.baselib.adapter.ExpandableRecyclerAdapter;

import java.util.List;

/**
 * 章节信息
 */
public class DiscoveryChapterBean implements ExpandableRecyclerAdapter.ParentItem<DiscoveryPeriodsBean>,Parcelable {

    /**
     * Has no SerializedName, so Gson fills it from a JSON key of the same name, "id".
     */
    private int id;
    @SerializedName("course_chapter_id")
    private String courseChapterId;                   //课程ID
    private String price;                      //价格
    private String title;
    @SerializedName("room_video_id")
    private String roomVideoId;                     //视频ID
    @SerializedName("parent_id")
    private int parentId;
    /**
     * Kept as a String here, while DiscoveryPeriodsBean maps the same "is_free" key to an int.
     */
    @SerializedName("is_free")
    private String isFree;                 //1免费0收费
    /**
     * Stays null when the JSON has no "_child" key, and getChildList then hands that null to the
     * adapter.
     */
    @SerializedName("_child")
    private List<DiscoveryPeriodsBean> child;

    /**
     * Each read must match the write at the same position in writeToParcel; a mismatch shifts
     * every later value.
     */
    protected DiscoveryChapterBean(Parcel in) {
        id = in.readInt();
        courseChapterId = in.readString();
        price = in.readString();
        title = in.readString();
        roomVideoId = in.readString();
        parentId = in.readInt();
        isFree = in.readString();
        // Returns null when writeTypedList was given a null list, so a missing child list stays
        // null across a round trip.
        child = in.createTypedArrayList(DiscoveryPeriodsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(courseChapterId);
        dest.writeString(price);
        dest.writeString(title);
        dest.writeString(roomVideoId);
        dest.writeInt(parentId);
        dest.writeString(isFree);
        // Each lesson is written through its own writeToParcel; this call stays last because the
        // constructor reads the child list last.
        dest.writeTypedList(child);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Parcel rebuilds instances through this public static field, which must keep the name
     * CREATOR.
     */
    public static final Creator<DiscoveryChapterBean> CREATOR = new Creator<DiscoveryChapterBean>() {
        @Override
        public DiscoveryChapterBean createFromParcel(Parcel in) {
            return new DiscoveryChapterBean(in);
        }

        @Override
        public DiscoveryChapterBean[] newArray(int size) {
            return new DiscoveryChapterBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourseChapterId() {
        return courseChapterId;
    }

    public void setCourseChapterId(String courseChapterId) {
        this.courseChapterId = courseChapterId;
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

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String is_free) {
        this.isFree = is_free;
    }

    public List<DiscoveryPeriodsBean> getChild() {
        return child;
    }

    public void setChild(List<DiscoveryPeriodsBean> child) {
        this.child = child;
    }

    @Override
    public List<DiscoveryPeriodsBean> getChildList() {
        return child;
    }

}

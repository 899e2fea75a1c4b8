/*
 * Lists the courses of one group for the nested list inside CourseItemAdapter rows. Each row shows
 * a title, cover image, watch-progress label and bar, and a start time. Rows are reused through a
 * holder kept in the view's tag, and items are read directly from the list passed in.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.CourseItemListData;
import com.soldetec.www.module_course.utils.DateUtils;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class CourseItemContentAdapter extends BaseAdapter {

    /**
     * Size and items come straight from this list.
     */
    private List<CourseItemListData> courseItemListData;
    private Context mContext;

    public CourseItemContentAdapter(List<CourseItemListData> courseItemListData, Context mContext) {
        super();
        this.courseItemListData = courseItemListData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return courseItemListData.size();
    }

    @Override
    public Object getItem(int i) {
        return courseItemListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View view1 = null;
        final CourseItemConetentHoler contentHoler;
        final CourseItemListData data = (CourseItemListData) getItem(position);
        // Only a new row is inflated and has its five views looked up; recycled rows reuse the
        // holder stored in the tag.
        if (view == null) {
            contentHoler = new CourseItemConetentHoler();
            view1 = LayoutInflater.from(mContext).inflate(R.layout.course_item_adapter_courseritem_content_layout, null);
            contentHoler.content_tv = view1.findViewById(R.id.content_tv);
            contentHoler.courselist_img = view1.findViewById(R.id.courselist_img);
            contentHoler.watchprogress = view1.findViewById(R.id.watchprogress);
            contentHoler.progress = view1.findViewById(R.id.progress);
            contentHoler.time_tv = view1.findViewById(R.id.time_tv);
            view1.setTag(contentHoler);
        } else {
            view1 = view;
            contentHoler = (CourseItemConetentHoler) view1.getTag();
        }

        contentHoler.content_tv.setText(data.getTitle());
        // The cover is loaded through GlideManager with R.drawable.course as the placeholder.
        GlideManager.getInstance().setCommonPhoto(contentHoler.courselist_img, R.drawable.course, mContext, data.getCourse_cover(), true);
        contentHoler.watchprogress.setText("观看进度12%");
        // The start play value is formatted by DateUtils.timesTwo.
        contentHoler.time_tv.setText(DateUtils.timesTwo(data.getStart_play_date()));

        contentHoler.progress.setProgress(12);

        return view1;
    }

    /**
     * Holds the row's views between binds.
     */
    class CourseItemConetentHoler {
        ImageView courselist_img;
        TextView content_tv;
        TextView watchprogress;
        ProgressBar progress;
        TextView time_tv;
    }
}

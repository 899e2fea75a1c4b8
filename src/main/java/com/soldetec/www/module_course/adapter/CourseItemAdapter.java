/*
 * Drives a ListView whose rows each show a year heading and a nested MyListView of that year's
 * courses. For each row, getView builds a fresh CourseItemContentAdapter over the item's course
 * list and installs a click listener on the nested list. Tapping a nested course opens
 * CourseInfoActivity with the tapped course's id passed under the key course_id. The outer rows
 * come straight from the list given to the constructor.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.CourseItemListBean;
import com.soldetec.www.module_course.bean.CourseItemListData;
import com.soldetec.www.module_course.ui.CourseInfoActivity;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MyListView;

import java.util.List;

public class CourseItemAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Held by reference; getCount and getItem read it directly.
     */
    private List<CourseItemListBean> courseItemListBeans;

    public CourseItemAdapter(List<CourseItemListBean> courseItemListBeans, Context context) {
        super();
        this.courseItemListBeans = courseItemListBeans;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return courseItemListBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return courseItemListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CourseItemHolder courseItemHolder = null;
        View contentView = null;
        final CourseItemListBean bean = (CourseItemListBean) getItem(position);
        // Views are inflated and looked up only when no recycled view is given; otherwise the
        // holder is read back from the tag stored here.
        if (view == null) {
            courseItemHolder = new CourseItemHolder();
            contentView = LayoutInflater.from(mContext).inflate(R.layout.course_item_adapter_courseitem_layout, null);
            courseItemHolder.myListView = contentView.findViewById(R.id.courseitem_lv);
            courseItemHolder.title = contentView.findViewById(R.id.courseitem_tv);
            contentView.setTag(courseItemHolder);
        } else {
            contentView = view;
            courseItemHolder = (CourseItemHolder) contentView.getTag();
        }
        // a recycled row must show this item's course list
        final CourseItemContentAdapter adapter = new CourseItemContentAdapter(bean.getCourseList(), mContext);
        courseItemHolder.myListView.setAdapter(adapter);

        // The heading shows the item's year.
        courseItemHolder.title.setText(bean.getYear());
        courseItemHolder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The nested list's items are CourseItemListData, the element type of
                // CourseItemContentAdapter.
                CourseItemListData itemAtPosition = (CourseItemListData) parent.getItemAtPosition(position);
                ToActivityUtil newInsance = ToActivityUtil.newInsance();
                // The id is turned into a string by concatenation because the extras are passed as
                // string pairs.
                newInsance.toNextActivity(mContext, CourseInfoActivity.class, new String[][]{{"course_id", itemAtPosition.getId() + ""}});
            }
        });

        return contentView;
    }

    class CourseItemHolder {
        TextView title;
        MyListView myListView;
    }
}

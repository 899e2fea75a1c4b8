/*
 * Adapts a list of IndexCourseListData into ListView rows with a rounded cover image, title,
 * teacher names, price and purchase count. getView inflates a row once, caches its views in
 * IndexItemDataHolder as the tag, and rebinds those cached views for every position. Teacher names
 * are joined into one line, with a placeholder when there are none. getItem returns the course
 * object at the position and getItemId returns the position itself.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.IndexCourseListData;
import com.soldetec.www.module_main.bean.IndexGetTeacherData;
import com.wb.baselib.image.GlideManager;

import java.util.List;

/**
 * 首页课程列表列表的ListView适配器
 */
public class IndexItemDataAdapter extends BaseAdapter {
    private List<IndexCourseListData> indexCourseListData;
    private Context mContext;

    public IndexItemDataAdapter(List<IndexCourseListData> indexCourseListData, Context mContext) {
        this.indexCourseListData = indexCourseListData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // One row per course. The list must be non-null when the adapter is built.
        return indexCourseListData.size();
    }

    @Override
    public Object getItem(int position) {
        return indexCourseListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder 复用
        IndexItemDataHolder holder = null;
        // Fetched first so the same course is bound whether the row view is new or recycled.
        final IndexCourseListData indexCourseListData = (IndexCourseListData) getItem(position);
        if (convertView == null) {
            holder = new IndexItemDataHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.main_indexbottom_item, null);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.paynum_tv = (TextView) convertView.findViewById(R.id.paynum_tv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.des_tv = (TextView) convertView.findViewById(R.id.des_tv);
            holder.image_course = (ImageView) convertView.findViewById(R.id.image_course);
            convertView.setTag(holder);
        } else {
            holder = (IndexItemDataHolder) convertView.getTag();
        }
        //使用开源框架GLide
        GlideManager.getInstance().setRoundPhoto(holder.image_course, R.drawable
                .course_default, mContext, indexCourseListData.getCourse_cover(),5);
        //课程标题
        holder.title_tv.setText(indexCourseListData.getTitle());
        // Both a null teacher list and an empty one lead to the "none" text.
        if (indexCourseListData.getGet_teacher() == null || indexCourseListData
                .getGet_teacher().size() == 0) {
            holder.des_tv.setText("讲师：暂无");
        } else {
            String teacherName = "";
            // Joins the names with a full-width comma and no trailing separator. For example,
            // teachers A and B give "讲师：A，B", and a single teacher A gives "讲师：A".
            for (int j = 0; j < indexCourseListData.getGet_teacher().size(); j++) {
                if (j == 0) {
                    teacherName = indexCourseListData.getGet_teacher().get(j)
                            .getTeacher_name();
                } else {
                    teacherName = teacherName + "，" + indexCourseListData
                            .getGet_teacher().get(j).getTeacher_name();
                }
            }
            holder.des_tv.setText("讲师：" + teacherName);
        }
        // Free only when the price string is exactly "0.0". A price of "0" or "0.00" would be
        // shown with "￥" prepended.
        if ("0.0".equals(indexCourseListData.getPrice())) {
            holder.price.setText("免费");
        } else {
            //课程价格
            holder.price.setText("￥" + indexCourseListData.getPrice());
        }
        //课程购买人数
        holder.paynum_tv.setText(indexCourseListData.getSales_num() + "人购买");
        return convertView;
    }

    class IndexItemDataHolder {
        ImageView image_course;
        TextView title_tv;
        TextView des_tv;
        TextView paynum_tv;
        TextView price;
    }
}

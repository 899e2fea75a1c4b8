/*
 * Shows each class in the list as a toggle button and collects the ids of chosen classes in a set
 * that callers read through getStringSet. A row's selected look comes from three sources, merged
 * while the row is drawn: the select-all flag set by setSelect, ids toggled by taps, and earlier
 * choices passed to setHaveSelect for echoing. Each tap updates the set and the button style, then
 * calls userSelectOcc on the hosting context, which is cast to SelectClassCall at construction.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.CourseSelectClassData;
import com.soldetec.www.module_course.call.SelectClassCall;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 课程列表baseadapter
 */

public class CourseSelectClassAdapter extends BaseAdapter {
    private Context mContext;
    private List<CourseSelectClassData> courseSelectClassDatas;
    /**
     * Ids of the selected classes. Besides setSelect and taps, getView also adds ids while drawing
     * rows, in select-all mode or on a haveSelect match, so the set can grow just from scrolling.
     */
    private Set<String> stringSet;
    /**
     * While true, every drawn row is styled as selected and its id is added to stringSet. A tap
     * that deselects any row sets it back to false.
     */
    private boolean isSelect = false;
    /**
     * Earlier choices to echo. It starts as an array of nulls sized to the list, so no id matches
     * until setHaveSelect replaces it.
     */
    private String[] haveSelect;
    private SelectClassCall mCall;
    public Set<String> getStringSet() {
        return stringSet;
    }
    public CourseSelectClassAdapter(List<CourseSelectClassData> courseSelectClassDatas, Context mContext) {
        this.courseSelectClassDatas = courseSelectClassDatas;
        this.mContext = mContext;
        stringSet = new HashSet<String>();
        haveSelect = new String[courseSelectClassDatas.size()];
        // The context must implement SelectClassCall, or this cast throws ClassCastException when
        // the adapter is built.
        mCall = (SelectClassCall) mContext;
    }

    /**
     * 用于选课时回显数据
     *
     * @param haveSelect
     */
    public void setHaveSelect(String[] haveSelect) {
        this.haveSelect = haveSelect;
    }

    /**
     * 是否选中全部
     *
     * @param select
     */
    public void setSelect(boolean select) {
        // Selecting all adds every id at once, so the set is complete even for rows never drawn.
        // Clearing also drops ids added by taps or by haveSelect, but rows matching haveSelect add
        // their ids back when drawn again.
        if (select) {
            for (CourseSelectClassData item : courseSelectClassDatas) {
                stringSet.add(item.getId());
            }
        } else {
            stringSet.clear();
        }
        isSelect = select;

    }

    @Override
    public int getCount() {
        return courseSelectClassDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return courseSelectClassDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseSelectClassHolder holder;
        View v;
        CourseSelectClassData data = (CourseSelectClassData) getItem(position);
        if (convertView == null) {
            holder = new CourseSelectClassHolder();
            v = LayoutInflater.from(mContext).inflate(R.layout.course_selecrclass_item, null);
            holder.button = v.findViewById(R.id.class_bt);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (CourseSelectClassHolder) v.getTag();
        }

        // Each row starts from the unselected style, and the checks below apply the selected style
        // over it, so a recycled view never keeps the look of its old row.
        holder.button.setText(data.getTitle());
        if (isSelect) { // 选中全部
            holder.button.setBackgroundResource(R.drawable.course_selectclass_yes_bg);
            holder.button.setTextColor(Color.WHITE);
            stringSet.add(data.getId());
        } else { // 没有选中全部
            holder.button.setBackgroundResource(R.drawable.course_selectclass_no_bg);
            holder.button.setTextColor(mContext.getResources().getColor(R.color.course_rl_bg));
            if (stringSet.contains(data.getId())) {
                holder.button.setBackgroundResource(R.drawable.course_selectclass_yes_bg);
                holder.button.setTextColor(Color.WHITE);
            }
            // 设置已经选择过的数据为选中状态
            if (haveSelect != null && haveSelect.length != 0) {
                if (Arrays.asList(haveSelect).contains(data.getId())) { // 包含已经选过的课程节次
                    stringSet.add(data.getId());
                    holder.button.setBackgroundResource(R.drawable.course_selectclass_yes_bg);
                    holder.button.setTextColor(Color.WHITE);
                }
            }
        }
        final CourseSelectClassHolder finalHolder = holder;
        // The listener is replaced on every bind, so a recycled view acts on the current row's id.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringSet.contains(data.getId())) { // 用户取消选择，去掉改课程
                    stringSet.remove(data.getId());
                    // After one row is deselected, select-all mode ends, so later redraws follow
                    // each id instead of forcing every row on.
                    isSelect = false;
                    finalHolder.button.setBackgroundResource(R.drawable.course_selectclass_no_bg);
                    finalHolder.button.setTextColor(mContext.getResources().getColor(R.color.course_rl_bg));
                } else { // 用户选择该课程
                    stringSet.add(data.getId());
                    finalHolder.button.setBackgroundResource(R.drawable.course_selectclass_yes_bg);
                    finalHolder.button.setTextColor(Color.WHITE);
                }
                // The host is told after every toggle, in both directions.
                mCall.userSelectOcc();
            }
        });
        return v;
    }

    class CourseSelectClassHolder {

        TextView button;
    }
}

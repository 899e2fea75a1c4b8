/*
 * Fills the nested course list on the home page with one row per IndexCourseListData. Each row
 * shows the classify title, title, subtitle, teachers, price and sign-up count. getItem returns
 * the real course object, which is what IndexItemAdapter's click handler reads to get the course
 * id. Row views are reused through a holder stored as the view tag, so findViewById runs only when
 * a row is first inflated.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.IndexCourseListData;
import com.wb.baselib.view.TeacherLayout;

import java.util.List;

/**
 * 首页课程列表列表的ListView适配器
 */
public class IndexItemBottomAdapter extends BaseAdapter {
    private Context mContext;
    private List<IndexCourseListData> indexCourseListDatas;

    public IndexItemBottomAdapter(Context mContext, List<IndexCourseListData> indexCourseListDatas) {
        this.mContext = mContext;
        this.indexCourseListDatas = indexCourseListDatas;
    }

    @Override
    public int getCount() {
        // Whether empty or not, the result equals the list size. This is the number of course
        // rows.
        if (indexCourseListDatas.isEmpty()) {
            return 0;
        }
        return indexCourseListDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the course itself rather than a copy or id, so parent.getItemAtPosition in the
        // home adapter gets a usable IndexCourseListData.
        return indexCourseListDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder 复用
        IndexItemBottomHolder holder = null;
        // Read before the recycling branch, because both the new-view and the reused-view paths
        // bind the same course.
        final IndexCourseListData indexCourseListData = (IndexCourseListData) getItem(position);
        if (convertView == null) {
            holder = new IndexItemBottomHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.main_course_list_item, null);
            holder.tv_course_type = (TextView) convertView.findViewById(R.id.tv_course_type);
            holder.title_tv = (TextView) convertView.findViewById(R.id.course_name_tv);
            holder.sub_title_tv = (TextView) convertView.findViewById(R.id.course_sub_name_tv);
            holder.teacherLayout = (TeacherLayout) convertView.findViewById(R.id.teacher_layout);
            holder.price = (TextView) convertView.findViewById(R.id.price_tv);
            holder.paynum_tv = (TextView) convertView.findViewById(R.id.sale_num_tv);
            convertView.setTag(holder);
        } else {
            holder = (IndexItemBottomHolder) convertView.getTag();
        }
        //课程标题
        holder.title_tv.setText(indexCourseListData.getTitle());
        holder.sub_title_tv.setText(indexCourseListData.getSubtitle());
        // Teacher display is handed to TeacherLayout, which receives the course's teacher list as
        // is.
        holder.teacherLayout.addTeacher(indexCourseListData.getGet_teacher());
        // Only the exact string "0.0" counts as free. Any other value, such as "99.0", is shown
        // with a "￥" prefix, giving "￥99.0".
        if ("0.0".equals(indexCourseListData.getPrice())) {
            holder.price.setText("免费");
        } else {
            //课程价格
            holder.price.setText("￥" + indexCourseListData.getPrice());
        }
        //课程报名人数
        holder.paynum_tv.setText(indexCourseListData.getSales_num() + "人报名");
        holder.tv_course_type.setText(indexCourseListData.getClassify_title());
        return convertView;
    }

    class IndexItemBottomHolder {
        TextView tv_course_type;
        TextView title_tv;
        TextView sub_title_tv;
        TeacherLayout teacherLayout;
        TextView price;
        TextView paynum_tv;
    }
}

/*
 * Binds MyLearnItem entries into course cards in a RecyclerView, using the item list and inflater
 * held by CommonRecyclerAdapter. Each card shows the category, the title, a fixed subtitle, a
 * sales line and the teachers passed to TeacherLayout. The sales line's format string depends on
 * whether the item is a course.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.MyLearnItem;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.view.TeacherLayout;

import java.util.List;

public class MyLearnCourceAdapter extends CommonRecyclerAdapter<MyLearnItem, MyLearnCourceAdapter.ViewHolder> {

    public MyLearnCourceAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, which drops the root's XML layout params; the ViewHolder sets
        // its own to compensate.
        View view = mInflater.inflate(R.layout.main_recycer_item_discovery_content, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, MyLearnItem model, int position) {
        holder.courseTypeTv.setText(model.getCourseClassify());
        holder.courseNameTv.setText(model.getTitle());
        // The subtitle is the same fixed text for every item and is not taken from the model.
        holder.courseSubNameTv.setText("同步拔高 ⋅ 名师直播 ⋅ 班群服务");
        // isCourse picks between two format strings, and getSalesNum fills the placeholder.
        holder.saleNumTv.setText(mContext.getString(model.isCourse() ? R.string.main_discovery_course_format : R.string.main_discovery_dutam_format, model.getSalesNum()));
        holder.teacherLayout.addTeacher(model.getTeacher());
    }

    @Override
    public void addAll(List<MyLearnItem> mModels, boolean replace) {
        super.addAll(mModels, replace);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView courseTypeTv;
        private TextView courseNameTv;
        private TextView courseSubNameTv;
        private TeacherLayout teacherLayout;
        private TextView saleNumTv;

        public ViewHolder(View view) {
            super(view);
            // Full width and content height are set here because the view was inflated with a null
            // root.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            courseTypeTv = (TextView) view.findViewById(R.id.tv_course_type);
            courseNameTv = (TextView) view.findViewById(R.id.course_name_tv);
            courseSubNameTv = (TextView) view.findViewById(R.id.course_sub_name_tv);
            teacherLayout = (TeacherLayout) view.findViewById(R.id.teacher_layout);
            saleNumTv = (TextView) view.findViewById(R.id.sale_num_tv);
        }
    }
}

/*
 * Turns a list of IndexGetTeacherData into ListView rows that each show a round avatar and the
 * teacher's name. getView inflates a row layout only when no recycled view is given. It keeps the
 * avatar and name views in IndexItemTeacherHolder as the row tag and then binds the teacher at
 * that position. getItem returns the teacher object at the position and getItemId returns the
 * position.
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
import com.soldetec.www.module_main.bean.IndexGetTeacherData;
import com.wb.baselib.image.GlideManager;

import java.util.List;

/**
 * 首页讲师信息列表的ListView适配器
 */
public class IndexItemTeacherAdaper extends BaseAdapter {
    /**
     * Despite its name this holds teacher records, not strings. There is one row per element, and
     * the list must be non-null.
     */
    private List<IndexGetTeacherData> stringList;
    private Context mContext;

    public IndexItemTeacherAdaper(List<IndexGetTeacherData> stringList, Context mContext) {
        this.stringList = stringList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder 复用
        IndexItemTeacherHolder holder = null;
        // Looked up before the recycling branch, so a new or reused row both bind the same
        // teacher.
        final IndexGetTeacherData indexGetTeacherData = (IndexGetTeacherData) getItem(position);
        if (convertView == null) {
            holder = new IndexItemTeacherHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.main_indexitem_teacher_item, null);
            holder.user_img = (ImageView) convertView.findViewById(R.id.user_img);
            holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            convertView.setTag(holder);
        } else {
            // A recycled row already holds its cached avatar and name views, so findViewById is
            // skipped.
            holder = (IndexItemTeacherHolder) convertView.getTag();
        }
        //使用开源框架GLide
        GlideManager.getInstance().setGlideRoundTransImage(holder.user_img, R.drawable
                .headimage, mContext, indexGetTeacherData.getAvatar());
        //讲师名称
        holder.user_name.setText(indexGetTeacherData.getTeacher_name());
        return convertView;
    }

    class IndexItemTeacherHolder {
        ImageView user_img;
        TextView user_name;
    }
}

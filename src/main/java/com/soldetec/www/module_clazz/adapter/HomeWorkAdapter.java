/*
 * ListView adapter that shows each homework entry with its name, a status marker chosen from the
 * is_correct value, and a formatted publish time. getView reuses recycled rows through a
 * ViewHolder stored as the view's tag. Because rows are reused, whatever a bind does not set stays
 * as the previous row left it.
 */
package com.soldetec.www.module_clazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_clazz.R;
import com.soldetec.www.module_clazz.bean.HomeWorkListBean;
import com.soldetec.www.module_clazz.utils.TimeChangeUtils;

import java.util.List;

public class HomeWorkAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; every method reads it directly.
     */
    private List<HomeWorkListBean> list;

    public HomeWorkAdapter(Context mContext, List<HomeWorkListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views are looked up once; recycled rows get the same
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.clazz_homework_item, null);
            holder.clazzName = (TextView) convertView.findViewById(R.id.clazz_name);
            holder.clazzTag = (ImageView) convertView.findViewById(R.id.clazz_tag);
            holder.clazzTime = (TextView) convertView.findViewById(R.id.clazz_time);
            holder.clazzStatus = (TextView) convertView.findViewById(R.id.tv_status);
            holder.clazzIv = (ImageView) convertView.findViewById(R.id.img_clazz);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.clazzName.setText(list.get(position).getHomework_name());
        // -1 shows the text label and hides the tag icon, while 1 and 2 hide the label and show
        // the submitted or completed icon. Other values change neither view, so a recycled row
        // keeps the state last bound into it.
        if (list.get(position).getIs_correct() == -1) {
            holder.clazzStatus.setText("未上传");
            holder.clazzStatus.setVisibility(View.VISIBLE);
            holder.clazzTag.setVisibility(View.GONE);
        } else if (list.get(position).getIs_correct() == 1) {
            holder.clazzTag.setImageResource(R.drawable.clazz_homework_submit);
            holder.clazzStatus.setVisibility(View.GONE);
            holder.clazzTag.setVisibility(View.VISIBLE);
        } else if (list.get(position).getIs_correct() == 2) {
            holder.clazzTag.setImageResource(R.drawable.clazz_homework_complete);
            holder.clazzStatus.setVisibility(View.GONE);
            holder.clazzTag.setVisibility(View.VISIBLE);
        }
        // created_at is formatted by TimeChangeUtils and followed by a fixed label saying the
        // homework was published at that time.
        holder.clazzTime.setText(TimeChangeUtils.newInstance().getStrTime(list.get(position).getCreated_at())+"发布此作业");

        return convertView;
    }

    class ViewHolder {
        TextView clazzName;
        TextView clazzStatus;
        TextView clazzTime;
        ImageView clazzTag;
        ImageView clazzIv;
    }
}

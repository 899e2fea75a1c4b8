/*
 * Lists course materials by title and reports taps on a row's share button, with the position and
 * bean, to an optional OnShareClickListener. setData replaces the whole list and refreshes the
 * view. A null list is shown as an empty list instead of failing.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.MyMaterialBean;

import java.util.List;

/**
 * 课程资料列表baseadapter
 */

public class MaterialAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyMaterialBean> data;
    private OnShareClickListener shareClickListener;

    public MaterialAdapter(Context mContext, List<MyMaterialBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are not asked for any position.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v;
        // The holder is made only when a view is first inflated and travels as its tag. Recycled
        // views get it back without looking the children up again.
        if (convertView == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(mContext).inflate(R.layout.course_item_materia, null);
            holder.title = (TextView) v.findViewById(R.id.course_title);
            holder.openfile = (TextView) v.findViewById(R.id.course_openfile);
            holder.share = (TextView) v.findViewById(R.id.course_sharefile);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        }
        holder.title.setText(data.get(position).getTitle());
        // Set again on every bind so a recycled view reports its current position. The bean is
        // read when tapped, so after setData it is whatever item is now at that position.
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null) {
                    shareClickListener.onShareClick(position, data.get(position));
                }
            }
        });
        return v;
    }

    /**
     * The list is kept as given, not copied, and notifyDataSetChanged makes the ListView redraw
     * every row.
     */
    public void setData(List<MyMaterialBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnShareClickListener(OnShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    class ViewHolder {
        TextView title;
        TextView size;
        TextView openfile;
        TextView down;
        TextView share;
    }

    public interface OnShareClickListener {
        void onShareClick(int position, MyMaterialBean bean);
    }
}

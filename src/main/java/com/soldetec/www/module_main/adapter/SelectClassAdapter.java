/*
 * Lists classification titles and marks one row as selected. The selected index is read from
 * shared preferences on every bind and is not kept in the adapter. That stored value is an index
 * into the constructor's list, so reordering the list moves the highlight. Callers save the new
 * index first and then call setClickPosition to redraw the rows.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.ClassifyData;
import com.wb.baselib.utils.SharedPrefsUtil;

import java.util.List;

public class SelectClassAdapter extends BaseAdapter {

    private List<ClassifyData> courseClassifyData;
    private Context mContext;
    private int current;

    public SelectClassAdapter(Context context, List<ClassifyData> classifyDatas) {

        this.mContext = context;
        this.courseClassifyData = classifyDatas;

    }

    @Override
    public int getCount() {
        return courseClassifyData.size();
    }

    @Override
    public ClassifyData getItem(int position) {
        return courseClassifyData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ClassifyData result = getItem(position);
        SelectClassHolder holder = null;

        if (convertView == null) {
            holder = new SelectClassHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_selecrclass_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (SelectClassHolder) convertView.getTag();

        }

        // Reads file "classfly", key "issave", where -1 means nothing is saved; an index outside
        // the list matches no row.
        int posi = SharedPrefsUtil.getValue(mContext, "classfly", "issave", -1);
        // setSelected drives any selected-state drawables or colours of the title; every other row
        // is reset explicitly so recycled views do not keep an old highlight.
        if (posi != -1) {
            if (position == posi) {
                holder.title.setSelected(true);
            } else {
                holder.title.setSelected(false);
            }
        }else {
            holder.title.setSelected(false);
        }

        holder.title.setText(result.getTitle());
        return convertView;
    }
    /**
     * Redraws every row, which makes getView read the stored index again, so the index must
     * already be saved for the highlight to move.
     */
    public void setClickPosition(int position){

        current = position;
        SelectClassAdapter.this.notifyDataSetChanged();
    }
    class SelectClassHolder { // 列表项容器
        TextView title;    //标题
    }
}

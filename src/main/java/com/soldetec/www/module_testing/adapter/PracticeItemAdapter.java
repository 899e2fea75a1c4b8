/*
 * Lists PracticeData entries; each row shows the practice name, how many times it was done and the
 * last score. An inflated row is reused through a holder kept in the view's tag, so findViewById
 * runs only once per row.
 */
package com.soldetec.www.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.bean.PracticeData;

import java.util.List;

public class PracticeItemAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes to the list show only after notifyDataSetChanged.
     */
    private List<PracticeData> practiceDataList;
    private Context mContext;

    public PracticeItemAdapter(List<PracticeData> practiceDataList, Context mContext) {
        this.practiceDataList = practiceDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return practiceDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return practiceDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PracticeData  practiceData = (PracticeData) getItem(position);
        PracticeItemHolder itemHolder = null;
        if (null == convertView) {
            itemHolder = new PracticeItemHolder();
            // Inflated with no parent, so the layout's own root layout_ attributes are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_practiceitem_item,
                    null);

            itemHolder.cj_tv = (TextView) convertView.findViewById(R.id.cj_tv);
            itemHolder.count_tv = (TextView) convertView.findViewById(R.id.count_tv);
            itemHolder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(itemHolder);

        } else {
            itemHolder = (PracticeItemHolder) convertView.getTag();
        }
        itemHolder.name_tv.setText(practiceData.getName());
        // For example, a doNum of 3 gives "做过3次".
        itemHolder.count_tv.setText("做过"+practiceData.getDoNum()+"次");
        // For example, a point of 85 gives "上次得分85分".
        itemHolder.cj_tv.setText("上次得分"+practiceData.getPoint()+"分");

        return convertView;
    }



    /**
     * 写一个view构造器持有者
     */
    class PracticeItemHolder {
        TextView cj_tv;
        TextView count_tv;
        TextView name_tv;
    }
}

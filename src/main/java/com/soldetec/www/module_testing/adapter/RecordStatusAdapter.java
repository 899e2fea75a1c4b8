/*
 * Lists answer records as rows; each row has a styled summary line and a nested list. The summary
 * shows the date, the number answered and the accuracy. The nested MyListView is filled by a new
 * RecordStatusChildAdapter over that record's data. Inflated rows are reused through a holder kept
 * in the view's tag, and the first row uses a different set of decorations from the rest.
 */
package com.soldetec.www.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.bean.RecordStatusData;
import com.wb.baselib.utils.SpanUtil;
import com.wb.baselib.utils.TimeUtils;
import com.wb.baselib.view.MyListView;

import java.util.List;

public class RecordStatusAdapter extends BaseAdapter {

    private List<RecordStatusData> recordStatusDataList;
    private Context mContext;

    public RecordStatusAdapter(List<RecordStatusData> recordStatusDataList, Context mContext) {
        this.recordStatusDataList = recordStatusDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return recordStatusDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return recordStatusDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordStatusData recordStatusData = (RecordStatusData) getItem(position);
        RecordStatusHolder itemHolder = null;
        if (null == convertView) {
            itemHolder = new RecordStatusHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.test_recordstatus_layout,
                    null);

            itemHolder.myListView = (MyListView) convertView.findViewById(R.id.mlv);
            itemHolder.textView = (TextView) convertView.findViewById(R.id.title);
            itemHolder.test_tv = (TextView) convertView.findViewById(R.id.test_tv);
            itemHolder.fgx_tv = (TextView) convertView.findViewById(R.id.fgx_tv);
            itemHolder.v1 = (TextView) convertView.findViewById(R.id.v1);
            convertView.setTag(itemHolder);

        } else {
            itemHolder = (RecordStatusHolder) convertView.getTag();
        }

        // The first row hides v1 and test_tv and shows fgx_tv; other rows do the reverse. Both
        // branches set all three views, because recycled rows can come from either position.
        if(position==0){
            itemHolder.v1.setVisibility(View.GONE);
            itemHolder.test_tv.setVisibility(View.GONE);
            itemHolder.fgx_tv.setVisibility(View.VISIBLE);
        }else{
            itemHolder.fgx_tv.setVisibility(View.GONE);
            itemHolder.test_tv.setVisibility(View.VISIBLE);
            itemHolder.v1.setVisibility(View.VISIBLE);
        }

        // Today's date is formatted as yyyy-MM-dd and compared as an exact string. The record's
        // time must use the same format to be shown as "今天".
        String createTime = TimeUtils.newInsantce().getNewTime("yyyy-MM-dd");
        String  itemtime=recordStatusData.getTime();
        String time="";
        if(createTime.equals(itemtime)){
            time="今天";
        }else{
            time=itemtime;
        }

        // For example, time "今天", do_num "12" and right_count 80 give "今天(共答12道  正确率80%)". The 12
        // is coloured common_bg and the 80% is coloured gree_color.
        SpanUtil.create()
                .addSection(time+"(共答")
                .addForeColorSection(recordStatusData.getDo_num(),mContext.getResources().getColor(R.color.common_bg))
                .addSection("道  ")
                .addSection("正确率").addForeColorSection(recordStatusData.getRight_count()+"%",mContext.getResources().getColor(R.color.gree_color))
                .addSection(")")
                .showIn(itemHolder.textView);

        // A new child adapter is created on every bind, so a recycled row's nested list always
        // shows the current record's data.
        RecordStatusChildAdapter recordStatusChildAdapter = new RecordStatusChildAdapter(recordStatusData.getData(),mContext);
        itemHolder.myListView.setAdapter(recordStatusChildAdapter);
        // Removes the nested list's dividers.
        itemHolder.myListView.setDivider(null);

        return convertView;
    }



    /**
     * 写一个view构造器持有者
     */
    class RecordStatusHolder {
        TextView textView;
        TextView v1;
        MyListView myListView;
        TextView test_tv;
        TextView fgx_tv;
    }
}

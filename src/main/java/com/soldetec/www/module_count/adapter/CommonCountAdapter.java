/*
 * Feeds a list with exactly two rows built from one CountBean. Row 0 shows a report's summary
 * figures, and row 1 holds a nested list whose rows come from CommonCountTwoAdapter. Position
 * doubles as view type, so getView picks the layout by position, and the list only hands a
 * recycled view back to the row of the same type. Each row caches its widgets in a holder stored
 * as the view's tag, and the report id is passed on to the nested adapter unchanged.
 */
package com.soldetec.www.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_count.R;
import com.soldetec.www.module_count.bean.CountBean;
import com.soldetec.www.module_count.bean.CountData;
import com.wb.baselib.view.MyListView;

public class CommonCountAdapter extends BaseAdapter {
    private CountBean countBean;
    private Context mContext;
    private String reportId;
    public CommonCountAdapter(CountBean countBean, Context mContext,String reportId){
        this.countBean=countBean;
        this.mContext=mContext;
        this.reportId=reportId;
    }
    @Override
    public int getCount() {
        // The count is always two, matching the two view types, whatever the bean holds.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position is the type, so row 0 is type 0 and row 1 is type 1; any other position would
        // reach the null branch in getView.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
    /**
     * 重写getView方法判别是哪布局。
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            convertView = getTopView(convertView);
        } else if (getItemViewType(position) == 1){
            convertView = getTwoView(convertView);
        } else {
            return null;
        }
        return convertView;
    }
    private View getTopView(View convertView){
        // Summary data is read on every bind, so a recycled top view is refilled from the bean's
        // current info.
        CountData data=countBean.getInfo();
        CommonCountTopHolder topHolder = null;
        if (convertView == null) {
            topHolder = new CommonCountTopHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_commoncunt_top_item,null);
            topHolder.time_tv=(TextView)convertView.findViewById(R.id.time_tv);
            topHolder.zql_tv=(TextView)convertView.findViewById(R.id.zql_tv);
            topHolder.count_tv=(TextView)convertView.findViewById(R.id.count_tv);
            topHolder.right_tv=(TextView)convertView.findViewById(R.id.right_tv);
            topHolder.error_tv=(TextView)convertView.findViewById(R.id.error_tv);
            convertView.setTag(topHolder);
        } else {
            topHolder = (CommonCountTopHolder) convertView.getTag();
        }
        topHolder.time_tv.setText(data.getReport_time_long()+"s");
        topHolder.zql_tv.setText(data.getCorrect_rate()+"%");
        topHolder.count_tv.setText(data.getQues_count()+"道");
        // The wrong count is derived as question count minus right count, e.g. 10 and 7 give 答错3;
        // if either value is not an integer string, parseInt throws NumberFormatException.
        topHolder.error_tv.setText("答错"+(Integer.parseInt(data.getQues_count())-Integer.parseInt(data.getRight_count())));
        topHolder.right_tv.setText("答对"+data.getRight_count());
        return convertView;
    }

    private View getTwoView(View convertView){
        CommonCountTwoHolder topHolder = null;
        if (convertView == null) {
            topHolder = new CommonCountTwoHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_commoncunt_two_item,null);
            topHolder.myListView=(MyListView)convertView.findViewById(R.id.mlv);
            // The nested adapter is attached only when the view is first inflated, so a reused
            // view keeps the adapter built from the question data as it was at that time.
            topHolder.myListView.setAdapter(new CommonCountTwoAdapter(countBean.getQues_data(),mContext,reportId));
            convertView.setTag(topHolder);
        } else {
            topHolder = (CommonCountTwoHolder) convertView.getTag();
        }
        return convertView;
    }
    /**
     * Caches the five summary TextViews so findViewById runs only when the view is inflated.
     */
    class CommonCountTopHolder{
        TextView time_tv,zql_tv,count_tv,right_tv,error_tv;
    }
    class CommonCountTwoHolder{
        MyListView myListView;
    }
}

/*
 * Feeds a list with exactly two rows from one MkCountBean. Row 0 shows the score summary and a
 * circular progress ring, and row 1 holds a nested list driven by MkCountTwoAdapter. Position is
 * used as the view type, so the switch in getView selects the layout and recycling never mixes the
 * two layouts. Each row keeps its widgets in a holder on the view's tag, and report_id is passed
 * through to the nested adapter.
 */
package com.soldetec.www.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bolex.circleprogresslibrary.CircleProgressView;
import com.soldetec.www.module_count.R;
import com.soldetec.www.module_count.bean.MkCountBean;
import com.wb.baselib.view.MyListView;

public class MkCountAdapter extends BaseAdapter {
    private MkCountBean mkCountBean;
    private Context mContext;
    private String report_id;
    public MkCountAdapter(MkCountBean mkCountBean, Context mContext,String report_id){
        this.mkCountBean=mkCountBean;
        this.mContext=mContext;
        this.report_id=report_id;
    }
    /**
     * 重写getView方法判别是哪布局。
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only types 0 and 1 exist, since getItemViewType returns the position and getCount is 2;
        // the default branch returns null.
        int type=getItemViewType(position);
        switch (type){
            case 0:
                convertView=getOneView(convertView,position);
                break;
            case 1:
                convertView=getTwoView(convertView,position);
                break;
            default:
                return null;
        }
        return convertView;
    }

    private View getOneView(View convertView,int position){
        OneViewHolder holder;
        if(convertView==null){
            holder=new OneViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_mkcount_top_layout,null);
            holder.circleProgressView2=(CircleProgressView)convertView.findViewById(R.id.circleProgressView2);
            holder.point_tv=(TextView)convertView.findViewById(R.id.point_tv);
            holder.jbl_tv=(TextView)convertView.findViewById(R.id.jbl_tv);
            holder.ys_tv=(TextView)convertView.findViewById(R.id.ys_tv);
            holder.rjdf_tv=(TextView)convertView.findViewById(R.id.rjdf_tv);
            convertView.setTag(holder);
        }else{
            holder=(OneViewHolder)convertView.getTag();
        }
        // Concatenating with an empty string makes setText receive the value as text.
        holder.point_tv.setText(""+mkCountBean.getInfo().getPoint());
        holder.jbl_tv.setText(mkCountBean.getInfo().getDefeat()+"%");
        // This value is passed to setText without conversion, unlike the fields around it.
        holder.ys_tv.setText(mkCountBean.getInfo().getReport_time_long());
        holder.rjdf_tv.setText(""+mkCountBean.getInfo().getAvg());
        // The maximum is set from the paper score before progress is set to the points, so the
        // ring shows points out of the paper score, e.g. 72 of 100.
        holder.circleProgressView2.setmMaxProgressValue(mkCountBean.getInfo().getPaper_score());
        holder.circleProgressView2.setProgress(mkCountBean.getInfo().getPoint());
        return convertView;
    }
    private View getTwoView(View convertView,int position){
        TwoViewHolder holder;
        if(convertView==null){
            holder=new TwoViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_mkcount_two_layout,null);
            holder.mlv=(MyListView)convertView.findViewById(R.id.mlv);
            // The nested adapter is attached only when the view is first inflated; a reused view
            // keeps the adapter built from the question list at that time.
            holder.mlv.setAdapter(new MkCountTwoAdapter(mkCountBean.getQuestion(),mContext,report_id));
            convertView.setTag(holder);
        }else{
            holder=(TwoViewHolder)convertView.getTag();
        }
        return convertView;
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Both rows report id 0, unlike CommonCountAdapter, which returns the position.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position is the view type, which keeps getView's switch and getViewTypeCount in step.
        return position;
    }

    /**
     * Caches the summary widgets so findViewById runs only when the view is inflated.
     */
    class OneViewHolder{
        TextView point_tv,jbl_tv,ys_tv,rjdf_tv;
        CircleProgressView circleProgressView2;
    }
    class TwoViewHolder{
        MyListView mlv;
    }
}

/*
 * Shows a list of practice-record rows and opens the matching practice or analysis screen when a
 * row is tapped. getView binds one RecordListData per row, reusing inflated views through a holder
 * kept in the view's tag. Each row shows the record's name and a "done of total" line. The tap
 * handler routes through ARouter based on is_sub, then report_type, and for report_type "2" also
 * on a boolean read from SharedPreferences. The last row in the list hides its bottom part
 * (bt_rel).
 */
package com.soldetec.www.module_testing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.bean.RecordListData;
import com.wb.baselib.utils.SharedPrefsUtil;

import java.util.List;

public class RecordStatusChildAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference, not a copy; getCount and getItem read it on every
     * call, so changes show only after the ListView asks again.
     */
    private  List<RecordListData> recordListDataList;
    private Context mContext;
    public RecordStatusChildAdapter(List<RecordListData> recordListDataList,Context mContext){
        this.recordListDataList=recordListDataList;
        this.mContext=mContext;
    }
    @Override
    public int getCount() {
        return recordListDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return recordListDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow the current order rather than the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RecordStatusChildHolder childHolder;
        final RecordListData data= (RecordListData) getItem(position);
        // Inflates and looks up the child views only when there is no recycled view; the holder is
        // stored in the tag so recycled rows skip findViewById.
        if(convertView==null){
            childHolder=new RecordStatusChildHolder();
             convertView= LayoutInflater.from(mContext).inflate(R.layout.test_recordchild_item,null);
            childHolder.context_tv=convertView.findViewById(R.id.context_tv);
            childHolder.title=convertView.findViewById(R.id.title_tv);
            childHolder.bt_rel=convertView.findViewById(R.id.bt_rel);
            childHolder.toactivity_rel=convertView.findViewById(R.id.toactivity_rel);
            convertView.setTag(childHolder);
        }else {
            childHolder= (RecordStatusChildHolder) convertView.getTag();
        }
        // Only the last position hides bt_rel; the else branch is needed because a recycled view
        // may come from the last row and still be GONE.
        if(position==recordListDataList.size()-1){
            childHolder.bt_rel.setVisibility(View.GONE);
        }else {
            childHolder.bt_rel.setVisibility(View.VISIBLE);
        }
        // Done count is ques_count minus not_count, e.g. "20" and "5" give "共20道\t做了15道"; both
        // must be integer strings or parseInt throws NumberFormatException.
        childHolder.context_tv.setText("共"+data.getQues_count()+"道\t做了"+ (Integer.parseInt(data.getQues_count())-Integer.parseInt(data.getNot_count()))+"道");
        childHolder.title.setText(data.getName());
        // A new listener is set on every bind so it captures this row's data, not the data of
        // whatever row the recycled view showed before.
        childHolder.toactivity_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_sub "1" opens the common analysis page with the record id, whatever
                // report_type is; getIs_sub must not be null here.
                if(data.getIs_sub().equals("1")){
                    ARouter.getInstance().build("/analisys/commonanalisys")
                            .withString("reId",data.getId())
                            .withString("type","1")
                            .withString("ques_id","")
                            .withInt("testType", 1)
                            .navigation();
                }else {
                    // report_type picks the test screen: "1" passes the record id as testExt with
                    // testType 6, "2" passes the id as classId with testType 11, "3" passes
                    // paper_id with testType 2, and "4" uses fixed values with testType 4.
                    if(data.getReport_type().equals("1")){
                       //针对性的
                        ARouter.getInstance().build("/dotesting/test")
                                .withString("classId","11")
                                .withString("testExt",data.getId())
                                .withInt("testType",6)
                                .withString("testTypeName",data.getName())
                                .navigation();
                    }else if(data.getReport_type().equals("2")){
                        //快速智能刷题
                        boolean ac= SharedPrefsUtil.getValue(mContext,"again","again",false);
                        // Flag comes from the "again" preferences file, key "again", and defaults
                        // to false, so with nothing stored the /dotesting/againtest route is
                        // taken.
                        if(ac){
                            ARouter.getInstance().build("/dotesting/test")
                                    .withString("classId",data.getId())
                                    .withString("testTypeName","快速智能刷题")
                                    .withInt("testType", 11)
                                    .navigation();
                        }else {
                            ARouter.getInstance().build("/dotesting/againtest")
                                    .withString("classId",data.getId())
                                    .withInt("testType", 11)
                                    .withString("testTypeName","快速智能刷题")
                                    .navigation();
                        }
                    }else if(data.getReport_type().equals("3")){
                        //试卷
                        ARouter.getInstance().build("/dotesting/test")
                                .withString("classId",data.getPaper_id())
                                .withString("testTypeName",data.getName())
                                .withInt("testType", 2)
                                .navigation();
                    }else if(data.getReport_type().equals("4")){
                        ARouter.getInstance().build("/dotesting/test")
                                .withString("classId","111")
                                .withInt("testType", 4)
                                .withString("testTypeName","每日一练")
                                .navigation();
                    }else {
                        // Any report_type outside "1" to "4" only shows a short toast and
                        // navigates nowhere.
                        Toast.makeText(mContext, "试题类型错误！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return convertView;
    }
    class  RecordStatusChildHolder{
        TextView context_tv,title;
        RelativeLayout bt_rel,toactivity_rel;
    }
}

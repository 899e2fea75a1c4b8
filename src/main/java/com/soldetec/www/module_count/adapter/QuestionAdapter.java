/*
 * Shows each QuesData as one grid cell with its question number, styled by its is_right code. Code
 * "1" gets the right background with white text, "2" the error background with white text, and "3"
 * the not-done background with black text. The cell TextView is cached in a holder on the view's
 * tag.
 */
package com.soldetec.www.module_count.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.module_count.R;
import com.soldetec.www.module_count.bean.QuesData;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
    private List<QuesData> quesDataList;
    private Context mContext;
    public QuestionAdapter(List<QuesData> quesDataList, Context mContext){
        this.quesDataList=quesDataList;
        this.mContext=mContext;
    }
    @Override
    public int getCount() {
        return quesDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return quesDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuesData quesBean=(QuesData)getItem(position);
        QuestionHolder holder=null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_qustion_layout, null);
            holder = new QuestionHolder();
            holder.questiontv=(TextView)convertView.findViewById(R.id.question_tv);
            convertView.setTag(holder);
        } else {
            holder = (QuestionHolder) convertView.getTag();
        }
        // getQues_number is passed to setText without conversion.
        holder.questiontv.setText(quesBean.getQues_number());
        // equals is called on the code, so a null is_right throws NullPointerException. Any other
        // code leaves background and text colour untouched, so a recycled cell keeps the look of
        // the question it last showed.
        if(quesBean.getIs_right().equals("1")){
            holder.questiontv.setBackgroundResource(R.drawable.count_right_bg);
            holder.questiontv.setTextColor(Color.WHITE);
        }else if(quesBean.getIs_right().equals("2")){
            holder.questiontv.setBackgroundResource(R.drawable.count_error_bg);
            holder.questiontv.setTextColor(Color.WHITE);
        }else if(quesBean.getIs_right().equals("3")){
            holder.questiontv.setBackgroundResource(R.drawable.count_nodo_bg);
            holder.questiontv.setTextColor(Color.BLACK);
        }
        return convertView;
    }
    /**
     * Holds the one TextView so it is looked up only when the cell is inflated.
     */
    class QuestionHolder{
        TextView questiontv;
    }
}

/*
 * Fills course cards in a plain list from the MyLearData list given to the constructor: a rounded
 * cover image loaded through GlideManager, the title, a lecturer line, the price and the enrolment
 * count. Views are reused through a holder kept in the view tag. Each row's data is fetched with
 * getItem, so the constructor's list is the only source.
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
import com.soldetec.www.module_main.bean.MyLearData;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.StringUtils;

import java.util.List;

public class MyLearAdapter extends BaseAdapter {


    private List<MyLearData> myLearDataLists;
    private Context mContext;

    public MyLearAdapter(List<MyLearData> myLearDataLists, Context context) {
        this.myLearDataLists = myLearDataLists;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Returns 0 for an empty list, the same value size would give.
        if (myLearDataLists.isEmpty()) {
            return 0;
        }
        return myLearDataLists.size();
    }

    @Override
    public Object getItem(int position) {
        return myLearDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyLearHolder holder = null;
        MyLearData myLearData = (MyLearData) getItem(position);
        if (convertView == null) {
            holder = new MyLearHolder();
            // Inflated with a null parent, so the root layout attributes in the XML are ignored.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_indexbottom_item, null);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.paynum_tv = (TextView) convertView.findViewById(R.id.paynum_tv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.des_tv = (TextView) convertView.findViewById(R.id.des_tv);
            holder.image_course = (ImageView) convertView.findViewById(R.id.image_course);

            convertView.setTag(holder);

        } else {
            holder = (MyLearHolder) convertView.getTag();
        }

        // The cover is requested through the shared GlideManager instance with the course_default
        // drawable and the cover URL on every bind, including for recycled rows.
        GlideManager.getInstance().setRoundPhoto(holder.image_course, R.drawable.course_default, mContext, myLearData.getCourseCover(), 5);
        // 设置标题
        holder.title_tv.setText(myLearData.getTitle());

        //设置老师名称
        String teacherName = myLearData.getTeacherName();
        // A missing teacher name shows "讲师：暂无" ("lecturer: none") instead of a bare prefix.
        if (StringUtils.isEmpty(teacherName)) {
            holder.des_tv.setText("讲师：暂无");
        } else {
            holder.des_tv.setText("讲师：" + teacherName);
        }
        //设置价格
        if (myLearData.getOrderPrice() == 0) {
            // A price of exactly 0 is shown as "免费" (free).
            holder.price.setText("免费");
        } else {
            // Dividing by 100.0 gives a decimal that is concatenated without formatting, so 1999
            // shows as "￥19.99" and 1000 as "￥10.0".
            holder.price.setText("￥" + myLearData.getOrderPrice() / 100.0);
        }
        // The count is followed by "人报名" ("people enrolled"), so 12 gives "12人报名".
        holder.paynum_tv.
                setText(myLearData.getOrderCount() + "人报名");

        return convertView;

    }

    class MyLearHolder { // 列表项容器
        TextView title_tv;  //课程名
        TextView des_tv;    //描述
        TextView price;  //价格
        TextView paynum_tv; //付费人数
        ImageView image_course;
    }
}

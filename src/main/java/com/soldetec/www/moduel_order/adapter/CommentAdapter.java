/*
 * Backs a list of order comments, each row showing a star rating, the comment text and its
 * creation time. getView reuses rows through a CommentHolder stored in the row's tag, so views are
 * looked up only when a row is first inflated. getStrTime turns the timestamp into "yyyy-MM-dd
 * HH:mm" text. The adapter keeps the caller's list by reference and reads it on each count and
 * bind.
 */
package com.soldetec.www.moduel_order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.bean.OrderInfoData;
import com.wb.baselib.view.MyRatingBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private List<OrderInfoData.CommentInfo> commentsBeanList;
    private Context mContext;

    public CommentAdapter(List<OrderInfoData.CommentInfo> commentsBeanList, Context mContext) {
        this.commentsBeanList = commentsBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return commentsBeanList.size();
    }

    @Override
    public OrderInfoData.CommentInfo getItem(int position) {
        return commentsBeanList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        OrderInfoData.CommentInfo order = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.order_comment_item, null);
            holder = new CommentHolder();
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.myRateStar = (MyRatingBar) convertView.findViewById(R.id.my_rating_bar);
            // The rating bar is set up once per inflated row as display-only, so the user cannot
            // change the star count.
            holder.myRateStar.setClickable(false);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        holder.myRateStar.setStar(order.getGrade());
        holder.tv_content.setText(order.getContent());
        // Adding "000" to the created_at string treats it as seconds and turns it into
        // milliseconds. For example, "12" becomes "12000", which is 12 seconds after the epoch.
        holder.tv_date.setText(getStrTime(order.getCreated_at() + "000"));
        return convertView;
    }

    /**
     * Long.valueOf throws NumberFormatException on any non-numeric string. A new SimpleDateFormat
     * is made on each call and formats in the device's default time zone.
     */
    public String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply row positions.
        return position;
    }

    class CommentHolder {
        MyRatingBar myRateStar;
        TextView tv_content;
        TextView tv_date;
    }
}

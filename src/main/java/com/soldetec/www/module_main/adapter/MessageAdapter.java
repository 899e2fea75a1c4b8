/*
 * Shows a list of messages, each row with a category title, the formatted creation time, the
 * message text and an unread dot. Rows reuse their views through a holder stored in the view tag.
 * Every bind reads the message again from the list passed to the constructor, so changes to that
 * same list show once the adapter is notified.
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
import com.wb.baselib.bean.MessageBean;
import com.wb.baselib.utils.TimeUtils;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private  List<MessageBean> list;
    private Context mContext;
    private static final int DOTSTATUS = 0;

    public MessageAdapter(Context context,List<MessageBean> list) {
        this.mContext=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        // The row is inflated without a parent, so the root layout attributes from the XML are not
        // applied.
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_item_messagelist, null);
            hodler.time = (TextView) convertView.findViewById(R.id.time_tv);
            hodler.title = (TextView) convertView.findViewById(R.id.message_tv_title);
            hodler.content = (TextView) convertView.findViewById(R.id.message_tv_content);
            hodler.dot = (ImageView) convertView.findViewById(R.id.message_iv_dot);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        int type = list.get(position).getMessage_classify();
//            1：系统
//            2、3：课程
//            4、5：订单
        //选择小红点 已读未读
        if (list.get(position).getIs_read()==0){
            // Only is_read equal to 0 counts as unread; any other value hides the dot with
            // INVISIBLE, which keeps its space so the row text does not shift.
            hodler.dot.setVisibility(View.VISIBLE);
        }else {
            hodler.dot.setVisibility(View.INVISIBLE);
        }
        //时间转型
        String time = TimeUtils.newInsantce().getFormatTime(Integer.parseInt(list.get(position).getCreated_at()), "yyyy-MM-dd HH:mm");
        hodler.time.setText(time);
        // System messages (type 1) never show the dot, overriding the read check above; types
        // outside 1 to 5 set no title, leaving whatever a recycled view showed.
        if (type == 1) {
            hodler.title.setText("系统消息");
            hodler.dot.setVisibility(View.INVISIBLE);
        } else if (type == 2 || type == 3) {
            hodler.title.setText("课程消息");
        } else if (type == 4 || type == 5) {
            hodler.title.setText("订单消息");
        }
        hodler.content.setText(list.get(position).getMessage_info());
        return convertView;
    }

    class ViewHodler { // 列表项容器
        TextView title;
        TextView time;
        TextView content;
        ImageView dot;
    }
}

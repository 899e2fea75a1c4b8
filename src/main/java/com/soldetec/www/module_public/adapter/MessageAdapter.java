/*
 * Shows messages with a category title, the message text and an unread dot. Each row's title comes
 * from the message classification and its dot from the read flag, and system messages never show
 * the dot. Views are reused through a ViewHolder stored in the row's tag.
 */
package com.soldetec.www.module_public.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_public.R;
import com.wb.baselib.bean.MessageBean;

import java.util.List;

/**
 * 消息列表适配器
 *
 */
public class MessageAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is held by reference, so changes appear only after the host calls
     * notifyDataSetChanged.
     */
    private List<MessageBean> list;

    public MessageAdapter(Context mContext, List<MessageBean> list) {
        super();
        this.mContext = mContext;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the MessageBean; callers read the message from their
        // own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.public_item_messagelist, null);
            hodler.title = (TextView) convertView.findViewById(R.id.message_tv_title);
            hodler.content = (TextView) convertView.findViewById(R.id.message_tv_content);
            hodler.dot = (ImageView) convertView.findViewById(R.id.message_iv_dot);

            convertView.setTag(hodler);

        } else {
            hodler = (ViewHodler) convertView.getTag();
        }

        int classify = list.get(position).getMessage_classify();

        // 未读为0时显示红点
        if (list.get(position).getIs_read() == 0) {
            hodler.dot.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the dot's space, so the title and content do not shift between read
            // and unread rows.
            hodler.dot.setVisibility(View.INVISIBLE);
        }
        // 类型 1：系统消息，2、3：课程消息，4、5：订单消息
        if (classify == 1) {
            hodler.title.setText("\u7cfb\u7edf\u6d88\u606f");
            hodler.dot.setVisibility(View.INVISIBLE);
        } else if (classify == 2 || classify == 3) {
            hodler.title.setText("\u8bfe\u7a0b\u6d88\u606f");
        }else if (classify == 4 || classify == 5) {
            hodler.title.setText("\u8ba2\u5355\u6d88\u606f");
        }
        hodler.content.setText(list.get(position).getMessage_info());

        return convertView;
    }

    class ViewHodler {
        TextView title, content;
        ImageView dot;
    }

}

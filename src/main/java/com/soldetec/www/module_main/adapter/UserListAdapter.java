/*
 * Feeds a ListView with rows built from a list of UserMainBean entries, each row showing the
 * bean's icon resource and its name text. The adapter keeps the caller's list by reference, so
 * edits to that list appear once the view is notified and redraws. getView inflates a row only
 * when no recycled view is offered; otherwise it reuses the holder stored in the view's tag.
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
import com.soldetec.www.module_main.bean.UserMainBean;

import java.util.List;

/**
 * 个人中心列表适配器
 */

public class UserListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, and must be non-null because getCount calls isEmpty on it.
     */
    private List<UserMainBean> userMainBeanList;

    public UserListAdapter(Context mContext, List<UserMainBean> userMainBeanList) {
        this.mContext = mContext;
        this.userMainBeanList = userMainBeanList;
    }

    @Override
    public int getCount() {
        // An empty list yields 0, the same value size would return.
        return userMainBeanList.isEmpty() ? 0 : userMainBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return userMainBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserMainBean userMainBean = (UserMainBean) getItem(position);
        ViewHodler hodler = null;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_usermain_item, null);
            hodler.imageView = (ImageView) convertView.findViewById(R.id.iv_attr_icon);
            hodler.textView = (TextView) convertView.findViewById(R.id.tv_attr_text);
            hodler.dot = (ImageView) convertView.findViewById(R.id.message_iv_dot);
            // The holder travels with the row view, so later calls for a recycled row skip the
            // findViewById lookups.
            convertView.setTag(hodler);
        }else{
            hodler = (ViewHodler) convertView.getTag();
        }

        hodler.imageView.setImageResource(userMainBean.getResId());
        hodler.textView.setText(userMainBean.getResName());

        return convertView;
    }

    class ViewHodler {
        ImageView imageView;
        TextView textView;
        ImageView dot;
    }
}

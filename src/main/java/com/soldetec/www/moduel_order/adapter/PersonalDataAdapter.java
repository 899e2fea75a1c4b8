/*
 * Fills a profile list with one row per title. Each row shows a value chosen by its index: 0
 * nickname, 1 sex, 2 school, 3 WeChat, 4 region. isChange picks the source. When false, values
 * come from the PersonalBean given to the constructor; when true, they come from the UserLoginBean
 * last passed to setUserData, which also refreshes the list. getItem returns null and every id is
 * 0, so callers work with positions only.
 */
package com.soldetec.www.moduel_order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.bean.PersonalBean;
import com.wb.baselib.bean.UserLoginBean;

public class PersonalDataAdapter extends BaseAdapter {
    private String[] title;
    private Activity mActivity;
    private UserLoginBean userLoginInfo;
    /**
     * Starts false, so the UserLoginBean given to the constructor is not shown until setUserData
     * is called with true.
     */
    private boolean isChange;

    private PersonalBean personalBean;

    public PersonalDataAdapter(Activity mActivity, String[] title,
                               PersonalBean personalBean, UserLoginBean userLoginInfo) {
        this.mActivity = mActivity;
        this.title = title;
        this.personalBean = personalBean;
        this.userLoginInfo = userLoginInfo;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.order_personal_item, null);
            holder.header = (TextView) convertView.findViewById(R.id.tv_personal_header);
            holder.word = (TextView) convertView.findViewById(R.id.tv_personal_word);
            holder.arrows = (ImageView) convertView.findViewById(R.id.iv_personal_arrows);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.header.setText(title[i]);
        // Only indexes 0 to 4 set the value text. Any further title gets only its header.
        if (i == 0) {
            textChange(holder, personalBean.getUser_nickname(),
                    userLoginInfo.getUserNiceName());
        }
        if (i == 1) {
            if (isChange) {
                sexChange(holder, userLoginInfo.getUserSex());
            } else {
                // The PersonalBean sex value is turned into a string by concatenation so it goes
                // through the same "1" check as the login bean's.
                sexChange(holder, personalBean.getSex() + "");
            }
        }
        if (i == 4) {
            // Province, city and area are joined with no separator, for example "A"+"B"+"C" gives
            // "ABC".
            textChange(holder, personalBean.getProvince_name() +
                            personalBean.getCity_name() +
                            personalBean.getArea_name(),
                    userLoginInfo.getProvince() +
                            userLoginInfo.getCity() +
                            userLoginInfo.getArea());
        }
        if (i == 2) {
            textChange(holder, personalBean.getSchool(), userLoginInfo.getSchool());
        }
        if (i == 3) {
            textChange(holder, personalBean.getWechat(), userLoginInfo.getWechat());
        }
        return convertView;
    }

    /**
     * str1 is the PersonalBean value and str2 is the login-bean value. isChange decides which one
     * is shown.
     */
    private void textChange(ViewHolder holder, String str1, String str2) {
        if (isChange) {
            holder.word.setText(str2);
        } else {
            holder.word.setText(str1);
        }
    }

    private void sexChange(ViewHolder holder, String userSex) {
        // "1" shows female. Every other value, null included, shows male.
        if ("1".equals(userSex)) {
            holder.word.setText("女");
        } else {
            holder.word.setText("男");
        }
    }

    class ViewHolder {
        TextView header, word;
        ImageView arrows;
    }

    /**
     * Swaps the user bean and the source flag, then notifyDataSetChanged rebinds the visible rows
     * with the new values.
     */
    public void setUserData(UserLoginBean bean, boolean isChange) {
        this.userLoginInfo = bean;
        this.isChange = isChange;
        notifyDataSetChanged();
    }

    /**
     * Returns the bean from the last setUserData call, or the constructor's bean if setUserData
     * was never called.
     */
    public UserLoginBean getUserData() {
        return userLoginInfo;
    }

}

/*
 * Drives a fixed profile list whose headers come from a string-resource array and whose values are
 * read from a UserLoginBean. Row 0 shows the avatar image and hides the value text, while rows 1
 * to 8 hide the image and each show one profile field. Some empty fields fall back to a
 * placeholder label. Callers replace the bean with setUserData or supply a newer avatar path with
 * setData, and both rebind every row through notifyDataSetChanged.
 */
package com.soldetec.www.module_usering.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.soldetec.www.module_usering.R;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.image.GlideCircleTransform;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.StringUtils;

public class PersonalAdapter extends BaseAdapter{
    private Activity mActivity;
    private int[] words;
    /**
     * Avatar location set by setData; while it is null, row 0 loads only the avatar from the bean.
     */
    private String path;
    /**
     * Every value row reads this bean on each bind, so it must be non-null before the list is
     * shown.
     */
    private UserLoginBean userLoginInfo;

    public  PersonalAdapter(Activity activity,int[] list,UserLoginBean userLoginInfo){
        mActivity=activity;
        words=  list;
        this.userLoginInfo = userLoginInfo;
    }

    @Override
    public int getCount() {
        return words.length;
    }

    @Override
    public Object getItem(int position) {
        return words[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView==null){
            viewHodler=new ViewHodler();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.user_item_personal,null);
            viewHodler.word=convertView.findViewById(R.id.tv_personal_word);
            viewHodler.icon=convertView.findViewById(R.id.iv_personal_icon);
            viewHodler.header=convertView.findViewById(R.id.tv_personal_header);
            convertView.setTag(viewHodler);
        }else {
            viewHodler=(ViewHodler) convertView.getTag();
        }
        viewHodler.header.setText(words[position]);
        // Both visibilities are set in each branch because a recycled view may come from the other
        // kind of row.
        if (position==0){
            viewHodler.icon.setVisibility(View.VISIBLE);
            viewHodler.word.setVisibility(View.GONE);
            GlideManager.getInstance().setGlideRoundTransImage(viewHodler.icon,R.drawable.headimage, AppUtils.getContext(), userLoginInfo.getUserAval());
            // This second load targets the same ImageView, and Glide replaces the earlier request
            // on that view, so a path given through setData takes priority over the bean's avatar.
            if (path!=null){
                Glide.with(mActivity)
                        .load(path)
                        .error(R.drawable.touxiang)
                        .placeholder(R.drawable.headimage)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(mActivity)})
                        .into(viewHodler.icon);
            }
        }else {
            viewHodler.icon.setVisibility(View.GONE);
            viewHodler.word.setVisibility(View.VISIBLE);
            //设置昵称
            if (position == 1) {
                viewHodler.word.setText(userLoginInfo.getUserNiceName());
            }
            //设置性别
            if(position == 2) {
                // Sex is stored as a string code: "0" and "1" select two fixed labels, and any
                // other value, including null, shows the placeholder.
                if ("0".equals(userLoginInfo.getUserSex())) {
                    viewHodler.word.setText("男");
                } else if ("1".equals(userLoginInfo.getUserSex())) {
                    viewHodler.word.setText("女");
                } else {
                    viewHodler.word.setText("（必填）");
                }
            }
            //设置个性签名
            if (position == 3) {
                viewHodler.word.setText(userLoginInfo.getUserBri());
            }
            //设置手机号
            if (position == 4) {
                viewHodler.word.setText(userLoginInfo.getUserPhone());
            }
            //设置地区
            if (position == 5) {
                // The region is shown only when all three parts are non-null, and they are joined
                // with no separator: for example, parts A, B and C display as ABC. Empty strings
                // still pass this check.
                if (userLoginInfo.getProvince() == null || userLoginInfo.getCity() == null || userLoginInfo.getArea() == null) {
                    viewHodler.word.setText("（必填）");
                } else {
                    viewHodler.word.setText(userLoginInfo.getProvince() + userLoginInfo.getCity() + userLoginInfo.getArea());
                }
            }
            //设置学校
            if (position == 6 ){
                String school = userLoginInfo.getSchool();
                if (!StringUtils.isEmpty(school)) {
                    viewHodler.word.setText(school);
                } else {
                    viewHodler.word.setText("（必填）");
                }
            }
            //设置考试日期
            if (position == 7) {
                String zksj = userLoginInfo.getZksj();
                if (!StringUtils.isEmpty(zksj)) {
                    viewHodler.word.setText(zksj);
                } else {
                    viewHodler.word.setText("（必填）");
                }
            }
            //设置认证
            if (position == 8) {
                String authNum = userLoginInfo.getAuthNum();
                // The number itself is never displayed; an empty value selects the call-to-verify
                // label, and any other value selects the verified label.
                if (StringUtils.isEmpty(authNum)) {
                    viewHodler.word.setText("去认证");
                } else {
                    viewHodler.word.setText("已认证");
                }
            }

        }
        return convertView;
    }
    /**
     * Stores a new avatar path and rebinds all rows so that row 0 loads it.
     */
    public void setData(String path){
        this.path=path;
        notifyDataSetChanged();
    }

    public void setUserData(UserLoginBean userLoginInfo){
        this.userLoginInfo = userLoginInfo;
        notifyDataSetChanged();
    }

    public UserLoginBean getUserData(){
        return this.userLoginInfo;
    }

    class ViewHodler{
        TextView word,header;
        ImageView icon;
    }
}

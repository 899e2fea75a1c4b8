/*
 * Binds a list of class records to rows of a list view. Each row shows the class name, a tag that
 * is shown or hidden by the homework flag, a rounded cover image and a tutor line. The list is
 * kept by reference, and getCount and getView read it on every call, so it must be non-null. Rows
 * are recycled through a holder stored as the view's tag, so child views are looked up only when a
 * row is first inflated.
 */
package com.soldetec.www.module_clazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_clazz.R;
import com.soldetec.www.module_clazz.bean.MyClazzListBean;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class MyClazzListAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyClazzListBean> myClazzBeans;

    public MyClazzListAdapter(Context context, List<MyClazzListBean> beans) {
        this.mContext = context;
        this.myClazzBeans = beans;
    }

    @Override
    public int getCount() {
        return myClazzBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return myClazzBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order rather than the records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.clazz_myclass_item, null);
            hodler.clazzName = convertView.findViewById(R.id.clazz_name);
            hodler.clazzTag = convertView.findViewById(R.id.clazz_tag);
            hodler.clazzTime = convertView.findViewById(R.id.clazz_time);
            hodler.clazzImg = convertView.findViewById(R.id.img_clazz);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Every field is set again on each call, because a recycled row still shows the previous
        // bean's values. A homework flag other than 0 or 1 leaves the tag's visibility as the
        // recycled row had it.
        MyClazzListBean bean = myClazzBeans.get(position);
        hodler.clazzName.setText(bean.getClass_name());
        //0 无作业 1有作业
        if (bean.getIs_homework() == 0) {

            hodler.clazzTag.setVisibility(View.INVISIBLE);

        } else if (bean.getIs_homework() == 1) {
            hodler.clazzTag.setVisibility(View.VISIBLE);

        }
        GlideManager.getInstance().setRoundPhoto(hodler.clazzImg, R.drawable.course_default, mContext, bean.getCourse_cover(), 5);
        // A null or empty teacher name falls back to the "not bound" label after the tutor prefix.
        if (bean.getTeacher_name() == null || bean.getTeacher_name().length() == 0) {
            hodler.clazzTime.setText("辅导老师:" + "未绑定");
        } else {
            hodler.clazzTime.setText("辅导老师:" + bean.getTeacher_name());
        }


        return convertView;
    }

    class ViewHodler {
        TextView clazzName;
        TextView clazzTag;
        TextView clazzTime;
        ImageView clazzImg;
    }
}

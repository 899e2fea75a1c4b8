/*
 * Backs a list of icon-and-label rows from two parallel arrays of resource ids, one image and one
 * string per position. getView inflates a row only when no recycled view is given, and keeps its
 * two child views in a holder stored as the view's tag.
 */
package com.soldetec.www.module_usering.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;

public class ListAttrAdapter extends BaseAdapter{
    private Activity mActivity;
    private int[] mImage;
    private int[] mTextList;

    public ListAttrAdapter(Activity activity,int[] imageList,int[] textList){
        mActivity =activity;
        mImage=imageList;
        mTextList=textList;
    }

    @Override
    public int getCount() {
        // The row count follows the label array, so mImage needs an entry at every index below
        // this count.
        return mTextList.length;
    }

    @Override
    public Object getItem(int position) {
        return mTextList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so one is inflated and its holder
        // attached; otherwise the holder is read back from the tag instead of searching the view
        // tree again.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.user_item_user_attr,null);
            viewHolder.imageView=convertView.findViewById(R.id.iv_attr_icon);
            viewHolder.textView=convertView.findViewById(R.id.tv_attr_text);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        viewHolder.imageView.setBackground(mActivity.getResources().getDrawable(mImage[position]));
        viewHolder.textView.setText(mTextList[position]);
        return convertView;
    }
    class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}

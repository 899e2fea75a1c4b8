/*
 * Backs a list widget from two parallel int arrays, one of drawable resource ids and one of string
 * resource ids, giving each row an icon and a label. The row count comes from the text array, so
 * the image array must be at least as long or getView throws ArrayIndexOutOfBoundsException. Rows
 * are recycled through a holder kept in the view tag.
 */
package com.soldetec.www.module_public.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_public.R;

public class ListAttrAdapter extends BaseAdapter {
    private Activity mActivity;
    private int[] mImage;
    private int[] mTextList;

    public ListAttrAdapter(Activity mActivity,int[] mImage,int[] mTextList) {
        this.mActivity = mActivity;
        this.mImage = mImage;
        this.mTextList = mTextList;
    }
    @Override
    public int getCount() {
        return mTextList.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the string resource id boxed as an Integer, not resolved text.
        return mTextList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        // A new row is inflated only when no view is offered for reuse. Its holder goes into the
        // tag so recycled views skip the findViewById lookups.
        if (convertView == null) {
            hodler = new ViewHodler();

            convertView = LayoutInflater.from(mActivity).inflate(R.layout.public_item_user_attr, null);
            hodler.imageView = (ImageView) convertView.findViewById(R.id.iv_attr_icon);
            hodler.textView = (TextView) convertView.findViewById(R.id.tv_attr_text);

            convertView.setTag(hodler);
        } else {
            hodler=(ViewHodler) convertView.getTag();
        }
        @SuppressWarnings("deprecation")
        Drawable drawable=mActivity.getResources().getDrawable(mImage[position]);
        // The drawable becomes the view's background rather than its image source, so it is
        // stretched to the view bounds.
        hodler.imageView.setBackground(drawable);
        // Passing an int to setText makes it look up a string resource with that id.
        hodler.textView.setText(mTextList[position]);
        return convertView;
    }



    /**
     * Caches the icon and label views of one row.
     */
    class ViewHodler {
        ImageView imageView;
        TextView textView;
    }
}

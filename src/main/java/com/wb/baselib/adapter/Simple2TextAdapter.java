/*
 * Shows items as filter rows, one FilterCheckedTextView each, with the text for each item supplied
 * by provideText. Row views are reused through a holder kept in the view's tag, so inflation,
 * padding and initCheckedTextView run once per view, while the text is set on every getView call.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wb.baselib.R;
import com.wb.baselib.utils.UIUtil;
import com.wb.baselib.view.FilterCheckedTextView;

import java.util.List;

public abstract class Simple2TextAdapter<T> extends BaseBaseAdapter<T>{

    public static class FilterItemHolder {
        FilterCheckedTextView checkedTextView;
    }

    private final LayoutInflater inflater;

    public Simple2TextAdapter(List<T> lists, Context context) {
        super(lists, context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        FilterItemHolder itemHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.lv_item_filter, viewGroup, false);
            itemHolder = new FilterItemHolder();
            // The inflated layout's root view is itself the checked text view, so it is cast
            // directly.
            itemHolder.checkedTextView = (FilterCheckedTextView) view;
            itemHolder.checkedTextView.setPadding(0, UIUtil.dp(context, 15), 0, UIUtil.dp(context, 15));
            initCheckedTextView(itemHolder.checkedTextView);//子类可定制文本视图
            view.setTag(itemHolder);
        } else {
            itemHolder = (FilterItemHolder) view.getTag();
        }
        // Text is set on every call, so a reused view always shows the current item.
        T item = list.get(i);
        itemHolder.checkedTextView.setText(provideText(item));
        return view;
    }


    //显示文本子类提供
    public abstract String provideText(T t);

    //子类可重写以初始化文本视图
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView){

    }
}

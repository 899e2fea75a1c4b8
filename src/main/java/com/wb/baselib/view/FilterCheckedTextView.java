/*
 * Checked text view with only the two standard constructors, so layouts can inflate it and a
 * ListView can toggle its checked state.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * 筛选列表的条目（R.layout.lv_item_filter 的根布局），选中状态由 ListView 的选择模式决定
 */
public class FilterCheckedTextView extends AppCompatCheckedTextView {

    public FilterCheckedTextView(Context context) {
        super(context);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

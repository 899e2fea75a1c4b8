/*
 * A RecyclerView whose notifyDataSetChanged refreshes the adapter and also invalidates the item
 * decorations, so group headers are measured and drawn again.
 */
package com.soldetec.www.module_course.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 显示 GroupRecyclerAdapter 的分组列表
 */
public class GroupRecyclerView extends RecyclerView {

    public GroupRecyclerView(Context context) {
        super(context);
    }

    public GroupRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 数据换了之后刷新条目和组标题 */
    public void notifyDataSetChanged() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
        invalidateItemDecorations();
    }
}

/*
 * Fixes the holder type of the base library's CommonRecyclerAdapter to the plain
 * RecyclerView.ViewHolder, so course-module adapters declare only their item type.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.wb.baselib.adapter.CommonRecyclerAdapter;

/**
 * 课程模块的列表适配器: 即基础库的 CommonRecyclerAdapter, 条目用普通的 ViewHolder
 */
public abstract class BaseRecyclerAdapter<T> extends CommonRecyclerAdapter<T, RecyclerView.ViewHolder> {

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }
}

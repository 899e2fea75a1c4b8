/*
 * Gives ListView adapters a list-backed count, item and id, so a subclass writes only getView.
 * Subclasses may replace or change the protected list, and the next getCount sees the change.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类：持有数据 list 和 context，子类只需实现 getView
 */
public abstract class BaseBaseAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected Context context;

    public BaseBaseAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so it shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

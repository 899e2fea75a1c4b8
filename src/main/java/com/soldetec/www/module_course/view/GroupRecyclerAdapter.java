/*
 * Flattens titled groups into one list for RecyclerView by keeping two parallel lists: each row's
 * item and its group share the same index. resetGroups rebuilds both lists and refreshes the view.
 * isGroupStart and getGroup let GroupItemDecoration decide where headers go. Subclasses create and
 * bind views for single items only.
 */
package com.soldetec.www.module_course.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 分组列表的适配器: 按组顺序排开各组的条目, 组标题由 GroupItemDecoration 画在每组第一条之上
 *
 * @param <P> 组标题
 * @param <C> 条目
 */
public abstract class GroupRecyclerAdapter<P, C> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected LayoutInflater mInflater;
    private final List<C> mItems = new ArrayList<>();
    private final List<P> mItemGroups = new ArrayList<>();

    public GroupRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Groups are laid out in the order of titles, not the map's own order. A title with no entry
     * in the map is skipped, and a group with an empty list adds no rows, so its header never
     * appears.
     */
    public void resetGroups(LinkedHashMap<P, List<C>> groups, List<P> titles) {
        mItems.clear();
        mItemGroups.clear();
        for (P title : titles) {
            List<C> children = groups.get(title);
            if (children == null) continue;
            for (C child : children) {
                mItems.add(child);
                mItemGroups.add(title);
            }
        }
        notifyDataSetChanged();
    }

    /** 该位置的条目是否为所在组的第一条 */
    public boolean isGroupStart(int position) {
        // Compares with the previous row's group using equals. For example, with rows grouped A,
        // A, B, positions 0 and 2 start groups and position 1 does not.
        return position == 0 || !mItemGroups.get(position).equals(mItemGroups.get(position - 1));
    }

    public P getGroup(int position) {
        return mItemGroups.get(position);
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(RecyclerView.ViewHolder holder, C item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Looks up the row's item and passes it to the subclass's three-argument overload.
        onBindViewHolder(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}

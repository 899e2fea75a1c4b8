/*
 * Base for RecyclerView adapters that hold a list of items of type T, with subclasses supplying
 * holder creation and per-item binding. One click listener is created once and attached to every
 * item view. It looks up the holder stored in the view's tag, asks for its current adapter
 * position and hands that position, the view and the matching item to the registered
 * OnItemClickListener. The list helpers change mItems and send the matching change notice.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器的基类
 */

public abstract class CommonRecyclerAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    protected List<T> mItems = new ArrayList<>();

    protected final Context mContext;

    protected LayoutInflater mInflater;

    protected OnClickListener onClickListener;
    protected OnItemClickListener<T> onItemClickListener;

    public CommonRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // Reads the item at click time, so the click reports whatever item sits at the current
        // adapter position.
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                if (null != onItemClickListener)
                    onItemClickListener.onItemClick(position, view, mItems.get(position));
            }
        };
    }

    protected abstract V onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        V viewHolder = onCreateDefaultViewHolder(parent, viewType);
        if (viewHolder != null) {
            // The tag is how the shared listener finds the holder, and through it the position, of
            // the clicked row.
            viewHolder.itemView.setTag(viewHolder);
            viewHolder.itemView.setOnClickListener(onClickListener);
        }
        return viewHolder;
    }

    protected abstract void onBindViewHolder(V holder, T item, int position);

    @Override
    public void onBindViewHolder(V holder, int position) {
        onBindViewHolder(holder, mItems.get(position), position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected abstract static class OnClickListener implements View.OnClickListener {

        public abstract void onClick(int position, View view);

        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
            if (viewHolder != null) {
                int position = viewHolder.getAdapterPosition();
                // getAdapterPosition gives RecyclerView.NO_POSITION, a negative value, when the
                // row has no position yet or is being removed, so such clicks are dropped.
                if (position >= 0)
                    onClick(position, view);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, View v, T item);
    }

    public void addAll(List<T> items) {
        addAll(items, false);
    }

    public void addAll(List<T> items, boolean clean) {
        if (clean) {
            mItems.clear();
        }
        if (null != items && items.size() > 0) {
            // The start index is the old size: with 3 items and 2 added, rows 3 and 4 are reported
            // as inserted.
            int positionStart = mItems.size();
            mItems.addAll(items);
            if (!clean)
                notifyItemRangeInserted(positionStart, items.size());
            else
                notifyDataSetChanged();
        }
        if (clean) notifyDataSetChanged();
    }

    final void addItem(T item) {
        if (item != null) {
            mItems.add(item);
            notifyItemInserted(mItems.size() - 1);
        }
    }

    /**
     * Returns the live list, so changes made through it send no notice to the RecyclerView.
     */
    public final List<T> getItems() {
        return mItems;
    }

    public final T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public final void removeItem(T item) {
        if (mItems.contains(item)) {
            // The index is taken before removal because notifyItemRemoved needs it; only the first
            // equal item is removed.
            final int index = mItems.indexOf(item);
            mItems.remove(item);
            notifyItemRemoved(index);
        }
    }

    protected final void removeItem(int position) {
        if (getItemCount() > position) {
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    protected final void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }
}

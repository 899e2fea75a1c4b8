/*
 * Flattens a list of parent items and their child lists into one RecyclerView list, where each
 * parent is a ParentWrapper row followed directly by its children while expanded. addItems builds
 * the flat mItems list, getItemViewType tells parents from children by the wrapper type, and
 * onCreateViewHolder and onBindViewHolder pass each row to the subclass's abstract create and bind
 * methods. Expanding or collapsing runs from ParentViewHolder through the shared listener into
 * expandParentItem and collapseParentItem, which splice the children in or out right after the
 * parent and notify that range. Clicks are traced through the view's tag back to the holder and
 * its adapter position.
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
 * <p>
 * RecyclerView类型列表通用适配器基类
 * </>
 */
public abstract class ExpandableRecyclerAdapter<C, P extends ExpandableRecyclerAdapter.ParentItem<C>, PVH extends ParentViewHolder, CVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    /**
     * Flat display list of ParentWrapper rows and raw child objects; its indices are the adapter
     * positions, and getItemCount reads its size.
     */
    protected List<Object> mItems;
    /**
     * One wrapper per parent, in input order; unlike mItems it does not change on expand or
     * collapse.
     */
    protected List<ParentWrapper> mParentItems;

    /**
     * View types returned by getItemViewType; onCreateViewHolder throws for any other value.
     */
    protected static final int TYPE_CHILD = 1;
    protected static final int TYPE_PARENT = 2;

    private OnChildClickListener<C> onChildClickListener;
    private OnParentClickListener<P> onParentClickListener;

    //子项点击监听
    public interface OnChildClickListener<C> {
        void onChildClick(int parentPosition, C childItem);
    }
    //父项点击监听
    public interface OnParentClickListener<P> {
        void onChildClick(int parentPosition, P parentItem);
    }

    public ExpandableRecyclerAdapter(Context context) {
        mContext = context;

        mInflater = LayoutInflater.from(context);

        mItems = new ArrayList<>();
        mParentItems = new ArrayList<>();
    }

    //子项和父项点击监听
    protected OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(int position, View v) {
            Object object = getListItem(position);
            if (position >= 0) {
                int itemViewType = getItemViewType(position);
                if (itemViewType == TYPE_CHILD) {
                    if (onChildClickListener != null) {
                        onChildClickListener.onChildClick(position, (C) object);
                    }
                } else if (itemViewType == TYPE_PARENT) {
                    if (onParentClickListener != null) {
                        onParentClickListener.onChildClick(position, (P) ((ParentWrapper) (object)).getParentItem());
                    }
                }
            }
        }
    };

    public abstract CVH createChildViewHolder();//返回子项VH

    public abstract PVH createParentViewHolder();//返回父项VH

    public abstract void onBindParentViewHolder(P parent, PVH holder, boolean isExpand);//父项数据绑定

    public abstract void onBindChildViewHolder(C child, CVH holder);//子项数据绑定


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_CHILD) {
            CVH childViewHolder = createChildViewHolder();
            // The tag lets OnClickListener.onClick map the clicked view back to this holder and
            // its current adapter position.
            childViewHolder.itemView.setOnClickListener(itemClickListener);
            childViewHolder.itemView.setTag(childViewHolder);
            return childViewHolder;
        } else if (viewType == TYPE_PARENT) {
            PVH parentViewHolder = createParentViewHolder();
            // The click handler is attached to a parent row only if a parent listener is already
            // set when the holder is created, so it must be set before rows are first created.
            if (onParentClickListener != null)
                parentViewHolder.itemView.setOnClickListener(itemClickListener);
            // Wires the holder's expand and collapse callbacks to this adapter so child rows can
            // be inserted or removed.
            parentViewHolder.setParentItemExpandCollapseListener(listener);
            parentViewHolder.itemView.setTag(parentViewHolder);
            return parentViewHolder;
        }
        throw new IllegalStateException("Null View Type");
    }

    public void setOnChildClickListener(OnChildClickListener<C> onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public void setOnParentClickListener(OnParentClickListener<P> onParentClickListener) {
        this.onParentClickListener = onParentClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_PARENT) {
            PVH parentVH = (PVH) holder;
            ParentWrapper parentWrapper = (ParentWrapper) getListItem(position);
            // Recycled holders keep the previous row's state, so the expanded flag is copied from
            // the wrapper before binding; otherwise the next toggle in ParentViewHolder could go
            // the wrong way.
            parentVH.setExpanded(parentWrapper.isExpanded);
            onBindParentViewHolder((P) parentWrapper.getParentItem(), parentVH, parentWrapper.isExpanded);
        } else if (viewType == TYPE_CHILD) {
            CVH childVH = (CVH) holder;
            C child = (C) getListItem(position);
            onBindChildViewHolder(child, childVH);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    //展开父项
    private void expandParentItem(ExpandableRecyclerAdapter.ParentWrapper parentWrapper, int position) {
        // The guard makes a repeated expand a no-op, so children are never inserted twice.
        if (!parentWrapper.isExpanded()) {
            parentWrapper.setExpanded(true);
            List<C> childList = parentWrapper.getParentItem().getChildList();
            if (childList != null) {
                int childCount = childList.size();
                for (int i = 0; i < childCount; i++) {
                    // Children go directly after the parent in order; a parent at position 3 with
                    // two children puts them at 4 and 5, then range (4, 2) is notified. With a
                    // null child list only the flag changes.
                    mItems.add(position + i + 1, childList.get(i));
                }
                notifyItemRangeInserted(position + 1, childCount);
            }
        }
    }

    //折叠父项
    private void collapseParentItem(ExpandableRecyclerAdapter.ParentWrapper parentWrapper, int position) {
        if (parentWrapper.isExpanded()) {
            parentWrapper.setExpanded(false);
            List<C> childList = parentWrapper.getParentItem().getChildList();
            if (childList != null) {
                int childCount = childList.size();
                // Removing from the last child backwards keeps earlier indices valid: with the
                // parent at 3 and two children, index 5 goes before 4, then range (4, 2) is
                // reported removed. The child list must still have the size it had when expanded,
                // since the count is read again here.
                for (int i = childCount - 1; i >= 0; i--) {
                    mItems.remove(position + i + 1);
                }
                notifyItemRangeRemoved(position + 1, childCount);
            }
        }
    }

    //添加数据
    public void addItems(List<P> parentList) {
        // Replaces all content rather than appending. Every wrapper starts expanded, so all
        // children are laid out right after their parent; parents A with two children and B with
        // none give [A, a1, a2, B].
        mParentItems.clear();
        mItems.clear();

        for (P parent : parentList) {
            ParentWrapper parentWrapper = new ParentWrapper(parent);
            mParentItems.add(parentWrapper);
        }

        for (ParentWrapper parentWrapper : mParentItems) {
            mItems.add(parentWrapper);
            List<C> childList = parentWrapper.getParentItem().getChildList();
            if (childList != null) {
                mItems.addAll(childList);
            }
        }

        // A full refresh, because the whole flat list was rebuilt.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself, so changes made through it are not followed by adapter
     * notifications.
     */
    public List<Object> getItems() {
        return mItems;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = getListItem(position);
        // A null entry, such as a null inside a child list, throws instead of being shown as a
        // child.
        if (object instanceof ParentWrapper) {
            return TYPE_PARENT;
        } else {
            if (object == null) {
                throw new IllegalStateException("Null object added");
            }
            return TYPE_CHILD;
        }
    }

    protected Object getListItem(int position) {
        return mItems.get(position);
    }

    /**
     * Recovers the holder from the view's tag and forwards only a non-negative adapter position;
     * getAdapterPosition gives a negative value (NO_POSITION) when the holder currently has no
     * position.
     */
    protected abstract static class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            if (holder != null) {
                int position = holder.getAdapterPosition();
                if (position >= 0)
                    onClick(position, v);
            }
        }

        public abstract void onClick(int position, View v);
    }

    /**
     * Receives the position from ParentViewHolder; the instanceof check skips positions that no
     * longer hold a parent row.
     */
    private ParentViewHolder.ParentItemExpandCollapseListener listener = new ParentViewHolder.ParentItemExpandCollapseListener() {
        @Override
        public void onParentItemExpanded(int position) {
            Object object = getListItem(position);
            if (object instanceof ParentWrapper) {
                ParentWrapper parentWrapper = (ParentWrapper) getListItem(position);
                expandParentItem(parentWrapper, position);
            }
        }

        @Override
        public void onParentItemCollapsed(int position) {
            Object object = getListItem(position);
            if (object instanceof ParentWrapper) {
                ParentWrapper parentWrapper = (ParentWrapper) getListItem(position);
                collapseParentItem(parentWrapper, position);
            }
        }
    };


    /**
     * Pairs a parent item with its expanded flag; the flag starts true to match addItems, which
     * lays out all children up front.
     */
    public static class ParentWrapper {
        private ExpandableRecyclerAdapter.ParentItem mParentItem;
        private boolean isExpanded;

        public ParentWrapper(ExpandableRecyclerAdapter.ParentItem parentItem) {
            mParentItem = parentItem;
            isExpanded = true;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

        public ExpandableRecyclerAdapter.ParentItem getParentItem() {
            return mParentItem;
        }

        public void setParentItem(ExpandableRecyclerAdapter.ParentItem parentItem) {
            mParentItem = parentItem;
        }
    }

    /**
     * Implemented by the parent data; a null child list means the parent has no child rows.
     */
    public interface ParentItem<C> {
        List<C> getChildList();//返回子项列表
    }

    /**
     * Live list of wrappers, in the order given to addItems.
     */
    public List<ParentWrapper> getParentItems() {
        return mParentItems;
    }

}

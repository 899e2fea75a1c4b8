/*
 * Grid adapter for a list of image paths, with one extra trailing cell that acts as an add button.
 * Each image cell shows a delete badge that removes its entry from the list and reports the
 * change. Tapping an image opens LookPhotoActivity at that index. The adapter keeps the list
 * reference handed to it, so removals are made on the caller's own list.
 */
package com.soldetec.www.module_clazz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_clazz.R;
import com.wb.baselib.image.GlideManager;
import com.wb.photoLib.LookPhotoActivity;

import java.io.Serializable;
import java.util.List;

public class GridStudentAdapter extends RecyclerView.Adapter<GridStudentAdapter.ViewHolder> {

    private GridLayoutManager gridLayoutManager;
    private Context mContext;
    private ItemDeleteListener itemDeleteListener;
    private List<String> data;//数据
    private OnNewWorkClickListener mNewWorkListener;

    public GridStudentAdapter(Context mContext, List<String> data, GridLayoutManager gridLayoutManager) {
        this.mContext = mContext;
        this.data = data;
        this.gridLayoutManager = gridLayoutManager;
    }

    @Override
    public GridStudentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.clazz_item_grid, null);

        GridStudentAdapter.ViewHolder vh = new GridStudentAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(GridStudentAdapter.ViewHolder holder, final int position) {

        // The height is recomputed on every bind from the grid's current width: a third of it
        // minus the left padding, so 900 px with 12 px padding gives 288 px.
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.height = gridLayoutManager.getWidth() / 3 - holder.imageView.getPaddingLeft();
        holder.imageView.setLayoutParams(layoutParams);

        // the last cell is the "add" button
        if (position == getItemCount() - 1) {
            // getItemCount is always data.size() + 1, so this branch matches exactly one cell,
            // even when data is empty.
            holder.delete.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.drawable.clazz_new_work);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mNewWorkListener != null) {
                        mNewWorkListener.onNewWorkClick();
                    }
                }
            });
            return;
        }

        holder.delete.setVisibility(View.VISIBLE);
        GlideManager.getInstance().setCommonPhoto(holder.imageView, R.drawable.clazz_btn_photo, mContext, data.get(position), true);

        holder.delete.setOnClickListener(new View.OnClickListener() {

            private ItemDeleteListener mListener;

            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; notifyDataSetChanged rebinds every
                // cell, so each handler is refreshed with the shifted positions. The listener is
                // read at click time and receives the removed index together with the already
                // shortened list.
                this.mListener = itemDeleteListener;
                data.remove(position);
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemDelete(v, position, data);
                }
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, LookPhotoActivity.class);
                intent.putExtra("PAGE_NO", position);//下标,从0开始
                intent.putExtra("PAGE_TYPE", 0);
                // The whole list is sent, so PAGE_NO indexes straight into it with no adjustment.
                intent.putExtra("IMAGE_TAG", (Serializable) data);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches equal data.size() + 1. For example, three images give four cells, and the
        // last one is the add cell.
        if (data.isEmpty()) {
            return 1;
        } else {
            return data.size() + 1;
        }
    }

    /**
     * Stores the given list itself, so later deletes change that same list.
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    public void setNewWorkListener(OnNewWorkClickListener listener) {
        this.mNewWorkListener = listener;
    }

    /**
     * Called after a delete, with the removed index and the updated list.
     */
    public interface ItemDeleteListener {
        void onItemDelete(View v, int position, List<String> list);
    }

    public interface OnNewWorkClickListener {
        void onNewWorkClick();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView delete;

        public ViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.clazz_image);
            delete = (ImageView) v.findViewById(R.id.clazz_delete);
        }
    }
}

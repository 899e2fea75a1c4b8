/*
 * Binds UserItemBean entries into RecyclerView rows that show a title, an icon and an optional
 * bottom divider. The holder looks up its child views once at creation, and onBindViewHolder fills
 * them for each item using the inflater inherited from the base adapter.
 */
package com.soldetec.www.module_usering.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.bean.UserItemBean;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.wb.baselib.adapter.CommonRecyclerAdapter;

public class UserMainAdapter extends CommonRecyclerAdapter<UserItemBean, UserMainAdapter.ViewHolder> {


    public UserMainAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.user_item_user_attr, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, UserItemBean item, int position) {
        holder.attrTextTv.setText(item.getTitle());
        holder.attrIconIv.setImageResource(item.getIconRes());
        // Divider and padding are set in both cases because holders are recycled; otherwise the
        // 15dp bottom padding of a divided row would carry over to rows without a divider.
        holder.divider.setVisibility(item.isShowBottomLine() ? View.VISIBLE : View.GONE);
        if (item.isShowBottomLine()) {
            holder.itemView.setPadding(0,0,0, DensityUtil.dp2px(15));
        } else {
            holder.itemView.setPadding(0,0,0, 0);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView attrIconIv;
        TextView attrTextTv;
        View divider;

        public ViewHolder(View item) {
            super(item);
            // The row is inflated without a parent, so it has no layout params of its own; these
            // make it span the list's width and wrap its height.
            item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            attrIconIv = item.findViewById(R.id.iv_attr_icon);
            attrTextTv = item.findViewById(R.id.tv_attr_text);
            divider = item.findViewById(R.id.divider);
        }
    }
}

/*
 * Binds an expandable RecyclerView of chapters and their periods, building on the base library's
 * ExpandableRecyclerAdapter for grouping and expansion. The isCourse flag, fixed at construction,
 * switches period rows between video mode (duration text, play icon, share hidden) and file mode
 * (file size text, preview icon, share shown when bought). Each period row shows either an action
 * icon or a text label, depending on whether it is bought, free or already commented. Every tap is
 * forwarded, with a type constant and the period bean, to the OnActionClickListener if one is set.
 * notifyItem lets a caller redraw one period after its state changes.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.DiscoveryChapterBean;
import com.soldetec.www.module_course.bean.DiscoveryPeriodsBean;
import com.wb.baselib.adapter.ExpandableRecyclerAdapter;
import com.wb.baselib.adapter.ParentViewHolder;
import com.wb.baselib.utils.PriceUtil;
import com.wb.baselib.utils.TimeUtils;
import com.wb.baselib.view.TeacherLayout;

import java.util.List;

public class DiscoveryOutlineAdapter extends ExpandableRecyclerAdapter<DiscoveryPeriodsBean, DiscoveryChapterBean, DiscoveryOutlineAdapter.TitleHolder, DiscoveryOutlineAdapter.ContentHolder> {
    /**
     * Chosen once: true renders periods as videos, false as files that carry a size.
     */
    private final boolean isCourse;
    private OnActionClickListener onActionClickListener;

    /**
     * mInflater and mContext, used below, come from the superclass built from this context.
     */
    public DiscoveryOutlineAdapter(Context context, boolean isCourse) {
        super(context);
        this.isCourse = isCourse;
    }

    @Override
    public TitleHolder createParentViewHolder() {
        return new TitleHolder(mInflater.inflate(R.layout.course_recycer_item_discovery_title, null));
    }

    @Override
    public ContentHolder createChildViewHolder() {
        return new ContentHolder(mInflater.inflate(R.layout.course_recycer_item_discovery_content, null));
    }

    @Override
    public void onBindParentViewHolder(DiscoveryChapterBean parent, TitleHolder holder, boolean isExpand) {
        holder.titleTv.setText(parent.getTitle());
    }

    @Override
    public void onBindChildViewHolder(final DiscoveryPeriodsBean child, ContentHolder holder) {

        holder.courseNameTv.setText(child.getTitle());
        holder.teacherLayout.addTeacher(child.getTeacher());
        // In video mode the text is the formatted duration from getRoomVideoLength. In file mode
        // it is the size from getFile().getSizes(), so file-mode periods need a non-null file.
        if (isCourse) {
            holder.contentDescTv.setText(mContext.getString(R.string.course_discovery_video_length_pre, TimeUtils.newInsantce().getDurationSize(child.getRoomVideoLength())));
        } else {
            holder.contentDescTv.setText(mContext.getString(R.string.course_discovery_file_size_pre, child.getFile().getSizes()));
        }
        // Example: a bought, uncommented video shows the play icon and the comment label, with
        // share hidden. An unbought free file shows only the join label. An unbought paid one
        // shows the buy label with the price formatted by PriceUtil.
        if (child.isBuy()) {
            holder.actionIv.setVisibility(View.VISIBLE);
            holder.shareIv.setVisibility(isCourse ? View.GONE : View.VISIBLE);
            holder.actionIv.setImageResource(isCourse ? R.drawable.course_icon_play : R.drawable.course_icon_preview);
            if (child.isComment()) {
                holder.actionTv.setVisibility(View.GONE);
            } else {
                holder.actionTv.setVisibility(View.VISIBLE);
                holder.actionTv.setText(R.string.common_comment);
            }
        } else {
            holder.shareIv.setVisibility(View.GONE);
            holder.actionIv.setVisibility(View.GONE);
            holder.actionTv.setVisibility(View.VISIBLE);
            if (child.isFree()) {
                holder.actionTv.setText(R.string.common_join_to_learn);
            } else {
                holder.actionTv.setText(mContext.getString(R.string.course_discovery_buy_format, PriceUtil.getCommonPrice(child.getPrice())));
            }
        }
        // isBuy is read again when tapped, so the label reports TYPE_BUY or TYPE_COMMENT from the
        // bean's state at that moment. This runs even if it was bound under the other state.
        holder.actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onActionClickListener != null) {
                    if (!child.isBuy()) {
                        onActionClickListener.onActionClick(OnActionClickListener.TYPE_BUY, child);
                    } else {
                        onActionClickListener.onActionClick(OnActionClickListener.TYPE_COMMENT, child);
                    }
                }
            }
        });

        // The icons are only visible for bought periods. All three listeners are replaced on every
        // bind, so a recycled holder reports the current child.
        holder.actionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onActionClickListener != null) {
                    onActionClickListener.onActionClick(OnActionClickListener.TYPE_PLAY, child);
                }
            }
        });
        holder.shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onActionClickListener != null) {
                    onActionClickListener.onActionClick(OnActionClickListener.TYPE_SHARE, child);
                }
            }
        });

    }

    /**
     * Searches the flattened item list that getItems returns, chapters and periods together, for
     * the first item equal to child, and redraws only that row. If nothing matches, nothing is
     * redrawn.
     */
    public void notifyItem(DiscoveryPeriodsBean child) {
        List<Object> items = getItems();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (items.get(i).equals(child)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        private TextView contentDescTv;
        private ImageView shareIv;
        private ImageView actionIv;
        private TextView actionTv;
        private TextView courseSubNameTv;
        private TextView courseNameTv;
        private TeacherLayout teacherLayout;


        public ContentHolder(View itemView) {
            super(itemView);
            // The view was inflated with no parent, so its root layout params are ignored. Setting
            // full width and wrapped height here keeps the row spanning the list.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            courseNameTv = itemView.findViewById(R.id.course_name_tv);
            courseSubNameTv = itemView.findViewById(R.id.course_sub_name_tv);
            teacherLayout = itemView.findViewById(R.id.teacher_layout);
            shareIv = itemView.findViewById(R.id.iv_share);
            actionIv = itemView.findViewById(R.id.iv_action);
            actionTv = itemView.findViewById(R.id.tv_action);
            contentDescTv = itemView.findViewById(R.id.tv_content_desc);
        }
    }

    static class TitleHolder extends ParentViewHolder {
        private TextView titleTv;
        private ImageView arrowIv;

        public TitleHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleTv = itemView.findViewById(R.id.tv_title);
            arrowIv = itemView.findViewById(R.id.iv_arrow);
            // The holder itself is the click listener, so taps anywhere on the header reach
            // ParentViewHolder's handling.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            // Up arrow while expanded, down while collapsed.
            arrowIv.setImageResource(expanded ? R.drawable.common_arrow_up : R.drawable.common_arrow_down);
        }
    }

    /**
     * Each callback passes exactly one of these types. Play and share come from the icons; buy and
     * comment come from the label.
     */
    public interface OnActionClickListener {
        public static final int TYPE_PLAY = 1;
        public static final int TYPE_BUY = 2;
        public static final int TYPE_COMMENT = 4;
        public static final int TYPE_SHARE = 8;

        void onActionClick(int type, DiscoveryPeriodsBean child);
    }
}

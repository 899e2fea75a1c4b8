/*
 * Feeds an ExpandableListView with course outline groups and their periods, implementing
 * ExpandableListAdapter directly instead of extending a base adapter. Group rows show the title
 * and an up or down arrow for the expanded state. Child rows show the period title, the play time
 * range, a free badge, an optional homework tip, and an action button whose text and style follow
 * the period's play_type. Taps on the comment, homework-submit and action buttons go to the
 * listener set through setActionClickListener; only the action button passes group and child
 * positions. Observer registration does nothing, so no data-change notices reach the list through
 * this adapter.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.CourseInfoChildData;
import com.soldetec.www.module_course.bean.CourseInfoListBean;
import com.soldetec.www.module_course.call.VideoStatusCall;

import java.util.List;

/**
 * 简介大纲列表 适配器
 */

public class OutLineAdapter implements ExpandableListAdapter {
    private List<CourseInfoListBean> lists;
    private Context mContext;
    private VideoStatusCall mCall;
    /**
     * Fixed at construction, it shows or hides the homework tip on every child row alike.
     */
    private boolean hasHomeWork = false;  //有课后作业
    private OnActionClickListener actionClickListener;
    /**
     * This instance and workListener are attached once per inflated child view. They pass no
     * position, so the callee cannot tell which row was tapped.
     */
    private View.OnClickListener commentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != actionClickListener) {
                actionClickListener.commentClick();
            }
        }
    };
    private View.OnClickListener workListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != actionClickListener) {
                actionClickListener.submitWork();
            }
        }
    };


    public OutLineAdapter(List<CourseInfoListBean> lists, Context mContext, boolean hasHomeWork) {
        this.lists = lists;
        this.mContext = mContext;
        this.hasHomeWork = hasHomeWork;
    }


    public void setmCall(VideoStatusCall mCall) {
        this.mCall = mCall;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return lists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list, or any other exception while reading it, counts as zero children.
        // Example: a group whose getChild() returns null reports 0 and shows no rows.
        int count = 0;
        try {
            count = lists.get(groupPosition).getChild().size();
        } catch (Exception e) {
            count = 0;
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return lists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount this is not guarded, so it relies on being called only with
        // positions below that count.
        return lists.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the index within its group, so children of different groups share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Views are recycled through the holder in the tag, and title and arrow are reset on every
     * bind.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        View v = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            v = LayoutInflater.from(mContext).inflate(R.layout.course_outgroup_item, null);
            holder.tv_group_time = (TextView) v.findViewById(R.id.tv_group_time);
            holder.tv_group_name = (TextView) v.findViewById(R.id.tv_group_name);
            holder.left_ll = (LinearLayout) v.findViewById(R.id.left_ll);
            holder.course_arrows = (ImageView) v.findViewById(R.id.course_arrows);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (GroupViewHolder) v.getTag();
        }
        CourseInfoListBean bean = (CourseInfoListBean) getGroup(groupPosition);
        holder.tv_group_name.setText(bean.getTitle());

        // The arrow follows the expanded state on every bind, so recycled group views never show a
        // stale arrow.
        if (isExpand) { // 如果改列表组展开
            holder.course_arrows.setImageResource(R.drawable.course_up);
        } else {
            holder.course_arrows.setImageResource(R.drawable.course_down);
        }
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        View v = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            v = LayoutInflater.from(mContext).inflate(R.layout.course_outchild_item, null);
            holder.course_class = (TextView) v.findViewById(R.id.course_class);
            holder.course_type = (TextView) v.findViewById(R.id.course_type);
            holder.img = (ImageView) v.findViewById(R.id.course_status_img);
            holder.course_time = (TextView) v.findViewById(R.id.course_time);
            holder.course_free = (TextView) v.findViewById(R.id.course_free);
            holder.workSubmitTv = (TextView) v.findViewById(R.id.tv_work_submit);
            holder.commentTv = (TextView) v.findViewById(R.id.tv_comment);
            holder.workTipTv = (TextView) v.findViewById(R.id.tv_work_tip);
            // These listeners do not depend on the row, so they are attached only when the view is
            // first created.
            holder.commentTv.setOnClickListener(commentListener);
            holder.workSubmitTv.setOnClickListener(workListener);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ChildViewHolder) v.getTag();
        }
        // 复用的条目也要绑定当前位置
        holder.course_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != actionClickListener) {
                    actionClickListener.videoClick(groupPosition, childPosition);
                }
            }
        });
        // Everything below is rebound each time, because a recycled view still shows the state of
        // an earlier child.
        CourseInfoChildData data = (CourseInfoChildData) getChild(groupPosition, childPosition);
        holder.course_class.setText(data.getPeriods_title());
        // Start and end are joined with " ~ " as they come from the bean, with no formatting.
        holder.course_time.setText(data.getStart_play() + " ~ " + data.getEnd_play());
        // Only the string "1" shows the badge. Any other value, null included, hides it but keeps
        // its space with INVISIBLE.
        if ("1".equals(data.getIs_free())) {
            holder.course_free.setVisibility(View.VISIBLE);
        } else {
            holder.course_free.setVisibility(View.INVISIBLE);
        }

        // Homework shows only as the tip. workSubmitTv and commentTv keep their layout visibility,
        // since it is not changed here.
        if (hasHomeWork) {
            holder.workTipTv.setVisibility(View.VISIBLE);
        } else {
            holder.workTipTv.setVisibility(View.GONE);
        }

        setVideoState(data.getPlay_type(), holder);

        return v;
    }


    /**
     * 根据播放状态设置按钮的文字和样式
     *
     * @param type
     * @param holder
     */
    private void setVideoState(String type, ChildViewHolder holder) {
        // play_type "1" is not started and "4" is stopped, both with the disabled style. "2" is
        // live, with white text on the live background, and "3" is a finished replay. type must be
        // non-null because equals is called on it. Any other value leaves the button as an earlier
        // bind left it.
        if (type.equals("1")) {                //尚未开始
            holder.course_type.setText("尚未开始");
            holder.course_type.setBackground(mContext.getResources().getDrawable(R.drawable.course_tv_action_disable_bg));
            holder.course_type.setTextColor(mContext.getResources().getColor(R.color.main_text_content));
        } else if (type.equals("2")) {         //可点击课程
            // 课程正在直播
            holder.course_type.setText("进入教室");
            holder.course_type.setBackground(mContext.getResources().getDrawable(R.drawable.course_tv_action_live_bg));
            holder.course_type.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.course_type.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (type.equals("3")) { //直播结束
            holder.course_type.setText("观看回放");
            holder.course_type.setBackground(mContext.getResources().getDrawable(R.drawable.course_tv_action_finish_bg));
            holder.course_type.setTextColor(mContext.getResources().getColor(R.color.main_text_title));
        } else if (type.equals("4")) {        //停播
            holder.course_type.setText("已经停播");
            holder.course_type.setBackground(mContext.getResources().getDrawable(R.drawable.course_tv_action_disable_bg));
            holder.course_type.setTextColor(mContext.getResources().getColor(R.color.main_text_content));
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable. The action button's own click listener handles its taps.
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    //列表展开样式持有者
    class GroupViewHolder {
        TextView tv_group_time;
        TextView tv_group_name;
        LinearLayout left_ll;
        ImageView course_arrows;
    }

    //列表内容样式持有者
    class ChildViewHolder {
        TextView course_class;
        TextView course_type;
        TextView course_time;
        TextView course_free;
        ImageView img;
        TextView commentTv;
        TextView workTipTv;
        TextView workSubmitTv;
    }

    /**
     * Optional: each forward checks for null, so taps before this is set are ignored.
     */
    public void setActionClickListener(OnActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }


    public interface OnActionClickListener {
        void commentClick();

        void submitWork();

        /**
         * Receives the positions captured when the row was last bound, which getChild can turn
         * back into the period's data.
         */
        void videoClick(int groupPos, int childPos);
    }

}

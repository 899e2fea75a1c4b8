/*
 * Binds a two-level expandable list: each DiscoveryBean is a header row with a title and subtitle,
 * and each DiscoveryItem under it is a course row. The base ExpandableRecyclerAdapter gets header
 * and child holders from the two create methods, then calls the matching bind method for each
 * visible row. mInflater and mContext come from that base class. Tapping a header toggles it
 * through ParentViewHolder, which calls back into onExpansionToggled so the arrow follows the
 * state. Child rows choose their text formats from isCourse.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.DiscoveryBean;
import com.soldetec.www.module_main.bean.DiscoveryItem;
import com.wb.baselib.adapter.ExpandableRecyclerAdapter;
import com.wb.baselib.adapter.ParentViewHolder;
import com.wb.baselib.view.TeacherLayout;

public class DiscoveryAdapter extends ExpandableRecyclerAdapter<DiscoveryItem, DiscoveryBean,
		DiscoveryAdapter.TitleHolder, DiscoveryAdapter.ItemHolder> {

	public DiscoveryAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public TitleHolder createParentViewHolder() {
		// The view is inflated with no parent, so the root layout parameters from the XML are not
		// applied. TitleHolder sets full-width, wrap-content RecyclerView parameters itself.
		View view = mInflater.inflate(R.layout.main_recycer_item_discovery_title, null);
		return new TitleHolder(view);
	}

	@Override
	public ItemHolder createChildViewHolder() {
		// Same no-parent inflation as the header, so ItemHolder supplies its own layout
		// parameters.
		View view = mInflater.inflate(R.layout.main_recycer_item_discovery_content, null);
		return new ItemHolder(view);
	}

	@Override
	public void onBindParentViewHolder(DiscoveryBean parent, TitleHolder titleHolder, boolean isExpanded) {
		// isExpanded is not used here. The arrow image changes only in onExpansionToggled.
		titleHolder.titleTv.setText(parent.getTitle());
		titleHolder.subTitleTv.setText(parent.getSubTitle());
	}

	@Override
	public void onBindChildViewHolder(DiscoveryItem child, ItemHolder itemHolder) {
		itemHolder.courseTypeTv.setText(child.getCourseClassify());
		itemHolder.courseNameTv.setText(child.getTitle());
		// isCourse picks both format strings. A course shows getPeriodsCount with the video-count
		// format and getSalesNum with the course format. Any other item uses the plain count
		// format and the other sales format.
		itemHolder.courseSubNameTv.setText(mContext.getString(child.isCourse() ? R.string.main_discovery_video_num_format : R.string.main_discovery_num_format, child.getPeriodsCount()));
		itemHolder.saleNumTv.setText(mContext.getString(child.isCourse() ? R.string.main_discovery_course_format : R.string.main_discovery_dutam_format, child.getSalesNum()));
		itemHolder.teacherLayout.addTeacher(child.getTeacher());
	}

	static class TitleHolder extends ParentViewHolder {
		private TextView titleTv;
		private TextView subTitleTv;
		private ImageView arrowIv;

		public TitleHolder(View itemView) {
			super(itemView);
			itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			titleTv = itemView.findViewById(R.id.tv_title);
			arrowIv = itemView.findViewById(R.id.iv_arrow);
			subTitleTv = itemView.findViewById(R.id.tv_sub_title);
			// The holder is its own click listener, so a tap anywhere on the header reaches the
			// ParentViewHolder handling that expands or collapses the group.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onExpansionToggled(boolean expanded) {
			// Up arrow while expanded, down arrow while collapsed.
			arrowIv.setImageResource(expanded ? R.drawable.common_arrow_up : R.drawable.common_arrow_down);
		}
	}

	static class ItemHolder extends RecyclerView.ViewHolder {
		private TextView courseTypeTv;
		private TextView courseNameTv;
		private TextView courseSubNameTv;
		private TeacherLayout teacherLayout;
		private TextView saleNumTv;

		/**
		 * Caches each child view once, so binding only sets text and teachers without searching
		 * the view tree again.
		 */
		public ItemHolder(View itemView) {
			super(itemView);
			itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			courseTypeTv = itemView.findViewById(R.id.tv_course_type);
			courseNameTv = itemView.findViewById(R.id.course_name_tv);
			courseSubNameTv = itemView.findViewById(R.id.course_sub_name_tv);
			teacherLayout = itemView.findViewById(R.id.teacher_layout);
			saleNumTv = itemView.findViewById(R.id.sale_num_tv);
		}
	}

}

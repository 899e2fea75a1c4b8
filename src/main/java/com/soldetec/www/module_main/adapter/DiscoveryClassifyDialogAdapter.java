/*
 * Shows category chips from ClassifyData titles, with the selection logic of
 * DiscoveryClassifyAdapter but always the dialog look. One index, currentPosition, marks the
 * selected chip, and binding disables that row so the state-list drawable and colour show it.
 * select moves the selection and rebinds everything. addAll with a position sets the selection
 * before the new list is added. getSelected returns the item at the stored index.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.ClassifyData;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.wb.baselib.adapter.CommonRecyclerAdapter;

import java.util.List;

public class DiscoveryClassifyDialogAdapter extends CommonRecyclerAdapter<ClassifyData,
		DiscoveryClassifyDialogAdapter.ViewHolder> {
	/**
	 * The selected index starts at 0, so the first chip is selected until select or the
	 * three-argument addAll changes it.
	 */
	private int currentPosition = 0;

	public DiscoveryClassifyDialogAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
		TextView textView = new TextView(mContext);
		textView.setGravity(Gravity.CENTER);
		textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.main_btn_discovery_classify_dialog_selector));
		textView.setTextColor(ContextCompat.getColorStateList(mContext, R.color.main_btn_discovery_classify_selector));
		return new ViewHolder(textView);
	}

	@Override
	protected void onBindViewHolder(ViewHolder holder, ClassifyData model, int position) {
		TextView textView = (TextView) holder.itemView;
		// Disabled means selected here. Every other row is explicitly re-enabled, which clears the
		// state on recycled views.
		textView.setEnabled(position != currentPosition);
		textView.setText(model.getTitle());
	}

	@Override
	public void addAll(List<ClassifyData> list, boolean notifyDataSetChanged) {
		super.addAll(list, notifyDataSetChanged);
	}

	public ClassifyData getSelected() {
		return getItem(currentPosition);
	}

	public void select(int position){
		currentPosition = position;
		// The whole list is rebound so that the old and new selected rows both update.
		notifyDataSetChanged();
	}

	public void addAll(List<ClassifyData> list, boolean notifyDataSetChanged, int position) {
		// Set before the data is added so the first bind of the new rows already reflects it.
		currentPosition = position;
		super.addAll(list, notifyDataSetChanged);
	}

	static class ViewHolder extends RecyclerView.ViewHolder{

		public ViewHolder(View itemView) {
			super(itemView);
			// Chips are a fixed 30 dp high and span the full cell width, with a 5 dp margin on
			// each side.
			RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(30));
			lp.topMargin = lp.rightMargin = lp.bottomMargin = lp.leftMargin = DensityUtil.dp2px(5);
			itemView.setLayoutParams(lp);
		}
	}
}

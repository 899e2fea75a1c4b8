/*
 * Shows a list of coupons passed in as fragment arguments, lets the user pick at most one, and
 * reports the pick to a listener when the use button is tapped. newInstance stores the list and an
 * enable flag in the Bundle. onCreateView reads them back and shows an empty view when the list is
 * null or empty; otherwise it wires up the RecyclerView, the adapter and the click handlers. The
 * selection is one index in mPreSelected, where -1 means nothing is chosen, and the use button's
 * enabled state follows it.
 */
package com.wb.baselib.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.wb.baselib.R;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.adapter.CouponUseSelectListAdapter;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.view.CommonLineDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 *优惠券列表
 */
public class CouponFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private CouponUseSelectListAdapter mAdapter;
    /**
     * Index into coupons of the chosen row, or -1 for none; on each change the adapter gets both
     * the new index and the previous one.
     */
    private int mPreSelected=-1;
    private TextView mUseTxt;
    private LinearLayout mContainerLayout;
    private ArrayList<CouponBean> coupons;

    public static CouponFragment newInstance( List<CouponBean>coupons,boolean enable){
        CouponFragment couponFragment=new CouponFragment();
        Bundle bundle=new Bundle();
        // The cast needs coupons to be an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("coupons", (ArrayList<? extends Parcelable>) coupons);
        bundle.putBoolean("enable",enable);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }
    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        setContentView(R.layout.order_fragment_coupon);

        mContainerLayout=(LinearLayout) getViewById(R.id.container_layout);

        coupons=getArguments().getParcelableArrayList("coupons");
        boolean enable=getArguments().getBoolean("enable");
        // This early return skips all list setup, so mUseTxt, mRecyclerView and mAdapter stay null
        // for an empty list.
        if(coupons==null|| coupons.size()==0){
            View view= View.inflate(mActivity,R.layout.order_coupon_empty_view,null);
            // For the disabled list the empty view's text is swapped for a different message.
            if(!enable){
                TextView descTxt=(TextView) view.findViewById(R.id.desc_txt);
                descTxt.setText(R.string.order_no_not_usable_coupon);
            }
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            mContainerLayout.addView(view,0,layoutParams);
            return;
        }

        mUseTxt=(TextView) getViewById(R.id.use_txt);
        // The use button is hidden for the disabled list, so only the enabled list can report a
        // selection.
        mUseTxt.setVisibility(enable?View.VISIBLE:View.GONE);
        mRecyclerView=(RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL).setLineWidthDp(10));
        mRecyclerView.setPadding(DensityUtil.dp2px(10),DensityUtil.dp2px(10),DensityUtil.dp2px(10),DensityUtil.dp2px(10));
        mAdapter=new CouponUseSelectListAdapter(mActivity);
        mAdapter.setEnable(enable);
        mAdapter.addAll(coupons);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<CouponBean>() {
            @Override
            public void onItemClick(int position, View v, CouponBean monthBean) {
                // Tapping the selected row clears the selection and tapping any other row moves
                // it. Example: with 2 selected, tapping 2 gives -1, and tapping 5 gives 5 with
                // prePosition 2 passed so the adapter can update row 2.
                int prePosition=mPreSelected;
                if(mPreSelected==-1){
                    mPreSelected=position;
                }else{
                    if(position==mPreSelected){
                        mPreSelected=-1;
                    }else{
                        mPreSelected=position;
                    }
                }
                mAdapter.setSelection(mPreSelected,prePosition);
                mUseTxt.setEnabled(mPreSelected!=-1);
            }
        });

        mUseTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    // Relies on mPreSelected being a valid index; the item click handler disables
                    // this button whenever the selection becomes -1.
                    mListener.onCouponSelect(coupons.get(mPreSelected),mPreSelected);
                }
            }
        });
    }

    private OnCouponSelectListener mListener;
    public void setOnCouponSelectListener(OnCouponSelectListener listener){
        this.mListener=listener;
    }

    public interface OnCouponSelectListener{
        void onCouponSelect(CouponBean monthBean, int position);
    }
}

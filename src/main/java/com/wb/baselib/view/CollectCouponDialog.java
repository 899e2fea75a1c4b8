/*
 * Bottom dialog that lists coupons for collection, 400dp tall and full width. The constructor
 * inflates the layout and connects a CouponCollectAdapter to the list. setCouponList then passes
 * data to that adapter and keeps the list, so a tapped row can be mapped back to its CouponBean.
 * Taps on rows the adapter reports as collected are ignored; other taps go to the registered
 * listener. updateCoupon lets the caller change one row's status afterwards.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.wb.baselib.R;
import com.wb.baselib.adapter.CouponCollectAdapter;
import com.wb.baselib.bean.CouponBean;

import java.util.List;

public class CollectCouponDialog extends BaseBottomDialog {

    private List<CouponBean> mCouponList;
    private CouponCollectAdapter mAdapter;
    private ListView mCouponListView;
    private OnCouponSelectDialogListener mOnCouponSelectDialogListener;

    public CollectCouponDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_coupon_collect);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // dp2px converts 400dp to pixels for the current density, so the height is fixed whatever
        // the number of coupons.
        attributes.height=DensityUtil.dp2px(400);
        attributes.width= ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Must come after setContentView, because findViewById searches the layout that call
        // inflated.
        initDialog();
    }


    private void initDialog() {
        mCouponListView = findViewById(R.id.coupon_select_dialog_listView);
        ImageView iv_close = findViewById(R.id.iv_close);
        mAdapter = new CouponCollectAdapter(getContext());
        if (mCouponList != null) {
            mAdapter.setData(mCouponList);
        }
        mCouponListView.setAdapter(mAdapter);
        mCouponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mAdapter.isCollected(position)){
                    if (mOnCouponSelectDialogListener != null) {
                        // position indexes both the adapter and mCouponList, so both must hold the
                        // same list. With no listener set, taps have no effect.
                        mOnCouponSelectDialogListener.onCouponItemSelected(position, mCouponList.get(position));
                    }
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns this so calls can be chained with setOnCouponSelectDialogListener.
     */
    public CollectCouponDialog setCouponList(List<CouponBean> couponList) {
        mCouponList = couponList;
        if (mAdapter != null) {
            mAdapter.setData(couponList);
        }
        return this;
    }

    public CollectCouponDialog setOnCouponSelectDialogListener(OnCouponSelectDialogListener listener) {
        mOnCouponSelectDialogListener = listener;
        return this;
    }

    public void updateCoupon(int index,int coupon_status){
        // Passes the row index, the new status and the list view to the adapter that the
        // constructor created.
        mAdapter.updateCoupon(index,coupon_status,mCouponListView);
    }

    /**
     * Called for taps on coupons that are not yet collected, with the row position and that row's
     * bean.
     */
    public interface OnCouponSelectDialogListener{
        void onCouponItemSelected(int position, CouponBean couponBean);
    }

}

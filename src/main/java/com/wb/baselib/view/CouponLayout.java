/*
 * Shows up to three coupon amount tags beside a coupon image in a horizontal row, and hides the
 * row when there is nothing to offer. setCouponList rebuilds the tags, using mCouponList and
 * couponShowCount from the previous call to remove the old ones. Tapping the image hands the
 * stored list to the registered listener.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.wb.baselib.R;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.utils.PriceUtil;

import java.util.List;

public class CouponLayout extends LinearLayout {
    public interface CouponClickListener{
        void onCouponClick(List<CouponBean> couponList);}
    /**
     * Last list accepted by setCouponList; stays null until the first non-empty list, so the first
     * rebuild removes nothing.
     */
    private List<CouponBean> mCouponList;
    private ImageView mCouponImg;
    /**
     * Number of tags currently after the image, removed on the next rebuild.
     */
    private int couponShowCount;
    private CouponClickListener couponListener;

    public CouponLayout(Context context) {
        this(context, null);
    }

    public CouponLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_layout_coupon_layout, this);
        setOrientation(HORIZONTAL);
        mCouponImg = findViewById(R.id.coupon_img);
        // Passes the whole stored list, not only the shown tags; before any list is set the
        // listener gets null.
        mCouponImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (couponListener != null) {
                    couponListener.onCouponClick(mCouponList);
                }
            }
        });
    }

    /**
     * price must not be null; a price of exactly "0.0" hides the row but leaves old tags in place.
     */
    public void setCouponList(List<CouponBean> couponList, String price) {
        if (price.equals("0.0")) {
            setVisibility(GONE);
            return;
        }
        if (couponList == null || couponList.size() == 0) {
            setVisibility(GONE);
            return;

        }
        setVisibility(VISIBLE);

        // Remove the coupon views added last time; index 0 is the inflated coupon image
        if (mCouponList != null) {
            for (int i = 0; i < couponShowCount; i++) {
                removeViewAt(1);
            }
        }
        mCouponList = couponList;
        // Caps tags at three: five coupons give three tags, two give two.
        couponShowCount = couponList.size() < 3 ? couponList.size() : 3;
        // Inserting backward at index 1 keeps list order after the image: for three coupons the
        // children go [img,2], [img,1,2], [img,0,1,2].
        for (int i = couponShowCount - 1; i >= 0; i--) {
            TextView couponTv = new TextView(getContext());
            LayoutParams tvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tvLp.leftMargin = DensityUtil.dp2px(10);
            tvLp.gravity = Gravity.CENTER_VERTICAL;
            couponTv.setBackgroundResource(R.drawable.common_coupon_bg);
            couponTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text_color_red));
            couponTv.setTextSize(12);
            couponTv.setGravity(Gravity.CENTER);
            couponTv.setText(getContext().getString(R.string.common_coupon_desc, PriceUtil.getYuanPrice(couponList.get(i).getAccount())));
            addView(couponTv, 1, tvLp);
        }
    }

    /**
     * Replaces any earlier listener; null turns the click callback off.
     */
    public void setCouponImgClickListener(CouponClickListener listener) {
        this.couponListener = listener;
    }
}

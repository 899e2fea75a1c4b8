/*
 * Lists coupons in a RecyclerView for picking one to use, built on CommonRecyclerAdapter for
 * holder creation, binding and clicks. One selected position and one enable flag are held here and
 * read while binding. When enabled, the selected row gets its own background and the chosen icon,
 * while the others show the unchosen look. When disabled, rows are disabled and show the chosen
 * icon. setSelection refreshes only the rows whose look changes.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wb.baselib.R;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.utils.PriceUtil;
import com.wb.baselib.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 优惠券使用选择列表适配器
 */

public class CouponUseSelectListAdapter extends CommonRecyclerAdapter<CouponBean, CouponUseSelectListAdapter.ViewHolder> {

    /**
     * -1 means nothing is selected, so no row matches it during binding.
     */
    private int mSelectedPosition = -1;
    /**
     * Only read in onBindViewHolder, and setEnable sends no notice, so rows already shown keep
     * their old state until they are bound again.
     */
    private boolean enable;

    public CouponUseSelectListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.order_item_coupon_select_dialog, null), mContext);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CouponBean item, int position) {
        holder.couponNameTxt.setText(item.getName());
        holder.couponTypeDescTxt.setText(mContext.getString(R.string.common_coupon_course_type, item.getClassfiy_name()));
        holder.couponPriceTxt.setText(PriceUtil.getYuanPrice(item.getAccount()));
        if (item.getValid_type() == 2) {
            //固定日期类型的优惠券(有效期有具体的开始时间和结束时间)
            holder.couponPeriodTxt.setText(mContext.getString(R.string.common_date_period,
                    getDate(item.getValid_start()), getDate(item.getValid_end())));
        } else {
            //按天数计算有效期的优惠券：由过期时间往前推有效天数
            holder.couponPeriodTxt.setText(mContext.getString(R.string.common_coupon_date_type,getDate(item.getExpire_at(),-item.getValid_day())));
        }
        holder.itemView.setEnabled(enable);
        if (enable) {
            // The selection is compared by adapter position, so it must be moved with setSelection
            // if rows are inserted or removed above it.
            holder.itemView.setBackgroundResource(mSelectedPosition == position ? R.drawable.common_coupon_normal : R.drawable.common_coupon_pink);
            holder.couponSelectImg.setImageResource(mSelectedPosition == position ? R.drawable.order_coupon_choose : R.drawable.order_coupon_unchoose);
        } else {
            holder.couponSelectImg.setImageResource(R.drawable.order_coupon_choose);
        }

        holder.couponPriceTxt.setEnabled(enable);
        holder.couponNameTxt.setEnabled(enable);
        holder.couponPriceSymbolTxt.setEnabled(enable);
    }

    /**
     * 设置选中
     *
     * @param position     选中的位置
     * @param lastPosition 需要一并刷新的位置
     */
    public void setSelection(int position, int lastPosition) {
        this.mSelectedPosition = position;
        // lastPosition is refreshed even when position is -1, so clearing the selection also
        // redraws the row that was highlighted.
        if (position != -1) notifyItemChanged(position);
        notifyItemChanged(lastPosition);
    }

    private String getDate(int date) {
        return TimeUtils.newInsantce().getFormatTime(date, "yyyy-MM-dd");
    }

    public String getDate(long date,int after) {
        // date is taken as seconds and turned into milliseconds, then moved by after whole days of
        // 86,400,000 ms each; an after of -3 gives the day three days earlier, formatted in the
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(date*1000+86400000L*after));
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView couponNameTxt, couponPriceTxt, couponTypeDescTxt, couponPriceSymbolTxt, couponPeriodTxt;
        ImageView couponSelectImg;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            couponNameTxt = itemView.findViewById(R.id.coupon_name_txt);
            couponPriceTxt = itemView.findViewById(R.id.coupon_price_txt);
            couponTypeDescTxt = itemView.findViewById(R.id.coupon_type_desc_txt);
            couponSelectImg = itemView.findViewById(R.id.coupon_select_img);
            couponPriceSymbolTxt = itemView.findViewById(R.id.coupon_price_symbol_txt);
            couponPeriodTxt = itemView.findViewById(R.id.coupon_period_txt);
            // Text colours come from state selectors, so the setEnabled calls made during binding
            // switch their look.
            couponPriceSymbolTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            couponPriceTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            couponNameTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_name_color_selector));
        }
    }
}

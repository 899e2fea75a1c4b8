/*
 * Lists coupons, showing each coupon's name, course category, amount (converted with
 * PriceUtil.getYuanPrice) and validity text, and disables rows whose state is not 0. The
 * ViewHolder sets colour state lists once, so the enabled flags set during binding drive the
 * price, symbol and name colours. The validity line is either a start-to-end range or one date
 * computed from the expiry timestamp shifted by a day count, both formatted as yyyy-MM-dd.
 */
package com.soldetec.www.module_public.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_public.R;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.utils.PriceUtil;
import com.wb.baselib.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponAdapter extends CommonRecyclerAdapter<CouponBean, CouponAdapter.ViewHolder> {
    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.user_item_list_coupon, null), mContext);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CouponBean couponBean, int position) {
        // 只有状态为0才是可用的
        boolean enable = couponBean.getStates() == 0;
        // Price, symbol and name carry colour state lists from the ViewHolder, so toggling enabled
        // switches their colours. The type and period texts are not toggled here and keep their
        // inflated state.
        holder.itemView.setEnabled(enable);
        holder.couponPriceTxt.setEnabled(enable);
        holder.couponPriceSymbolTxt.setEnabled(enable);
        holder.couponNameTxt.setEnabled(enable);
        // The decor image appears only for unusable coupons. Its enabled flag is true only for
        // state 1, so state 1 and any other non-zero state bind the image differently.
        holder.couponDecorImg.setVisibility(enable ? View.GONE : View.VISIBLE);
        holder.couponDecorImg.setEnabled(couponBean.getStates() == 1);
        holder.couponNameTxt.setText(couponBean.getName());
        holder.couponTypeDescTxt.setText(mContext.getString(R.string.common_coupon_course_type,couponBean.getClassfiy_name()));
        holder.couponPriceTxt.setText(PriceUtil.getYuanPrice(couponBean.getAccount()));
        holder.couponActionTxt.setText(R.string.common_coupon_to_use);


        // Valid type 2 shows a fixed start-to-end range. Any other type shows a single date: the
        // expiry timestamp shifted back by valid_day days.
        if (couponBean.getValid_type() == 2) {
            holder.couponPeriodTxt.setText(mContext.getString(R.string.common_date_period,getDate(couponBean.getValid_start()),getDate(couponBean.getValid_end())));
        } else {
            holder.couponPeriodTxt.setText(mContext.getString(R.string.common_coupon_date_type,getDate(couponBean.getExpire_at(),-couponBean.getValid_day())));
        }
    }

    /**
     * 将秒级时间戳格式化为日期
     */
    private String getDate(int time) {
        return TimeUtils.newInsantce().getFormatTime(time, "yyyy-MM-dd");
    }

    /**
     * 将秒级时间戳偏移指定天数后格式化为日期
     */
    public String getDate(long time,int validDay) {
        // No time zone or locale is passed, so the device defaults decide the calendar day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Seconds become milliseconds and the day offset is added in milliseconds. With time
        // 1,000,000 and validDay -2, the instant is 1,000,000,000 − 172,800,000 = 827,200,000 ms.
        // The 24L literal makes the day product a long, so large offsets do not overflow int.
        String dateString = dateFormat.format(new Date(time * 1000 + validDay * 24L * 60 * 60 * 1000));
        return dateString;
    }

    /**
     * Built once per row view. Text colour state lists are set here, not in onBindViewHolder, so
     * binding only has to flip enabled flags.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView couponPriceTxt; // 优惠金额数值
        TextView couponPriceSymbolTxt; // 优惠金额货币符号
        TextView couponActionTxt; // 前往使用按钮
        TextView couponNameTxt; // 优惠券的名称
        TextView couponTypeDescTxt; // 优惠券的适用场景
        TextView couponPeriodTxt; // 优惠券的使用期限
        ImageView couponDecorImg; // 右侧的装饰图

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            couponPriceTxt = (TextView) itemView.findViewById(R.id.coupon_price_txt);
            couponPriceTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_price_color_selector));

            couponPriceSymbolTxt = (TextView) itemView.findViewById(R.id.coupon_price_symbol_txt);
            couponPriceSymbolTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_price_color_selector));

            couponActionTxt = (TextView) itemView.findViewById(R.id.coupon_action_txt);
            couponNameTxt = (TextView) itemView.findViewById(R.id.coupon_name_txt);
            couponNameTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_name_color_selector));

            couponTypeDescTxt = (TextView) itemView.findViewById(R.id.coupon_type_desc_txt);
            couponTypeDescTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_content_color_selector));

            couponPeriodTxt = (TextView) itemView.findViewById(R.id.coupon_period_txt);
            couponPeriodTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_content_color_selector));

            couponDecorImg = (ImageView) itemView.findViewById(R.id.coupon_decor_img);
        }
    }
}

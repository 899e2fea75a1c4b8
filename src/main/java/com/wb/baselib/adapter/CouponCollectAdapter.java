/*
 * Shows coupons in a ListView for collecting, one row per coupon with name, course type, price,
 * validity text and a collect or collected label. getView inflates each row once, keeps its views
 * in a ViewHolder tag, binds a coupon, and disables the row and its coloured text when isCanGet is
 * false. updateCoupon changes a coupon's collect flag and, only when that row is on screen,
 * rewrites just that row's label and enabled state instead of refreshing the whole list.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wb.baselib.R;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.utils.PriceUtil;
import com.wb.baselib.utils.TimeUtils;

import java.util.List;

public class CouponCollectAdapter extends BaseAdapter {

    private Context mContext;
    private ListView mListView;
    private List<CouponBean> mCouponList;

    public CouponCollectAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list reference and redraws; a null list shows as empty because getCount then
     * returns 0.
     */
    public void setData(List<CouponBean> couponList) {
        mCouponList = couponList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCouponList == null ? 0 : mCouponList.size();
    }

    @Override
    public CouponBean getItem(int position) {
        return mCouponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (mListView == null) {
            mListView = (ListView) parent;
        }
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.common_item_coupon_select_dialog, null);
            holder.couponNameTxt = convertView.findViewById(R.id.coupon_name_txt);
            holder.couponPriceTxt = convertView.findViewById(R.id.coupon_price_txt);
            holder.couponTypeDescTxt = convertView.findViewById(R.id.coupon_type_desc_txt);
            holder.couponSelectTxt = convertView.findViewById(R.id.coupon_select_txt);
            holder.couponPriceSymbolTxt = convertView.findViewById(R.id.coupon_price_symbol_txt);
            holder.couponPeriodTxt = convertView.findViewById(R.id.coupon_period_txt);
            // These colours come from state selectors, so the setEnabled calls below change how
            // price and name look without setting colours directly.
            holder.couponPriceSymbolTxt.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            holder.couponPriceTxt.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            holder.couponNameTxt.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_name_color_selector));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponBean couponBean = getItem(position);
        holder.couponNameTxt.setText(couponBean.getName());
        holder.couponTypeDescTxt.setText(mContext.getString(R.string.common_coupon_course_type, couponBean.getClassfiy_name()));
        holder.couponPriceTxt.setText(PriceUtil.getYuanPrice(couponBean.getAccount()));
        // valid_type 2 shows a start and end date range; any other value shows a day count.
        if (couponBean.getValid_type() == 2) {
            //固定日期类型的优惠券(有效期有具体的开始时间和结束时间)
            holder.couponPeriodTxt.setText(mContext.getString(R.string.common_date_period,
                    getDate(couponBean.getValid_start()), getDate(couponBean.getValid_end())));
        } else {
            //按天数计算有效期的优惠券
            holder.couponPeriodTxt.setText(mContext.getString(R.string.common_coupon_date_type_day, couponBean.getValid_day()));
        }

        holder.couponSelectTxt.setText(mContext.getString(couponBean.isCanGet() ? R.string.common_coupon_to_collect : R.string.common_coupon_collected));

        // The whole row is disabled once a coupon cannot be collected, along with the texts whose
        // colours follow that state.
        convertView.setEnabled(couponBean.isCanGet());
        holder.couponPriceTxt.setEnabled(couponBean.isCanGet());
        holder.couponNameTxt.setEnabled(couponBean.isCanGet());
        holder.couponPriceSymbolTxt.setEnabled(couponBean.isCanGet());
        return convertView;
    }

    private String getDate(long time) {
        return TimeUtils.newInsantce().getFormatTime(time, "yyyy-MM-dd");
    }


    static class ViewHolder {

        TextView couponNameTxt, couponPriceTxt, couponTypeDescTxt, couponSelectTxt, couponPriceSymbolTxt, couponPeriodTxt;
    }

    public boolean isCollected(int position) {
        return !mCouponList.get(position).isCanGet();
    }

    /**
     * IsCollected is stored as the coupon's is_can_get value unchanged; the label and enabled
     * state are then derived from isCanGet, the same way getView does it.
     */
    public void updateCoupon(int couponPos, int IsCollected, ListView lv) {
        CouponBean couponBean = mCouponList.get(couponPos);
        couponBean.setIs_can_get(IsCollected);
        //只刷新couponPos在当前ListView中可见的列表项
        int firstVisPos = lv.getFirstVisiblePosition();
        if (couponPos <= lv.getLastVisiblePosition() && couponPos >= firstVisPos) {
            // A ListView only has children for visible rows, so the child index is offset by the
            // first visible position: with rows 5 to 9 on screen, coupon 7 is child 2. Rows off
            // screen pick up the new flag when getView binds them later.
            View convertView = lv.getChildAt(couponPos - firstVisPos);
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.couponSelectTxt.setText(mContext.getString(couponBean.isCanGet() ? R.string.common_coupon_to_collect : R.string.common_coupon_collected));

            convertView.setEnabled(couponBean.isCanGet());
            holder.couponPriceTxt.setEnabled(couponBean.isCanGet());
            holder.couponNameTxt.setEnabled(couponBean.isCanGet());
            holder.couponPriceSymbolTxt.setEnabled(couponBean.isCanGet());
        }
    }
}

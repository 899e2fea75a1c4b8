/*
 * Lists promotable courses with cover, title, price or free label, sales count and the dividend a
 * promoter earns, and passes taps on a row's share icon to an OnShareListener. Each
 * CourseViewHolder reports the tapped adapter position to the adapter's onPositionClickListener.
 * That listener looks up the PromotionBean and, if a share listener is set, hands the bean to it.
 * Every row uses one layout and CourseViewHolder, and binding casts to that subtype, so holders
 * must come from onCreateDefaultViewHolder.
 */
package com.soldetec.www.module_public.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.bean.PromotionBean;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.PriceUtil;

/**
 * 推广列表的数据适配器
 */

public class PromotionCommonAdapter extends CommonRecyclerAdapter<PromotionBean, PromotionCommonAdapter.ViewHolder> {

    private int mType;

    /**
     * Connects holder taps to the share listener. It reads mOnShareListener at tap time, so
     * setOnShareListener may be called after rows exist, and a null listener turns taps into
     * no-ops.
     */
    private OnPositionClickListener onPositionClickListener = new OnPositionClickListener() {

        @Override
        public void onPositionClick(int position, View view) {
            if (mOnShareListener != null) {
                PromotionBean entity = getItem(position);
                mOnShareListener.onShareClick(entity);
            }
        }
    };

    private OnShareListener mOnShareListener;

    public PromotionCommonAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // The same row layout is used for every viewType.
        itemView = mInflater.inflate(R.layout.public_item_list_live, null);
        return new CourseViewHolder(itemView, onPositionClickListener);
    }


    @Override
    protected void onBindViewHolder(ViewHolder holder, PromotionBean liveBean, int position) {
        // The cast holds because every holder created above is a CourseViewHolder.
        showCourseView(liveBean, (CourseViewHolder) holder);
    }

    /**
     * 显示课程视图
     */
    private void showCourseView(PromotionBean liveBean, CourseViewHolder holder) {
        GlideManager.getInstance().setRoundPhoto(holder.courseImg,
                R.drawable.course_default,
                mContext,
                liveBean.getCourse_cover(),
                3);
        // The dividend is price times proportion divided by 100, so proportion acts as a
        // percentage. With price 5000 and proportion 20, the value is 100000 / 100 = 1000 before
        // PriceUtil formats it.
        holder.dividendAmountTv.setText(mContext.getString(R.string.public_promotion_amount_pre, PriceUtil.getCommonPrice(liveBean.getPrice()* liveBean.getProportion() / 100)));
        holder.titleTv.setText(liveBean.getTitle());
        // 隐藏原价
        holder.originPriceTv.setVisibility(View.GONE);
        // A price of exactly 0 shows the free label in place of the symbol and amount. Both
        // branches set all three visibilities because holders are recycled.
        if (liveBean.getPrice() == 0) {
            holder.priceFreeTv.setVisibility(View.VISIBLE);
            holder.priceSymbolTxt.setVisibility(View.GONE);
            holder.priceTv.setVisibility(View.GONE);
        } else {
            holder.priceFreeTv.setVisibility(View.GONE);
            holder.priceSymbolTxt.setVisibility(View.VISIBLE);
            holder.priceTv.setVisibility(View.VISIBLE);
            holder.priceTv.setText(PriceUtil.getCommonPrice(liveBean.getPrice()));
        }
        // The sales count fills the common_buy_count_format placeholder.
        holder.buyCountTxt.setText(mContext.getString(R.string.common_buy_count_format, liveBean.getSales_num()));
    }

    /**
     * Base holder type the adapter is parameterised on; it binds no views itself.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every row view once, so binding only sets text, images and visibility.
     */
    public static class CourseViewHolder extends ViewHolder {
        ImageView courseImg;
        TextView titleTv;
        TextView priceTv; // 售价金额
        TextView dividendAmountTv; // 分红金额
        TextView buyCountTxt;// 购买人数
        TextView priceSymbolTxt;// 售价符号
        TextView priceFreeTv;//免费字样
        TextView originPriceTv; //原始价格
        TextView courseTypeTv;// 课程分类
        ImageView shareIv; // 分享

        public CourseViewHolder(View itemView, final OnPositionClickListener onPositionClickListener) {
            super(itemView);
            courseImg = (ImageView) itemView.findViewById(R.id.iv_course);
            titleTv = (TextView) itemView.findViewById(R.id.title_txt);
            buyCountTxt = (TextView) itemView.findViewById(R.id.tv_buy_count);
            dividendAmountTv = (TextView) itemView.findViewById(R.id.tv_dividend_amount);
            priceSymbolTxt = (TextView) itemView.findViewById(R.id.tv_price_symbol);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            priceFreeTv = (TextView) itemView.findViewById(R.id.price_free_txt);
            courseTypeTv = (TextView) itemView.findViewById(R.id.tv_course_type);
            originPriceTv = (TextView) itemView.findViewById(R.id.tv_origin_price);
            shareIv = (ImageView) itemView.findViewById(R.id.iv_share);
            //添加删除线
            originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            shareIv.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // Taps on a row with no adapter position, such as one being removed, are
                    // ignored; otherwise getItem would receive -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onPositionClickListener.onPositionClick(position, v);
                }
            });
        }
    }

    /**
     * Link from a holder to the adapter that carries the tapped adapter position.
     */
    public interface OnPositionClickListener {
        void onPositionClick(int position, View view);
    }

    /**
     * Host callback that receives the bean of the course whose share icon was tapped.
     */
    public interface OnShareListener {
        void onShareClick(PromotionBean entity);
    }

    /**
     * Replaces any earlier listener; passing null turns off share handling because the dispatcher
     * checks for null.
     */
    public void setOnShareListener(OnShareListener onShareListener) {
        this.mOnShareListener = onShareListener;
    }
}

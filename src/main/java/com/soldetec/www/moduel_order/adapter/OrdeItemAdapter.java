/*
 * Renders a list of orders. Each order's pay_states code picks the status label, which action
 * controls show, and whether the price prefix reads as paid or due. Tapping a row opens
 * OrderInfoActivity with the order id and chapter flag. The pay/evaluate button and the refund
 * label forward to OnActionClickListener with a type constant, the position and the current item.
 * updatePosition swaps one item and redraws only that row if it is on screen, with no full list
 * refresh. Chapter orders show the period title with the shop name as subtitle and no cover; other
 * orders show the shop name with a rounded cover image.
 */
package com.soldetec.www.moduel_order.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.bean.OrderData;
import com.soldetec.www.moduel_order.ui.OrderInfoActivity;
import com.wb.baselib.image.GlideManager;

import java.util.List;

public class OrdeItemAdapter extends BaseAdapter {
    private List<OrderData> orderBeanList;
    private Context mContext;
    private Dialog dialog;
    private int currentPf;
    /**
     * Stays null until setActionListener is called. Button and refund taps made before then do
     * nothing.
     */
    private OnActionClickListener actionListener;

    public OrdeItemAdapter(Context mContext, List<OrderData> orderBeanList) {
        this.mContext = mContext;
        this.orderBeanList = orderBeanList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created with a newly inflated row and stored in its tag, so recycled rows
        // skip the findViewById lookups.
        ViewHolder holder = null;
        OrderData order = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_item_adapter_orderitem_layout, null);
            holder.order_title = (TextView) convertView.findViewById(R.id.order_title);
            holder.order_time = (TextView) convertView.findViewById(R.id.order_time);
            holder.status_tv = (TextView) convertView.findViewById(R.id.status_tv);
            holder.order_pay = (TextView) convertView.findViewById(R.id.order_pay);
            holder.order_num = (TextView) convertView.findViewById(R.id.order_num);
            holder.course_img = (ImageView) convertView.findViewById(R.id.course_img);
            holder.order_time_tv = (TextView) convertView.findViewById(R.id.order_time_tv);
            holder.jxpay_tv = (TextView) convertView.findViewById(R.id.jxpay_tv);
            holder.actionGroup = convertView.findViewById(R.id.action_group);
            holder.rl_order = convertView.findViewById(R.id.rl_order);
            holder.orderPayTv = convertView.findViewById(R.id.tv_order_pay);
            holder.completeImg = convertView.findViewById(R.id.img_complete);
            holder.refundTv = convertView.findViewById(R.id.refund_tv);
            holder.subTitleTv = convertView.findViewById(R.id.tv_order_sub_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        showView(position, holder, order);
        return convertView;
    }

    private void showView(final int position, final ViewHolder holder, final OrderData orderListBean) {
        String format;
        holder.order_time.setText(orderListBean.getCreated_at());
        // Rows are recycled, so the visibilities and prompt text are reset before the switch.
        // Without this reset, a row reused from an unpaid order would keep its action group and
        // prompt. jxpay_tv's own visibility is not part of the reset, so cases 5 and 7 set it
        // explicitly.
        holder.actionGroup.setVisibility(View.GONE);
        holder.completeImg.setVisibility(View.GONE);
        holder.refundTv.setVisibility(View.GONE);
        holder.status_tv.setVisibility(View.VISIBLE);
        holder.order_time_tv.setText("");
        // pay_states is a string code. A null value makes the Java string switch throw
        // NullPointerException.
        switch (orderListBean.getPay_states()) {
            // Unpaid: the action group shows a pay button, and the time field is replaced by the
            // server's prompt text.
            case "1":
                holder.actionGroup.setVisibility(View.VISIBLE);
                holder.jxpay_tv.setText("立即支付");
                holder.status_tv.setText("未支付");
                holder.order_time_tv.setText(orderListBean.getPrompt());
                format = "应付款：￥";
                break;
            case "2":
                holder.status_tv.setText("已支付");
                format = "已付款：￥";
                break;
            case "3":
                holder.status_tv.setText("已超时");
                format = "应付款：￥";
                break;
            case "4":
                holder.status_tv.setText("已删除");
                format = "应付款：￥";
                break;
            case "5":
                holder.actionGroup.setVisibility(View.VISIBLE);
                holder.status_tv.setText("退课中");
                holder.jxpay_tv.setVisibility(View.VISIBLE);
                holder.jxpay_tv.setText("取消退课");
                format = "应付款：￥";
                break;
            case "6":
                holder.actionGroup.setVisibility(View.GONE);
                holder.refundTv.setVisibility(View.GONE);
                holder.status_tv.setText("退课成功");
                holder.refundTv.setText("退课成功");
                format = "应付款：￥";
                break;
            case "7":
                holder.actionGroup.setVisibility(View.VISIBLE);
                holder.completeImg.setVisibility(View.VISIBLE);
                // In the completed state the status text is hidden and completeImg is shown
                // instead. The text is still set on the hidden view.
                holder.status_tv.setVisibility(View.GONE);
                holder.status_tv.setText("已完成");
                holder.jxpay_tv.setVisibility(View.VISIBLE);
                // Chapter orders never get the refund label.
                if (orderListBean.isChapterOrder()){
                    holder.refundTv.setVisibility(View.GONE);
                } else {
                    holder.refundTv.setVisibility(View.VISIBLE);
                    holder.refundTv.setText("退课");
                }
                // Only is_evaluate equal to "1" shows the already-evaluated label. Any other
                // value, including null, shows the evaluate label. Both cases send ACTION_OTHER
                // when tapped.
                if (!"1".equals(orderListBean.getIs_evaluate())) {
                    holder.jxpay_tv.setText("评价");
                } else {
                    holder.jxpay_tv.setText("已评价");
                }
                format = "已付款：￥";
                break;
            case "8":
                holder.status_tv.setText("已取消");
                format = "应付款：￥";
                break;
            // Codes 3, 4, 5, 6, 8 and unknown codes use the amount-due prefix. Only codes 2 and 7
            // use the paid prefix.
            default:
                format = "应付款：￥";
                break;
        }
        // Only the exact string "0.0" shows as free. A price such as "0" or "0.00" is shown as the
        // number.
        if ("0.0".equals(orderListBean.getOrder_price())) {
            holder.order_pay.setText("免费");
        } else {
            holder.order_pay.setText(orderListBean.getOrder_price());
        }
        holder.orderPayTv.setText(format);
        holder.order_num.setText("订单编号:" + orderListBean.getOrder_number());
        // Listeners are reattached on each bind so that each one refers to this row's position and
        // bean.
        holder.rl_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderInfoActivity.class);
                intent.putExtra("orderId", orderListBean.getOrder_id());
                intent.putExtra("isChapterOrder",orderListBean.isChapterOrder());
                mContext.startActivity(intent);
            }
        });
        holder.jxpay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read again at click time rather than taken from the bound bean, so a
                // replacement made by updatePosition is what gets reported.
                OrderData data = getItem(position);
                if (actionListener != null) {
                    // In state 5 (refund in progress) the button cancels the refund. In every
                    // other state it sends ACTION_OTHER, which is a payment in state 1 and an
                    // evaluation in state 7.
                    if ("5".equals(data.getPay_states())) { //退课中，点击即取消退课
                        actionListener.onActionClick(OnActionClickListener.ACTIOIN_REBACK_COURSE, position, data);
                        return;
                    }
                    actionListener.onActionClick(OnActionClickListener.ACTION_OTHER, position, data);
                }
            }
        });
        holder.refundTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderData data = getItem(position);
                // A refund is reported only while the current item is in state 7, matching the
                // only case where refundTv is made visible.
                if ("7".equals(data.getPay_states()) && actionListener != null){
                    actionListener.onActionClick(OnActionClickListener.ACTION_REFUND, position, data);
                }
            }
        });
        if (orderListBean.isChapterOrder()){
            holder.course_img.setVisibility(View.GONE);
            holder.subTitleTv.setVisibility(View.VISIBLE);
            holder.order_title.setText(orderListBean.getPeriodsTitle());
            holder.subTitleTv.setText(orderListBean.getShop_name());
        } else {
            holder.order_title.setText(orderListBean.getShop_name());
            holder.course_img.setVisibility(View.VISIBLE);
            holder.subTitleTv.setVisibility(View.GONE);
            // The course cover loads into a rounded image with course_default as the placeholder
            // image. The last argument is passed through as 5.
            GlideManager.getInstance().setRoundPhoto(holder.course_img,R.drawable.course_default, mContext, orderListBean.getCourse_cover(), 5);
        }
    }

    @Override
    public int getCount() {
        return orderBeanList.size();
    }

    @Override
    public OrderData getItem(int position) {
        return orderBeanList.get(position);
    }

    /**
     * Replaces the item in place. position must be a valid index, or remove throws
     * IndexOutOfBoundsException. For a visible row, getChildAt takes an index among on-screen
     * children, so with first visible 10 and position 12 it takes child 2 and rebinds it through
     * its tagged ViewHolder. Off-screen rows are picked up on their next getView.
     */
    public void updatePosition(int position, OrderData orderBean, ListView orderListView) {
        orderBeanList.remove(position);
        orderBeanList.add(position, orderBean);
        int visibleLast = orderListView.getLastVisiblePosition();
        int visibleFirst = orderListView.getFirstVisiblePosition();
        if (position <= visibleLast && position >= visibleFirst) {
            View view = orderListView.getChildAt(position - visibleFirst);
            showView(position, (ViewHolder) view.getTag(), orderBean);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView order_title, order_time, status_tv,order_time_tv;
        TextView order_pay;
        TextView order_num;
        ImageView course_img;
        TextView jxpay_tv;
        androidx.constraintlayout.widget.Group actionGroup;
        androidx.constraintlayout.widget.ConstraintLayout rl_order;
        TextView orderPayTv,refundTv;
        ImageView completeImg;
        TextView subTitleTv;
    }

    public void setActionListener(OnActionClickListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Receives the button and refund taps. type is one of the three constants below, and order is
     * the item at position when the tap happened.
     */
    public interface OnActionClickListener {
        //普通操作类型，可能是评价，可能是支付
        int ACTION_OTHER = 0;
        //退款
        int ACTION_REFUND = 1;
        //取消退课
        int ACTIOIN_REBACK_COURSE = 2;
        void onActionClick(int type, int position, OrderData order);
    }
}

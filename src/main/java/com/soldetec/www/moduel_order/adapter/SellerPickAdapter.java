/*
 * Lists pickup sellers as full-width text buttons and tracks one chosen row by its adapter
 * position in currentPosition, where -1 means none. select() and the three-argument addAll set
 * that index, onBindViewHolder turns it into each row's enabled state, and getSelected() reads the
 * item at it.
 */
package com.soldetec.www.moduel_order.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.moduel_order.R;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.bean.SellerBean;

import java.util.List;

public class SellerPickAdapter extends CommonRecyclerAdapter<SellerBean,SellerPickAdapter.ViewHolder> {
    /**
     * A plain position, not a reference to an item, so it points at whatever sits at that index.
     */
    private int currentPosition=-1;

    public SellerPickAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        TextView textView=new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.order_btn_seller_pick_selector));
        textView.setTextColor(ContextCompat.getColorStateList(mContext,R.color.order_btn_seller_pick_selector));
        return new ViewHolder(textView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, SellerBean sellerBean, int position) {
        TextView textView=(TextView)holder.itemView;
        // The chosen row is the one drawn disabled, so the selector drawable and colour state list
        // set at creation style it through the enabled state.
        textView.setEnabled(position!=currentPosition);
        textView.setText(sellerBean.getName());

    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // -1 is MATCH_PARENT width; each row is 30dp tall with a 5dp margin on all four sides.
            RecyclerView.LayoutParams params=new RecyclerView.LayoutParams(-1, DensityUtil.dp2px(30));
            int margin=DensityUtil.dp2px(5);
            params.topMargin=margin;
            params.rightMargin=margin;
            params.bottomMargin=margin;
            params.leftMargin=margin;
            itemView.setLayoutParams(params);
        }

    }

    /**
     * Plain pass-through that leaves currentPosition as it was; the overload below is the one that
     * moves it with the new data.
     */
    @Override
    public void addAll(List<SellerBean> data, boolean clean) {
        super.addAll(data, clean);
    }

    public SellerBean getSelected(){
        return getItem(currentPosition);
    }

    public void select(int position){
        currentPosition=position;
        // Rebinding every row enables the previously chosen row again as well as disabling the new
        // one.
        notifyDataSetChanged();
    }

    public void addAll(List<SellerBean> data, boolean clean,SellerBean selected) {
        if(clean){
            currentPosition=-1;
        }
        // Read before super.addAll appends, so it is the index the first new item will get.
        // Example: 4 rows shown, clean false, selected equal to data[2], gives currentPosition 6.
        int offset=clean?0:getItemCount();
        if(data!=null&&data.size()>0){
            for(int i=0;i<data.size();i++){
                // Matches by SellerBean.equals and stops at the first hit; with no hit the old
                // index stays, which is -1 after a clean load.
                if(data.get(i).equals(selected)){
                    currentPosition=offset+i;
                    break;
                }
            }
        }
        super.addAll(data, clean);
    }
}

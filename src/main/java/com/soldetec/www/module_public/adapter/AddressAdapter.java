/*
 * Shows a list of addresses with name, phone, the consignee field and a default checkbox, and
 * sends edit, delete and set-default taps to a host listener. Each ViewHolder tags a tap with an
 * action code and hands it to the shared onClickListener. That listener maps the code to one
 * OnAddressListener callback and passes along the tapped item. The host then updates the list
 * through setDefault, delete or handleChanged, which edit mItems directly and send the matching
 * RecyclerView notifications. The top row is treated as the default address, and setDefault keeps
 * it there by moving the chosen entry to index 0.
 */
package com.soldetec.www.module_public.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_public.R;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.bean.AddressBean;

public class AddressAdapter extends CommonRecyclerAdapter<AddressBean, AddressAdapter.ViewHolder> {


    /**
     * Receives the user's action callbacks once set through setOnAddressListener; while it is
     * null, taps are dropped.
     */
    private OnAddressListener onAddressListener;
    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        final View itemView = mInflater.inflate(R.layout.public_recycler_item_address, null);
        // The holder keeps the adapter's dispatcher, which reads onAddressListener at tap time, so
        // the host listener can be set after rows exist.
        return new ViewHolder(itemView, mContext, onClickListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, AddressBean addressBean, int position) {
        holder.nameTv.setText(addressBean.getUser_name());
        holder.phoneTv.setText(addressBean.getMobile());
        holder.addressDetailTv.setText(addressBean.getConsignee());

        // The checkbox is checked and locked only on the top row when its item is flagged default,
        // so the current default cannot be unticked. Every other row is reset to unchecked and
        // enabled because holders are recycled between rows.
        if (position == 0 && addressBean.isDefault()) {
            holder.defaultCb.setChecked(true);
            holder.defaultCb.setEnabled(false);
        } else {
            holder.defaultCb.setChecked(false);
            holder.defaultCb.setEnabled(true);
        }
    }

    /**
     * One dispatcher is shared by all holders. It turns the action code into the matching
     * OnAddressListener call with the adapter position and the item there; any other code does
     * nothing.
     */
    private OnAddressActionClickListener onClickListener = new OnAddressActionClickListener() {
        @Override
        public void onClick(int position, View view, int actionType) {
            if (onAddressListener == null) {
                return;
            }

            switch (actionType) {
                case ViewHolder.SET_DEFAULT_TYPE:
                    onAddressListener.onSetDefaultClick(position,getItem(position));
                    break;
                case ViewHolder.DELETE_TYPE:
                    onAddressListener.onDeleteClick(position,getItem(position));
                    break;
                case ViewHolder.EDIT_TYPE:
                    onAddressListener.onEditClick(position,getItem(position));
                    break;

            }
        }
    };

    /**
     * Makes the item at position the default and moves it to the top. With [A(default), B, C] and
     * position 2, A loses its flag, and C is removed, flagged and inserted at index 0, giving [C,
     * A, B]. The move notification animates C upward, and row 1 (now A) is rebound so its checkbox
     * clears.
     */
    public void setDefault(int position) {
        // Negative positions and positions above the item count are rejected with
        // IllegalArgumentException before the list is touched.
        if (getItemCount() < position || position < 0) {
            throw new IllegalArgumentException("the given position " + position + " is invalid with the total count is " + getItemCount());
        }
        AddressBean address = getItem(0);   // 将第一个地址取消默认
        if (address.isDefault()) {
            address.setDefault(false);
        }
        address = mItems.remove(position);
        address.setDefault(true);
        mItems.add(0,address);  // 置顶
        notifyItemMoved(position, 0);
        // After the move, the previous first item sits at index 1, so that row is rebound to drop
        // its checked, disabled state.
        notifyItemChanged(1);  // 刷新原来的默认地址
    }


    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }

    /**
     * Removes the row and reports whether the list is now empty.
     */
    public boolean delete(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
        return getItemCount() == 0;
    }

    /**
     * Swaps in the edited bean at the same index and rebinds only that row.
     */
    public void handleChanged(int position, AddressBean addressBean) {
        mItems.remove(position);
        mItems.add(position,addressBean);
        notifyItemChanged(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Action codes passed to the dispatcher; the switch relies only on their being distinct.
         */
        private static final int SET_DEFAULT_TYPE = 0x08;
        private static final int DELETE_TYPE = 0x04;
        private static final int EDIT_TYPE = 0x02;

        TextView nameTv;
        TextView phoneTv;
        TextView addressDetailTv;
        TextView editTv;
        TextView deleteTv;

        CheckBox defaultCb;
        public ViewHolder(View itemView, Context context, final OnAddressActionClickListener onClickListener) {
            super(itemView);

            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            phoneTv = (TextView) itemView.findViewById(R.id.tv_phone);
            addressDetailTv = (TextView) itemView.findViewById(R.id.tv_address_detail);
            editTv = (TextView) itemView.findViewById(R.id.tv_edit);
            deleteTv = (TextView) itemView.findViewById(R.id.tv_delete);
            defaultCb = (CheckBox) itemView.findViewById(R.id.cb_default);

            editTv.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(int position, View clickView) {
                    onClickListener.onClick(position, clickView, EDIT_TYPE);
                }
            });

            deleteTv.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(int position, View clickView) {
                    onClickListener.onClick(position, clickView, DELETE_TYPE);
                }
            });

            defaultCb.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(int position, View clickView) {
                    onClickListener.onClick(position, clickView, SET_DEFAULT_TYPE);
                }
            });

        }

        /**
         * Base tap handler that looks up the holder's current adapter position and drops the tap
         * when it is negative. This is the case for NO_POSITION (-1), for example while the row is
         * being removed.
         */
        public abstract class OnClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (position >= 0) {
                    onClick(position, v);
                }
            }

            public abstract void onClick(int position, View view);
        }
    }

    /**
     * Host callbacks, each given the adapter position and the item at that position at tap time.
     */
    public interface OnAddressListener {
        void onSetDefaultClick(int position,AddressBean addressBean);
        void onDeleteClick(int position,AddressBean addressBean);
        void onEditClick(int position,AddressBean addressBean);
    }

    public interface OnAddressActionClickListener {
        void onClick(int position, View view, int actionType);
    }
}

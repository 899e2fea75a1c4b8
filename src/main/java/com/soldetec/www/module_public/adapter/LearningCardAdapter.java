/*
 * Lists learning cards, binding each card's name and a line built from its number through a format
 * string. Every row comes from one layout and has no click handling.
 */
package com.soldetec.www.module_public.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.bean.LearningCardBean;
import com.wb.baselib.adapter.CommonRecyclerAdapter;

public class LearningCardAdapter extends CommonRecyclerAdapter<LearningCardBean, LearningCardAdapter.ViewHolder> {
    public LearningCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.public_item_list_learning_card, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, LearningCardBean learningCardBean, int position) {
        holder.nameTxt.setText(learningCardBean.getName());
        // The card number fills the placeholder of the public_learning_card_number format string.
        holder.infoTxt.setText(mContext.getString(R.string.public_learning_card_number,learningCardBean.getNumber()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameTxt;
        View lineView;
        TextView infoTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTxt = (TextView) itemView.findViewById(R.id.name_txt);
            lineView = itemView.findViewById(R.id.line_view);
            infoTxt = (TextView) itemView.findViewById(R.id.info_txt);

            // The divider is drawn in a software layer instead of the hardware-accelerated
            // pipeline. This is set once per holder because the layer type stays with the view
            // across rebinds.
            lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }
    }
}

/*
 * Centered dialog that shows SellerBean items in a three-column vertical grid and reports taps to
 * a listener the caller supplies. The constructor builds the layout and the adapter. The chained
 * setters pass data and the listener into that adapter, and show() resizes the window once it is
 * displayed.
 */
package com.soldetec.www.moduel_order.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.adapter.SellerPickAdapter;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.bean.SellerBean;

import java.util.List;

/*
 * 选择售卖对象
 * */
public class SellerPickDialog extends Dialog {

    private RecyclerView sellerRecyclerView;
    private SellerPickAdapter adapter;

    /**
     * Uses the PublicDialog style when no theme is given.
     */
    public SellerPickDialog(@NonNull Context context) {
        this(context, R.style.PublicDialog);
    }

    public SellerPickDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.order_dialog_seller_pick);
        getWindow().setGravity(Gravity.CENTER);

        sellerRecyclerView = (RecyclerView) findViewById(R.id.seller_recycler_view);
        sellerRecyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        adapter = new SellerPickAdapter(context);
        sellerRecyclerView.setAdapter(adapter);
    }

    /**
     * @description 设置卖家数据
     */
    public SellerPickDialog setSeller(List<SellerBean> sellers, SellerBean currentPick) {
        // Passes the list and the current pick straight to the adapter and returns this, so the
        // call can be chained with the listener setter.
        adapter.addAll(sellers, true, currentPick);
        return this;
    }

    /**
     * @description 设置点击监听
     */
    public SellerPickDialog setOnSellerPickListener(CommonRecyclerAdapter.OnItemClickListener<SellerBean> listener) {
        adapter.setOnItemClickListener(listener);
        return this;
    }

    @Override
    public void show() {
        // The width is applied after the base show. On a 1080-pixel display, 1080 * 0.9 gives 972
        // pixels, and the height follows the content.
        super.show();
        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) ((float) d.getWidth() * 0.9);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }
}

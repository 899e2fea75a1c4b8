/*
 * Shows one tab of the order list, filtered by a pay-state string passed in through the fragment
 * arguments. It loads lazily, asks the presenter for one page at a time and, through SuccessData,
 * appends results to the list the adapter shares. Pull-to-refresh, retry and certain login-bus
 * events reset paging to the first page. Row actions open a confirmation for refund, start a
 * re-back request, open a rating dialog or open the order detail screen. The presenter reports
 * back through the OrderView callbacks, which switch the status view or update rows.
 */
package com.soldetec.www.moduel_order.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.adapter.OrdeItemAdapter;
import com.soldetec.www.moduel_order.bean.OrderData;
import com.soldetec.www.moduel_order.mvp.contranct.OrderContract;
import com.soldetec.www.moduel_order.mvp.presenter.OrderPresenter;
import com.soldetec.www.moduel_order.ui.OrderInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyRatingBar;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description: 订单列表
 */
public class OrderListFragment extends MvpFragment<OrderPresenter> implements OrderContract.OrderView {

    private ListView mListView;
    private SmartRefreshLayout smartRefreshLayout;
    private MultipleStatusView multipleStatusView;
    private OrdeItemAdapter mAdapter;
    /**
     * The filter sent with every list request. It is set once from the arguments in
     * onCreateViewLazy.
     */
    private String pay_states;
    /**
     * The rating currently chosen in the comment dialog. It is reset to 5 each time the dialog
     * opens.
     */
    private int currentPf;
    /**
     * The open comment dialog, kept so finishComment can close it after the presenter succeeds.
     */
    private Dialog dialog;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    private List<OrderData> orderDatas;
    /**
     * The next page to request. It starts at 1, is reset to 1 on refresh, and rises by one after
     * each successful load.
     */
    private int page=1;

    /**
     * Puts the filter into the arguments Bundle, so the value is restored with the fragment.
     */
    public static OrderListFragment newInstance(String pay_states){
        OrderListFragment fragment=new OrderListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("pay_states",pay_states);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.order_refresh_layout);
        // The arguments must contain pay_states, so this fragment has to be created through
        // newInstance.
        pay_states =getArguments().getString("pay_states");
        multipleStatusView=(MultipleStatusView) getViewById(R.id.multiplestatusview);
        smartRefreshLayout=(SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(smartRefreshLayout,getActivity()).defaultRefreSh();
        multipleStatusView.showContent();
        // Called right after showContent, so the status view ends up showing loading until the
        // first response arrives.
        multipleStatusView.showLoading();
        mListView=(ListView) getViewById(R.id.p_lv);
        orderDatas=new ArrayList<>();
        mAdapter=new OrdeItemAdapter(getActivity(),orderDatas);
        mListView.setAdapter(mAdapter);
        // The first request uses page 1. The listeners are attached only after this call.
        mPresenter.getOrderList(pay_states,page);
        setListener();
    }

    @Override
    protected void setListener() {
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                // 909 / 911: login-bus events that require reloading the list
                if (rxLoginBean.getLoginType()==909||rxLoginBean.getLoginType()==911){
                    // Resetting to 1 makes SuccessData clear the old rows before adding the
                    // reloaded ones.
                    page=1;
                    mPresenter.getOrderList(pay_states,page);
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                mPresenter.getOrderList(pay_states,page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Does not change page, because SuccessData has already moved it to the next page.
                // For example, after page 1 loads, page is 2, so load-more asks for page 2.
                mPresenter.getOrderList(pay_states,page);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                multipleStatusView.showLoading();
                mPresenter.getOrderList(pay_states,page);
            }
        });

        // Action 1 asks for refund confirmation, action 2 calls rebackCourse, and any other value
        // either opens the rating dialog or opens the detail screen.
        mAdapter.setActionListener((v, position, item) -> {
            if (v == 1) {
                // The refund dialog opens only for items whose pay state is "7". For other states,
                // action 1 does nothing.
                if ("7".equals(item.getPay_states())) {
                    StyledDialog.buildIosAlert("", "确定申请退课?", new MyDialogListener() {
                        @Override
                        public void onFirst() {
                            mPresenter.refund(position, item);
                        }

                        @Override
                        public void onSecond() {
                            StyledDialog.dismissLoading();
                        }
                    }).show();
                }
            } else if (v == 2) {
                mPresenter.rebackCourse( position, item);
            } else {
                // An item in state "7" whose is_evaluate is "0" gets the rating dialog. Every
                // other item opens OrderInfoActivity with its order id and chapter flag.
                if ("7".equals(item.getPay_states()) && "0".equals(item.getIs_evaluate())) {
                    userComment(item);
                } else {
                    Intent intent1 = new Intent(mActivity, OrderInfoActivity.class);
                    intent1.putExtra("orderId", item.getOrder_id());
                    intent1.putExtra("isChapterOrder", item.isChapterOrder());
                    mActivity.startActivity(intent1);
                }
            }
        });

    }
    @Override
    public void SuccessData(List<OrderData> datas) {
        // On page 1 the old rows are dropped, so a refresh replaces the list instead of appending
        // to it.
        if (page==1){
            orderDatas.clear();
        }
        orderDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        // Increments even when datas is empty. For example, a first load moves page from 1 to 2,
        // the next load-more fetches page 2, and then page becomes 3.
        page++;
    }

    @Override
    public void LoadMore(boolean enable) {
        // Passes the presenter's decision on whether more pages exist to the refresh layout's
        // load-more control.
        RefreshUtils.getInstance(smartRefreshLayout,getActivity()).isLoadData(enable);
    }

    @Override
    public void finishComment() {
        // The toast shows only if the dialog is still open. If the user closed it first, success
        // is silent.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                showShortToast("评价成功");
            }
        }
    }

    @Override
    public void finishRefund(int position, OrderData item) {
        // Hands the updated item and its row index to the adapter together with the list view, so
        // only that row is updated.
        mAdapter.updatePosition(position,item,mListView);
    }


    @Override
    protected OrderPresenter onCreatePresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    /**
     * Builds and shows the rating dialog for one order. Submitting sends the order's shop_id and
     * periodsId to postComment, and the dialog stays open until finishComment closes it.
     */
    private void userComment(OrderData item) {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.common_comment_layout, null);
        MyRatingBar bar = view.findViewById(R.id.mRatingBar);
        EditText comment_context_ed = view.findViewById(R.id.comment_context_ed);
        TextView postButton = view.findViewById(R.id.post_comment_tv);
        ImageView cancelImg = view.findViewById(R.id.cancel_img);
        TextView tv_length = view.findViewById(R.id.tv_length);
        bar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Casting drops the fraction, so a rating of 3.5 is sent as 3.
                currentPf = (int) RatingCount;
            }
        });
        // Set before the dialog appears, so a user who never touches the bar submits a rating of
        // 5.
        currentPf = 5;
        // Replaces any earlier dialog reference, so finishComment only ever closes the latest
        // dialog.
        dialog = StyledDialog.buildCustom(view, Gravity.CENTER).show();

        cancelImg.setOnClickListener(v -> {
            if (dialog == null) return;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        comment_context_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // The counter shows the current length against a fixed 200, such as "12/200". This
                // listener itself does not cut the text.
                String inputLth = length + "/" + 200;
                tv_length.setText(inputLth);

            }
        });

        postButton.setOnClickListener(v -> {
            String trim = comment_context_ed.getText().toString().trim();
            // Input made only of whitespace trims to an empty string, so it is rejected with a
            // toast and no request is sent.
            if (trim == null || trim.equals("")) {
                showToastMsg("请输入评价内容！");
                return;
            }
            // The rating is sent as text, for example "4".
            mPresenter.postComment(item.getShop_id(), trim, currentPf + "", item.getPeriodsId());
        });
    }
}

/*
 * Shows the user's messages as a paged ListView inside a pull-to-refresh layout. Pages are
 * requested from the presenter, and the results come back through the MessageView callbacks. The
 * page field is shared state: refresh, retry and the two bus events reset it to 1, load-more
 * reuses its current value, and setData clears the list only on page 1, then advances it. Tapping
 * a row marks it read locally and opens the detail route. Bus subscriptions registered in
 * setListener are removed when the lazy view is destroyed.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.MessageAdapter;
import com.soldetec.www.module_main.mvp.contranct.MessageController;
import com.soldetec.www.module_main.mvp.presenter.MessagePresenter;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.bean.MessageBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends MvpFragment<MessagePresenter> implements MessageController.MessageView {

    private MultipleStatusView multipleStatusView;
    private TopBarView topBarView;
    private SmartRefreshLayout swipeRefreshLayout;

    private ListView listView;

    private List<MessageBean> list;

    private String id_2 = "0";

    private MessageAdapter messageAdapter;

    /**
     * The next page to request. Only setData advances it, after a page has arrived, so load-more
     * always asks for the page after the last one shown.
     */
    private int page = 1;

    @Override
    protected MessagePresenter onCreatePresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        initView();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initView() {
        setContentView(R.layout.main_fragment_message);

        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // The view ends in its loading state, which stays until setData or an error or empty
        // callback replaces it.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();

        topBarView = (TopBarView) getViewById(R.id.topbarview);

        topBarView.getRightTextView().setVisibility(View.GONE);

        listView = (ListView) getViewById(R.id.p_lv);
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);


        RefreshUtils.getInstance(swipeRefreshLayout, mActivity).defaultRefreSh();

        // setData clears and appends to this same instance in place and then notifies the adapter,
        // so this reference is the adapter's data source for the fragment's lifetime.
        list = new ArrayList<>();
        messageAdapter = new MessageAdapter(mActivity, list);

        listView.setAdapter(messageAdapter);
        // The cast only holds while the ListView sits directly inside the SmartRefreshLayout in
        // the layout file. The two lines below inset the list by 12dp on each side, converted to
        // pixels.
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dp2px(12);
        layoutParams.rightMargin = DensityUtil.dp2px(12);

        // The first request always uses page 1, so setData clears the empty list and page becomes
        // 2.
        mPresenter.getMessage(page);

        // Listeners go on only after every view and the adapter exist, because setListener
        // dereferences all of them.
        setListener();
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The old read flag is captured before it is overwritten. A row with is_read 0
                // therefore opens the detail screen with isRead 0, while the list already redraws
                // it as 1.
                MessageBean messageBean = list.get(position);
                int isRead= messageBean.getIs_read();
                messageBean.setIs_read(1);
                messageAdapter.notifyDataSetChanged();
                ARouter.getInstance().build("/public/messagedetail")
                        .withInt("id", messageBean.getId())
                        .withInt("isRead", isRead)
                        .withInt("classify", messageBean.getMessage_classify())
                        .navigation();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes setData replace the list instead of appending the refreshed
                // rows after the old ones.
                page = 1;
                mPresenter.getMessage(page);
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // There is no reset here. After pages 1 and 2 have loaded, page is 3, so this asks
                // for page 3 and setData appends it.
                mPresenter.getMessage(page);
            }
        });

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mPresenter.getMessage(page);
            }
        });

        // reload the first page on login type 1002
        RxBus.getIntanceBus().registerRxBus(MessageFragment.this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxloginBean) throws Exception {
                if (rxloginBean.getLoginType() == 1002) {
                    page = 1;
                    mPresenter.getMessage(page);

                }
            }
        });

        // reload the first page on message types 3 and 2
        RxBus.getIntanceBus().registerRxBus(MessageFragment.this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean messageBean) throws Exception {
                if (messageBean.getMessageType() == 3
                        ||messageBean.getMessageType() == 2) {
                    page = 1;
                    mPresenter.getMessage(page);
                }
            }
        });

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // This drops both bus subscriptions registered against this fragment, so events stop
        // reaching a destroyed view.
        RxBus.getIntanceBus().unSubscribe(MessageFragment.this);
    }

    @Override
    public void showToastMsg(String message) {
        showLongToast(message);
    }

    @Override
    public void showLoadV(String loadmessage) {
        showLoadDiaLog(loadmessage);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void setData(List<MessageBean> list) {
        // For example, when page 1 arrives the old rows are cleared, the new rows are added and
        // page becomes 2. A later page 2 is appended and page becomes 3.
        if (page == 1) {
            this.list.clear();
        }
        this.list.addAll(list);
        messageAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        // Every delivered page, including a later one, also posts an RxMessageBean of type 1700 on
        // the bus.
        RxBus.getIntanceBus().post(new RxMessageBean(1700,null,null));
        page++;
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
    public void isLoadData(boolean flag) {
        // The presenter's flag is passed to RefreshUtils for the same refresh layout configured in
        // initView.
        RefreshUtils.getInstance(swipeRefreshLayout, mActivity).isLoadData(flag);
    }
}

/*
 * Shows a paged list of message notifications that refreshes and loads more through a
 * pull-to-refresh layout. The presenter fetches pages by number and reports back through the view
 * callbacks. setData appends or replaces rows, while the status callbacks switch the
 * MultipleStatusView between loading, empty, error and no-network states. The page counter is the
 * shared state: refresh and retry reset it to 1, load-more reuses it, and setData advances it
 * after each delivered page. Tapping a row marks it read locally and opens the message detail
 * screen.
 */
package com.soldetec.www.module_public.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.adapter.MessageAdapter;
import com.soldetec.www.module_public.mvp.controller.MessageNotifyController;
import com.soldetec.www.module_public.mvp.presenter.MessageNotifyPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.MessageBean;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：消息通知列表
 */
@Route(path = "/public/messagelist")
public class MessageNotifyActivity  extends MvpActivity<MessageNotifyPresenter> implements MessageNotifyController.MessageNotifyView {
    /**
     * Backing list handed to the adapter; it is only mutated in place (cleared and appended), so
     * the adapter keeps showing the same instance.
     */
    private List<MessageBean> list;
    private ListView listView;
    private SmartRefreshLayout swipeRefreshLayout;
    private MultipleStatusView multipleStatusView;
    private TopBarView topBarView;
    private MessageAdapter messageAdapter;
    private String id_2="0";
    /**
     * Next page to request. Trace: the first load asks for 1, setData stores the rows and sets 2;
     * load-more asks for 2, rows are appended and it becomes 3; pull-to-refresh sets it back to 1,
     * so the next setData clears the list first.
     */
    private int page=1;
    @Override
    protected MessageNotifyPresenter onCreatePresenter() {
        return new MessageNotifyPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_messagenotify);
        multipleStatusView=(MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // Ends in the loading state, which stays until setData or one of the error callbacks
        // replaces it.
        multipleStatusView.showLoading();
        topBarView = (TopBarView) getViewById(R.id.topbarview);
        listView = (ListView) getViewById(R.id.p_lv);
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout,this).defaultRefreSh();//初始化刷新样式
        swipeRefreshLayout.setEnableRefresh(true);
        topBarView.getCenterTextView().setText(R.string.public_notify);
        topBarView.getRightTextView().setVisibility(View.GONE);
        list=new ArrayList<>();
        messageAdapter=new MessageAdapter(this,list);
        listView.setAdapter(messageAdapter);
        // The first fetch happens before the listeners are attached; its result arrives through
        // setData.
        mPresenter.getMessage(page);
        setListener();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON){//左侧返回按钮
                    finish();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The read flag is captured before it is overwritten, so the detail screen
                // receives the state the message had before this tap. The row itself redraws as
                // read at once without a refetch.
                int isRead = list.get(position).getIs_read();
                list.get(position).setIs_read(1);
                messageAdapter.notifyDataSetChanged();
                // The key and value arrays pair by index: id gets the message id and isRead the
                // prior flag.
                ToActivityUtil.newInsance().toNextActivity(MessageNotifyActivity.this,MessageDetailActivity.class,new String[]{"id","isRead"},new int[]{list.get(position).getId(),isRead});
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                mPresenter.getMessage(page);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No reset here, because page already holds the next unrequested number after
                // setData advanced it.
                mPresenter.getMessage(page);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry after an error or empty state restarts from the first page, like a
                // pull-to-refresh.
                page = 1;
                mPresenter.getMessage(page);
            }
        });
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
    @Override
    public void setData(List<MessageBean> list) {
        // On page 1 the old rows are dropped, so a refresh replaces the list rather than
        // duplicating it; later pages append. An empty page still shows content and advances the
        // counter.
        if (page==1){
            this.list.clear();
        }
        this.list.addAll(list);
        messageAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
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
    public void isLoadData(boolean isLoad) {
        // Passes the flag straight to the refresh helper bound to this layout.
        RefreshUtils.getInstance(swipeRefreshLayout,this).isLoadData(isLoad);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows one tab of a class's homework list, filtered by a status type (-1 not submitted, 1
 * submitted, 2 corrected), and pages through HomeWorkPresenter. page is the next page to request.
 * Full reloads reset it to 1, while setHomeWorkData clears the list on page 1, appends the results
 * and then increments page, so load-more asks for the following page. Tapping a row opens one of
 * three screens chosen by is_correct, and an OK result from the not-submitted or submitted screen
 * reloads from page 1.
 */
package com.soldetec.www.module_clazz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.soldetec.www.module_clazz.R;
import com.soldetec.www.module_clazz.adapter.HomeWorkAdapter;
import com.soldetec.www.module_clazz.bean.HomeWorkListBean;
import com.soldetec.www.module_clazz.mvp.contranct.HomeWorkContranct;
import com.soldetec.www.module_clazz.mvp.presenter.HomeWorkPresenter;
import com.soldetec.www.module_clazz.ui.HaveReadActivity;
import com.soldetec.www.module_clazz.ui.HaveUploadActivity;
import com.soldetec.www.module_clazz.ui.NotUploadActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkFragment extends MvpFragment<HomeWorkPresenter> implements HomeWorkContranct.HomeWorkView {

    /**
     * The status filter passed on every request.
     */
    private int type;
    private SmartRefreshLayout smartRefreshLayout;
    private MultipleStatusView multipleStatusView;
    private ListView listView;
    private List<HomeWorkListBean> workListBeans;
    private HomeWorkAdapter homeWorkAdapter;
    /**
     * This is advanced only after data arrives, so a failed request retries the same page.
     */
    private int page = 1;
    private int clazzId;

    public static HomeWorkFragment newInstance(int clazzId, int type) {
        HomeWorkFragment fragment = new HomeWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", clazzId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HomeWorkPresenter onCreatePresenter() {
        return new HomeWorkPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.clazz_mu_resh_listview);
        // Bundle.getInt returns 0 when the key is missing, which matches ClazzConstant's "all"
        // type.
        type = getArguments().getInt("type");
        clazzId = getArguments().getInt("id");
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        listView = (ListView) getViewById(R.id.clazz_list);
        multipleStatusView.showLoading();
        RefreshUtils.getInstance(smartRefreshLayout, getActivity()).defaultRefreSh();
        // The adapter holds this same list, so it is mutated in place and followed by
        // notifyDataSetChanged rather than being replaced.
        workListBeans = new ArrayList<>();
        homeWorkAdapter = new HomeWorkAdapter(getContext(), workListBeans);
        listView.setAdapter(homeWorkAdapter);
        mPresenter.getHomeWork(clazzId, "", "", type, page);
        setListener();
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps while the list is empty, so that get(position) cannot fail.
                if (workListBeans == null || workListBeans.size() == 0)
                    return;
                HomeWorkListBean homeWorkListBean = workListBeans.get(position);
                // The status picks the target screen: -1 opens the not-submitted screen (2001), 1
                // opens the submitted screen (2002) and 2 opens the corrected screen (2003). Any
                // other value opens nothing.
                int isCorrect = homeWorkListBean.getIs_correct();
                if (isCorrect == -1) {
                    Intent intent = new Intent(getActivity(), NotUploadActivity.class);
                    intent.putExtra("homeWorkId", homeWorkListBean.getId());
                    intent.putExtra("title", "未交");
                    startActivityForResult(intent, 2001);
                } else if (isCorrect == 1) {
                    Intent intent = new Intent(getActivity(), HaveUploadActivity.class);
                    intent.putExtra("homeWorkId", homeWorkListBean.getId());
                    intent.putExtra("title", "已交");
                    startActivityForResult(intent, 2002);
                } else if (isCorrect == 2) {
                    Intent intent = new Intent(getActivity(), HaveReadActivity.class);
                    intent.putExtra("homeWorkId", homeWorkListBean.getId());
                    intent.putExtra("title", "已改");
                    startActivityForResult(intent, 2003);
                }
            }
        });

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry restarts from page 1 and shows loading, since the list may be empty
                // after an error.
                page = 1;
                multipleStatusView.showLoading();
                mPresenter.getHomeWork(clazzId, "", "", type, page);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets page so that setHomeWorkData clears the old rows.
                page = 1;
                mPresenter.getHomeWork(clazzId, "", "", type, page);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses page as already advanced. For example, after page 1 arrives page is 2, so
                // this requests page 2.
                mPresenter.getHomeWork(clazzId, "", "", type, page);
            }
        });
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void setHomeWorkData(List<HomeWorkListBean> listBeans) {
        // For page 1 the list is replaced; for later pages the rows are appended. Checking page
        // before it is incremented below is what makes this work.
        if (page == 1)
            workListBeans.clear();
        workListBeans.addAll(listBeans);
        homeWorkAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        // Incremented last, so the next load-more asks for the page after the one just shown.
        page++;
    }

    @Override
    public void LoadMore(boolean hasMore) {
        RefreshUtils.getInstance(smartRefreshLayout, getActivity()).isLoadData(hasMore);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the not-submitted and submitted screens (2001, 2002) with RESULT_OK
        // reload the list; request code 2003 is not handled here.
        if (requestCode == 2001 || requestCode == 2002) {
            if (resultCode == Activity.RESULT_OK) {
                page = 1;
                mPresenter.getHomeWork(clazzId, "", "", type, page);
            }
        }
    }
}

/*
 * Lists the courses of one category, given as a type string in the arguments, with pull-to-refresh
 * and load-more paging. onCreateViewLazy builds the adapter over a list this fragment owns, asks
 * CourseItemPresenter for page 1 and wires up the refresh listeners. The presenter answers through
 * the CourseItemView callbacks, and SuccessData is where the paging state changes: page 1 replaces
 * the list, later pages append, and page then moves forward by one. The MultipleStatusView
 * switches between loading, content, empty, error and no-network states as the presenter reports
 * them.
 */
package com.soldetec.www.module_course.fragment;

import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.CourseItemAdapter;
import com.soldetec.www.module_course.bean.CourseItemListBean;
import com.soldetec.www.module_course.mvp.contranct.CourseItemContranct;
import com.soldetec.www.module_course.mvp.presenter.CourseItemPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class CourseItemFragment extends MvpFragment<CourseItemPresenter> implements CourseItemContranct.CourseItemView {
    private ListView mListView;
    private List<CourseItemListBean> courseItemListBeans;
    private CourseItemAdapter mAdapter;
    private MultipleStatusView multipleStatusView;
    /**
     * Holds the next page to request. It starts at 1 and only SuccessData advances it, so a failed
     * request leaves it unchanged and a retry asks for the same page.
     */
    private  int page = 1;
    private SmartRefreshLayout swipeRefreshLayout;
    private String type;
    @Override
    protected CourseItemPresenter onCreatePresenter() {
        return new CourseItemPresenter(this);
    }

    public static CourseItemFragment newInstance(String type) {
        CourseItemFragment courseItemFragment = new CourseItemFragment();
        Bundle args = new Bundle();
        args.putString("courseitemtype",type);
        courseItemFragment.setArguments(args);
        return courseItemFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_public_listview);
        type = getArguments().getString("courseitemtype");
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // showLoading is called last, so the loading state is what shows until the presenter
        // reports back.
        multipleStatusView.showLoading();
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout,getActivity()).defaultRefreSh();
        mListView = getViewById(R.id.p_lv);
        courseItemListBeans = new ArrayList<>();
        mAdapter = new CourseItemAdapter(courseItemListBeans,getActivity());
        mListView.setAdapter(mAdapter);
        mPresenter.getItemData(type,page);
        setListener();
    }

    @Override
    protected void setListener() {
        super.setListener();
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which makes SuccessData clear the old rows before
                // adding the new ones.
                page = 1;
                mPresenter.getItemData(type,page);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There is no increment here because page already points past the last loaded
                // page. For example, after the first load page is 2, so this requests page 2, and
                // a success moves it to 3.
                mPresenter.getItemData(type,page);
            }
        });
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
    public void SuccessData(List<CourseItemListBean> itemListBeans) {
        // Only page 1 clears the list. For example, a refresh after three loaded pages (page 4)
        // resets page to 1, so the rows are replaced rather than appended.
        if(page==1){
            courseItemListBeans.clear();
        }
        courseItemListBeans.addAll(itemListBeans);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        page++;
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void isLoadData(boolean isLoad) {
        RefreshUtils.getInstance(swipeRefreshLayout,getActivity()).isLoadData(isLoad);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void closeLoadV() {

    }

}

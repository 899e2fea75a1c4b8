/*
 * Runs a keyword course search through SearchPresenter, which answers through the SearchView
 * callbacks. search() stores the trimmed keyword, resets page to 1 and requests that page.
 * SuccessIndexItemData replaces the list on page 1, appends on later pages and then advances page,
 * so load-more asks for the page after the last one received. keyword, page and courses are shared
 * by the entry points, the load-more listener and the callbacks. Tapping a row opens the
 * /course/info route with that row's id.
 */
package com.soldetec.www.module_main.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.IndexItemBottomAdapter;
import com.soldetec.www.module_main.bean.IndexCourseListData;
import com.soldetec.www.module_main.mvp.contranct.SearchContranct;
import com.soldetec.www.module_main.mvp.presenter.SearchPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索课程：按关键字分页查询课程，点击进入课程详情
 */
public class SearchActivity extends MvpActivity<SearchPresenter> implements SearchContranct.SearchView {

    private EditText searchEt;
    private TextView searchTv;
    private View backView;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;
    private ListView mListView;
    private List<IndexCourseListData> courses;
    private IndexItemBottomAdapter adapter;
    /**
     * Holds the keyword of the last search, so load-more pages query the same keyword even if the
     * text box has been edited since.
     */
    private String keyword = "";
    /**
     * The next page to request. search() resets it to 1, and each successful page adds one.
     */
    private int page = 1;

    @Override
    protected SearchPresenter onCreatePresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_search);
        searchEt = getViewById(R.id.et_search);
        searchTv = getViewById(R.id.tv_search);
        backView = getViewById(R.id.iv_back);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        mListView = getViewById(R.id.p_lv);
        RefreshUtils.getInstance(swipeRefreshLayout, this).defaultRefreSh();
        // Pull-to-refresh and load-more both start disabled. Whether load-more is turned on later
        // is left to RefreshUtils.isLoadData, which LoadMore calls.
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setEnableLoadMore(false);
        // The adapter holds this same list object. The callbacks therefore change courses in place
        // and call notifyDataSetChanged, instead of giving the adapter a new list.
        courses = new ArrayList<>();
        adapter = new IndexItemBottomAdapter(this, courses);
        mListView.setAdapter(adapter);
        // Shows the content view at the start, so the empty list appears instead of a loading view
        // before any search.
        multipleStatusView.showContent();
    }

    @Override
    protected void setListener() {
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getIndexItem(keyword, page);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs a new search with whatever is in the text box now, starting again
                // from page 1.
                search();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter's items being IndexCourseListData objects.
                IndexCourseListData data = (IndexCourseListData) parent.getItemAtPosition(position);
                ARouter.getInstance().build("/course/info").withString("course_id", data.getId()).navigation();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    private void search() {
        keyword = searchEt.getText().toString().trim();
        // When the box is empty or only whitespace, keyword has already been overwritten with the
        // empty text. page and the list stay as they were, and a toast is shown.
        if (StringUtils.isEmpty(keyword)) {
            showShortToast("请输入课程名称");
            return;
        }
        // page is reset before the request so that SuccessIndexItemData clears the old results
        // instead of appending to them.
        page = 1;
        multipleStatusView.showLoading();
        mPresenter.getIndexItem(keyword, page);
    }

    @Override
    public void SuccessIndexItemData(List<IndexCourseListData> list) {
        // Example: a first search returns 10 rows and page goes from 1 to 2. Load-more then asks
        // for page 2, and its rows are appended after the first 10.
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(list);
        adapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        page++;
    }

    @Override
    public void LoadMore(boolean isLoad) {
        RefreshUtils.getInstance(swipeRefreshLayout, this).isLoadData(isLoad);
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
        // Clears the list so rows from an earlier keyword do not remain behind the empty view.
        courses.clear();
        adapter.notifyDataSetChanged();
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }
}

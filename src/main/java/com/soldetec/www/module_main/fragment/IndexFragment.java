/*
 * Shows a course list that works in one of two modes, chosen by its arguments. With neither cid1
 * nor cid2 set, it loads a home bundle for clsId (default "0") with load-more off. Otherwise it
 * pages through course lists for cid1 and cid2. Both modes render through the single IndexBean at
 * position 0 of indexBeans, which IndexItemAdapter displays. page rises after each list response
 * and is reset to 1 on pull-to-refresh, and the home bundle is also handed to the parent fragment.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.IndexItemAdapter;
import com.soldetec.www.module_main.bean.IndexBean;
import com.soldetec.www.module_main.bean.IndexCourseListData;
import com.soldetec.www.module_main.mvp.contranct.IndexItemContranct;
import com.soldetec.www.module_main.mvp.presenter.IndexItemPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends MvpFragment<IndexItemPresenter> implements IndexItemContranct.IndexItemView {


    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;
    private ListView mListView;
    private List<IndexBean> indexBeans;
    private IndexItemAdapter indexItemAdapter;
    private String title;
    private String cid1,cid2;
    /**
     * Next page to request; 1 means the response replaces the course list instead of appending to
     * it.
     */
    private int page=1;

    /**
     * Category mode: the cid arguments send getData to the paged course list.
     */
    public static IndexFragment newInstance(String cid1, String cid2) {
        IndexFragment fragment = new IndexFragment();
        Bundle args = new Bundle();
        args.putString("cid1", cid1);
        args.putString("cid2", cid2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Home mode: only clsId is set, so both cids stay empty.
     */
    public static IndexFragment newInstance(String clsId) {
        IndexFragment fragment = new IndexFragment();
        Bundle args = new Bundle();
        args.putString("clsId", clsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IndexItemPresenter onCreatePresenter() {
        return new IndexItemPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_indexitem_layout);
        multipleStatusView=(MultipleStatusView)getViewById(R.id.multiplestatusview);
        // The loading view is shown last and stays until a presenter callback switches it.
        multipleStatusView.showContent();
        multipleStatusView.showLoading(); // 加载数据
        if(getArguments()!=null){
            title = getArguments().getString("title");
            cid1 = getArguments().getString("cid1");
            cid2 = getArguments().getString("cid2");
        }
        mListView=(ListView)getViewById(R.id.p_lv);
        swipeRefreshLayout=(SmartRefreshLayout)getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout,getActivity()).defaultRefreSh();
        // The list may already exist if setIndexBean ran before the view was created; the adapter
        // wraps that same list.
        if(indexBeans==null){
            indexBeans=new ArrayList<>();
        }
        indexItemAdapter=new IndexItemAdapter(getActivity(),indexBeans);
        mListView.setAdapter(indexItemAdapter);
       getData();

        setListener();


    }

    /**
     * Chooses the mode from the cid arguments; load-more is enabled only in the paged category
     * mode.
     */
    private void getData() {
        // 首页数据获取
          if(StringUtils.isEmpty(cid1)&&StringUtils.isEmpty(cid2)){
              String clsId = getArguments().getString("clsId", "0"); // 0默认一级分类
              mPresenter.getIndexData(clsId);
              swipeRefreshLayout.setEnableLoadMore(false);
          } else { // 其他分类列表获取
              mPresenter.getIndexItem(title,cid1, cid2,page);
              swipeRefreshLayout.setEnableLoadMore(true);
          }
    }

            @Override
    public void SuccessIndexData(IndexBean indexBean) {
                // The home bundle replaces whatever was in the list. The cast requires the parent
                // fragment to be an IndexMainFragment.
                swipeRefreshLayout.finishRefresh();
                indexBeans.clear();
                indexBeans.add(0, indexBean);
                indexItemAdapter.notifyDataSetChanged();
                multipleStatusView.showContent();
                IndexMainFragment mainFragment = (IndexMainFragment) getParentFragment();
                mainFragment.indexBeanGet(indexBean);

    }

    @Override
    public void SuccessIndexItemData(List<IndexCourseListData> list) {
                // Slot 0 is created with empty banner and course lists when needed, so the list
                // mode can reuse the home layout.
                if(indexBeans.size()==0){
                    IndexBean bean = new IndexBean();
                    bean.setBanner(new ArrayList());
                    bean.setCourse_list(new ArrayList());
                    indexBeans.add(bean);
                }
                List<IndexCourseListData> course_list = indexBeans.get(0).getCourse_list();
                // For example, refresh sets page to 1, that response clears and fills the list,
                // and page becomes 2 for the next load-more.
                if(page==1){
                    course_list.clear();
                }
                course_list.addAll(list);
                indexItemAdapter.notifyDataSetChanged();
                multipleStatusView.showContent();
                page++;
    }

    @Override
    public void LoadMore(boolean is_load) {
        RefreshUtils.getInstance(swipeRefreshLayout,getActivity()).isLoadData(is_load);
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
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String tag) {
        showLoadDiaLog(tag);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    protected void setListener() {
        super.setListener();
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the current page without resetting it, so the response
                // appends.
                mPresenter.getIndexItem(title,cid1,cid2,page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                if(StringUtils.isEmpty(cid1)&&StringUtils.isEmpty(cid2)){
                    String clsId = getArguments().getString("clsId", "0"); // 0默认一级分类
                    mPresenter.getIndexData(clsId);
                }else {
                    // The page is reset before the request, so its response clears the old
                    // courses.
                    page=1;
                    mPresenter.getIndexItem(title, cid1, cid2,page);
                }
            }
        });

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading(); // 加载数据
                getData();
            }
        });
    }

    /**
     * Can be called before the view exists, so both the list and the adapter are null-checked.
     */
    public void setIndexBean(IndexBean indexBean){
      if(indexBeans==null)
          indexBeans=new ArrayList<>();
        if(indexBeans.size()==0){
            indexBeans.add(indexBean);
        }else{
            // When a bean is already present, only its banner is replaced and its course list is
            // kept.
            indexBeans.get(0).setBanner(indexBean.getBanner());
            if(indexItemAdapter!=null)
            indexItemAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean isLazyFragment() {
        // Lazy, so views and the first load wait for the lazy-creation callback.
        return true;
    }
}

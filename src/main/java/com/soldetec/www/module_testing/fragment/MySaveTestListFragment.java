/*
 * Lazily loaded list screen that fetches NodeBean items for the logged-in user and one classId
 * through MySaveTestListPresenter. It shows them through ErrorListAdapter switched into its save
 * mode. SuccessSaveTest refills the shared list in place, while the other view callbacks drive the
 * MultipleStatusView. Toast and dialog requests from the presenter are ignored. The fetch runs
 * when the view is created and again on each lazy resume with a non-empty classId. Tapping an item
 * opens the /dotesting/test route with testType 10.
 */
package com.soldetec.www.module_testing.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.adapter.ErrorListAdapter;
import com.soldetec.www.module_testing.bean.NodeBean;
import com.soldetec.www.module_testing.call.FavoriteThreeCall;
import com.soldetec.www.module_testing.mvp.contranct.MySaveTestListContranct;
import com.soldetec.www.module_testing.mvp.presenter.MySaveTestListPresenter;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class MySaveTestListFragment extends MvpFragment<MySaveTestListPresenter> implements MySaveTestListContranct.MySaveTestListView {
    private MultipleStatusView multiplestatusview;
    private ListView mListView;
    private List<NodeBean> nodeBeanList;
    private ErrorListAdapter mAdapter;
    private String classId;
    /**
     * classId goes into the arguments Bundle and is read back in onCreateViewLazy; the factory
     * builds no views.
     */
    public static MySaveTestListFragment newInstcance(String classId){
        MySaveTestListFragment mySaveTestListFragment=new MySaveTestListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("classId",classId);
        mySaveTestListFragment.setArguments(bundle);
        return  mySaveTestListFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_erroritem_layout);
        classId=getArguments().getString("classId");
        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        // Loading stays visible until the presenter calls SuccessSaveTest or one of the status
        // callbacks.
        multiplestatusview.showLoading();
        mListView = (ListView) getViewById(R.id.p_lv);
        mListView.setDivider(null);
        nodeBeanList=new ArrayList<>();
        mAdapter=new ErrorListAdapter(nodeBeanList,getActivity());
        // Set before the adapter is attached to the ListView, so the first layout already uses the
        // save mode.
        mAdapter.setMysave(true);
        mListView.setAdapter(mAdapter);
        mPresenter.getSaveTestListData(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(),classId);
        // Must follow adapter creation, because the listener is installed on mAdapter.
        setListener();
    }

    @Override
    protected MySaveTestListPresenter onCreatePresenter() {
        return new MySaveTestListPresenter(this);
    }

    @Override
    public void showLoadView() {
        multiplestatusview.showLoading();
    }

    @Override
    public void NoNetWork() {
        multiplestatusview.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multiplestatusview.showEmpty();
    }

    @Override
    public void showErrorData() {
        multiplestatusview.showError();
    }

    /**
     * This method and the two dialog callbacks below are empty, so presenter messages and loading
     * dialogs produce no UI on this screen.
     */
    @Override
    public void showToastMsg(String msg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        mAdapter.setmCall(new FavoriteThreeCall() {
            @Override
            public void getThreeData(String classId, String testTypeName) {
                // testType 10 marks entry from the saved list; the error list sends 9 on the same
                // route.
                ARouter.getInstance().build("/dotesting/test")
                        .withString("classId", classId)
                        .withString("testTypeName",testTypeName)
                        .withInt("testType", 10)
                        .navigation();
            }
        });
    }

    @Override
    public void SuccessSaveTest(List<NodeBean> list) {
        // Changes the list the adapter holds instead of replacing it, so notifyDataSetChanged
        // picks up the new rows.
        nodeBeanList.clear();
        nodeBeanList.addAll(list);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // No reload happens when classId is null or empty.
        if (classId!=null&&!classId.equals("")){
            mPresenter.getSaveTestListData(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(),classId);
        }
    }
    @Override
    public boolean isLazyFragment() {
        return true;
    }
}

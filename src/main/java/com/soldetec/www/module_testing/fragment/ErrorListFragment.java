/*
 * Lazily loaded list screen that asks ErrorListPresenter for data for the logged-in user and one
 * classId. It shows the returned NodeBean items through ErrorListAdapter inside a
 * MultipleStatusView. The presenter answers through the ErrorListView callbacks:
 * SuccessErrorListData refills the list, and the other callbacks switch the status view or show
 * toasts and dialogs. The fetch runs when the view is created and again on each lazy resume.
 * Tapping an item in the adapter opens the /dotesting/test route with testType 9.
 */
package com.soldetec.www.module_testing.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.adapter.ErrorListAdapter;
import com.soldetec.www.module_testing.bean.NodeBean;
import com.soldetec.www.module_testing.call.FavoriteThreeCall;
import com.soldetec.www.module_testing.mvp.contranct.ErrorListContranct;
import com.soldetec.www.module_testing.mvp.presenter.ErrorListPresenter;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class ErrorListFragment extends MvpFragment<ErrorListPresenter> implements ErrorListContranct.ErrorListView {
    private MultipleStatusView multiplestatusview;
    private ListView mListView;
    private List<NodeBean> nodeBeanList;
    private ErrorListAdapter mAdapter;
    private String classId;

    /**
     * Stores classId in the arguments Bundle so it survives fragment re-creation; onCreateViewLazy
     * reads it back from there.
     */
    public static ErrorListFragment newInstace(String classId){
        ErrorListFragment errorListFragment=new ErrorListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("classId",classId);
        errorListFragment.setArguments(bundle);
        return  errorListFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_erroritem_layout);
        classId=getArguments().getString("classId");
        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // Calling showContent and then showLoading leaves the loading state visible until the
        // presenter reports back.
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        mListView = (ListView) getViewById(R.id.p_lv);
        mListView.setDivider(null);
        // The adapter keeps this same list object, so later updates must change its contents
        // rather than replace it.
        nodeBeanList=new ArrayList<>();
        mAdapter=new ErrorListAdapter(nodeBeanList,getActivity());
        mListView.setAdapter(mAdapter);
        mPresenter.getErrorMainData(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(),classId);
        // Must run after mAdapter exists, because the listener is installed on the adapter.
        setListener();
    }

    @Override
    public void SuccessErrorListData(List<NodeBean> list) {
        // Cleared and refilled in place so the existing adapter sees the new rows. An empty result
        // still ends in showContent here; the empty state is shown only through showNoData.
        nodeBeanList.clear();
        nodeBeanList.addAll(list);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mAdapter.setmCall(new FavoriteThreeCall() {
            @Override
            public void getThreeData(String classId, String testTypeName) {
                // testType 9 separates this entry point from the saved-list screen, which sends 10
                // on the same route.
                ARouter.getInstance().build("/dotesting/test")
                        .withString("classId", classId)
                        .withString("testTypeName",testTypeName)
                        .withInt("testType", 9)
                        .navigation();
            }
        });
    }

    @Override
    protected ErrorListPresenter onCreatePresenter() {
        return new ErrorListPresenter(this);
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
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Skips the reload when classId is null or empty; otherwise the list is fetched again on
        // every lazy resume.
        if (classId!=null&&!classId.equals("")){
            mPresenter.getErrorMainData(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(),classId);
        }
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}

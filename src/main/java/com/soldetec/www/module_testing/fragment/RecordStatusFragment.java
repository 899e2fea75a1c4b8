/*
 * Lists record entries for one type in a ListView without dividers. The list is requested in
 * onCreateViewLazy, and again in onResumeLazy whenever type is non-empty. Each request passes the
 * logged-in user's uid, the fixed second argument "0" and the type. SuccessRecordList swaps the
 * whole contents of the list the adapter reads, and the show* and NoNetWork callbacks switch the
 * MultipleStatusView state. The loading-dialog and toast callbacks do nothing.
 */
package com.soldetec.www.module_testing.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.adapter.RecordStatusAdapter;
import com.soldetec.www.module_testing.bean.RecordStatusData;
import com.soldetec.www.module_testing.mvp.contranct.RecordStatusContranct;
import com.soldetec.www.module_testing.mvp.presenter.RecordStatusPresenter;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class RecordStatusFragment extends MvpFragment<RecordStatusPresenter> implements RecordStatusContranct.RecordStatusView {
    private MultipleStatusView multipleStatusView;
    private ListView mListView;
    private RecordStatusAdapter mAdapter;
    /**
     * Backing list for mAdapter; it is refilled in place so the adapter keeps the same reference.
     */
    private List<RecordStatusData>recordStatusDataList;
    private String type;

    /**
     * Puts type into the arguments bundle, and onCreateViewLazy reads it back from there.
     */
    public static RecordStatusFragment newInstance(String type){
        RecordStatusFragment fragment=new RecordStatusFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_recordnostatus_layout);
        type=getArguments().getString("type");
        multipleStatusView=getViewById(R.id.multiplestatusview);
        // Calling showContent and then showLoading leaves the view in the loading state until a
        // presenter callback changes it.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        mListView=getViewById(R.id.p_lv);
        mListView.setDivider(null);
        recordStatusDataList=new ArrayList<>();
        mAdapter=new RecordStatusAdapter(recordStatusDataList,getActivity());
        mListView.setAdapter(mAdapter);
        // The request asks for a single fixed "0" value and has no paging.
        mPresenter.getRecordListData(AppLoginUserInfoUtils.getInstance(). getUserLoginInfo().getUid(),"0",type);

    }

    @Override
    protected RecordStatusPresenter onCreatePresenter() {
        return new RecordStatusPresenter(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public void SuccessRecordList(List<RecordStatusData> dataList) {
        // Each response replaces everything; nothing is appended, so an empty response empties the
        // list while still showing the content state.
        recordStatusDataList.clear();
        recordStatusDataList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void showLoadV(String Msg) {

    }

    @Override
    public void showToastMsg(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public boolean isLazyFragment() {
        return true;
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
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Skips the reload when the type argument is null or empty; otherwise the same request as
        // the first load is sent again.
        if(type!=null&&!type.equals("")){
            mPresenter.getRecordListData(AppLoginUserInfoUtils.getInstance(). getUserLoginInfo().getUid(),"0",type);
        }
    }
}

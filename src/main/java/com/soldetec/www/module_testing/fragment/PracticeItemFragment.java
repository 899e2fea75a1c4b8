/*
 * Shows a paged two-column grid of practice items for one type and class id, plus an optional
 * banner for resuming a paper. onCreateViewLazy, pull-to-refresh and onResumeLazy each set page to
 * 1 and ask the presenter for both the banner data and the list, while load-more asks for the next
 * page. Results come back through SuccessPractice and SuccessAgain. SuccessPractice fills
 * practiceDataList, which the adapter reads, and SuccessAgain sets the banner fields that the
 * banner click reads later. Taps on a grid cell or on the banner both open the "/dotesting/test"
 * route with testType 2.
 */
package com.soldetec.www.module_testing.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.adapter.PracticeItemAdapter;
import com.soldetec.www.module_testing.bean.AgainPracyiceBean;
import com.soldetec.www.module_testing.bean.PracticeData;
import com.soldetec.www.module_testing.mvp.contranct.PracticeItemContranct;
import com.soldetec.www.module_testing.mvp.presenter.PracticeItemPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class PracticeItemFragment extends MvpFragment<PracticeItemPresenter> implements PracticeItemContranct.PracticeItemView {
    private MultipleStatusView multipleStatusView;
    private PracticeItemAdapter mAdapter;
    private SmartRefreshLayout swipeRefreshLayout;
    private GridView mGridView;
    /**
     * Shared with mAdapter and only ever cleared and refilled in place, never reassigned, so
     * notifyDataSetChanged is enough for the grid to see new data.
     */
    private List<PracticeData>practiceDataList;
    private String type;
    /**
     * One-based page of the latest list request; SuccessPractice reads it to decide whether to
     * replace or append.
     */
    private int page=1;
    private String classId;
    private TextView des_tv;
    /**
     * Set only when SuccessAgain gets a non-empty classify name and read by the banner click, so
     * they stay null until such a response arrives.
     */
    private String currentAgainName;
    private String currentAgainId;
    private View again_v;

    /**
     * Stores type and classId in the arguments bundle; onCreateViewLazy reads them back with
     * getArguments(), so an instance built without this factory has no bundle to read there.
     */
    public static PracticeItemFragment newInstace(String type,String classId){
        PracticeItemFragment fragment=new PracticeItemFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type",type);
        bundle.putString("classId",classId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public boolean isLazyFragment() {
        return true;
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
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_practiceitem_layout);
        type=getArguments().getString("type");
        classId=getArguments().getString("classId");
        multipleStatusView=getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        des_tv=getViewById(R.id.des_tv);
        swipeRefreshLayout=getViewById(R.id.refreshLayout);
        again_v=getViewById(R.id.again_v);
        RefreshUtils.getInstance(swipeRefreshLayout,getActivity()).defaultRefreSh();
        mGridView=getViewById(R.id.p_gv);
        mGridView.setNumColumns(2);
        practiceDataList=new ArrayList<>();
        mAdapter=new PracticeItemAdapter(practiceDataList,getActivity());
        mGridView.setAdapter(mAdapter);
        mPresenter.getAgainData(classId,type);
        // The first list request always uses page 1 and the logged-in user's uid, together with
        // the type and classId from the arguments.
        mPresenter.getPracticeListData(AppLoginUserInfoUtils.getInstance(). getUserLoginInfo().getUid(),type,classId,true,page);
        setListener();
    }

    @Override
    public void SuccessPractice(List<PracticeData> dataList) {
        Log.e("dataList",""+dataList.size()+"*****"+page);
        if(page==1){
            practiceDataList.clear();

        }
        practiceDataList.addAll(dataList);
        Log.e("practiceDataList",""+practiceDataList.size());
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadData(boolean isLoad) {
        RefreshUtils.getInstance(swipeRefreshLayout,getActivity()).isLoadData(isLoad);
    }

    @Override
    public void SuccessAgain(AgainPracyiceBean content) {
        // A null or empty classify name hides the banner and leaves the stored paper name and id
        // unchanged.
        if(content.getClassify_name()==null||content.getClassify_name().equals("")){
            again_v.setVisibility(View.GONE);
        }else{
            again_v.setVisibility(View.VISIBLE);
            // The banner shows the paper name, and the paper id becomes the classId passed when
            // the banner is tapped.
            currentAgainName=content.getPaper_name();
            currentAgainId=content.getPaper_id();
            des_tv.setText(currentAgainName);
        }
    }

    @Override
    protected PracticeItemPresenter onCreatePresenter() {
        return new PracticeItemPresenter(this);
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
    protected void setListener() {
        super.setListener();
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;//进来默认先将页码改为第一页
                mPresenter.getAgainData(classId,type);
                mPresenter.getPracticeListData(AppLoginUserInfoUtils.getInstance(). getUserLoginInfo().getUid(),type,classId,true,page);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The pre-increment advances page before the request is sent, so it stays advanced
                // even if the request brings nothing back; only refresh or resume sets it back to
                // 1.
                mPresenter.getPracticeListData(AppLoginUserInfoUtils.getInstance(). getUserLoginInfo().getUid(),type,classId,true,++page);
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter's items being PracticeData. The item's id becomes
                // the test screen's classId, and its classify name becomes the title.
                PracticeData data= (PracticeData) parent.getItemAtPosition(position);
                ARouter.getInstance().build("/dotesting/test").withString("classId",data.getId()).withString("testTypeName",data.getClassify_name()).withInt("testType",2).navigation();

            }
        });
        again_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever the last non-empty SuccessAgain stored. When the name was empty,
                // the banner is hidden and cannot be tapped.
                ARouter.getInstance().build("/dotesting/test").withString("classId",currentAgainId).withString("testTypeName",currentAgainName).withInt("testType",2).navigation();

            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Reloads only when the classId argument is non-empty, resetting to page 1 so that
        // SuccessPractice replaces the list instead of appending to it.
        if(classId!=null&&!classId.equals("")){
            page=1;
            mPresenter.getAgainData(classId,type);
            mPresenter.getPracticeListData(AppLoginUserInfoUtils.getInstance(). getUserLoginInfo().getUid(),type,classId,true,page);
        }
    }
}

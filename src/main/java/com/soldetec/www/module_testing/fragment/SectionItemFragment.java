/*
 * Shows a chapter node list for one class id and a banner to continue an earlier chapter exercise.
 * onCreateViewLazy requests both the node list and the banner data, while onResumeLazy refreshes
 * only the banner. getSuccessData replaces the list that SectionListAdapter reads. SuccessAgain
 * stores the AgainBean whose report id the banner click passes on. The adapter's FavoriteThreeCall
 * opens "/dotesting/test" with testType 3, and the banner opens the same route with testType 6.
 */
package com.soldetec.www.module_testing.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.adapter.SectionListAdapter;
import com.soldetec.www.module_testing.bean.AgainBean;
import com.soldetec.www.module_testing.bean.NodeBean;
import com.soldetec.www.module_testing.call.FavoriteThreeCall;
import com.soldetec.www.module_testing.mvp.contranct.SectionItemContranct;
import com.soldetec.www.module_testing.mvp.presenter.SectionItemPresenter;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class SectionItemFragment extends MvpFragment<SectionItemPresenter> implements SectionItemContranct.SectionItemView {
    private MultipleStatusView multipleStatusView;
    private String classId;
    private ListView mListView;
    /**
     * Backing list for SectionListAdapter; it is cleared and refilled in place on every successful
     * load.
     */
    private List<NodeBean>lists;
    private SectionListAdapter mAdapter;
    private View again_v;
    private TextView des_tv;
    /**
     * The last AgainBean whose chapter name was non-empty. It is null until one arrives and is
     * kept even after a later empty response hides the banner.
     */
    private AgainBean mAgain;
    /**
     * Puts classId into the arguments bundle, and onCreateViewLazy reads it back.
     */
    public static SectionItemFragment newInstance(String classId){
        SectionItemFragment fragment=new SectionItemFragment();
        Bundle bundle=new Bundle();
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
        setContentView(R.layout.test_erroritem_layout);
        classId=getArguments().getString("classId");
        multipleStatusView=getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        mListView=getViewById(R.id.p_lv);
        again_v=getViewById(R.id.again_v);
        des_tv=getViewById(R.id.des_tv);
        lists=new ArrayList<>();
        mAdapter=new SectionListAdapter(lists,getActivity());
        mListView.setAdapter(mAdapter);
        // The node list request uses the logged-in user's uid; the banner request needs only
        // classId.
        mPresenter.getSectionItemData(AppLoginUserInfoUtils.getInstance(). getUserLoginInfo().getUid(),classId);
        mPresenter.getAgainData(classId);
        setListener();
    }

    @Override
    public void getSuccessData(List<NodeBean> data) {
        lists.clear();
        lists.addAll(data);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void SuccessAgain(AgainBean content) {
        // A null or empty chapter name hides the banner without clearing mAgain.
        if(content.getChapter_name()==null||content.getChapter_name().equals("")){
            again_v.setVisibility(View.GONE);
        }else{
            again_v.setVisibility(View.VISIBLE);
            mAgain=content;
            des_tv.setText(content.getChapter_name());
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The adapter calls back with a course id and name. These become the test screen's classId
        // and title, with testType 3.
        mAdapter.setmCall(new FavoriteThreeCall() {
            @Override
            public void getThreeData(String courseId, String name) {
                Log.e("用户点击了","-----"+courseId);
                ARouter.getInstance().build("/dotesting/test").withString("classId",courseId).withInt("testType",3).withString("testTypeName",name).navigation();
            }
        });
        again_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that comes before any non-empty SuccessAgain does nothing.
                if(mAgain==null){
                    return;
                }
                // Sends this fragment's own classId, not a node id, plus the stored report id as
                // testExt, testType 6 and a fixed title.
                ARouter.getInstance().build("/dotesting/test").withString("classId",classId).withInt("testType",6).withString("testExt",mAgain.getReport_id()).withString("testTypeName","章节练习继续答题").navigation();

            }
        });
    }

    @Override
    protected SectionItemPresenter onCreatePresenter() {
        return new SectionItemPresenter(this);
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
        // On resume only the banner is refreshed; the node list keeps what the first load
        // returned.
        if(classId!=null&&!classId.equals("")){
            mPresenter.getAgainData(classId);
        }
    }
}

/*
 * Shows a refreshable list of discovery items for one chosen grade and one subject. processLogic
 * reads a cached classification. If there is none, it inflates an inline picker from a ViewStub
 * and asks the presenter for the classification tree, which successDiscoveryClassifyData binds
 * into two grid adapters; otherwise it loads the list for the cached choice at once. The choice is
 * kept in currentSelected, a grade whose child list holds only the chosen subject, and the list
 * load, the item click and the title text all read child 0 of it. Tapping the top bar title opens
 * a dialog, built once, with the same picker, and the flags first and selected decide whether a
 * subject tap loads at once or waits for the start button.
 */
package com.soldetec.www.module_main.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.DiscoveryAdapter;
import com.soldetec.www.module_main.adapter.DiscoveryClassifyAdapter;
import com.soldetec.www.module_main.bean.ClassifyData;
import com.soldetec.www.module_main.bean.DiscoveryBean;
import com.soldetec.www.module_main.bean.DiscoveryItem;
import com.soldetec.www.module_main.helper.ClassifyCacheHelper;
import com.soldetec.www.module_main.mvp.contranct.DiscoveryContranct;
import com.soldetec.www.module_main.mvp.presenter.DiscoveryPresenter;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.adapter.ExpandableRecyclerAdapter;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.CommonDialog;
import com.wb.baselib.view.CommonLineDividerDecoration;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends MvpFragment<DiscoveryPresenter> implements DiscoveryContranct.DiscoveryView{
    private MultipleStatusView mMultipleStatusView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private DiscoveryAdapter mAdapter;
    private TopBarView topBarView;
    private boolean refesh;
    private ViewStub discoveryViewStub;
    private View inflateView;

    private View selectClassifyContainer;
    private RecyclerView gradeRecyclerView;
    private RecyclerView subjectRecyclerView;
    /**
     * Both adapters are replaced each time initClassifySelectLayout runs, so they always belong to
     * the picker built last: the inline one or the dialog's.
     */
    private DiscoveryClassifyAdapter gradeAdapter;
    private DiscoveryClassifyAdapter subjectAdapter;
    /**
     * Classification tree from the presenter; set only in successDiscoveryClassifyData while first
     * is true, and null on the cached path.
     */
    private List<ClassifyData> discoveryClassify;
    private CommonDialog selecGradeDialog;
    private View startDiscoveryTv;
     /**
      * True from inflating the inline picker until selectGrade runs; while true, a subject tap
      * only records the choice and the start button must be pressed.
      */
     private boolean first=false;
    /**
     * Set false by a grade tap and back to true by a subject tap, so the start button refuses to
     * go on while a grade has been picked without a subject.
     */
    private boolean selected=true;
    /**
     * Null until a cached value is read or selectGrade builds one; when set, child 0 is the chosen
     * subject.
     */
    private ClassifyData currentSelected;

    @Override
    protected DiscoveryPresenter onCreatePresenter() {
        return new DiscoveryPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        initView();
        setListener();
        processLogic();
    }

    private void processLogic() {
        // A cached classification skips the picker entirely. This method also runs from the retry
        // button, so it may be called more than once.
        ClassifyData cached=ClassifyCacheHelper.getDiscoveryClassify(mActivity);
        if(cached==null){
            // The inflateView check makes sure the stub is inflated only once, because a ViewStub
            // cannot be inflated a second time.
            if(inflateView==null){
                inflateView = discoveryViewStub.inflate();
                startDiscoveryTv = getViewById(R.id.tv_start_discovery);
                first=true;
            }
            // On a retry after the stub is already inflated, first keeps its current value and is
            // passed on unchanged.
            mPresenter.getDiscoveryClassifyList(first);
        }else{
            currentSelected=cached;
            initData();
        }

    }

    @Override
    public void initView() {
        setContentView(R.layout.main_fragment_discovery);
        mMultipleStatusView= (MultipleStatusView) getViewById(R.id.multiplestatusview);
        mMultipleStatusView.setContentViewResId(R.layout.main_layout_discovery);
        topBarView = (TopBarView) getViewById(R.id.top_bar_view);
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);

        // A drawable at the right of the title marks it as the control that opens the grade
        // dialog.
        topBarView.getCenterTextView().setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.main_select_gradle_icon,0);
        topBarView.getCenterTextView().setCompoundDrawablePadding(DensityUtil.dp2px(5));

         mAdapter = new DiscoveryAdapter(mActivity);
        discoveryViewStub = (ViewStub) getViewById(R.id.discovery_view_stub);

        // Only pull-to-refresh is turned on here; loadMore later toggles the load state through
        // the same RefreshUtils.
        RefreshUtils.getInstance(refreshLayout,getActivity()).defaultRefreSh();
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity,RecyclerView.VERTICAL,false));
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, RecyclerView.VERTICAL,false).setLineColor(ContextCompat.getColor(mActivity,R.color.discovery_title_line)).setLineWidthPx(1).setLinePaddingDp(10,0,10,0));
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    protected void setListener() {
        super.setListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A pull reloads the list for the current choice; with no choice yet, initData
                // just stops the spinner.
                initData();
            }
        });

        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             processLogic();
            }
        });

        topBarView.getCenterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and its picker are built on first tap only. selectClassifyContainer
                // and both adapters are reassigned to the dialog's copy, with flag true, so later
                // reads in getCurrentSelected use the dialog's grids.
                if(selecGradeDialog==null){
                    LinearLayout selectgradeLayout = (LinearLayout) View.inflate(mActivity, R.layout.main_dialog_select_discovery, null);
                    selectClassifyContainer = View.inflate(mActivity, R.layout.main_layout_select_classify, null);
                    initClassifySelectLayout(true);
                    selectgradeLayout.addView(selectClassifyContainer,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    selecGradeDialog = new CommonDialog(mActivity).setCustomView(selectgradeLayout).setMaxHeightScale(0.7f).setWidthScale(0.9f);
                }

                selecGradeDialog.show();
            }
        });

        // Items exist only after getDiscoveryList ran, which happens only once currentSelected is
        // set, so this click can read it. The subject id comes from child 0.
        mAdapter.setOnChildClickListener(new ExpandableRecyclerAdapter.OnChildClickListener<DiscoveryItem>() {
            @Override
            public void onChildClick(int i, @NonNull DiscoveryItem bean) {
                // 发现模块详情跳转
                ARouter.getInstance().build("/course/discoverydetail")
                        .withString("courseId",String.valueOf(bean.getId()))
                        .withString("classifyId",currentSelected.getId())
                        .withString("subjectId",currentSelected.getChild().get(0).getId())
                        .navigation();
            }
        });

        // Bus messages of type 332 reload the list for the current choice; other types are
        // ignored.
        RxBus.getIntanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxBean)throws Exception {
                switch (rxBean.getMessageType()) {
                    case 332:
                        initData();
                        break;
                    }
            }
        });
    }

    private void initData( ) {
        // Without a choice there is nothing to request, so the refresh spinner is stopped here
        // rather than left running.
        if(currentSelected==null){
            refreshLayout.finishRefresh();
            return;
        }
        ClassifyData classifyData = currentSelected.getChild().get(0);
        mPresenter.getDiscoveryList(classifyData,false);
    }


    /**
     * Combines the two grids into one value. A new ClassifyData is made from the selected grade
     * and its child list is replaced by a one-element list. For example, a grade with subjects [A,
     * B] and B tapped gives a grade with child list [B].
     */
    private ClassifyData getCurrentSelected(){
            ClassifyData gradeSelected = gradeAdapter.getSelected();
            ClassifyData classifyData=new ClassifyData(gradeSelected);
            ArrayList<ClassifyData> arrayList = new ArrayList<>(1);
            arrayList.add(subjectAdapter.getSelected());
            classifyData.setChild(arrayList);
        return classifyData;
    }

    @Override
    public void successDiscoveryItemData(List<DiscoveryBean> list) {
        // Refresh is enabled again and the new items are added through addItems before the content
        // view is shown.
        refreshLayout.setEnabled(true);
        refreshLayout.finishRefresh();
        mAdapter.addItems(list);
        mMultipleStatusView.showContent();
    }

    @Override
    public void successDiscoveryClassifyData(List<ClassifyData> list){
        // The classification list is used only on the inline-picker path; when first is false the
        // response is ignored.
        if(first){
            mMultipleStatusView.showContent();
            discoveryClassify=list;
            // The picker here is the one inside the inflated stub layout, so the adapters are
            // built with flag false.
            selectClassifyContainer = getViewById(R.id.select_classify_container);
            initClassifySelectLayout(false);
            refreshLayout.finishRefresh();
            startDiscoveryTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!selected){
                        showShortToast("请选择年级和科目");
                    }else{
                        // The inline picker container is detached from its parent and the stub
                        // view is hidden before the list loads.
                        if (selectClassifyContainer.getParent()!=null){
                            ViewGroup parent = (ViewGroup)selectClassifyContainer.getParent();
                            parent.removeView(selectClassifyContainer);
                        }
                        inflateView.setVisibility(View.GONE);
                        selectGrade();
                    }

                }
            });
        }

    }

    /**
     * Reads both adapters, so a picker must have been built. It passes true to the presenter,
     * where initData passes false, and it clears first so later subject taps load at once.
     */
    private void selectGrade() {
        currentSelected=getCurrentSelected();
        ClassifyData classifyData = currentSelected.getChild().get(0);
        mPresenter.getDiscoveryList(classifyData,true);
        TextView centerTextView = topBarView.getCenterTextView();
        // The title is the grade title followed directly by the subject title, with no separator.
        centerTextView.setText(currentSelected.getTitle()+classifyData.getTitle());
        centerTextView.setTypeface(centerTextView.getTypeface(), Typeface.BOLD);
        first=false;
    }

    /**
     * flag is false for the inline picker and true for the dialog. Grids are three columns wide.
     * If no tree has been fetched (the cached path), both grids start empty. Otherwise the subject
     * grid starts with the first grade's subjects.
     */
    private void initClassifySelectLayout(boolean flag){
        gradeRecyclerView = selectClassifyContainer.findViewById(R.id.grade_recyclerView);
        subjectRecyclerView = selectClassifyContainer.findViewById(R.id.subject_recyclerView);
        gradeRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,3,RecyclerView.VERTICAL,false));
        subjectRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,3,RecyclerView.VERTICAL,false));
        gradeAdapter = new DiscoveryClassifyAdapter(mActivity,flag);
        gradeRecyclerView.setAdapter(gradeAdapter);
        subjectAdapter = new DiscoveryClassifyAdapter(mActivity, flag);
        subjectRecyclerView.setAdapter(subjectAdapter);
        if(discoveryClassify!=null&&discoveryClassify.size()>0){
            gradeAdapter.addAll(discoveryClassify,true);
            subjectAdapter.addAll(discoveryClassify.get(0).getChild(), true);
        }

        gradeAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<ClassifyData>() {
                @Override
                public void onItemClick(int i, View view, @NonNull ClassifyData classifyData) {
                     selected=false;
                    gradeAdapter.select(i);
                    // Tapping a grade other than the current one reloads its subjects with -1.
                    // Tapping the current grade passes the index of the chosen subject instead;
                    // for example, chosen subject at position 2 gives 2. That index comes from
                    // indexOf, so it depends on ClassifyData equality.
                    if(currentSelected==null||!classifyData.getId().equals(currentSelected.getId()))
                        subjectAdapter.addAll(classifyData.getChild(),true,-1);
                    else{
                        subjectAdapter.addAll(classifyData.getChild(),true,classifyData.getChild().indexOf(currentSelected.getChild().get(0)));
                    }
                }
            }
        );

        subjectAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<ClassifyData>() {
            @Override
            public void onItemClick(int i, View view, @NonNull ClassifyData classifyData) {
                     subjectAdapter.select(i);
                    selected=true;
                    // Once the first choice is made, a subject tap builds the new choice, reloads
                    // and closes the dialog if one exists.
                    if(!first) {
                        selectGrade();     //跳转
                        if (selecGradeDialog != null)
                            selecGradeDialog.dismiss();
                    }
            }
        }
        );


    }

    @Override
    public void loadMore(boolean isloaded) {
        RefreshUtils.getInstance(refreshLayout,getActivity()).isLoadData(isloaded);
    }

    @Override
    public void showLoadView() {
        mMultipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        mMultipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        mMultipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        mMultipleStatusView.showError();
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
    public boolean isLazyFragment() {
        // Not lazy, so onCreateViewLazy runs as soon as the view is created.
        return false;
    }
}

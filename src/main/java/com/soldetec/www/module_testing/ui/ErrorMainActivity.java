/*
 * Shows a tabbed screen with one page per category returned by the server, each page an
 * ErrorListFragment for that category's id. onCreate sets the layout, looks up the pager,
 * indicator and top bar, then calls initView and processLogic in that order. initView only starts
 * the request; the tabs, indicator styling and adapter are built later in onSuccess once the
 * category list arrives. processLogic wires the top bar so its left button closes the activity.
 * The three view fields are shared between onCreate and that later callback.
 */
package com.soldetec.www.module_testing.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.api.TestApiService;
import com.soldetec.www.module_testing.bean.ClassflyListBean;
import com.soldetec.www.module_testing.bean.ClassflyListData;
import com.soldetec.www.module_testing.fragment.ErrorListFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.TopBarView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path so other modules can open the screen by path instead of
 * by class.
 */
@Route(path = "/test/errormain")
public class ErrorMainActivity extends BaseActivity {

    /**
     * Assigned once in onCreate from the layout and read later by the request callback and the top
     * bar listener.
     */
    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private TopBarView topBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setStatusBarColor(Color.WHITE,0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_errormain_layout);

        // The lookups come after setContentView because before it the activity has no view
        // hierarchy to search.
        mViewPager = getViewById(R.id.viewpager);
        scrollIndicatorView = getViewById(R.id.spring_indicator);
        topBarView = getViewById(R.id.error_tb);

        // initView must run after the fields are assigned, since its callback uses mViewPager and
        // scrollIndicatorView; processLogic in turn needs topBarView.
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Builds the category-list call and hands it to commonRequest with an observer that turns
        // the result into tabs.
        Observable<Result<ClassflyListBean>> classflyList = HttpManager.newInstance()
                .getService(TestApiService.class)
                .getClassFlyData();

        HttpManager.newInstance().commonRequest(classflyList, new BaseObserver<Result<ClassflyListBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<ClassflyListBean> classflyListBeanResult) {
                // Both lists are filled in step, so index i of tabNames labels the fragment at
                // index i of frags; the adapter relies on that pairing.
                List<String> tabNames = new ArrayList<>();
                List<Fragment> frags = new ArrayList<>();
                // A null data object or a null list leaves both lists empty, so the pager is still
                // set up, just with no tabs.
                if (classflyListBeanResult.getData() != null && classflyListBeanResult.getData().getList() != null) {
                    for (ClassflyListData classfly: classflyListBeanResult.getData().getList()){
                        tabNames.add(classfly.getName());
                        // Each page gets only the category id; the category name is used only for
                        // the tab label.
                        frags.add(ErrorListFragment.newInstace(classfly.getClassify_id()));
                    }
                }

                // Colors each tab's text, common_bg for the selected tab and black for the others.
                // The TextView is found by test_tv inside the tab item view, so the tab layout has
                // to contain that id.
                OnTransitionTextListener onTransitionTextListener =  new OnTransitionTextListener() {
                    @Override
                    public TextView getTextView(View tabItemView, int position) {
                        return tabItemView.findViewById(R.id.test_tv);
                    }
                }.setColor(getResources().getColor(R.color.common_bg),Color.BLACK);
                scrollIndicatorView.setOnTransitionListener(onTransitionTextListener);
                // The slider under the selected tab uses the same common_bg color, so bar and
                // selected text match.
                ColorBar colorBar = new ColorBar(ErrorMainActivity.this, getResources().getColor(R.color.common_bg), 4);
                scrollIndicatorView.setScrollBar(colorBar);


                // Links indicator and pager so choosing a tab pages the ViewPager and swiping
                // moves the indicator; the adapter is set through this object.
                IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
                CourseListTabAdapter courseListTabAdapter = new CourseListTabAdapter(getSupportFragmentManager(), ErrorMainActivity.this,
                        frags, tabNames,true);
                indicatorViewPager.setAdapter(courseListTabAdapter);
                // The limit equals the page count, so with 3 categories every page stays alive
                // while swiping. With an empty list the value is 0, which ViewPager raises to its
                // default of 1.
                mViewPager.setOffscreenPageLimit(frags.size());
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the server message is shown as a toast; the pager stays without pages
                // and nothing retries.
                showShortToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Only the left button action is handled; any other action reported by TopBarView is
        // ignored.
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // 2 is the left (back) button
                if(action==TopBarView.ACTION_LEFT_BUTTON){
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {

    }
}

/*
 * Builds a tab bar and ViewPager from a classify list fetched once over HTTP. onCreateViewLazy
 * binds the two views and calls initView, which sends getClassFlyData through HttpManager.
 * onSuccess creates one TestListFragment per returned entry, passes that entry's classify id as
 * "classId", and uses the entry's name as the tab title. The subscription is kept in mDisposable,
 * and onDestroyView disposes it.
 */
package com.soldetec.www.module_testing.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.api.TestApiService;
import com.soldetec.www.module_testing.bean.ClassflyListBean;
import com.soldetec.www.module_testing.bean.ClassflyListData;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TestMainFragment extends LazyFragment {
    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    /**
     * Set in onSubscribe and disposed in onDestroyView; it holds the single classify-list request.
     */
    private Disposable mDisposable;
    public static TestMainFragment newInstance() {
        TestMainFragment fragment=new TestMainFragment();

        return fragment;
    }
    @Override
    public boolean isLazyFragment() {
        return true;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_testmain_layout);
        mViewPager=getViewById(R.id.viewpager);
        scrollIndicatorView=getViewById(R.id.spring_indicator);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        Observable<Result<ClassflyListBean>> observable=HttpManager.newInstance().getService(TestApiService.class).getClassFlyData();
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<ClassflyListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ClassflyListBean> response) {
                List<String>titles=new ArrayList<>();
                List<Fragment>fragments=new ArrayList<>();
                // If the data or its list is null, no tabs are built, but the indicator and
                // adapter are still set up with empty lists.
                if (response.getData() != null && response.getData().getList() != null) for(ClassflyListData data:response.getData().getList()){
                    titles.add(data.getName());
                    TestListFragment fragment=new TestListFragment();
                    Bundle args=new Bundle();
                    args.putString("classId",data.getClassify_id());
                    fragment.setArguments(args);
                    fragments.add(fragment);
                }
                // Colours the text of each tab item's test_tv view, with common_bg for the
                // selected tab and black for the others.
                scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
                    @Override
                    public TextView getTextView(View tabItemView, int position) {
                        TextView textView = (TextView) tabItemView.findViewById(R.id.test_tv);
                        return textView;
                    }
                }.setColor(getResources().getColor(R.color.common_bg), Color.BLACK));
                // The sliding bar under the selected tab uses the same common_bg colour and a size
                // of 4.
                scrollIndicatorView.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.common_bg), 4));
                IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
                indicatorViewPager.setAdapter(new CourseListTabAdapter(getChildFragmentManager(), getActivity(), fragments, titles, true));
                // Setting the limit to the page count keeps every tab page alive. For example, 5
                // classify entries give a limit of 5, so no page is torn down while swiping
                // between them.
                mViewPager.setOffscreenPageLimit(fragments.size());
            }

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onFail(ApiException e) {
                // On failure only a toast with the exception message is shown, and the pager stays
                // without pages.
                showShortToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops a response that arrives late from reaching
        // onSuccess after the views are gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }
}

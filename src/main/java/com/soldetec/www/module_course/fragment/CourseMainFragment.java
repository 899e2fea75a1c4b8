/*
 * Builds the course tab screen. It fetches the list of course categories from CourseApiService,
 * then creates one tab title and one CourseItemFragment per category and binds them to the
 * ViewPager through an IndicatorViewPager. The tabs only exist once that request succeeds. The
 * Disposable captured in onSubscribe lets onDestroyView cancel the request if the view goes away
 * first.
 */
package com.soldetec.www.module_course.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.CourseSelectClassBean;
import com.soldetec.www.module_course.bean.CourseSelectClassData;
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

public class CourseMainFragment extends LazyFragment {
    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager mViewPager;
    private Disposable mDisposable;
    public static CourseMainFragment newInstance(){
        return new CourseMainFragment();
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_fragment_main);
        mViewPager = getViewById(R.id.viewpager);
        scrollIndicatorView = getViewById(R.id.spring_indicator);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // Runs from onCreateViewLazy after the pager and indicator have been looked up, because
        // onSuccess uses both fields.
        Observable<Result<CourseSelectClassBean>> mObject= HttpManager.newInstance().getService(CourseApiService.class).getCourseSelectClass();
        HttpManager.newInstance().commonRequest(mObject, new BaseObserver<Result<CourseSelectClassBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeping the Disposable lets onDestroyView cancel a pending request before its
                // result reaches views that are gone.
                mDisposable = d;
            }

            @Override
            public void onSuccess(Result<CourseSelectClassBean> selectClassBeanResult) {
                Log.e("获取到的职业",selectClassBeanResult.getData().getList().size()+"");
                List<String> titles = new ArrayList<>();
                List<Fragment> fragments = new ArrayList<>();
                // Titles and fragments are filled in the same order, so tab i shows titles.get(i)
                // above the fragment for the same category. Each category id becomes the type
                // string passed to CourseItemFragment.
                for (CourseSelectClassData courseSelectClassData:selectClassBeanResult.getData().getList()){
                    titles.add(courseSelectClassData.getTitle());
                    fragments.add(CourseItemFragment.newInstance(courseSelectClassData.getId()));
                }
                // The selected tab text takes the common_bg color and the others are black. Each
                // tab item layout must contain a TextView with id test_tv.
                scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener(){
                    @Override
                    public TextView getTextView(View tabItemView, int position) {
                        return tabItemView.findViewById(R.id.test_tv);
                    }
                }.setColor(getResources().getColor(R.color.common_bg),Color.BLACK));
                // The indicator bar uses the same color with a height of 4.
                scrollIndicatorView.setScrollBar(new ColorBar(getActivity(),getResources().getColor(R.color.common_bg),4));
                IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView,mViewPager);
                indicatorViewPager.setAdapter(new CourseListTabAdapter(getChildFragmentManager(),getActivity(),fragments,titles,true));
                // The offscreen limit equals the tab count, so every category fragment is kept
                // alive once created; with 5 categories, all 5 stay loaded while swiping.
                mViewPager.setOffscreenPageLimit(fragments.size());
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}

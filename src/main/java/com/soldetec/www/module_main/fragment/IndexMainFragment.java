/*
 * Builds the main course tab: a row of sliding tabs over a ViewPager, with one recommended page
 * plus one page per child of the chosen grade classification. At startup it rebuilds the tabs from
 * the cached classification and the saved list position. Once the reminder has been agreed, either
 * now or earlier, it fetches the classification list from the server. If the server entry matches
 * the cache, a second request decides whether to offer the grade picker; otherwise the default
 * grade is applied. Picking a grade saves its position and item, updates the label and rebuilds
 * every tab page.
 */
package com.soldetec.www.module_main.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.SelectClassAdapter;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.ClassifyData;
import com.soldetec.www.module_main.bean.CourseClassflyBean;
import com.soldetec.www.module_main.bean.IndexBean;
import com.soldetec.www.module_main.bean.isShowGrade;
import com.soldetec.www.module_main.helper.ClassifyCacheHelper;
import com.soldetec.www.module_main.ui.SearchActivity;
import com.soldetec.www.module_main.view.ReminderDialog;
import com.scwang.smartrefresh.header.utils.DensityUtil;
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
import com.wb.baselib.permissions.PerMissionsManager;
import com.wb.baselib.permissions.interfaces.PerMissionCall;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.ToActivityUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 主课程tab
 */
public class IndexMainFragment extends LazyFragment {

    private LinearLayout selectLayout;
    // 滑动按钮的模块化布局
    private ScrollIndicatorView scrollIndicatorView;
    // 设置个容器
    private ViewPager mViewPager;
    private IndicatorViewPager indicatorViewPager;
    // 预定义 table key 集合
    private List<String> titleList;
    /**
     * Pages shown in the pager, kept index-aligned with titleList; index 0 is the recommended
     * page, and indexBeanGet skips it.
     */
    private List<Fragment> mFragments;
    private CourseListTabAdapter courseListTabAdapter;
    // 初始化主界面的搜索图标
    private ImageView home_seacher_img;
    /**
     * Mirrors the last visibility hint; while it is false, showDialogSelectClass returns at once,
     * so the picker never opens for a hidden tab.
     */
    private boolean isVi;

    private ImageView messageImg;
    private TextView searchTv;
    /**
     * Classification list last returned by the server; it stays null until getCourseData succeeds,
     * and the grade label click checks it to choose between refetching and opening the picker.
     */
    private CourseClassflyBean courseClassflyBean = null;
    private TextView select_tv;   // 年级显示的TextView

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout has to be set before any getViewById lookup below.
        setContentView(R.layout.main_indexmain_layout);
        selectLayout = (LinearLayout) getViewById(R.id.ll_selected);
        select_tv = (TextView) getViewById(R.id.select_tv);

        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.spring_indicator);
        scrollIndicatorView.setSplitAuto(true);

        // As the tab selection changes, the test_tv text view inside each tab item is coloured
        // with the two colours passed to setColor.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.common_bg), Color.BLACK));
        ColorBar colorBar = new ColorBar(getActivity(), getResources().getColor(R.color.common_bg), 4);
        colorBar.setWidth(DensityUtil.dp2px(17));
        scrollIndicatorView.setScrollBar(colorBar);

        // Created once here; refreshPageData later only swaps its adapter.
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);

        titleList = new ArrayList<>();

        mFragments = new ArrayList<>();

        home_seacher_img = (ImageView) getViewById(R.id.home_seacher_img);
        messageImg = (ImageView) getViewById(R.id.img_message);
        searchTv = (TextView) getViewById(R.id.tv_search);
        // The search text and the search icon both open SearchActivity.
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(mActivity, SearchActivity.class);
            }
        });


        home_seacher_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(mActivity, SearchActivity.class);
            }
        });
        messageImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLxkfView();
            }
        });
        // initView reads the cache and wires the grade label, so it runs only after every view
        // above has been found.
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        // Cached classification and its saved position in the server list (-1 when nothing was
        // saved); both are captured once here and used by the click and request callbacks below.
        final ClassifyData courseClassifyData = ClassifyCacheHelper.getCourseClassify(mActivity);

        final int position = SharedPrefsUtil.getValue(getActivity(), "classfly", "issave", -1);

        // Tabs are built from the cache right away, before any request, so a cached grade shows
        // without waiting for the network; with no cache only the recommended tab appears and the
        // label reads 未选择.
        refreshPageData(courseClassifyData);

        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the server list has arrived there is nothing to pick from, so a click
                // starts the request again instead of opening the picker.
                if (courseClassflyBean == null) {
                    getCourseData(courseClassifyData, position);
                    return;
                }
                showDialogSelectClass(courseClassflyBean.getList());
            }
        });

        aboutWeIv = (ImageView) findViewById(R.id.iv_about_we);
        aboutWeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/aboutwe").navigation();
            }
        });

        // Until the reminder flag is true, the classification request waits for the user to agree
        // in ReminderDialog; without agreement no request is made.
        boolean agreeStatus = SharedPrefsUtil.getValue(getActivity(), "app_config", "reminder_key", false);
        if (!agreeStatus) {
            new ReminderDialog(getActivity()).setCallBack(new ReminderDialog.CallBack() {
                @Override
                public void agree() {
                    // 获取数据
                    getCourseData(courseClassifyData, position);
                }
            }).show();
        } else {
            getCourseData(courseClassifyData, position);
        }
    }

    /**
     * Requests the server classification list and stores it in courseClassflyBean. If there is a
     * cache whose children still match the server entry at the saved position, it asks
     * needSelectGrade whether to offer the picker; with no cache or a changed entry it applies the
     * default grade. Failures are ignored and leave courseClassflyBean as it was.
     */
    private void getCourseData(final ClassifyData courseClassifyData, final int position) {
        Observable<Result<CourseClassflyBean>> obj = HttpManager.newInstance().getService(MainApiService.class).getClassFlyData();
        HttpManager.newInstance().commonRequest(obj, new BaseObserver<Result<CourseClassflyBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CourseClassflyBean> courseClassflyBeanResult) {
                courseClassflyBean = courseClassflyBeanResult.getData();
                // 缓存的分类未变化时询问是否需要选择年级，否则选中默认年级
                if (courseClassifyData != null && !checkChange(position, courseClassifyData, courseClassflyBean.getList())) {
                    needSelectGrade();
                } else {
                    selectDefault();
                }
            }

            @Override
            public void onFail(ApiException e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    /**
     * Second request: it opens the grade picker only when the server says the grade should be
     * shown, and nothing opens while the list is null.
     */
    private void needSelectGrade() {
        Observable<Result<isShowGrade>> obj = HttpManager.newInstance().getService(MainApiService.class).needShowGrade();
        HttpManager.newInstance().commonRequest(obj, new BaseObserver<Result<isShowGrade>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<isShowGrade> gradeResult) {
                if (gradeResult.getData().needShowGrade()) {
                    if (courseClassflyBean == null) return;
                    showDialogSelectClass(courseClassflyBean.getList());
                }
            }

            @Override
            public void onFail(ApiException e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    /**
     * Returns true when the cache can't be matched against the fresh list: no saved position, a
     * position past the end, a missing child list, a different child count, or a child whose title
     * or id differs at the same index. Example: cached children A(1), B(2) against server children
     * A(1), C(3) differ at index 1, so it returns true and the default grade is applied.
     */
    private boolean checkChange(int position, ClassifyData courseClassifyData, List<ClassifyData> list) {
        if (position == -1) return true;
        if (position >= list.size()) return true;

        ClassifyData lastCourseClassifyData = list.get(position);

        List<ClassifyData> last = courseClassifyData.getChild();
        List<ClassifyData> curr = lastCourseClassifyData.getChild();

        if (last == null || curr == null) return true;
        if (last.size() != curr.size()) return true;

        for (int i = 0; i < last.size(); i++) {
            ClassifyData classData = last.get(i);
            ClassifyData currData = curr.get(i);
            if (!currData.getTitle().equals(classData.getTitle()) || !currData.getId().equals(classData.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a modal grid of grades that neither back nor an outside touch can cancel, so it closes
     * only after a grade is tapped.
     */
    private void showDialogSelectClass(List<ClassifyData> data) {
        if (!isVi) return;
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.main_dialog_class, null);
        final Dialog dialog = StyledDialog.buildCustom(inflate, Gravity.CENTER).show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        GridView classGv = (GridView) inflate.findViewById(R.id.class_gv);
        final SelectClassAdapter selectClassAdapter = new SelectClassAdapter(getActivity(), data);
        classGv.setAdapter(selectClassAdapter);
        classGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the tapped cell, then saves and applies that grade before closing the
                // dialog.
                selectClassAdapter.setClickPosition(position);
                ClassifyData item = (ClassifyData) parent.getItemAtPosition(position);
                updateClassify(position, item);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Persists the grade's list position under classfly/issave and the item in the classify cache;
     * the next initView reads both back for checkChange. It then updates the label and rebuilds
     * the tabs.
     */
    private void updateClassify(int position, ClassifyData item) {
        SharedPrefsUtil.putValue(AppUtils.getContext(), "classfly", "issave", position);
        ClassifyCacheHelper.saveCourseClassify(mActivity, item);
        select_tv.setText(item.getTitle());
        refreshPageData(item);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVi = isVisibleToUser;
    }

    // 默认选择初三
    private void selectDefault() {
        // Applies each entry titled 初三. If none matches, nothing changes and the tabs keep the
        // cached grade; if several match, the last one applied wins.
        for (int i = 0; i < courseClassflyBean.getList().size(); i++) {
            if ("初三".equals(courseClassflyBean.getList().get(i).getTitle()))
                updateClassify(i, courseClassflyBean.getList().get(i));
        }
    }

    // 首页拿到广告页数据后，分发给推荐以外的各课程页去赋值
    public void indexBeanGet(IndexBean indexBean) {
        // The tab list may not exist yet, and in that case the data is dropped.
        if (mFragments == null) return;
        // Starts at 1 so the recommended page keeps its own data. Each other page gets its own
        // IndexBean, holding only the shared banner and an empty course list. Every page from
        // index 1 on must be an IndexFragment for the cast to succeed.
        for (int i = 1; i < mFragments.size(); i++) {
            IndexBean bean = new IndexBean();
            bean.setBanner(indexBean.getBanner());
            bean.setCourse_list(new ArrayList<>());
            ((IndexFragment) mFragments.get(i)).setIndexBean(bean);
        }
    }


    /**
     * Found in initView after the layout has been set.
     */
    private ImageView aboutWeIv;

    /**
     * Contact dialog: the close icon dismisses it, and the first-teacher row asks for the call
     * permission before offering a call.
     */
    private void showLxkfView() {
        Log.e("练习客服","----");
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.main_lxkf_layout, null);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.main_teacher_frist);

        ImageView cancelImg = (ImageView) inflate.findViewById(R.id.img_cancel);

        final Dialog dialog = StyledDialog.buildCustom(inflate, Gravity.CENTER).show();

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PerMissionsManager.newInstance().getUserPerMissions(getActivity(), new PerMissionCall() {
                    @Override
                    public void userPerMissionStatus(boolean per) {
                        // The contact dialog is dismissed whether or not the permission was
                        // granted; the call prompt appears only when it was.
                        if (per) {
                            showCallPhoneDialog("555-0100-000");
                        }
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, Manifest.permission.CALL_PHONE);
            }
        });
    }

    /**
     * Confirmation dialog: the first button starts an ACTION_CALL intent with a tel: URI built
     * from the number, which needs the CALL_PHONE permission the caller has already requested. The
     * second button dismisses the loading dialog.
     */
    private void showCallPhoneDialog(final String tel) {
        StyledDialog.buildIosAlert("", "呼叫：" + tel, new MyDialogListener() {
            @Override
            public void onFirst() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                startActivity(intent);

            }

            @Override
            public void onSecond() {
                StyledDialog.dismissLoading();
            }
        }).show();
    }

    /**
     * Rebuilds every tab from one classification: first a recommended tab keyed by its id, or "0"
     * when it is null, then one tab per child keyed by parent id and child id. Example: a grade
     * with three children gives four titles and four pages, and the offscreen limit becomes 4, so
     * every page stays loaded.
     */
    private void refreshPageData(ClassifyData data) {
        // Moves back to the first tab before the page lists change, since the new set may have
        // fewer pages than the old one.
        mViewPager.setCurrentItem(0);
        titleList.clear();
        mFragments.clear();
        titleList.add("推荐");
        mFragments.add(IndexFragment.newInstance(data == null ? "0" : data.getId()));
        if (data == null) {
            select_tv.setText("未选择");
        } else if (data.getChild() != null && data.getChild().size() > 0) {
            List<ClassifyData> child = data.getChild();
            for (ClassifyData classifyData : child) {
                titleList.add(classifyData.getTitle());
                mFragments.add(IndexFragment.newInstance(classifyData.getParent_id(), classifyData.getId()));
            }
            select_tv.setText(data.getTitle());
        }
        // 滑块实现
        courseListTabAdapter = new CourseListTabAdapter(getChildFragmentManager(), getActivity(), mFragments, titleList, false);
        indicatorViewPager.setAdapter(courseListTabAdapter);
        mViewPager.setOffscreenPageLimit(mFragments.size());
        Log.e("获取到标签", mViewPager.getCurrentItem() + "---" + mFragments.size());
    }
}

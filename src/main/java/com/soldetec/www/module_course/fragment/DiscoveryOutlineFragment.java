/*
 * Shows a vertical list of course chapters passed in through the fragment arguments and forwards
 * each row action to the hosting detail activity. newInstance packs the chapter list and a course
 * flag into a Bundle, and initView reads both back to build the adapter. setListener then attaches
 * the action handler, so it must run after initView because it uses the adapter. When checkLogin
 * fails, the action is dropped; otherwise the action code picks which activity method receives the
 * period. notify lets the host refresh one period row after it changes.
 */
package com.soldetec.www.module_course.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.DiscoveryOutlineAdapter;
import com.soldetec.www.module_course.bean.DiscoveryChapterBean;
import com.soldetec.www.module_course.bean.DiscoveryPeriodsBean;
import com.soldetec.www.module_course.ui.DiscoveryDetailActivity;
import com.wb.baselib.base.fragment.LazyFragment;

import java.util.ArrayList;

public class DiscoveryOutlineFragment extends LazyFragment {
    private RecyclerView recyclerView;
    private DiscoveryOutlineAdapter adapter;

    /**
     * The "outline" and "isCourse" keys written here must match the ones read in initView.
     * Arguments set on the fragment are restored when the system recreates it.
     */
    public static DiscoveryOutlineFragment newInstance(
            ArrayList<DiscoveryChapterBean> chapters, boolean isCourse) {
        DiscoveryOutlineFragment fragment = new DiscoveryOutlineFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("outline", chapters);
        bundle.putBoolean("isCourse", isCourse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Order matters: setListener calls adapter.setOnActionClickListener, and adapter is only
        // assigned inside initView, so swapping these calls would throw a NullPointerException.
        initView();
        setListener();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.course_fragment_discovery);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The isCourse flag is fixed when the adapter is built; changing it later needs a new
        // adapter.
        adapter = new DiscoveryOutlineAdapter(mActivity, getArguments().getBoolean("isCourse"));
        ArrayList<DiscoveryChapterBean> data = getArguments().getParcelableArrayList("outline");
        adapter.addItems(data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        adapter.setOnActionClickListener(new DiscoveryOutlineAdapter.OnActionClickListener() {
            @Override
            public void onActionClick(int action, DiscoveryPeriodsBean data) {
                // The login check comes before any cast or activity call, so a failed check leaves
                // the activity untouched.
                if (!checkLogin()) {
                    return;
                }
                // 1 播放, 2 购买, 4 评论, 8 分享
                switch (action) {
                    case 1:
                        ((DiscoveryDetailActivity) mActivity).play(data);
                        break;
                    case 2:
                        ((DiscoveryDetailActivity) mActivity).buy(data);
                        break;
                    case 4:
                        ((DiscoveryDetailActivity) mActivity).comment(data);
                        break;
                    case 8:
                        ((DiscoveryDetailActivity) mActivity).share(data);
                        break;
                }
            }
        });
    }

    /**
     * Delegates to adapter.notifyItem, so it may only be called after initView has created the
     * adapter.
     */
    public void notify(DiscoveryPeriodsBean data) {
        adapter.notifyItem(data);
    }
}

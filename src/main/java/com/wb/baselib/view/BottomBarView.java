/*
 * Configuration goes through chained setters that only store arrays and the fragment list;
 * bindFrament must come after titles are set, since it builds one tab per title and then shows
 * page 0. Tabs, icons and fragments pair by index, and current is the one piece of state that
 * select, setCurrent, showTab and refreshTabs share. Colour setters repaint at once; icon setters
 * take effect at the next bind or refresh.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wb.baselib.R;
import com.wb.baselib.jptabbar.OnTabSelectListener;

import java.util.List;

/**
 * 底部导航：上面是页面容器，下面一排标签（图标 + 标题 + 未读红点）。每个标签对应一个 Fragment，
 * 选中的标签用选中图标和选中颜色，其 Fragment 显示（首次显示时才添加），其余隐藏；
 * 显示/隐藏时同步 setUserVisibleHint。点击标签先问 OnTabSelectListener.onInterruptSelect，未拦截才切换并回调 onTabSelect。
 */
public class BottomBarView extends LinearLayout {

    private final FrameLayout container;
    private final LinearLayout tabBar;
    /**
     * Indexed by tab position; a missing or too-short array leaves that tab's icon unchanged.
     */
    private int[] noIcons, selectIcons;
    private String[] titles;
    private List<? extends Fragment> fragments;
    private FragmentManager fragmentManager;
    private int selectColor = 0xFFF23030, noColor = 0xFF888888;
    private OnTabSelectListener listener;
    /**
     * -1 until bindFrament runs, so no tab counts as selected before then.
     */
    private int current = -1;

    public BottomBarView(Context context) {
        this(context, null);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.base_bottom_bar_view, this);
        container = findViewById(R.id.bottom_bar_container);
        tabBar = findViewById(R.id.bottom_bar_tabs);
    }

    public BottomBarView setBottomNoIcon(int[] icons) {
        this.noIcons = icons;
        return this;
    }

    public BottomBarView setBottomSelectIcon(int[] icons) {
        this.selectIcons = icons;
        return this;
    }

    public BottomBarView setBottomTitles(String[] titles) {
        this.titles = titles;
        return this;
    }

    public BottomBarView setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    /** 建好各标签并显示第一页 */
    public BottomBarView bindFrament(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Clearing first lets bindFrament run again without duplicating tabs.
        tabBar.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Captured per iteration so each tab's click selects its own index.
            final int index = i;
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.base_bottom_tab_item, tabBar, false);
            ((TextView) tab.findViewById(R.id.bottom_tab_title)).setText(titles[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            tabBar.addView(tab);
        }
        // Goes straight to showTab, so neither the interrupt check nor onTabSelect runs for the
        // first page.
        showTab(0);
        return this;
    }

    public void setBottomTextSelectColor(int color) {
        this.selectColor = color;
        refreshTabs();
    }

    public void setBottomTextNoColor(int color) {
        this.noColor = color;
        refreshTabs();
    }

    public void setBottomLister(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** 像点击标签一样切换：可被 onInterruptSelect 拦截 */
    public void select(int index) {
        // Re-clicking the current tab does nothing; the range check uses the tab count, not the
        // fragment count.
        if (index == current || index < 0 || index >= tabBar.getChildCount()) {
            return;
        }
        if (listener != null && listener.onInterruptSelect(index)) {
            return;
        }
        setCurrent(index);
    }

    /** 直接切换到 index 页 */
    public void setCurrent(int index) {
        // Unlike select, this skips the interrupt check and also runs for the already current
        // index, re-showing it and notifying again.
        if (index < 0 || index >= tabBar.getChildCount()) {
            return;
        }
        showTab(index);
        if (listener != null) {
            listener.onTabSelect(index);
        }
    }

    /** 显示或隐藏第 index 个标签上的未读红点 */
    public void setBottomMessageTip(boolean show, int index) {
        // getChildAt returns null for an out-of-range index, so a bad index is ignored.
        View tab = tabBar.getChildAt(index);
        if (tab != null) {
            tab.findViewById(R.id.bottom_tab_dot).setVisibility(show ? VISIBLE : GONE);
        }
    }

    private void showTab(int index) {
        current = index;
        // Without fragments or a manager only the tab look changes.
        if (fragments != null && fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i == index) {
                    // Fragments are added lazily on first selection under tag "bottom_bar_" plus
                    // index, then only shown or hidden, keeping their views and state.
                    if (fragment.isAdded()) {
                        transaction.show(fragment);
                    } else {
                        transaction.add(R.id.bottom_bar_container, fragment, "bottom_bar_" + i);
                    }
                } else if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
            // Committing now makes isAdded accurate for the next switch; allowing state loss
            // avoids the exception a commit after saved state throws.
            transaction.commitNowAllowingStateLoss();
            for (int i = 0; i < fragments.size(); i++) {
                // Runs after the commit so each fragment gets its hint with its show or hide
                // already applied.
                fragments.get(i).setUserVisibleHint(i == index);
            }
        }
        refreshTabs();
    }

    private void refreshTabs() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View tab = tabBar.getChildAt(i);
            boolean selected = i == current;
            int[] icons = selected ? selectIcons : noIcons;
            if (icons != null && i < icons.length) {
                ((ImageView) tab.findViewById(R.id.bottom_tab_icon)).setImageResource(icons[i]);
            }
            TextView title = tab.findViewById(R.id.bottom_tab_title);
            title.setTextColor(selected ? selectColor : noColor);
            // Selected state lets selector drawables or colours in the tab layout react as well.
            tab.setSelected(selected);
        }
    }
}

/*
 * Checks that BottomBarView switches fragments when a tab is tapped, and that its message dot
 * appears on a single tab. The first test binds three fragments and records selections through an
 * OnTabSelectListener that interrupts index 2. It taps the tab views under bottom_bar_tabs. The
 * second test toggles the dot on tab 1 and compares the dot's visibility on both tabs.
 */
package com.wb.baselib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.wb.baselib.R;
import com.wb.baselib.jptabbar.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomBarViewTest {

    @Test
    public void tappingATabShowsItsFragmentUnlessTheListenerInterrupts() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomBarView bar = new BottomBarView(activity);
        activity.setContentView(bar);
        List<Fragment> fragments = Arrays.asList(new Fragment(), new Fragment(), new Fragment());
        // Titles and fragments are set before bindFrament receives the fragment manager; right
        // after binding, the first fragment is expected to be shown.
        bar.setBottomTitles(new String[]{"A", "B", "C"}).setFragments(fragments).bindFrament(activity.getSupportFragmentManager());
        List<Integer> selected = new ArrayList<>();
        bar.setBottomLister(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                selected.add(index);
            }

            @Override
            public boolean onInterruptSelect(int index) {
                // Returning true for index 2 interrupts that tab, so tapping it must leave the
                // current fragment in place and skip onTabSelect.
                return index == 2;
            }
        });
        assertTrue(shown(fragments.get(0)));
        // At bind time only the selected fragment is added; the others are added when their tab is
        // first chosen.
        assertFalse(fragments.get(1).isAdded());

        LinearLayout tabs = bar.findViewById(R.id.bottom_bar_tabs);
        tabs.getChildAt(1).performClick();
        // The newly shown fragment also gets a true user-visible hint, while the previous one is
        // hidden and its hint set to false.
        assertTrue(shown(fragments.get(1)) && fragments.get(1).getUserVisibleHint());
        assertTrue(fragments.get(0).isHidden());
        assertFalse(fragments.get(0).getUserVisibleHint());

        tabs.getChildAt(2).performClick();
        assertFalse(fragments.get(2).isAdded());
        assertTrue(shown(fragments.get(1)));
        // Only index 1 is recorded: onTabSelect runs neither for the interrupted tab nor for the
        // initial selection at bind time.
        assertEquals(Arrays.asList(1), selected);
    }

    /**
     * A fragment counts as shown only when it is added and not hidden.
     */
    private static boolean shown(Fragment fragment) {
        return fragment.isAdded() && !fragment.isHidden();
    }

    @Test
    public void messageTipShowsAndHidesTheDotOfThatTabOnly() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BottomBarView bar = new BottomBarView(activity);
        activity.setContentView(bar);
        bar.setBottomTitles(new String[]{"A", "B"}).setFragments(Arrays.asList(new Fragment(), new Fragment()))
                .bindFrament(activity.getSupportFragmentManager());
        LinearLayout tabs = bar.findViewById(R.id.bottom_bar_tabs);

        // Index 1 means the second child of bottom_bar_tabs; the first tab's dot must stay GONE.
        bar.setBottomMessageTip(true, 1);
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.bottom_tab_dot).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(0).findViewById(R.id.bottom_tab_dot).getVisibility());
        bar.setBottomMessageTip(false, 1);
        assertEquals(View.GONE, tabs.getChildAt(1).findViewById(R.id.bottom_tab_dot).getVisibility());
    }
}

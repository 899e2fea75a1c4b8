/*
 * Checks that MultipleStatusView shows one state at a time, and that its retry listener fires from
 * the error and no-network views. The test adds a TextView as the content and calls
 * onFinishInflate by hand, because the view is built in code rather than inflated. It then steps
 * through each state, clicking each state view.
 */
package com.wb.baselib.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.wb.baselib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultipleStatusViewTest {

    @Test
    public void showsOneStateAtATimeAndRetriesFromErrorAndNoNetwork() {
        MultipleStatusView view = new MultipleStatusView(RuntimeEnvironment.getApplication());
        TextView content = new TextView(RuntimeEnvironment.getApplication());
        view.addView(content);
        // Called directly because no inflation happens here; the test expects it to pick up the
        // already added child as the content.
        view.onFinishInflate();
        int[] retries = {0};
        view.setOnRetryClickListener(v -> retries[0]++);

        view.showLoading();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.msv_loading_view).getVisibility());
        view.showError();
        assertEquals(View.GONE, view.findViewById(R.id.msv_loading_view).getVisibility());
        // The error, no-network and empty views are clicked once each, three clicks in all, but
        // retries must end at 2, so the empty view's click does not reach the retry listener.
        view.findViewById(R.id.msv_error_view).performClick();
        view.showNoNetwork();
        view.findViewById(R.id.msv_no_network_view).performClick();
        view.showEmpty();
        view.findViewById(R.id.msv_empty_view).performClick();
        assertEquals(2, retries[0]);
        // Returning to content makes the TextView visible again and hides the empty view.
        view.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.msv_empty_view).getVisibility());
    }
}

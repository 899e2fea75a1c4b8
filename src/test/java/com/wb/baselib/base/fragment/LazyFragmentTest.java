/*
 * Checks that LazyFragment waits until the fragment is first shown before building its content,
 * and that it builds the content only once. CountingFragment counts calls to onCreateViewLazy and
 * sets a TextView as its content. The test adds the fragment hidden and toggles its visibility
 * through transactions committed at once. It then checks the count and that getViewById finds the
 * view.
 */
package com.wb.baselib.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.wb.baselib.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LazyFragmentTest {

    public static class CountingFragment extends LazyFragment {
        int created;

        @Override
        protected void onCreateViewLazy(Bundle savedInstanceState) {
            super.onCreateViewLazy(savedInstanceState);
            created++;
            TextView text = new TextView(getContext());
            // The id lets the test find this view later through getViewById.
            text.setId(android.R.id.text1);
            setContentView(text);
        }
    }

    @Test
    public void buildsItsContentOnlyWhenFirstShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        CountingFragment fragment = new CountingFragment();

        // Adding and hiding in one transaction attaches the fragment without ever showing it, so
        // created must still be 0.
        fm.beginTransaction().add(android.R.id.content, fragment).hide(fragment).commitNow();
        assertEquals(0, fragment.created);

        // The sequence is show, hide, show; the second show must not rebuild the content, so
        // created ends at 1 rather than 2.
        fm.beginTransaction().show(fragment).commitNow();
        fm.beginTransaction().hide(fragment).commitNow();
        fm.beginTransaction().show(fragment).commitNow();
        assertEquals(1, fragment.created);
        assertNotNull(fragment.getViewById(android.R.id.text1));
    }
}

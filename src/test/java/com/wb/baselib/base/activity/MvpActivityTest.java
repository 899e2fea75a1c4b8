/*
 * Checks that MvpActivity creates its presenter before running its setup hooks, and that the
 * presenter lets go of the view when the activity is destroyed. HookActivity appends a label for
 * each hook to a shared list. The test Presenter exposes the mView field it was given. The test
 * compares the recorded order, then checks the presenter's view before and after the controller
 * destroys the activity.
 */
package com.wb.baselib.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.wb.baselib.BaseApplication;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MvpActivityTest {

    /**
     * The constructor sets mView directly and view() reads the same field back, so the test sees
     * whatever the base presenter holds at each point.
     */
    public static class Presenter extends BasePreaenter<HookActivity, BaseModel> {
        Presenter(HookActivity view) {
            mView = view;
        }

        HookActivity view() {
            return mView;
        }
    }

    public static class HookActivity extends MvpActivity<Presenter> {
        final List<String> calls = new ArrayList<>();

        @Override
        protected Presenter onCreatePresenter() {
            calls.add("presenter");
            return new Presenter(this);
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            // Records whether mPresenter was already set when initView ran, so a wrong order
            // appears as a distinct label and not just a shifted position.
            calls.add(mPresenter == null ? "initView without presenter" : "initView");
        }

        @Override
        protected void setListener() {
            calls.add("setListener");
        }

        @Override
        protected void processLogic(Bundle savedInstanceState) {
            calls.add("processLogic");
        }
    }

    @Test
    public void createsThePresenterThenRunsTheHooksInOrderAndDetachesOnDestroy() {
        // setup() takes the activity through create, start and resume, so every hook has run
        // before calls is read.
        ActivityController<HookActivity> controller = Robolectric.buildActivity(HookActivity.class).setup();
        HookActivity activity = controller.get();
        assertEquals(List.of("presenter", "initView", "setListener", "processLogic"), activity.calls);
        Presenter presenter = activity.mPresenter;
        assertSame(activity, presenter.view());

        controller.destroy();
        // Expects the presenter's view to be null after destroy, which means MvpActivity's destroy
        // path clears the presenter's mView.
        assertNull(presenter.view());
    }
}

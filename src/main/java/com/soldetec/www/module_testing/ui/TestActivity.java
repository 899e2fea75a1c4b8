/*
 * Hosts TestMainFragment in the container of its own layout, with initView doing both the layout
 * and the fragment transaction; processLogic is not called and setListener is empty.
 */
package com.soldetec.www.module_testing.ui;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.fragment.TestMainFragment;
import com.wb.baselib.base.activity.BaseActivity;

public class TestActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setStatusBarColor(Color.WHITE,0);
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.test_test_layout);
        // Runs on every onCreate, so after recreation the restored fragment is replaced by a new
        // one; commitAllowingStateLoss lets it commit even after state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container,new TestMainFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }
}

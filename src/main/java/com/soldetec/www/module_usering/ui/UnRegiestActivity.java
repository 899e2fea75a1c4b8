/*
 * Start of deregistering the account (from account security): what is lost, then on to verifying the bound
 * phone (UnregiestVerifiedActivity), which leads to UnRegiestConfirmActivity.
 */
package com.soldetec.www.module_usering.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldetec.www.module_usering.R;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

public class UnRegiestActivity extends BaseActivity {

    private TopBarView mTopBarView;
    private View mNextBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate does not call these three methods, so the screen calls them
        // itself. Views come first so that setListener finds them set.
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_un_regiest);
        mTopBarView = getViewById(R.id.topbarview);
        // btn_next is used only as a click target, so a plain View is enough.
        mNextBtn = getViewById(R.id.btn_next);
    }

    @Override
    protected void setListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left (back) button is handled; any other top-bar action is ignored.
                if (action == TopBarView.ACTION_LEFT_BUTTON) finish();
            }
        });
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UnRegiestActivity.this, UnregiestVerifiedActivity.class));
                // Finishing here removes this screen from the back stack, so backing out of
                // verification does not return to it.
                finish();
            }
        });
    }

    /**
     * Left empty; the screen shows only its layout and loads nothing.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }
}

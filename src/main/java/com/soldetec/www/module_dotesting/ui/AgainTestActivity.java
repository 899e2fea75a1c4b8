/*
 * Intro page for quick smart practice. It shows the test type name, records the "again" flag in
 * SharedPreferences as soon as it opens, and its start button opens the question page with the
 * same class id, type and name. It then closes itself.
 */
package com.soldetec.www.module_dotesting.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_dotesting.R;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.utils.SharedPrefsUtil;

/**
 * 快速智能刷题的入口页：第一次进入时说明玩法（之后记录里直接进做题页，见 SharedPreferences "again"），点开始答题进入做题页。
 */
@Route(path = "/dotesting/againtest")
public class AgainTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dotest_againtest_layout);
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) getViewById(R.id.title_tv)).setText(getIntent().getStringExtra("testTypeName"));
        // Stored when the page opens rather than when start is tapped, so leaving without starting
        // still sets the flag.
        SharedPrefsUtil.putValue(this, "again", "again", true);
    }

    @Override
    protected void setListener() {
        getViewById(R.id.start_tv).setOnClickListener(v -> {
            ARouter.getInstance().build("/dotesting/test")
                    .withString("classId", getIntent().getStringExtra("classId"))
                    .withInt("testType", getIntent().getIntExtra("testType", 11))
                    .withString("testTypeName", getIntent().getStringExtra("testTypeName"))
                    .navigation();
            // Finishing here keeps this intro out of the back stack behind the question page.
            finish();
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }
}

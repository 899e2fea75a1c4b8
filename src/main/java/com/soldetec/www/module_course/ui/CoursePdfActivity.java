/*
 * Shows one course material. It expects a MyMaterialBean parcelled under EXTRA_MATERIAL_BEAN and
 * puts its title in the top bar, and the back action closes the screen. onCreate calls the
 * base-class hooks itself in the order initView, processLogic, setListener, so mTopBarView is
 * found before either of the other hooks uses it.
 */
package com.soldetec.www.module_course.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.MyMaterialBean;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

public class CoursePdfActivity extends BaseActivity {


    public static final String EXTRA_MATERIAL_BEAN = "MATERIAL_BEAN";

    private TopBarView mTopBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView(savedInstanceState);
        processLogic(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_activity_course_web);
        mTopBarView=getViewById(R.id.topbarview);
    }

    @Override
    protected void setListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // 2: back button
                if(action == TopBarView.ACTION_LEFT_BUTTON){
                    onBackPressed();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The caller must supply the bean under EXTRA_MATERIAL_BEAN, because getTitle() is called
        // on it directly.
        MyMaterialBean materialBean = getIntent().getParcelableExtra(EXTRA_MATERIAL_BEAN);
        mTopBarView.getCenterTextView().setText(materialBean.getTitle());

    }
}

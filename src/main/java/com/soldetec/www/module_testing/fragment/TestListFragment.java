/*
 * A non-lazy page with one clickable area that opens the "/dotesting/test" route with testType 1,
 * a fixed title and the classId taken from its arguments.
 */
package com.soldetec.www.module_testing.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_testing.R;
import com.wb.baselib.base.fragment.LazyFragment;

public class TestListFragment extends LazyFragment {
    private RelativeLayout znst_ll;
    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_testlive_layout);
        znst_ll=getViewById(R.id.znst_ll);
        znst_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // classId is read from the arguments at click time, so this relies on a bundle
                // holding "classId", which TestMainFragment sets for each tab.
                ARouter.getInstance().build("/dotesting/test").withString("classId",getArguments().getString("classId"))
                        .withInt("testType",1).withString("testTypeName","智能刷题").navigation();
            }
        });
    }
}

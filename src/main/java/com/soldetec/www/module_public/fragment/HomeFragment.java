/*
 * Inflates the public_fragment_home layout when its view is created, adds nothing else, and tells
 * its LazyFragment base it is not lazy.
 */
package com.soldetec.www.module_public.fragment;

import android.os.Bundle;

import com.soldetec.www.module_public.R;
import com.wb.baselib.base.fragment.LazyFragment;

public class HomeFragment extends LazyFragment {


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.public_fragment_home);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}

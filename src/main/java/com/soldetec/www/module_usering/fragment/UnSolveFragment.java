/*
 * Shows the same list layout as SolveFragment but fills it only with UnSolveBean entries.
 */
package com.soldetec.www.module_usering.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.SolveAdapter;
import com.soldetec.www.module_usering.bean.UnSolveBean;
import com.wb.baselib.base.fragment.LazyFragment;

import java.util.ArrayList;

public class UnSolveFragment extends LazyFragment {
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.user_item_list);
        ListView listView  = (ListView) getViewById(R.id.public_list);
        // Removes the row divider, as SolveFragment does.
        listView.setDivider(null);

        // Three identical entries built in code, where every argument is a display string.
        ArrayList<UnSolveBean> unSolveBeans = new ArrayList<>();
        unSolveBeans.add(new UnSolveBean("提问时间: 2018-06-05 09:08","悟空坐车买书回旅馆,悟空坐车买书回旅馆","消防安全技术实务","考点:特殊贵重设备用房装修防火要求"));
        unSolveBeans.add(new UnSolveBean("提问时间: 2018-06-05 09:08","悟空坐车买书回旅馆,悟空坐车买书回旅馆","消防安全技术实务","考点:特殊贵重设备用房装修防火要求"));
        unSolveBeans.add(new UnSolveBean("提问时间: 2018-06-05 09:08","悟空坐车买书回旅馆,悟空坐车买书回旅馆","消防安全技术实务","考点:特殊贵重设备用房装修防火要求"));
        // Null goes where SolveFragment passes its SolveBean list, so the adapter receives only
        // these three entries.
        listView.setAdapter(new SolveAdapter(this,null,unSolveBeans));
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}

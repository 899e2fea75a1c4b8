/*
 * Declares the model, view and presenter roles for the saved question list. The presenter fetches
 * a NodeBean tree from the model by class and user, then passes it to the view.
 */
package com.soldetec.www.module_testing.mvp.contranct;

import com.soldetec.www.module_testing.bean.NodeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 我的收藏列表的数据模型视图声明
 */

public interface MySaveTestListContranct {


    interface MySaveTestListModel extends BaseModel {

        Observable<List<NodeBean>> getSaveTestListData(String classId,String uid);

    }

    interface MySaveTestListView extends MvpView {

        /**
         * Called with the top-level nodes on success.
         */
        void SuccessSaveTest(List<NodeBean> nodeBeans);

    }

    abstract class MySaveTestListPresenter extends BasePreaenter<MySaveTestListView, MySaveTestListModel> {

        public abstract void getSaveTestListData(String classId,String uid);

    }
}

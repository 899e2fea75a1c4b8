/*
 * Declares the model, view and presenter roles for the error list. The presenter asks the model
 * for a tree of NodeBean entries and passes the resulting list to the view.
 */
package com.soldetec.www.module_testing.mvp.contranct;

import com.soldetec.www.module_testing.bean.NodeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 错题列表的视图声明和数据声明
 */

public interface ErrorListContranct {

    interface ErrorListModel extends BaseModel {

        Observable<List<NodeBean>> getErrorMainData(String classId, String uid);

    }

    interface ErrorListView extends MvpView {

        /**
         * Receives the top-level nodes once loading succeeds.
         */
        void SuccessErrorListData(List<NodeBean> nodeBeans);

    }

    abstract class ErrorListPresenter extends BasePreaenter<ErrorListView, ErrorListModel> {

        public abstract void getErrorMainData(String classId, String uid);

    }
}

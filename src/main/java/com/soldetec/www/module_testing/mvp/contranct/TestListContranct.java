/*
 * Declares empty model, view and presenter roles for the question bank home page, so they add
 * nothing beyond their base types.
 */
package com.soldetec.www.module_testing.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;

/**
 * 题库首页的数据模型视图声明
 */

public interface TestListContranct  {


    interface TestListModel extends BaseModel {

    }

    interface TestListView extends MvpView{

    }

    abstract class TestListPresenter extends BasePreaenter<TestListView,TestListModel> {

    }
}

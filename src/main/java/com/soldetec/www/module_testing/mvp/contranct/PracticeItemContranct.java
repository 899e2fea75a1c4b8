/*
 * Declares the roles for a practice list. The presenter loads paged practice data and a
 * repeat-practice record through the model, which returns raw Result wrappers. It then reports to
 * the view through three callbacks.
 */
package com.soldetec.www.module_testing.mvp.contranct;

import com.soldetec.www.module_testing.bean.AgainPracyiceBean;
import com.soldetec.www.module_testing.bean.PracticeBean;
import com.soldetec.www.module_testing.bean.PracticeData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

/**
 * 练习
 */

public interface PracticeItemContranct {

    interface PracticeItemModel extends BaseModel {

        /**
         * Unlike the tree-building models, this hands back the server Result wrapper as is,
         * together with a page number for the request.
         */
        Observable<Result<PracticeBean>> getPracticeListData(String user_id, String paper_type, String classify_id, boolean isDiguisive, int page);

        Observable<Result<AgainPracyiceBean>> getAgainData(String classifyId, String type);
    }

    interface PracticeItemView extends MvpView {


        void SuccessPractice(List<PracticeData> practiceDatas);

        void isLoadData(boolean b);

        /**
         * Receives the repeat-practice data fetched by getAgainData.
         */
        void SuccessAgain(AgainPracyiceBean bean);
    }

    abstract class PracticeItemPresenter extends BasePreaenter<PracticeItemView, PracticeItemModel> {

        public abstract void getPracticeListData(String user_id, String paper_type, String classify_id, boolean isDiguisive, int page);

        public abstract void getAgainData(String classifyId, String type);
    }
}

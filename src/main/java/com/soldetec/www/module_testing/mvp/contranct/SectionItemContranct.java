/*
 * Declares the roles for a section list. The model builds a NodeBean tree for a user and id and
 * also fetches repeat-practice data; the view receives each through its own callback.
 */
package com.soldetec.www.module_testing.mvp.contranct;

import com.soldetec.www.module_testing.bean.AgainBean;
import com.soldetec.www.module_testing.bean.NodeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

/**
 * 小节
 */

public interface SectionItemContranct {

    interface SectionItemModel extends BaseModel {


        /**
         * Yields already-built nodes, while getAgainData yields the raw Result wrapper.
         */
        Observable<List<NodeBean>> getSectionItemData(String user_id, String id);

        Observable<Result<AgainBean>> getAgainData(String classifyId);
    }

    interface SectionItemView extends MvpView {

        void getSuccessData(List<NodeBean> nodeBeans);

        void SuccessAgain(AgainBean bean);
    }

    abstract class SectionItemPresenter extends BasePreaenter<SectionItemView, SectionItemModel> {

        public abstract void getSectionItemData(String user_id, String id);

        public abstract void getAgainData(String classifyId);
    }
}

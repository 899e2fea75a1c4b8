/*
 * Declares the homework-list contract. The presenter fetches one page through the model, hands the
 * list items to the view, and tells it through LoadMore whether more pages may follow.
 */
package com.soldetec.www.module_clazz.mvp.contranct;

import com.soldetec.www.module_clazz.bean.HomeWorkBean;
import com.soldetec.www.module_clazz.bean.HomeWorkListBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface HomeWorkContranct {

    interface HomeWorkView extends MvpView {
        void setHomeWorkData(List<HomeWorkListBean> bean);
        void LoadMore(boolean b);
    }

    interface HomeWorkModel extends BaseModel {
        /**
         * Arguments arrive as typed values, and the implementation turns them into request
         * parameters.
         */
        Observable<Result<HomeWorkBean>> getHomeWork(int id,String name,String clazzTime,int year, int page);
    }

    abstract class HomeWorkPresenter extends BasePreaenter<HomeWorkView, HomeWorkModel> {
        public abstract void getHomeWork(int id,String name,String clazzTime,int year, int page);
    }


}

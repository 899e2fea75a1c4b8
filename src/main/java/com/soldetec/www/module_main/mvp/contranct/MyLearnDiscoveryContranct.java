/*
 * MVP contract for the user's paged discovery history. The presenter is given a page number and
 * refresh/load flags. The model instead takes a page and a pageSize, so the presenter chooses the
 * page size.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.soldetec.www.module_main.bean.DiscoveryLearnItem;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.ListResult;

import io.reactivex.Observable;

import java.util.List;

public interface MyLearnDiscoveryContranct {
    interface MyLearnDiscoveryView extends MvpView{
        void showContent(List<DiscoveryLearnItem> data,boolean isLoadMore);
        /**
         * Reports whether the refresh succeeded so the view can end its refresh state.
         */
        void finishRefresh(boolean success);
    }
    abstract class MyLearnDiscoveryPresenter extends BasePreaenter<MyLearnDiscoveryView, MyLearnDiscoveryModel>{
        public abstract void getLearList(int page,boolean isRefresh,boolean isLoad);
    }
    interface MyLearnDiscoveryModel extends BaseModel{
        Observable<ListResult<DiscoveryLearnItem>> getLearnList(int page,int pageSize);
    }
}

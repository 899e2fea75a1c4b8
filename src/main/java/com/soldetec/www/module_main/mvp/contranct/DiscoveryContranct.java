/*
 * MVP contract for the discovery screen. The presenter fetches the classification list and item
 * lists from the model and hands the results to the view. The model returns videos and files as
 * separate ListResult<DiscoveryItem> streams, while the view receives List<DiscoveryBean>, so an
 * implementing presenter has to map between them.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.soldetec.www.module_main.bean.ClassifyData;
import com.soldetec.www.module_main.bean.DiscoveryBean;
import com.soldetec.www.module_main.bean.DiscoveryItem;
import com.soldetec.www.module_main.bean.response.DiscoveryClassifyRes;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.ListResult;

import io.reactivex.Observable;

import java.util.List;

public interface DiscoveryContranct {
    interface DiscoveryView extends MvpView{
        void successDiscoveryItemData(List<DiscoveryBean> list);
        void successDiscoveryClassifyData(List<ClassifyData> list);
        /**
         * The flag tells the view whether to keep loading more.
         */
        void loadMore(boolean isLoadData);
    }
    abstract class DiscoveryPresenter extends BasePreaenter<DiscoveryView, DiscoveryModel>{
        /**
         * There are two overloads: one selects by a ClassifyData, the other by a classify id
         * string, a type, and a page number.
         */
        public abstract  void getDiscoveryList(ClassifyData classifyIds, boolean isRefresh);
        public abstract  void getDiscoveryList(String classifyId,String type, int page, boolean isRefresh);
        public abstract void getDiscoveryClassifyList(boolean isLoadMore);
    }
    interface DiscoveryModel extends BaseModel{
        Observable<ListResult<DiscoveryItem>> getDiscoveryVideo(String classifyIds);
        Observable<ListResult<DiscoveryItem>> getDiscoveryFile(String classifyIds);
        Observable<DiscoveryClassifyRes> getDiscoveryClassifyList();
    }
}

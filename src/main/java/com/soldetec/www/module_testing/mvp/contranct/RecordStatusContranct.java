/*
 * Declares the roles for a record list filtered by classification and status. The model returns
 * the server Result for a user, classify id and status, and the view is given the list of
 * RecordStatusData entries.
 */
package com.soldetec.www.module_testing.mvp.contranct;

import com.soldetec.www.module_testing.bean.RecordStatusBean;
import com.soldetec.www.module_testing.bean.RecordStatusData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

/**
 * 列表页面submodule的数据接口与逻辑定义
 */

public interface RecordStatusContranct {


    interface RecordStatusModel extends BaseModel {
        Observable<Result<RecordStatusBean>> getRecordListData(String user_id, String classify_id, String status);
    }

    interface RecordStatusView extends MvpView {

        /**
         * Receives the list entries themselves, not the Result wrapper the model returns.
         */
        void SuccessRecordList(List<RecordStatusData> recordStatusDatas);
    }

    abstract class RecordStatusPresenter extends BasePreaenter<RecordStatusView, RecordStatusModel> {
        public abstract void getRecordListData(String user_id, String classify_id, String status);
    }
}

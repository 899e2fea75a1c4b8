/*
 * Contract for the live-course schedule. The model returns the list for a date and channel already
 * grouped into LiveMianListData, with no Result wrapper, and also fetches playback tokens. The
 * view receives the grouped list through SuccessData and tokens through SuccessBjyToken.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_course.bean.BjyTokenBean;
import com.soldetec.www.module_course.bean.LiveMianListData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.BjyTokenData;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface LiveMainContranct {
    interface LiveMainView extends MvpView {
        public void SuccessData(LiveMianListData dataBeanList);
        public void SuccessBjyToken(BjyTokenData setTokenData, boolean videoState);
    }

    interface LiveMainModel extends BaseModel {
        public Observable<LiveMianListData> getCurrentListMain(String date,String channelId);

        public Observable<Result<BjyTokenBean>> getBjyToken(String bjyId, boolean videoState);

    }

    abstract class LiveMainPresenter extends BasePreaenter<LiveMainView, LiveMainModel> {
        /**
         * Only the presenter takes isFirst; the model call needs just the date and the channel.
         */
        public abstract void getCurrentListMain(String date, String channelId,boolean isFirst);

        public abstract void getBjyToken(String bjyId,boolean videoState);
    }
}

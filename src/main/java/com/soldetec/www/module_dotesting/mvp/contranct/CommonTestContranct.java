/*
 * Groups the model, view and presenter contracts for one test screen. The model returns RxJava
 * Observables for three requests: fetching a question list, saving or cancelling by type and id,
 * and posting a UserPostBean. The presenter declares abstract methods with the same names and
 * parameters. Results go back to CommonTestView through its four callbacks.
 */
package com.soldetec.www.module_dotesting.mvp.contranct;

import com.soldetec.www.common_dotest.bean.QuestionBankBean;
import com.soldetec.www.common_dotest.bean.UserPostBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

//首提的章节模考的通用api函数
public interface CommonTestContranct {
    interface CommonTestModel extends BaseModel {
        //包含知识点的通用做题方式
        public Observable<List<QuestionBankBean>> getCommonTest(String knows_id, String classify_id, int type,String user_id);
        public Observable<Result> userSaveOrCancel(int type,String id);

        /**
         * Unlike the other two model methods, type is passed here as a String rather than an int.
         */
        Observable<Result> postTestData(UserPostBean bean, String type, String id);
    }
    interface CommonTestView extends MvpView{
        void SuccessData(List<QuestionBankBean> mData);
        void SuccessSave(int type);

        void showNoDoTestMsg(List<QuestionBankBean> questionBankBean,int i);

        public void SuccessPostTest(String id);
    }
    abstract class CommonTestPresenter extends BasePreaenter<CommonTestView,CommonTestModel>{
        public abstract void getCommonTest(String knows_id, String classify_id, int type, String user_id);

        public abstract void userSaveOrCancel(int type, String id);

        public abstract void postTestData(UserPostBean bean, String type, String id);
    }
}

/*
 * Defines the MVP contract for the analysis screen. The presenter asks the model for questions by
 * analysis type, report id, question id and test type, and the view receives the converted
 * QuestionBankBean list through SuccessData.
 */
package com.soldetec.www.model_analysis.mvp.contranct;

import com.soldetec.www.common_dotest.bean.QuestionBankBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 综合解析部分
 */
public interface CommonAnalysisContranct {
    interface CommonAnalysisView extends MvpView {
        //返回数据
        void SuccessData ( List<QuestionBankBean> analysisDataBeanList);
    }
    interface CommonAnalysisModel extends BaseModel {
        /**
         * In the implementing model, testType chooses which endpoint is called.
         */
        Observable<List<QuestionBankBean>> getCommonTest( String analysitype, String report_id, String ques_id,int testType);
    }

    abstract class CommonAnalysisPresenter extends BasePreaenter<CommonAnalysisView, CommonAnalysisModel> {
        public abstract void getCommonTest( String analysitype, String report_id, String ques_id,int testType);
    }
}

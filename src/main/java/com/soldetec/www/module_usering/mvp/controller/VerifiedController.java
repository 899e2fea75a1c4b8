/*
 * Contract for identity checks. The presenter passes a name, ID number and type to the model and,
 * once the returned Observable succeeds, signals the view through verifySuccess.
 */
package com.soldetec.www.module_usering.mvp.controller;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface VerifiedController {

    interface VerifiedModel extends BaseModel{

        Observable<Result> verifyPersonalInfo(String name, String idNumber, String type);
    }

    interface VerifiedView extends BaseView{

        void verifySuccess();
    }

    abstract class VerifiedPresenter extends BasePreaenter<VerifiedView, VerifiedModel>{

        public abstract void verifyPersonalInfo(String name, String idNumber, String type);
    }
}

/*
 * Sends the identity check through UserHttpApiService, choosing between two verifyPersonalInfo
 * overloads by whether a type was given.
 */
package com.soldetec.www.module_usering.mvp.model;

import com.soldetec.www.module_usering.config.UserHttpApiService;
import com.soldetec.www.module_usering.mvp.controller.VerifiedController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class VerifiedModel implements VerifiedController.VerifiedModel {

    @Override
    public Observable<Result> verifyPersonalInfo(String name, String idNumber, String type) {

        // A null type uses the two-argument call. Any other type is prefixed before sending, so
        // type "3" goes out as "zywx3".
        if (type == null){
            return HttpManager.newInstance().getService(UserHttpApiService.class)
                    .verifyPersonalInfo(name, idNumber);
        }else{
            return HttpManager.newInstance().getService(UserHttpApiService.class)
                    .verifyPersonalInfo(name,idNumber,"zywx"+type);
        }
    }
}

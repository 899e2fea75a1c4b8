/*
 * Backs the address screens by forwarding each call to HttpApiService. Calls cover listing,
 * creating, editing, setting a default and deleting addresses. Every method gets the service from
 * HttpManager.newInstance() and returns its Observable with no operators added, and the class
 * keeps no state.
 */
package com.soldetec.www.module_public.mvp.model;

import com.google.gson.JsonObject;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.AddressContact;
import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class AddressModel implements AddressContact.IAddressModel {
    @Override
    public Observable<ListResult<AddressBean>> getAddressList() {
        return HttpManager.newInstance().getService(HttpApiService.class)
                .getAddressList();
    }

    @Override
    public Observable<Result<JsonObject>> submit(Map<String, String> map) {
        return HttpManager.newInstance().getService(HttpApiService.class)
                .submit(map);

    }

    @Override
    public Observable<Result<JsonObject>> edit(Map<String, String> map) {
        // The edit request takes the id read from the map as its first argument, and the whole map
        // as well. If the map has no "id" key, null is passed as the first argument.
        return HttpManager.newInstance().getService(HttpApiService.class)
                .edit( map.get("id"),map);
    }

    @Override
    public Observable<Result> setDefault(int id) {
        return HttpManager.newInstance().getService(HttpApiService.class)
                .setDefault(id);
    }

    @Override
    public Observable<Result> deleteAddress(int id) {
        return HttpManager.newInstance().getService(HttpApiService.class)
                .deleteAddress(id);
    }
}

/*
 * Declares the MVP contract for the address list, with the abstract presenter tied to the view and
 * model types through BasePreaenter. The model returns Rx observables to submit, edit, list, make
 * default and delete addresses, and the view receives the list or a single position. Presenter
 * methods take both an address id, which fits the model's calls, and a list position, which fits
 * the view's setAddressDefault and deleteAddress.
 */
package com.soldetec.www.module_public.mvp.controller;

import com.google.gson.JsonObject;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MultiStateView;
import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AddressContact {
    interface IAddressModel extends BaseModel {
        Observable<Result<JsonObject>> submit(Map<String,String> params);

        Observable<Result<JsonObject>> edit(Map<String,String> params);

        Observable<ListResult<AddressBean>> getAddressList();

        Observable<com.wb.baselib.bean.Result> setDefault(int addressId);

        Observable<com.wb.baselib.bean.Result> deleteAddress(int addressId);
    }

    interface IAddressView extends MultiStateView {
        void dataSuccess(List<AddressBean> address);

        void setAddressDefault(int position);

        void deleteAddress(int position);
    }

    abstract class IAddressPresenter extends BasePreaenter<IAddressView, IAddressModel> {
        public abstract void getAddressList();

        public abstract void handleSetDefault(int addressId, int position);

        public abstract void handleDelete(int addressId, int position);
    }
}

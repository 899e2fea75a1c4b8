/*
 * Drives an address edit screen. handleExtra decides whether an existing address is edited or a
 * new one is created, the picker methods copy the chosen region names and codes into the held
 * AddressBean, and handleSaveAddress sends the form through AddressModel. mAddress is the state
 * these methods share, so handleExtra must run before handleAddressPicked or handleSaveAddress.
 * isNew selects the submit or edit request, and on a 200 status the form fields and returned id
 * are written back to mAddress and handed to the view.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.google.gson.JsonObject;
import com.soldetec.www.module_public.mvp.controller.AddressEditContact;
import com.soldetec.www.module_public.mvp.model.AddressModel;
import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * description：地址编辑
 */

public class AddressEditPresenter extends AddressEditContact.IAddressEditPresenter{
    /**
     * Holds the caller's bean when editing or a blank bean when creating. It gathers region picks
     * and, after a successful save, the form fields and id.
     */
    private AddressBean mAddress;
    private boolean isNew;

    public AddressEditPresenter(AddressEditContact.IAddressEditView mView) {
        this.mView = mView;
        mModel = new AddressModel();
    }

    /**
     *处理传递过来的参数
     * @param address
     */
    @Override
    public void handleExtra(AddressBean address) {
        // A null argument means a new address: nothing is shown, and a blank bean is created so
        // later region picks have somewhere to be stored.
        if (address != null){
            mAddress = address;
            mView.showAddress(mAddress);
        }else {
            mAddress = new AddressBean();
            isNew = true;
        }
    }

    /**
     * 触发省市区选择
     */
    @Override
    public void handleAddressPick() {
        if (mAddress != null){
            mView.showAddressPick(mAddress.getRegion_lv1(),mAddress.getRegion_lv2(),mAddress.getRegion_lv3());
        }else {
            mView.showAddressPick(null,null,null);
        }
    }

    @Override
    public void handleAddressPicked(String province, String procode, String city, String cocode, String area, String aecode) {
        // Names and ids are stored separately. The ids are what handleSaveAddress sends, and the
        // names feed getFullAddress for display.
        mAddress.setRegion_lv1(province);
        mAddress.setRegion_lv2(city);
        mAddress.setRegion_lv3(area);
        mAddress.setRegion_lv1_id(procode);
        mAddress.setRegion_lv2_id(cocode);
        mAddress.setRegion_lv3_id(aecode);
        mView.showFullAddress(mAddress.getFullAddress());

    }

    @Override
    public void handleSaveAddress(String name, String phone, String detail) {
        HashMap<String,String> map = new HashMap<>();
        map.put("user_name",name);
        map.put("mobile",phone);
        map.put("consignee",detail);
        map.put("region_lv1",mAddress.getRegion_lv1_id());
        map.put("region_lv2",mAddress.getRegion_lv2_id());
        map.put("region_lv3",mAddress.getRegion_lv3_id());

        Observable observable = null;
        if (isNew){
            observable = mModel.submit(map);
        }else {
            // Edits are matched by the existing id; new addresses get theirs from the server
            // response.
            map.put("id",String.valueOf(mAddress.getId()));
            observable = mModel.edit(map);
        }

        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<JsonObject>>(){

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {
               mView.closeLoadV();
            }

            @Override
            public void onSuccess(Result<JsonObject> result) {
                // A successful transport can still carry a non-200 status. That case is routed
                // through onFail, so the loading view closes and the message is toasted in one
                // place.
                if (result.getStatus() == 200){
                    mAddress.setUser_name(name);
                    mAddress.setMobile(phone);
                    mAddress.setConsignee(detail);
                    mAddress.setId(result.getData().get("id").getAsInt());
                    mView.finishSave(mAddress);
                }else {
                    onFail(new ApiException(result.getStatus(),result.getMsg()));
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }
        });
    }


}

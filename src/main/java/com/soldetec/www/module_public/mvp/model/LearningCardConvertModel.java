/*
 * Redeems learning cards by building request maps for HttpApiService.convertLearningCard. There
 * are three variants: card number and password alone, with a delivery address, or with a seller.
 * Every map also carries tag_type "2". A separate call fetches the seller list. Each map is a new
 * android.util.ArrayMap built for that call.
 */
package com.soldetec.www.module_public.mvp.model;

import android.util.ArrayMap;

import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.LearningCardConvertContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.SellerBean;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class LearningCardConvertModel implements LearningCardConvertContract.ILearningCardConvertModel {


    @Override
    public Observable<Result> convertLearningCard(String key, String pass) {
        Map<String, String> map = new ArrayMap<>();
        map.put("card_number", key);
        map.put("password", pass);
        // The same fixed tag_type is added in all three convert variants, so a change to it must
        // be made in each of them.
        map.put("tag_type","2");
        return HttpManager.newInstance().getService(HttpApiService.class).convertLearningCard(map);
    }

    @Override
    public Observable<Result> convertLearningCardAndAddress(String key, String pass, String addressId, String sellerId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("card_number", key);
        map.put("password", pass);
        map.put("address_id",addressId);
        // saleser_id is sent only when a seller was chosen, while address_id is always put, even
        // if it is null.
        if (sellerId != null) map.put("saleser_id", sellerId);
        map.put("tag_type","2");
        return HttpManager.newInstance().getService(HttpApiService.class).convertLearningCard(map);

    }

    @Override
    public Observable<Result<List<SellerBean>>> getSellerList() {
        return HttpManager.newInstance().getService(HttpApiService.class).getSellerList();
    }

    @Override
    public Observable<Result> convertLearningCard(String key, String pass, String sellerId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("card_number", key);
        map.put("password", pass);
        // Unlike the address variant, this one puts sellerId without a null check.
        map.put("saleser_id",sellerId);
        map.put("tag_type","2");
        return HttpManager.newInstance().getService(HttpApiService.class).convertLearningCard(map);
    }
}

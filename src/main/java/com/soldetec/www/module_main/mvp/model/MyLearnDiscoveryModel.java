/*
 * Fetches one page of learned items, using a type flag to choose between the discovery list and
 * the file list. Both requests share one parameter map.
 */
package com.soldetec.www.module_main.mvp.model;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.DiscoveryLearnItem;
import com.soldetec.www.module_main.mvp.contranct.MyLearnDiscoveryContranct;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;

public class MyLearnDiscoveryModel implements MyLearnDiscoveryContranct.MyLearnDiscoveryModel {

    public MyLearnDiscoveryModel() {

    }




    @Override
    public Observable<ListResult<DiscoveryLearnItem>> getLearnList(int type,int page) {

        HashMap<String,String> map=new HashMap<>();
        map.put("page", String.valueOf(page));
        // Page size is fixed at 10, and page goes out as text, so page 3 is sent as "3".
        map.put("limit","10");

        // Only type 1 selects the discovery list; any other value, including 0 or 2, gets the file
        // list.
        if (type==1){
            return HttpManager.newInstance().getService(MainApiService.class).getMyLearnDiscoveryList(map);
        }else {
            return HttpManager.newInstance().getService(MainApiService.class).getMyLearnFileList(map);
        }
    }
}

/*
 * Lets the user choose a province, city and county in a chain of single-choice pickers. execute
 * parses the region list on a new thread, then posts back to the main looper. There the province
 * picker opens, or with hideProvince the matching province goes straight to pickCity. Each picker
 * preselects the entry named in execute's arguments. The callback receives the final choice or a
 * failure notice.
 */
package com.wb.baselib.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wb.baselib.R;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.SinglePicker;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 省市区选择: 后台读取地区数据 (res/raw/city.json), 再依次选择省、市、区县
 */
public class AddressPickTask {
    private final Activity activity;
    /**
     * Posts the parsed data back to the main thread, where the pickers are built and shown.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean hideProvince;
    private boolean hideCounty;
    private Callback callback;
    /**
     * Names given to execute, indexed by level: 0 province, 1 city, 2 county.
     */
    private String[] selectedNames;

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /**
     * Must be set before execute, since results are delivered to it without a null check.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 参数为当前选中的省、市、区县名称
     */
    public void execute(String... selected) {
        selectedNames = selected;
        new Thread(() -> {
            List<Province> provinces = null;
            try (Reader reader = new InputStreamReader(activity.getResources().openRawResource(R.raw.city), StandardCharsets.UTF_8)) {
                provinces = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
                }.getType());
            } catch (Exception e) {
                // Any read or parse failure becomes null, so it reaches onAddressInitFailed.
                provinces = null;
            }
            List<Province> result = provinces;
            handler.post(() -> {
                if (result == null || result.isEmpty()) {
                    callback.onAddressInitFailed();
                } else if (hideProvince) {
                    // With the province step hidden, the province matching the first given name,
                    // or else the first in the list, is used without asking.
                    pickCity(result.get(indexOfName(result, 0)));
                } else {
                    SinglePicker<Province> picker = new SinglePicker<>(activity, result);
                    picker.setSelectedIndex(indexOfName(result, 0));
                    picker.setOnItemPickListener((index, province) -> pickCity(province));
                    picker.show();
                }
            });
        }).start();
    }

    private void pickCity(Province province) {
        SinglePicker<City> picker = new SinglePicker<>(activity, province.getCities());
        picker.setSelectedIndex(indexOfName(province.getCities(), 1));
        picker.setOnItemPickListener((index, city) -> {
            // A city with no counties, or hideCounty, ends the chain with a null county.
            if (hideCounty || city.getCounties().isEmpty()) {
                callback.onAddressPicked(province, city, null);
                return;
            }
            SinglePicker<County> countyPicker = new SinglePicker<>(activity, city.getCounties());
            countyPicker.setSelectedIndex(indexOfName(city.getCounties(), 2));
            countyPicker.setOnItemPickListener((i, county) -> callback.onAddressPicked(province, city, county));
            countyPicker.show();
        });
        picker.show();
    }

    private int indexOfName(List<? extends Area> areas, int level) {
        // Falls back to index 0 when no name was given for this level or none matches exactly:
        // execute("A", "B") preselects the first county.
        if (selectedNames == null || selectedNames.length <= level) {
            return 0;
        }
        for (int i = 0; i < areas.size(); i++) {
            if (TextUtils.equals(areas.get(i).getAreaName(), selectedNames[level])) {
                return i;
            }
        }
        return 0;
    }
}

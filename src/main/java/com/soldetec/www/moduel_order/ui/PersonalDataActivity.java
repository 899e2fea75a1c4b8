/*
 * Edits the signed-in user's profile: nickname, sex, school, WeChat and region rows are filled
 * from the logged-in record and a PersonalBean parsed from the "json" extra. Tapping a row opens
 * an input, choice or region picker; accepted values are written into userLoginInfo and pushed to
 * the adapter, nothing is sent yet. The top bar's save action gathers the adapter's current values
 * plus any picked region ids into text parts and hands them to the presenter. On success getInfo
 * copies the server's answer into the login record, stores it, posts RxLoginBean(99) and closes.
 */
package com.soldetec.www.moduel_order.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.adapter.PersonalDataAdapter;
import com.soldetec.www.moduel_order.bean.PersonalBean;
import com.soldetec.www.moduel_order.mvp.contranct.PersonalDataContract;
import com.soldetec.www.moduel_order.mvp.presenter.PersonalDataPresenter;
import com.wb.baselib.utils.AddressPickTask;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.UserBean;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人资料
 */
@Route(path = "/order/personal")
public class PersonalDataActivity extends MvpActivity<PersonalDataPresenter> implements PersonalDataContract.PersonalDataView {

    private TopBarView topBarView;
    private ListView listView;
    private PersonalDataAdapter  personalAdapter;
    /**
     * Working copy of the stored login record; row edits change it in memory until getInfo saves
     * the server's version.
     */
    private UserLoginBean userLoginInfo;
    /**
     * Supplies the region names used to preselect the address picker.
     */
    private PersonalBean personalBean;
    /**
     * Start from the logged-in user's region and change with each full province, city and county
     * pick.
     */
    private String provinceId,cityId,countyId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_personal);
        String json = getIntent().getStringExtra("json");
        Gson gson = new Gson();
        personalBean = gson.fromJson(json,PersonalBean.class);
        topBarView = findViewById(R.id.order_tb);
        listView = findViewById(R.id.listview);
        userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        provinceId = userLoginInfo.getProvinceId();
        cityId = userLoginInfo.getCityId();
        countyId = userLoginInfo.getAreaId();
        // Row order fixes the click indices: 0 nickname, 1 sex, 2 school, 3 WeChat, 4 region.
        String[] str = {"昵称","性别","学校","微信","地区"};
        personalAdapter = new PersonalDataAdapter(this,str,personalBean,userLoginInfo);
        listView.setAdapter(personalAdapter);

    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0){
                    // Type 1 tells dialogs to store the input as the nickname.
                    dialogs("昵称","请输入昵称","","确定","取消",1);
                }
                if (i == 1){
                    List<String> list =new ArrayList<>();
                    list.add("男");
                    list.add("女");
                    // Choice 0 stores sex "0" and choice 1 stores "1", following the list order
                    // above.
                    StyledDialog.buildIosSingleChoose(list, new MyItemDialogListener() {
                        @Override
                        public void onItemClick(CharSequence text, int which) {
                            if(which==0){
                                userLoginInfo.setUserSex("0");
                                personalAdapter.setUserData(userLoginInfo,true);
                            }
                            if(which==1){
                                userLoginInfo.setUserSex("1");
                                personalAdapter.setUserData(userLoginInfo,true);
                            }

                        }
                    }).show();
                }if (i == 4){
                    // Province and county columns are both shown, so a pick normally yields all
                    // three levels.
                    AddressPickTask address = new AddressPickTask(PersonalDataActivity.this);
                    address.setHideProvince(false);
                    address.setHideCounty(false);

                    address.setCallback(new AddressPickTask.Callback() {
                        @Override
                        public void onAddressInitFailed() {
                            showShortToast("数据初始化失败");
                        }


                        @Override
                        public void onAddressPicked(Province province, City city, County county) {
                            // Without a county only the names are toasted; the ids and the stored
                            // region stay unchanged.
                            if (county == null) {
                                showShortToast(province.getAreaName()+city.getAreaName());
                            } else {
                                provinceId = province.getAreaId();
                                cityId = city.getAreaId();
                                countyId = county.getAreaId();
                                userLoginInfo.setProvince(province.getAreaName());
                                userLoginInfo.setCity(city.getAreaName());
                                userLoginInfo.setArea(county.getAreaName());
                                personalAdapter.setUserData(userLoginInfo,true);
                            }
                        }
                    });
                    // Starts the picker on the profile's current region only if all three names
                    // exist, otherwise on the fixed default passed below.
                    if (personalBean.getProvince_name()!=null&&personalBean.getCity_name()!=null&&personalBean.getArea_name()!=null){
                        address.execute(personalBean.getProvince_name(),personalBean.getCity_name(),personalBean.getArea_name());
                    }else {
                        address.execute("北京","北京","东城");
                    }

                }if (i == 3){
                    // Type 6 stores the input as the WeChat id.
                    dialogs("微信","请输入微信号码","","确定","取消",6);
                }

                if (i == 2){
                    // Type 3 stores the input as the school name.
                    dialogs("学校","请输入学校名称","","确定","取消",3);
                }

            }


        });
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 closes without saving; action 3 submits the edited profile.
                if (action == TopBarView.ACTION_LEFT_BUTTON){
                    finish();
                }if (action == TopBarView.ACTION_RIGHT_TEXT){
                    // Reads the values back from the adapter, which setUserData kept up to date
                    // after each row edit.
                    UserLoginBean bean = personalAdapter.getUserData();
                    Map<String ,RequestBody> map = new HashMap<>();
                    map.put("id",toRequestBodyOfText(bean.getUid()));
                    map.put("user_nickname",toRequestBodyOfText(bean.getUserNiceName()));
                    map.put("sex",toRequestBodyOfText(bean.getUserSex()));
                    map.put("school",toRequestBodyOfText(bean.getSchool()));
                    map.put("wechat",toRequestBodyOfText(bean.getWechat()));
                    // Region ids are the user's own unless a region was picked in this screen.
                    map.put("province_id",toRequestBodyOfText(provinceId));
                    map.put("city_id",toRequestBodyOfText(cityId));
                    map.put("area_id",toRequestBodyOfText(countyId));
                    mPresenter.setPersonal(map);
                }
            }
        });
    }
    public RequestBody toRequestBodyOfText(String value) {
        // Null becomes an empty string, so every key is still sent, e.g. an unset cityId yields an
        // empty "city_id" part.
        if (value == null){
            value = "";
        }
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Runs after a successful save; the server's values, not the local edits, become the saved
     * login record.
     */
    @Override
    public void getInfo(UserBean bean) {
        showShortToast("修改成功");
        userLoginInfo.setUserNiceName(bean.getUser_nickname());
        userLoginInfo.setUserSex(bean.getSex()+"");
        userLoginInfo.setUserExt(bean.getSignature());
        // The phone number is kept from the stored login record rather than taken from the
        // response.
        userLoginInfo.setUserPhone(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone());
        userLoginInfo.setUserBri(bean.getBirthday());
        userLoginInfo.setUserAval(bean.getImg());
        userLoginInfo.setWechat(bean.getWechat());
        userLoginInfo.setSchool(bean.getSchool());
        userLoginInfo.setProvince(bean.getProvince_name());
        userLoginInfo.setCity(bean.getCity_name());
        userLoginInfo.setArea(bean.getArea_name());
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
        // Event 99 tells other screens that the profile changed before this one closes.
        RxBus.getIntanceBus().post(new RxLoginBean(99));
        finish();
    }

    @Override
    public void showToastMsg(String msg) {
        showShortToast(msg);

    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    protected PersonalDataPresenter onCreatePresenter() {
        return new PersonalDataPresenter(this);
    }

    /**
     * Shows a text input for one field; type picks where accepted text is stored (1 nickname, 3
     * school, 6 WeChat).
     */
    private void dialogs(final String title,String msg, String defaultContent, String ok, String cancle, final int type){
        StyledDialog.buildNormalInput(title,msg,defaultContent,ok,cancle, new MyDialogListener() {

            private String  str;
            @Override
            public void onFirst() {
                // characters above 128 count twice toward the 20-character limit
                int Length = 0;
                // Counts chars above 128 a second time, e.g. "张三ab" has 4 chars, 2 of them above
                // 128, giving a length of 6.
                char[] chars = str.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    char aChar = chars[i];
                    if (aChar > 128) {
                        Length += 1;
                    }
                }
                Length = str.toCharArray().length + Length;
                // Twenty is the cap on that weighted length, so 11 Chinese characters (22) are
                // refused while 20 ASCII letters pass.
                if (Length > 20){
                    showShortToast(title+"不得多于20个字符");
                    return;
                }else {
                    // Text that is empty after trimming is dropped with no message and leaves the
                    // field unchanged.
                    if (str.toCharArray().length == 0){
                        return;
                    }
                    if (type == 1){
                        userLoginInfo.setUserNiceName(str);
                    }if (type == 3){
                        userLoginInfo.setSchool(str);
                    }if (type == 6){
                        userLoginInfo.setWechat(str);
                    }
                    // The adapter is refreshed only after a value was stored; refused input
                    // changes nothing.
                    personalAdapter.setUserData(userLoginInfo,true);

                }

            }
            @Override
            public void onSecond() {
            }
            @Override
            public void onCancle() {
            }
            @Override
            public void onGetInput(CharSequence input1, CharSequence input2) {
                super.onGetInput(input1, input2);
                // Keeps the trimmed first input so onFirst can check and store it when the confirm
                // button is pressed.
                str = input1.toString().trim();
            }
        }).setInputSize(15).show();
    }

}

/*
 * Lets the logged-in user edit their profile in a list and save it to the server in one multipart
 * request. Each list row index maps to one picker or dialog, and each of these writes its result
 * into the shared userLoginInfo and then pushes it back into the adapter. Region ids are kept in
 * separate fields. On save, a newly chosen avatar is first compressed off the main thread.
 * changeInfo then builds the request parts from the adapter's data and hands them to the
 * presenter. The server reply arrives in getInfo, which stores the merged login info, broadcasts
 * an event and closes the screen.
 */
package com.soldetec.www.module_usering.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.PersonalAdapter;
import com.soldetec.www.module_usering.mvp.controller.UserController;
import com.soldetec.www.module_usering.mvp.presenter.UserPresent;
import com.nj.baijiayun.logger.log.Logger;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.UserBean;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.helper.PickerHelper;
import com.wb.baselib.permissions.PerMissionsManager;
import com.wb.baselib.permissions.interfaces.PerMissionCall;
import com.wb.baselib.utils.AddressPickTask;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

//用户更新信息的页面
@Route(path = "/user/updatauser")
public class UserActivity extends MvpActivity<UserPresent> implements UserController.UserView {
    private TopBarView topBarView;
    private ListView list;
    /**
     * String resources for the list rows, in display order. Their indexes are the positions
     * handled in the item click listener: 0 avatar, 2 sex, 3 birthday, 5 region, 6 school, 7 exam
     * date and 8 real-name check. Rows 1 and 4 have no branch there.
     */
    private static final int[] words = {R.string.user_personal_icon, R.string.user_personal_name,
            R.string.user_personal_sex, R.string.user_personal_birthday, R.string.user_personal_phone,
            R.string.user_personal_city, R.string.user_personal_school,
            R.string.user_exam_data, R.string.user_name_verify};
    private PersonalAdapter personalAdapter;
    /**
     * Paths returned by the image picker. It stays null until an image is chosen, and a null or
     * empty list means save sends no new avatar.
     */
    private ArrayList<String> pathList;
    /**
     * Working copy of the login info that every picker edits. It is saved back to storage only
     * after the server confirms the update in getInfo.
     */
    private UserLoginBean userLoginInfo;
    private final static int REQUEST_LIST_CODE = 0;
    /**
     * Region ids start from the stored login info and are replaced only when the address picker
     * returns a county. changeInfo sends these fields, not the ids held in the bean.
     */
    private String provinceId, cityId, countyId;
    private static final int REQ_VERIFY = 223;

    @Override
    protected UserPresent onCreatePresenter() {
        return new UserPresent(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_personaldetails);
        topBarView = (TopBarView) getViewById(R.id.topbarview);
        list = (ListView) getViewById(R.id.lv_personal_list);
        topBarView.getCenterTextView().setText("个人信息");
        topBarView.getRightTextView().setText("保存");
        userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        provinceId = userLoginInfo.getProvinceId();
        cityId = userLoginInfo.getCityId();
        countyId = userLoginInfo.getAreaId();
        personalAdapter = new PersonalAdapter(this, words, userLoginInfo);
        list.setAdapter(personalAdapter);
        // Registers the Glide-backed loader here so the image selector has one before row 0 can
        // open it.
        initImageLoader();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
                if (action == TopBarView.ACTION_RIGHT_TEXT) {
                    // Without a new avatar the request goes straight out. Otherwise the loading
                    // dialog is shown first and the image is compressed before upload.
                    if (pathList == null || pathList.size() == 0) {
                        changeInfo(null);
                    } else {
                        showLoadV("请稍等...");
                        Flowable.just(pathList)
                                .observeOn(Schedulers.io())
                                .map(new Function<List<String>, List<File>>() {
                                    @Override
                                    public List<File> apply(@NonNull List<String> list) throws Exception {
                                        return Luban.with(UserActivity.this)
                                                .load(list)
                                                .get();
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<List<File>>() {
                                    @Override
                                    public void accept(List<File> files) throws Exception {
                                        // The selector is single-select, so only the first
                                        // compressed file is uploaded.
                                        UserActivity.this.changeInfo(files.get(0));
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Only the error path closes the loading dialog here.
                                        closeLoadV();
                                        showShortToast("图片处理失败");
                                    }
                                });
                    }

                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    PerMissionsManager.newInstance().getUserPerMissions(UserActivity.this, new PerMissionCall() {
                        @Override
                        public void userPerMissionStatus(boolean status) {
                            if (status) {
                                /**
                                 * 配置并开启图片选择器页面
                                 * 注意：启动页面前确保已经初始化 ImageLoader
                                 */
                                ISListConfig config = new ISListConfig.Builder()
                                        // 是否多选
                                        .multiSelect(false)
                                        // 确定按钮背景色
                                        .btnBgColor(Color.parseColor("#002c75"))
                                        // 确定按钮文字颜色
                                        .btnTextColor(Color.parseColor("#DBC166"))
                                        // 使用沉浸式状态栏
                                        .statusBarColor(Color.parseColor("#002c75"))
                                        // 标题
                                        .title("图片")
                                        // 标题文字颜色
                                        .titleColor(Color.WHITE)
                                        // TitleBar背景色
                                        .titleBgColor(Color.parseColor("#002c75"))
                                        // 第一个是否显示相机
                                        .needCamera(true)
                                        .build();
                                // 跳转到图片选择器
                                ISNav.getInstance().toListActivity(UserActivity.this, config, REQUEST_LIST_CODE);
                            }
                        }

                    }, "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.CAMERA");
                }


                if (position == 2) {
                    List<String> list = new ArrayList<>();
                    list.add("男");
                    list.add("女");
                    StyledDialog.buildIosSingleChoose(list, new MyItemDialogListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            // Choice index maps to the stored code: "男" at 0 becomes "0" and "女"
                            // at 1 becomes "1".
                            if (position == 0) {
                                userLoginInfo.setUserSex("0");
                                personalAdapter.setUserData(userLoginInfo);
                            }
                            if (position == 1) {
                                userLoginInfo.setUserSex("1");
                                personalAdapter.setUserData(userLoginInfo);
                            }

                        }
                    }).show();
                }
                if (position == 3) {
                    DatePicker picker = new DatePicker(UserActivity.this);
                    picker.setRangeEnd(2025, 12, 31);
                    picker.setRangeStart(1970, 1, 1);
                    if (userLoginInfo.getUserBri() == null || userLoginInfo.getUserBri().length() == 0) {
                        picker.setSelectedItem(2000, 1, 1);
                    } else {
                        // A stored birthday such as "1995-3-7" splits into three parts and
                        // preselects that day. Any other shape falls back to 2000-1-1, and a part
                        // that is not a number makes Integer.parseInt throw.
                        String[] s = userLoginInfo.getUserBri().split("-");
                        if (s.length == 3) {
                            picker.setSelectedItem(Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]));
                        } else {
                            picker.setSelectedItem(2000, 1, 1);
                        }
                    }

                    picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                        @Override
                        public void onDatePicked(String year, String month, String day) {
                            // Builds the stored form "year-month-day" from the picker's strings,
                            // which is the same shape the preselect code above splits on.
                            userLoginInfo.setUserBri(year + "-" + month + "-" + day);
                            personalAdapter.setUserData(userLoginInfo);
                        }
                    });
                    picker.show();
                }
                if (position == 5) {
                    AddressPickTask task = new AddressPickTask(UserActivity.this);
                    task.setHideProvince(false);
                    task.setHideCounty(false);
                    task.setCallback(new AddressPickTask.Callback() {
                        @Override
                        public void onAddressInitFailed() {
                            showShortToast("数据初始化失败");
                        }

                        @Override
                        public void onAddressPicked(Province province, City city, County county) {
                            // With no county the pick is only shown as a toast, and neither the
                            // ids nor the names change.
                            if (county == null) {
                                Logger.e("county == null: " + province.getAreaName() + city.getAreaName());
                                showShortToast(province.getAreaName() + city.getAreaName());
                            } else {
                                provinceId = province.getAreaId();
                                cityId = city.getAreaId();
                                countyId = county.getAreaId();
                                Logger.e("address: " + provinceId + cityId + countyId);
                                userLoginInfo.setProvince(province.getAreaName());
                                userLoginInfo.setCity(city.getAreaName());
                                userLoginInfo.setArea(county.getAreaName());
                                userLoginInfo.setProvinceId(String.valueOf(provinceId));
                                userLoginInfo.setAreaId(String.valueOf(countyId));
                                userLoginInfo.setCityId(String.valueOf(cityId));
                                personalAdapter.setUserData(userLoginInfo);
                            }
                        }
                    });
                    // If any stored region name is missing, the picker opens on a fixed default
                    // region instead.
                    if (userLoginInfo.getProvince() == null || userLoginInfo.getCity() == null || userLoginInfo.getArea() == null) {
                        task.execute("北京", "北京", "东城");
                    } else {
                        task.execute(userLoginInfo.getProvince(), userLoginInfo.getCity(), userLoginInfo.getArea());
                    }
                }

                if (position == 6) {
                    // Type 3 makes the dialog's confirm handler write the text into the school
                    // field.
                    dialogs("学校", "请输入学校名称", "", "确定", "取消", 3);
                }
                if (position==7){
                    SinglePicker<String> picker = PickerHelper.getExamDatePicker(UserActivity.this);
                    picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                        @Override
                        public void onItemPicked(int index, String item) {
                            userLoginInfo.setZksj(item);
                            personalAdapter.setUserData(userLoginInfo);
                        }
                    });
                    picker.show();
                }
                if (position == 8) {
                    // The current auth number is read from storage rather than from userLoginInfo.
                    // When it is empty, the verify route opens for a result under REQ_VERIFY, and
                    // onActivityResult then reloads the stored info.
                    if (StringUtils.isEmpty(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getAuthNum())) {
                        ARouter.getInstance().build("/user/verified").navigation(UserActivity.this, REQ_VERIFY);
                    }else {
                        startActivity(new Intent(UserActivity.this,VerifyPassActivity.class));
                    }
                }
            }

            // Opens a one-line input dialog. On confirm it checks the text length, and type
            // selects the field to set: 1 nickname, 3 school, 6 wechat.
            private void dialogs(String title, String contText, String infoTex, String sure, String gv, int type) {
                StyledDialog.buildNormalInput(title, contText, infoTex, sure, gv, new MyDialogListener() {
                    // Filled by onGetInput with the trimmed first input, and read later in
                    // onFirst.
                    private String input;

                    @Override
                    public void onFirst() {
                        // 非 ASCII 字符按两个字符计算长度
                        int l = 0;
                        char[] temp = input.toCharArray();
                        // Counts chars above 128 so each one adds an extra unit to the length
                        // check. For example, ten Chinese characters count 10 + 10 = 20 and pass,
                        // while eleven count 22 and are rejected.
                        for (int i = 0; i < temp.length; i++) {
                            if (temp[i] > 128) {
                                l++;
                            }
                        }
                        if ((input.toCharArray().length + l) > 20) {
                            showShortToast(title + "不得多于20个字符");
                            return;
                        }
                        // Empty input leaves the field unchanged and shows no message.
                        if (input.toCharArray().length == 0) {
                            return;
                        }
                        if (type == 1) {
                            userLoginInfo.setUserNiceName(input);
                        }
                        if (type == 3) {
                            userLoginInfo.setSchool(input);
                        }
                        if (type == 6) {
                            userLoginInfo.setWechat(input);
                        }
                        personalAdapter.setUserData(userLoginInfo);
                    }

                    @Override
                    public void onSecond() {

                    }

                    @Override
                    public void onGetInput(CharSequence input1, CharSequence input2) {
                        super.onGetInput(input1, input2);
                        input = input1.toString().trim();
                    }

                    @Override
                    public void onCancle() {

                    }
                }).setInputSize(15).show();
            }

        });
    }

    /**
     * Builds the multipart parts for the profile update from the adapter's current data. Null text
     * values become empty strings through toRequestBodyOfText.
     */
    private void changeInfo(File file) {
        Map<String, RequestBody> params = new HashMap<>();
        if (file == null) {
            // With no new avatar, the "file" part carries the text "0" instead of image data.
            params.put("file", toRequestBodyOfText("0"));
        } else {
            // 创建RequestBody，其中file是请求的数据实体
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            // 添加到请求参数中，其中的file为服务器解析的标识，filename是图片的文件名
            params.put("file\"; filename=\"" + file.getName() + "\"", requestBody);
        }
        UserLoginBean data = personalAdapter.getUserData();
        // The "id" part is filled from getUserPwd on the adapter's data.
        params.put("id", toRequestBodyOfText(data.getUserPwd()));
        params.put("user_nickname", toRequestBodyOfText(data.getUserNiceName()));
        params.put("sex", toRequestBodyOfText(data.getUserSex()));
        params.put("birthday", toRequestBodyOfText(data.getUserBri()));
        params.put("school", toRequestBodyOfText(data.getSchool()));
        params.put("wechat", toRequestBodyOfText(data.getWechat()));
        params.put("zksj", toRequestBodyOfText(data.getZksj()));
        params.put("province_id", toRequestBodyOfText(provinceId));
        params.put("city_id", toRequestBodyOfText(cityId));
        params.put("area_id", toRequestBodyOfText(countyId));
        mPresenter.getUserInfo(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so an earlier pathList and the adapter's current data
        // stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LIST_CODE && data != null) {
                pathList = data.getStringArrayListExtra("result");
                // Only the first path is shown in the avatar row, which matches the single-select
                // picker.
                personalAdapter.setData(pathList.get(0));
            } else if (requestCode == REQ_VERIFY) {
                // Re-reads the stored login info after the verify screen returns, so the adapter
                // shows whatever is saved now. Edits made on this screen but not yet saved are
                // replaced by it.
                userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                personalAdapter.setUserData(userLoginInfo);
            }
        }
    }

    @Override
    public void showToastMsg(String str) {
        showShortToast(str);
    }

    @Override
    public void showLoadV(String str) {
        showLoadDiaLog(str);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    /*
    修改用户信息完成回调
     */
    @Override
    public void getInfo(UserBean info) {
        showShortToast("修改成功");
        userLoginInfo.setUserNiceName(info.getUser_nickname());
        userLoginInfo.setUserSex(info.getSex() + "");
        userLoginInfo.setUserExt(info.getSignature());
        userLoginInfo.setUserPhone(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone());
        userLoginInfo.setUserBri(info.getBirthday());
        userLoginInfo.setUserAval(info.getImg());
        userLoginInfo.setWechat(info.getWechat());
        userLoginInfo.setSchool(info.getSchool());
        userLoginInfo.setProvince(info.getProvince_name());
        userLoginInfo.setCity(info.getCity_name());
        userLoginInfo.setArea(info.getArea_name());
        userLoginInfo.setZksj(info.getZksj());
        // The merged info is persisted before the RxLoginBean(99) event is posted, so anything
        // reacting to the event reads the updated data.
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
        RxBus.getIntanceBus().post(new RxLoginBean(99));
        finish();
    }

    /**
     * Compresses a single image by path and returns null if Luban throws an IOException.
     */
    private File getListFile(String path) {
        try {
            return Luban.with(AppUtils.getContext())
                    .load(new File(path))
                    .get(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps text as a text/plain part, and turns null into an empty string so every field is still
     * sent.
     */
    public RequestBody toRequestBodyOfText(String params) {
        if (params == null) {
            params = "";
        }
        String mediaType = "text/plain";
        RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), params);

        return requestBody;
    }

    private void loadImg(String path) {
    }

    private void initImageLoader() {
        ISNav.getInstance().init(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, String path, ImageView imageView) {
                        Glide.with(context).load(path).into(imageView);
                    }
                }
        );
    }
}

/*
 * Main screen that hosts five tab fragments on a bottom bar, two of which require login before
 * they can be opened. On creation it builds the tabs and listens on RxBus for a forced-logout
 * event and for message events that refresh the unread badge. It also runs an update check that
 * shows dialogs and installs automatically, asks the user to turn on notifications if they are
 * off, and registers the push alias for the logged-in user. initView must run first because the
 * badge update writes to the bottom bar it creates. Pressing back twice within two seconds exits
 * the process.
 */
package com.soldetec.www.module_main.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.fragment.DiscoveryFragment;
import com.soldetec.www.module_main.fragment.IndexMainFragment;
import com.soldetec.www.module_main.fragment.LearnCalendarFragment;
import com.soldetec.www.module_main.fragment.MyLearnFragment;
import com.soldetec.www.module_main.utils.NotificationsUtils;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.helper.PushHelper;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.jptabbar.OnTabSelectListener;
import com.wb.baselib.view.BottomBarView;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

@Route(path = "/main/mainlayout")
public class MainActivity extends BaseActivity {
    private BottomBarView bottomBarView;
    private View fake_status_bar;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. 0 means there has
     * been none yet.
     */
    private long exitTime = 0;

    /**
     * 用来记录消息数目
     */
    private int lastMsgNum;
    /**
     * Handles only the delayed alias retry. Message what 100 re-sends the alias using the uid of
     * whoever is logged in when it fires.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                //重试别名设置
                PushHelper.setAlias(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
            }
        }
    };

    /**
     * Receives alias results from JPush. Error code 6002 schedules a retry through mHandler, and
     * any other code is only logged.
     */
    private JPushMessageReceiver jPushMessageReceiver = new JPushMessageReceiver() {
        @Override
        public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
            super.onAliasOperatorResult(context, jPushMessage);
            if (jPushMessage.getErrorCode() == 6002) {
                Message msg = Message.obtain();
                msg.what = 100;
                // The delay is 1000 * 60 = 60,000 ms, one minute.
                mHandler.sendMessageDelayed(msg, 1000 * 60);
            } else {
                Log.e("onAliasOperatorResult: ", jPushMessage.getErrorCode() + "");
            }
        }
    };

    @Override
    public boolean isAllImage() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_main_layout);
        // initView must come before anything that touches bottomBarView, such as updateMessageInfo
        // below.
        initView(savedInstanceState);
        // The tab listener set in initView reads this field when a tab is selected.
        fake_status_bar = getViewById(R.id.fake_status_bar);


        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean bean) throws Exception {
                // Login type 777 forces a logout: the stored login is cleared, all activities are
                // closed through AppAllExit, and then the login screen opens.
                if (bean.getLoginType() == 777) {
                    AppLoginUserInfoUtils.getInstance().logout(MainActivity.this);
                    AppAllExit();
                    ARouter.getInstance().build("/public/LoginActivity").navigation();
                }

            }
        });

        // Checks for an app update with a strategy that always shows the update dialog and the
        // download dialog and installs automatically after the download.
        UpdateBuilder.create()
                .strategy(new UpdateStrategy() {
                    @Override
                    public boolean isShowUpdateDialog(Update update) {
                        return true;
                    }

                    @Override
                    public boolean isAutoInstall() {
                        return true;
                    }

                    @Override
                    public boolean isShowDownloadDialog() {
                        return true;
                    }

                })
                .check();

        boolean flag = NotificationsUtils.isNotificationEnabled(this);
        Log.e("这个是权限", flag + "-----");
        // When notifications are off, the second dialog button opens this app's system settings
        // page. The first button does nothing further.
        if (!flag) {
            showMdDialog("权限提醒", "您当前手机没有允许通知提醒，请在通知管理中允许通知并在屏幕顶部显示，否则将无法正常收到推送消息", "不设置", "设置", new MyDialogListener() {
                @Override
                public void onFirst() {

                }

                @Override
                public void onSecond() {
                    getAppDetailSettingIntent(MainActivity.this);
                }
            });
        }

        // Registers the push alias only when a user is logged in.
        setAlias();

        updateMessageInfo();

        // Message types 1700, 3 and 2 fetch the unread count again. All other types are ignored.
        RxBus.getIntanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean messageBean) throws Exception {
                int type = messageBean.getMessageType();
                switch (type) {
                    case 1700:
                    case 3:
                    case 2:
                        updateMessageInfo();
                        break;
                }

            }
        });
        processLogic(savedInstanceState);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // Lets another screen reopen this activity on a chosen tab through the "page" extra. -1 is
        // the default and means no tab was requested.
        if (bundle != null) {
            int flag = bundle.getInt("page", -1);
            if (flag != -1) {
                bottomBarView.select(flag);
            }
        }
    }

    /**
     * Fetches the personal data for the logged-in uid and shows or hides the unread dot on tab
     * index 3 based on message_num. It does nothing when no one is logged in, and failures are
     * ignored without any message.
     */
    private void updateMessageInfo() {
        UserLoginBean userInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        if (userInfo != null) {
            String uid = userInfo.getUid();
            Observable observable = HttpManager.newInstance().getService(MainApiService.class).getPersonalData(uid);
            HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<JsonObject>>(AppUtils.getContext()) {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(Result<JsonObject> result) {
                    // Only a status of 200 is used. The count is stored in lastMsgNum, and the dot
                    // shows when it is above 0.
                    if (result.getStatus() == 200) {
                        JsonObject jsonObject = result.getData();

                        lastMsgNum = jsonObject.get("message_num").getAsInt(); //消息数量
                        bottomBarView.setBottomMessageTip(lastMsgNum > 0, 3);
                    }
                }

                @Override
                public void onFail(ApiException e) {
                }

                @Override
                public void onComplete() {

                }
            });

        }

    }

    /**
     * 默认跳转到应用的权限设置界面
     *
     * @param context 上下文
     */
    private static void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK allows the start from a context that may not be an activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Below API 9 the details screen is opened by explicit component, with the package name as
        // an extra. Newer versions use the settings action with a package: URI.
        if (Build.VERSION.SDK_INT < 9) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        } else {
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(localIntent);
    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment order must match the icon and title arrays below, so each index from 0 to 4
        // refers to the same tab in all three. The tab listener and the badge code rely on these
        // indexes.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new IndexMainFragment());
        fragments.add(new MyLearnFragment());
        fragments.add(new DiscoveryFragment());
        fragments.add(new LearnCalendarFragment());
        // The fifth tab's fragment comes from the "/user/main" route and is cast to BaseFragment,
        // so that route must resolve to a BaseFragment.
        fragments.add((BaseFragment) ARouter.getInstance().build("/user/main").navigation());
        bottomBarView = (BottomBarView) getViewById(R.id.main_main_btv);
        bottomBarView.setBottomNoIcon(new int[]{R.drawable.main_lesson_white, R.drawable.main_study_white,
                R.drawable.main_discover_white, R.drawable.main_calendar_white, R.drawable.main_person_white})
                .setBottomSelectIcon(new int[]{R.drawable.main_lesson_yellow, R.drawable.main_study_yellow,
                        R.drawable.main_discover_yellow, R.drawable.main_calendar_red, R.drawable.main_person_yellow})
                .setBottomTitles(new String[]{"选课", "学习", "发现", "日历", "我的"})
                .setFragments(fragments)
                .bindFrament(getSupportFragmentManager());
        bottomBarView.setBackgroundResource(R.drawable.main_bottom_bg);
        bottomBarView.setBottomTextSelectColor(getResources().getColor(R.color.common_new_bg));
        bottomBarView.setBottomTextNoColor(getResources().getColor(R.color.base_color_808080));
        bottomBarView.setBottomLister(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                Log.e("index", index + "----");
                // Index 4 is the last tab. On API 23 and above the fake status bar is hidden
                // there; on older versions it gets the statusbar_color_K background.
                if (index == 4) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        fake_status_bar.setVisibility(View.GONE);
                    } else {
                        fake_status_bar.setBackgroundResource(R.color.statusbar_color_K);
                    }
                } else {
                    fake_status_bar.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        fake_status_bar.setBackgroundResource(R.color.statusbar_color);
                    } else {
                        fake_status_bar.setBackgroundResource(R.color.statusbar_color_K);
                    }
                }
            }


            @Override
            public boolean onInterruptSelect(int index) {
                Log.e("index", index + "---");
                //学习页和日历页需要登录
                if (index == 1 || index == 3) {
                    if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                        ARouter.getInstance()
                                .build("/public/LoginActivity")
                                .withBoolean("isAgainLogin", true)
                                .navigation();
                        //拦截操作
                        return true;
                    }
                }
                return false;
            }
        });


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with exitTime at 10,000, a press at 11,500 comes 1,500 ms later, within
            // 2000, so the app finishes and the process exits. A press at 12,500 would show the
            // toast again and reset exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();


                System.exit(0);
            }
            // The back press is always consumed here, so the default back handling never runs for
            // it.
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    private void setAlias() {
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
            PushHelper.setAlias(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        }

    }

    /**
     * Public so that other code can switch tabs. It calls setCurrent, while onNewIntent uses
     * select.
     */
    public void selectedPage(int pos) {
        bottomBarView.setCurrent(pos);
    }
}

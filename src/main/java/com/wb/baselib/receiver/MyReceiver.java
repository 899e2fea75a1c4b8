/*
 * Dispatches push SDK broadcasts by their action string. Registration, notification-received and
 * notification-opened events post their message and extra strings to RxBus as an RxMessageBean.
 * Custom messages go to PushHelper instead. When a notification is opened, the extra is also
 * parsed as JSON to navigate the user, unless the live room is the top activity. Exceptions raised
 * during dispatch are caught and logged.
 */
package com.wb.baselib.receiver;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nj.baijiayun.logger.log.Logger;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.PushHelper;
import com.wb.baselib.utils.URLJumpHelper;
import com.wb.rxbus.taskBean.RxMessageBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    private NotificationManager manager;
    /**
     * Fully qualified class name that is compared with the top activity's class name. While it is
     * on top, opening a notification causes no navigation.
     */
    public static final String LIVE_ROOM = "com.soldetec.www.model_liveplay.activity.LiveRoomActivity";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("[MyReceiver] action: " + intent.getAction());
        try {
            //intent里面封装的极光自己的参数
            Bundle bundle = intent.getExtras();
            // The int passed on tags the event for subscribers: 1 is registration, 3 is
            // notification received and 4 is notification opened. Custom messages use 2, through
            // PushHelper.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.e("[MyReceiver] 接收Registration Id: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle, 1);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                PushHelper.processPushMessage(context, bundle, 2);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.e("[MyReceiver] 接收到推送下来的通知: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle, 3);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                processCustomMessage(context, bundle, 4);
                //自定义通知栏的点击事件
                handlePushExtra(context, bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e) {
            // This also catches a NullPointerException when the intent carries no extras bundle,
            // because bundle is used without a null check.
            Logger.e(e);
        }
    }

    /**
     * 获取极光推送的值（跳转和栈顶界面判重都在这里处理）
     */
    private void handlePushExtra(Context context, String extra) {
        Logger.d(getTopActivity(context));

        // Returning early keeps the user in the live room when they open a notification.
        if (LIVE_ROOM.equals(getTopActivity(context))) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(extra);
            // A payload such as {"type":2,"type_id":"15"} is routed through URLJumpHelper. If
            // "type" is present but "type_id" is missing, getString throws JSONException, which
            // falls back to page 3.
            if (jsonObject.has("type")) {
                URLJumpHelper.jpushJumpInfo(jsonObject.getInt("type"), jsonObject.getString("type_id"));
            } else {
                ARouter.getInstance().build("/main/mainlayout").withInt("page", 3).navigation();
            }

        } catch (JSONException e) {
            // Extra text that is not valid JSON falls back to the same main-layout page 3 as a
            // payload without "type".
            e.printStackTrace();
            ARouter.getInstance().build("/main/mainlayout").withInt("page", 3).navigation();
        }
    }

    //获取自定义消息
    private void processCustomMessage(Context context, Bundle bundle, int type) {
        // Bundle.getString returns null for an absent key, so either value may be posted as null.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        RxBus.getIntanceBus().post(new RxMessageBean(type, message, extras));
    }

    private NotificationManager getManager() {
        return manager;
    }

    /**
     * 获取当前栈顶 在哪一个 activity中
     */
    public String getTopActivity(Context mContext) {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is requested. The method returns its top activity's
        // class name, or null when no task is reported.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

        if (runningTaskInfos != null && !runningTaskInfos.isEmpty())

            return runningTaskInfos.get(0).topActivity.getClassName();

        else

            return null;
    }
}

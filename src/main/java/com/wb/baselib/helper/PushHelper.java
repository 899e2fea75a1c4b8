/*
 * Handles push messages from Umeng and JPush, turning each into a PushItem that is stored in Realm
 * and shown as a system notification. init registers with Umeng, caches the device token it
 * returns and installs a handler for custom messages. JPush messages arrive through
 * processPushMessage, which also reposts them on RxBus. Both paths take the salt field of the
 * extra JSON as the item id and go through checkToShowNotification. setAlias and deleteAlias bind
 * the JPush alias to a user and upload or withdraw the Umeng token on the server, with
 * isSetDeviceToken as the guard.
 */
package com.wb.baselib.helper;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.nj.baijiayun.logger.log.Logger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.wb.baselib.BaseApplication;
import com.wb.baselib.R;
import com.wb.baselib.appconfig.IPushInterface;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.db.PushItem;
import com.wb.baselib.db.RealmManager;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.SimpleObserver;
import com.wb.baselib.receiver.MyReceiver;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.Observable;
import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {
    /**
     * Set by init; createNotificationChannel reads appContext, so init must run before any
     * notification is shown on API 26 and later.
     */
    private static PushAgent mPushAgent;
    private static Context appContext;

    public static void setAlias(String id) {
        // The token upload runs first and does nothing if Umeng registration has not yet delivered
        // a token.
        saveDeviceToken();
        JPushInterface.setAlias(BaseApplication.getIns(), 996, id);
    }

    public static void deleteAlias() {
        removeDeviceToken();
        // Uses the same constant 996 that setAlias passes.
        JPushInterface.deleteAlias(BaseApplication.getIns(), 996);
    }

    // 是否已上传设备Token
    private static boolean isSetDeviceToken = false;

    // 友盟设备Token
    private static String sDeviceToken;


    public static void init(Context context) {
        mPushAgent = PushAgent.getInstance(context);
        appContext = context.getApplicationContext();
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Stored for saveDeviceToken; a setAlias call made before this callback runs
                // uploads nothing, and nothing here retries it.
                sDeviceToken = deviceToken;
                Logger.i("注册成功：sDeviceToken：-------->  " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.e("注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });

        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                JSONObject json = uMessage.getRaw();
                Logger.d(json.toString());
                // Messages without a body are ignored. A missing title, text or extra, or an extra
                // that is not JSON, lands in the catch and is only logged.
                if (json.has("body")) {
                    try {
                        String title;
                        String text;
                        JSONObject bodyJson = json.getJSONObject("body");
                        title = bodyJson.getString("title");
                        text = bodyJson.getString("text");

                        PushItem item = makePushItem(title, text, json.getString("extra"));
                        Logger.d("prepare to show" + item.toString());
                        checkToShowNotification(context, item);
                    } catch (JSONException e) {
                        Logger.e("parse custom message failed: " + e.getMessage());
                    }
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

    }

    @NonNull
    private static PushItem makePushItem(String title, String text, String extra) throws JSONException {
        PushItem pushItem = new PushItem();
        // extra must be a JSON object with a salt string, or JSONException goes to the caller;
        // salt becomes the id used to detect repeats.
        JSONObject extraJson = new JSONObject(extra);
        pushItem.setMsg(text);
        pushItem.setTitle(title);
        pushItem.setId(extraJson.getString("salt"));
        pushItem.setExtra(extra);
        pushItem.setCreateAt(System.currentTimeMillis());
        return pushItem;
    }

    public static void processPushMessage(Context context, Bundle bundle, int i) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            PushItem item = makePushItem(title, message, extra);

            checkToShowNotification(context, item);
        } catch (JSONException e) {
            Logger.e("parse push message failed: " + e.getMessage());
        }
        // Posted even when parsing failed above, so RxBus subscribers still get the raw message
        // and extra along with the code i.
        RxBus.getIntanceBus().post(new RxMessageBean(i, message, extra));
    }

    public static void saveDeviceToken() {
        // The flag is set before the request, so a second call while the upload is in flight sends
        // nothing; onFail resets it so a later call can retry.
        if (!isSetDeviceToken && !TextUtils.isEmpty(sDeviceToken)) {
            isSetDeviceToken = true;
            //发送给自己的服务器
            Observable observable = HttpManager.newInstance().getService(IPushInterface.class)
                    .setDeviceId(sDeviceToken);
            HttpManager.newInstance().commonRequest(observable, new SimpleObserver() {
                @Override
                public void onFail(ApiException e) {
                    super.onFail(e);
                    isSetDeviceToken = false;
                }

                @Override
                public void onSuccess(Object o) {
                    isSetDeviceToken = true;
                }
            });
        }
    }

    public static void removeDeviceToken() {
        // Only withdraws a token that was uploaded, and only when a logged-in user supplies the
        // uid.
        if (isSetDeviceToken) {
            UserLoginBean userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
            if (userLoginInfo == null) {
                return;
            }
            // Cleared before the request, as in saveDeviceToken; onFail sets it back to true so a
            // later call can retry.
            isSetDeviceToken = false;
            //发送给自己的服务器
            Observable observable = HttpManager.newInstance().getService(IPushInterface.class)
                    .outDeviceId(sDeviceToken, userLoginInfo.getUid());
            HttpManager.newInstance().commonRequest(observable, new SimpleObserver() {
                @Override
                public void onFail(ApiException e) {
                    super.onFail(e);
                    isSetDeviceToken = true;
                }

                @Override
                public void onSuccess(Object o) {
                    isSetDeviceToken = false;
                }
            });
        }
    }

    /**
     * synchronized so two messages with the same id cannot both miss the lookup and both insert.
     */
    public synchronized static void checkToShowNotification(Context context, PushItem item) {
        Realm realm = RealmManager.getRealmInstance();
        // fixme 这里需要检测是否是多个Realm 实例,如果是的话需要修改
        PushItem realmItem = realm.where(PushItem.class).equalTo("id", item.getId()).findFirst();
        realm.beginTransaction();
        // A second arrival of the same id deletes the stored row and shows nothing, so a third
        // arrival counts as new and is shown again.
        if (realmItem != null) {
            //跟新了
            Logger.d("deleteReam");
            realmItem.deleteFromRealm();
        } else {
            realm.insert(item);
            showNotification(context, item);
        }
        realm.commitTransaction();
        // Closes the instance obtained at the top; realmItem must not be used after this.
        realm.close();
    }

    public static void showNotification(Context context, PushItem item) {
        Logger.d("showNotification" + item.toString());
        Intent intent = new Intent(context, MyReceiver.class);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, item.getExtra());
        intent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);

        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, and each new push overwrites its extra.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = String.format("push");
        // Channels exist only from API 26; creating a channel with an id that already exists is
        // harmless, so this runs for every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(channelId, "聊天消息", NotificationManager.IMPORTANCE_HIGH);
        }
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(item.getTitle())
                .setContentText(item.getMsg())
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_hqs)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_hqs))
                .setContentIntent(pendingIntent)
                //设置优先级
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                //设置默认的三色灯与振动器
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        if (manager != null) {
            // The fixed id 1 makes each new push replace the previous notification instead of
            // adding another.
            manager.notify(1, notification);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }
}

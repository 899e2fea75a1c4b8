// Stand-in for the JPush SDK's JPushInterface (cn.jpush.android, not served; no push service here): keeps the
// alias on this device and reports each alias operation to JPushMessageReceivers as the SDK does. Messages come in
// through standin.push.PushSender.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {

    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Alias results go to JPushMessageReceivers under this action. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    private static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        report(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        report(context, sequence);
    }

    private static void report(Context context, int sequence) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra("sequence", sequence).putExtra("alias", alias).putExtra("errorCode", 0));
    }
}

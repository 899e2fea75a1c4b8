// Stand-in for the JPush SDK's JPushMessageReceiver (cn.jpush.android, not served): a receiver of
// JPushInterface.ACTION_RECEIVE_MESSAGE that hands alias results to onAliasOperatorResult.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            onAliasOperatorResult(context, new JPushMessage(intent.getIntExtra("errorCode", 0)));
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}

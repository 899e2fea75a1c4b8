// Stand-in for the push services' servers (JPush and Umeng; none can be reached here): the one entry point through
// which a test, ./start or the README delivers a push message to the app on this device.
package standin.push;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

public class PushSender {

    /** A JPush custom message: broadcast to the app's receiver of JPushInterface.ACTION_MESSAGE_RECEIVED. */
    public static void jpush(Context context, String title, String message, String extraJson) {
        context.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, title)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, extraJson));
    }

    /** A Umeng custom message (its whole JSON) handed to the handler that PushAgent was given. */
    public static void umeng(Context context, String rawJson) throws JSONException {
        PushAgent.getInstance(context).getMessageHandler()
                .dealWithCustomMessage(context, new UMessage(new JSONObject(rawJson)));
    }
}

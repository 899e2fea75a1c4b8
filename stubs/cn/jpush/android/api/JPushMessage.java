// Stand-in for the JPush SDK's JPushMessage (cn.jpush.android, not served): the result of an alias operation.
package cn.jpush.android.api;

public class JPushMessage {

    private final int errorCode;

    public JPushMessage(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

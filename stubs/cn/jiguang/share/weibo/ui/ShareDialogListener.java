// Stand-in for the JShare SDK's Weibo share-dialog listener (cn.jiguang.share, not served): the send button was
// pressed, with the edited text in params and the image attached or not.
package cn.jiguang.share.weibo.ui;

import cn.jiguang.share.android.api.ShareParams;

public interface ShareDialogListener {

    void onSend(ShareParams params, boolean withImage);
}

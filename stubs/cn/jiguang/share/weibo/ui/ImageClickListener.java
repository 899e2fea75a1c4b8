// Stand-in for the JShare SDK's Weibo image-preview listener (cn.jiguang.share, not served): a tap detaches the image
// (the clear mark shows) or attaches it again.
package cn.jiguang.share.weibo.ui;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

    private final WeiboShareDialog dialog;

    ImageClickListener(WeiboShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.imageReady = !dialog.imageReady;
        v.setAlpha(dialog.imageReady ? 1f : 0.4f);
        dialog.clearImage.setVisibility(dialog.imageReady ? View.INVISIBLE : View.VISIBLE);
    }
}

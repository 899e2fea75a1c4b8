// Stand-in for the vendor's native media player display callback (com.baijiayun.player): where the player draws.
package com.baijiayun.player;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface IDisplayCallback {
    void surfaceCreated(SurfaceHolder holder);

    void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void surfaceDestoryed(SurfaceHolder holder);

    void textureCreated(SurfaceTexture surfaceTexture);

    void textureChanged(SurfaceTexture surfaceTexture, int width, int height);

    void textureDestoryed(SurfaceTexture surfaceTexture);
}

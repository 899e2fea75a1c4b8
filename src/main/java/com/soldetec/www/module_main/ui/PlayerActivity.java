/*
 * Plays the video whose URL arrives in the "videoUrl" extra with a Jzvd player and stops playback
 * when the user leaves the screen.
 */
package com.soldetec.www.module_main.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.soldetec.www.module_main.R;

public class PlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        String videoUrl = getIntent().getStringExtra("videoUrl");
        final JzvdStd jzvdStd = (JzvdStd) findViewById(R.id.videoplayer);
        ImageView iv_back = (ImageView) findViewById(R.id.back_iv);
        jzvdStd.setUp(videoUrl
                , "", 0);
        jzvdStd.changeUiToPlayingShow();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The player is reset before finishing so that playback stops together with the
                // screen.
                jzvdStd.reset();

                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player has handled back itself, and in that case
        // the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets every Jzvd player whenever the screen pauses, so playback stops when the activity
        // leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}

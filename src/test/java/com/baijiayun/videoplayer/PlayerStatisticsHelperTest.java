/*
 * Checks that PlayerStatisticsHelper turns player events into event reports only while a network
 * is connected. The test switches connectivity through Robolectric's ConnectivityManager shadow.
 * Reports are captured through the report listener, and only those starting with "Event = " are
 * kept. The expected list fixes which event names come out and in what order.
 */
package com.baijiayun.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.TextureView;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.player.IPlayer;
import com.baijiayun.videoplayer.statistics.PlayerStatisticsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerStatisticsHelperTest {

    @Test
    public void playerEventsBecomeReportsOnlyWhenConnected() {
        // reports go to https://click.<suffix>: a name that never resolves keeps them off the network
        BJYPlayerSDK.customEnvironmentSuffix = "invalid";
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the helper sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        PlayerStatisticsHelper helper = new PlayerStatisticsHelper(context);
        List<String> events = new ArrayList<>();
        helper.setOnReportListener(report -> {
            // Strips the 8-character "Event = " prefix and the last character, keeping only the
            // event name.
            if (report.startsWith("Event = ")) events.add(report.substring(8, report.length() - 1));
        });
        // A minimal player that always reports position 5000.
        helper.setInternalPlayer(new IPlayer() {
            @Override
            public int getCurrentPosition() {
                return 5000;
            }

            @Override
            public void setDisplayForBJYMediaPlayer(TextureView textureView) {
            }
        });
        VideoItem item = new VideoItem();
        item.duration = 30;
        helper.onVideoInit("/v/class.mp4?x=1", item, VideoDefinition.High, "cdn", 100);

        // Both events arrive while offline, so the list stays empty.
        helper.onPlayEvent(-99018, new Bundle());
        helper.onPlayEvent(-99004, new Bundle());
        assertEquals(new ArrayList<>(), events);

        // The device is on connected Wi-Fi from here on.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        helper.onPlayEvent(-99004, new Bundle());
        helper.onPlayEvent(-99010, new Bundle());
        helper.onPlayEvent(-99011, new Bundle());
        helper.onPlayEvent(-99010, new Bundle());
        helper.onPlayEvent(-99011, new Bundle());
        helper.onPlayEvent(-99005, new Bundle());
        helper.onPlayEvent(-99013, new Bundle());
        helper.onPlayEvent(-99011, new Bundle());
        // Only the event code that repeats after this call adds a seek entry.
        helper.needReportSeek();
        helper.onPlayEvent(-99013, new Bundle());
        helper.onPlayEvent(-99011, new Bundle());
        helper.onPlayEvent(-99016, new Bundle());
        helper.release();

        // the first play was already counted while offline: no firstplaywait; buffering counts as a block
        // only after a first buffering cycle; a seek is reported only when asked for
        assertEquals(List.of("play", "block", "blockend", "pause", "seek", "endplay"), events);
    }
}

/*
 * Runs two engines against a loopback URI under Robolectric and waits stage by stage. Alice joins;
 * then Bob joins and publishes until Alice sees him with video; then Alice unmutes his streams and
 * waits for statistics with a non-zero video bitrate. Callback data lands in the lists below and
 * is asserted only after all waits.
 */
package org.jaltavia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalConfig;
import org.jaltavia.sdk.factory.BRTCFactory;
import org.jaltavia.sdk.model.BRTCUser;
import org.jaltavia.sdk.model.input.BRTCConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.model.output.BRTCRoomInfo;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README example: two engines in one loopback room; one publishes, the other reads statistics. */
@RunWith(RobolectricTestRunner.class)
public class BRTCLoopbackRoomTest {
    /**
     * Filled by Alice's handler and polled by the await conditions; each keeps callbacks in
     * arrival order.
     */
    private final List<String> joined = new ArrayList<>();
    private final List<Integer> users = new ArrayList<>();
    private final List<Integer> videoUsers = new ArrayList<>();
    private final List<BRTCStatistics.BRTCRemoteStatistics> remote = new ArrayList<>();

    /**
     * Each engine gets its own uid and token in the same room; the handler is attached before
     * joinRoom so the join callbacks reach it.
     */
    private static ABRTC engine(int uid, IBRTCEventHandler handler) {
        Context context = RuntimeEnvironment.getApplication();
        BRTCInternalConfig config = ABRTC.createInternalConfig(new BRTCConfig("demo", "room_1", new BRTCUser(uid), "sign", context));
        config.uri = "loopback";
        config.token = "token-" + uid;
        config.reportInterval = 1;
        ABRTC rtc = BRTCFactory.createEngine(BRTCFactory.Engine.BRTC, config);
        rtc.setEventHandler(handler);
        rtc.joinRoom(config);
        return rtc;
    }

    /**
     * Tries up to 200 rounds, each advancing the main looper by 100 ms and sleeping 10 ms of real
     * time, so at most 20 s of looper time pass. It returns quietly on timeout and leaves the
     * failure to the asserts that follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void publishedStreamReachesTheOtherUserWithStatistics() throws Exception {
        ABRTC alice = engine(1001, new BRTCEventHandler() {
            @Override
            public void onJoinedRoom(String room, int uid, BRTCRoomInfo info) {
                System.out.println("joined room " + room + " as " + uid);
                joined.add(room);
            }

            @Override
            public void onUserJoined(String room, int uid) {
                System.out.println("user " + uid + " is in room " + room);
                users.add(uid);
            }

            @Override
            public void onUserVideoAvailable(int uid, boolean available) {
                videoUsers.add(uid);
            }

            @Override
            public void onStatistics(BRTCStatistics s) {
                for (BRTCStatistics.BRTCRemoteStatistics r : s.remoteArray) {
                    System.out.println("from " + r.userId + ": audio " + r.audioBitrate + " kbps, video "
                            + r.videoBitrate + " kbps " + r.width + "x" + r.height + "@" + r.frameRate
                            + ", received " + s.receiveBytes + " bytes, rtt " + s.rtt + " ms");
                    remote.add(r);
                }
            }
        });
        // Bob is created only after Alice has joined, so Alice is in the room to see him arrive.
        await(() -> !joined.isEmpty());

        ABRTC bob = engine(1002, new BRTCEventHandler());
        bob.setVideoEncoderConfiguration(new BRTCSendVideoConfig());
        bob.muteLocalAudioStream(false);
        bob.muteLocalVideoStream(false);
        await(() -> !users.isEmpty() && !videoUsers.isEmpty());
        // Alice subscribes only after seeing user 1002 and his video.
        alice.muteRemoteAudioStream(1002, false);
        alice.muteRemoteVideoStream(1002, false);
        await(() -> remote.stream().anyMatch(r -> r.videoBitrate > 0));

        assertEquals("room_1", joined.get(0));
        assertEquals(Integer.valueOf(1002), users.get(0));
        // The last report is checked because earlier ones may come before video flows, which is
        // also why the final wait looks for a video bitrate above 0. The user id arrives as a
        // string.
        BRTCStatistics.BRTCRemoteStatistics last = remote.get(remote.size() - 1);
        assertEquals("1002", last.userId);
        assertEquals(32, last.audioBitrate);
        assertEquals(400, last.videoBitrate);
        assertEquals(640, last.width);
        assertEquals(15, last.frameRate);
        bob.destroy();
        alice.destroy();
    }
}

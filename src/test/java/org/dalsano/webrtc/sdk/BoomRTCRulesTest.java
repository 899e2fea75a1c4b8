/*
 * Checks two behaviours of an engine built through BRTCFactory. First, field trials passed in
 * extraParams are merged with the SDK's own trials. Second, beauty settings made before the
 * manager gets an engine are applied when it is attached, clamped to 0..1. engine() builds an
 * internal config with the given extraParams, and destroy() tears the engine down after each test
 * and waits for threads named BBRTC.
 */
package org.dalsano.webrtc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.jaltavia.sdk.BRTCBeautyManagerImpl;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalConfig;
import org.jaltavia.sdk.factory.BRTCFactory;
import org.jaltavia.sdk.model.BRTCUser;
import org.jaltavia.sdk.model.input.BRTCConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoomRTCRulesTest {
    /**
     * Each test assigns this field so the After method can destroy it.
     */
    private ABRTC rtc;

    private ABRTC engine(String extraParams) {
        Context context = RuntimeEnvironment.getApplication();
        BRTCInternalConfig config = ABRTC.createInternalConfig(new BRTCConfig("demo", "room1", new BRTCUser(7), "sign", context));
        config.uri = "loopback";
        config.extraParams = extraParams;
        return BRTCFactory.createEngine(BRTCFactory.Engine.BRTC, config);
    }

    @After
    public void destroy() throws InterruptedException {
        rtc.destroy();
        // Joins each live thread named BBRTC for up to 5 s, so engine work from one test has
        // finished before the next begins.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("BBRTC")) t.join(5000);
        }
    }

    @Test
    public void extraFieldTrialsJoinTheSdkAndEngineTrials() {
        // extraParams holds a JSON object under the key BRTC.Field.Trials; each entry must appear
        // in the trial string as its name followed by its value.
        rtc = engine("{\"BRTC.Field.Trials\":{\"WebRTC-Video-MinVideoBitrate\":\"/10000/\"}}");

        String trials = VloudSDKConfig.getFieldTrials();
        // The trial string is passed as the assertion message, so a failing check prints it in
        // full.
        assertTrue(trials, trials.startsWith("WebRTC-MediaTekH264/Enabled/WebRTC-SpsPpsIdrIsH264Keyframe/Enabled/"));
        assertTrue(trials, trials.contains("WebRTC-Video-MinVideoBitrate/10000/"));
        assertTrue(trials, trials.contains("WebRTC-FlexFEC-03/Enabled/WebRTC-FlexFEC-03-Advertised/Enabled/"));
        assertTrue(trials, trials.contains("Vloud-DegradationPreference/BALANCED/"));
    }

    @Test
    public void beautySettingsMadeBeforeTheEngineAreReplayedClamped() {
        rtc = engine(null);
        BRTCBeautyManagerImpl beauty = new BRTCBeautyManagerImpl();
        // 1.7 lies above the range and -0.5 below it; after attaching, the manager reports 1.0 and
        // 0.0.
        beauty.setBeautyLevel(1.7f);
        beauty.setBrightLevel(-0.5f);
        beauty.setEnabled(true);

        // Attaching the adapter applies the stored settings to the beauty manager obtained from
        // VloudClient.
        beauty.setBRTCAdapter(rtc);

        VloudBeautyManager manager = VloudClient.getVloudBeautyManager();
        assertTrue(manager.isEnabled());
        assertEquals(1.0f, manager.getBeautyLevel(), 0);
        assertEquals(0.0f, manager.getBrightLevel(), 0);
        // Turns beauty off again, since this manager comes from a static accessor and could carry
        // its state into other tests.
        manager.setEnabled(false);
    }
}

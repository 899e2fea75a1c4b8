/*
 * Exercises VloudStreamConfig.Builder and the built config: layers are ordered by area, bandwidth
 * is derived from layer bitrates, and the config's own setters normalise codecs.
 */
package org.dalsano.webrtc.sdk.bean;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VloudStreamConfigTest {
    @Test
    public void videoInfosAreSortedByAreaAndTheirBitratesMakeTheBandwidth() {
        VloudStreamConfig c = VloudStreamConfig.Builder.create()
                .addVideoInfo(1280, 720, 1200).addVideoInfo(320, 180, 150)
                .setVideoBandWidth(99).setAnalysis("a1")
                .setAudioProcessConfig(Collections.singletonMap("echo_cancellation", false))
                .getConfig();

        // 320x180 (57,600 pixels) is listed before 1280x720 (921,600) although it was added
        // second.
        assertEquals(320, c.getVideoInfos().get(0).getWidth());
        assertEquals(1280, c.getVideoInfos().get(1).getWidth());
        assertEquals(2, c.getVideoStreamCount());
        // 1200 + 150 = 1350, which replaces the 99 passed to setVideoBandWidth.
        assertEquals(1350, c.getVideoBandWidth());
        assertEquals(VloudStreamConfig.VideoStreamType.BIG, c.getVideoStreamType());
        assertEquals("a1", c.getAnalysis());
    }

    @Test
    public void aResolutionWithoutBitrateKeepsTheSetBandwidth() {
        VloudStreamConfig c = VloudStreamConfig.Builder.create()
                .setVideoWidth(640).setVideoHeight(360).addVideoInfo(320, 180, 150)
                .setVideoBandWidth(800).getConfig();

        // The builder's 640x360 becomes a second layer, sorted after 320x180. Having no bitrate,
        // it leaves the set 800 in place of a sum.
        assertEquals(2, c.getVideoStreamCount());
        assertEquals(640, c.getVideoInfos().get(1).getWidth());
        assertEquals(800, c.getVideoBandWidth());
    }

    @Test
    public void settersOnTheBuiltConfigNormaliseCodecs() {
        VloudStreamConfig c = VloudStreamConfig.Builder.create().setVideoCodec("vp8").getConfig();
        // The builder stores the codec as given; only the built config's setter normalises it.
        assertEquals("vp8", c.getVideoCodec());

        c.setVideoCodec("vp9");
        assertEquals("VP9", c.getVideoCodec());
        c.setVideoCodec("AV1");
        // An unrecognised video codec falls back to H264; on the audio side AAC becomes
        // MPEG4-GENERIC.
        assertEquals("H264", c.getVideoCodec());
        c.setAudioCodec("pcmu");
        assertEquals("PCMU", c.getAudioCodec());
        c.setAudioCodec("AAC");
        assertEquals("MPEG4-GENERIC", c.getAudioCodec());
    }
}

/*
 * Builds a VloudStatsReport from one JSON string and checks four things: nested sections land in
 * their fields, a byte counter beyond the int range survives, the transport array is read entry by
 * entry, and sections missing from the JSON stay null.
 */
package org.dalsano.webrtc.sdk.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VloudStatsReportTest {
    @Test
    public void nestedSectionsTransportAndLargeCountersAreRead() {
        VloudStatsReport r = new VloudStatsReport("{"
                + "\"statistics\":{\"audio\":{\"bytesSent\":3000000000},\"video\":{\"bytesSent\":5,\"packetsReceived\":7}},"
                + "\"bitrate\":{\"upload\":432,\"audio\":{\"upload\":32},\"video\":{\"upload\":400,\"download\":9}},"
                + "\"packetLoss\":{\"total\":3,\"audio\":{\"upload\":1},\"video\":{\"download\":2}},"
                + "\"resolution\":{\"width\":640,\"height\":360},"
                + "\"quality\":{\"audio\":{\"codec\":\"OPUS\",\"jitter\":12}},"
                + "\"framerate\":15,"
                + "\"transport\":[{\"type\":\"udp\",\"rtt\":42},{\"rtt\":7}]}");

        // 3,000,000,000 is above Integer.MAX_VALUE (2,147,483,647), so this passes only when the
        // counter is held as a long.
        assertEquals(3000000000L, r.statsStatistics.getAudioBytesSent());
        assertEquals(7, r.statsStatistics.getVideoPacketsReceived());
        assertEquals(32, r.bitrate.audioUpload);
        assertEquals(9, r.bitrate.videoDownload);
        assertEquals(3, r.packetLoss.total);
        assertEquals(2, r.packetLoss.videoDownload);
        assertEquals(360, r.resolution.height);
        assertEquals(12, r.quality.audio.jitter);
        // quality carries only an audio part, and the JSON has no bandwidth or audioLevel keys, so
        // these three fields are expected to stay null.
        assertNull(r.quality.video);
        assertEquals(15, r.framerate);
        assertEquals(2, r.transport_new.length);
        assertEquals(42, r.transport_new[0].RTT);
        assertNull(r.bandwidth);
        assertNull(r.audioLevel);
    }
}

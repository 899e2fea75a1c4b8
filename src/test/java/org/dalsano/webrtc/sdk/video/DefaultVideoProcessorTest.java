/*
 * Feeds frames through a DefaultVideoProcessor holding a GPUImageProcessor and records what
 * reaches the sink. It then calls the beauty stage alone with beauty off, to see texture frames
 * handed to its frame listener.
 */
package org.dalsano.webrtc.sdk.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;

import com.baijiayun.JavaI420Buffer;
import com.baijiayun.TextureBufferImpl;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoProcessor;

import java.util.ArrayList;
import java.util.List;

import org.dalsano.webrtc.sdk.VloudClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultVideoProcessorTest {
    private final List<VideoFrame> delivered = new ArrayList<>();

    /**
     * No crop and a 640x480 to 640x480 scale at timestamp ts, with the final flag false; the third
     * frame below sets it true.
     */
    private static VideoProcessor.FrameAdaptationParameters keep(long ts) {
        return new VideoProcessor.FrameAdaptationParameters(0, 0, 640, 480, 640, 480, ts, false);
    }

    @Test
    public void beautyStageTurnsCameraTexturesIntoProcessedFramesAndPassesOthers() {
        GPUImageProcessor beauty = new GPUImageProcessor(null);
        // The processor is an observer only while beauty is enabled, which switches it on before
        // it joins the chain.
        VloudClient.getVloudBeautyManager().addObserver(beauty);
        VloudClient.getVloudBeautyManager().setEnabled(true);
        VloudClient.getVloudBeautyManager().removeObserver(beauty);
        DefaultVideoProcessor chain = new DefaultVideoProcessor();
        chain.addProcessor(beauty);
        chain.setSink(delivered::add);
        chain.onCapturerStarted(true);

        VideoFrame camera = new VideoFrame(new TextureBufferImpl(640, 480, VideoFrame.TextureBuffer.Type.OES, 7,
                new Matrix(), null, null, null), 90, 1);
        chain.onFrameCaptured(camera, keep(5));
        VideoFrame i420 = new VideoFrame(JavaI420Buffer.allocate(640, 480), 0, 2);
        chain.onFrameCaptured(i420, keep(6));
        chain.onFrameCaptured(i420, new VideoProcessor.FrameAdaptationParameters(0, 0, 640, 480, 640, 480, 7, true));

        // Three frames go in and two come out: the processed camera frame, then the I420 frame.
        // The one flagged true never reaches the sink.
        assertEquals(2, delivered.size());
        VideoFrame.TextureBuffer out = (VideoFrame.TextureBuffer) delivered.get(0).getBuffer();
        assertEquals(VideoFrame.TextureBuffer.Type.RGB, out.getType());
        // A new texture id and the RGB type show the output is a fresh texture. Rotation 90 is
        // kept, and the timestamp is 5 from the adaptation parameters, not the frame's own 1.
        assertNotEquals(7, out.getTextureId());
        assertEquals(90, delivered.get(0).getRotation());
        assertEquals(5, delivered.get(0).getTimestampNs());
        assertSame(i420.getBuffer(), delivered.get(1).getBuffer());
    }

    @Test
    public void disabledBeautyLeavesTexturesToTheFrameListener() {
        GPUImageProcessor beauty = new GPUImageProcessor(null);
        beauty.onEnabled(false);
        List<VideoFrame> heard = new ArrayList<>();
        beauty.setVideoFrameListener(new IVideoFrameListener() {
            @Override
            public VideoFrame onProcessVideoFrame(VideoFrame videoFrame) {
                heard.add(videoFrame);
                return videoFrame;
            }

            @Override public void onCapturerStarted(boolean isTextureFrame) { }
            @Override public void onCapturerStopped() { }
        });
        VideoFrame camera = new VideoFrame(new TextureBufferImpl(640, 480, VideoFrame.TextureBuffer.Type.OES, 7,
                new Matrix(), null, null, null), 0, 1);

        // With beauty off, the listener sees the camera frame and the same frame object comes
        // back.
        assertSame(camera, beauty.ProcessorVideoFrame(camera));
        assertTrue(heard.contains(camera));
    }
}

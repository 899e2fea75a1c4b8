/*
 * Applies a GPU beauty filter to camera texture frames as one stage of a processor chain, and
 * takes on/off and level changes as a beauty observer. Each frame first goes to an optional
 * IVideoFrameListener. If beauty is enabled and the frame is texture-backed, it is then drawn
 * through an OES input filter and the beautify filter into an offscreen frame buffer, whose
 * texture is wrapped as a new RGB frame. The filter group is built in the constructor, set up on
 * capturer start and torn down on capturer stop or stop(). startLock makes stop() wait for a draw
 * that is already running.
 */
package org.dalsano.webrtc.sdk.video;

import android.opengl.GLES20;
import android.os.Handler;
import android.util.Log;

import com.baijiayun.RendererCommon;
import com.baijiayun.TextureBufferImpl;
import com.baijiayun.VideoFrame;
import com.baijiayun.YuvConverter;
import com.baijiayun.gpuimage.FrameBuffer;
import com.baijiayun.gpuimage.GPUImageAntiqueFilter;
import com.baijiayun.gpuimage.GPUImageBeautifyFilter;
import com.baijiayun.gpuimage.GPUImageFilterGroup;
import com.baijiayun.gpuimage.GPUImageGrayscaleFilter;
import com.baijiayun.gpuimage.GPUImageOesInputFilter;
import com.baijiayun.gpuimage.OpenGlUtils;
import com.baijiayun.gpuimage.TextureRotationUtil;
import com.baijiayun.utils.LogUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.dalsano.webrtc.sdk.VloudClient;

public class GPUImageProcessor implements VloudVideoProcessor, IBeautyObserver {
    private final static String TAG = "GPUImageProcessor";
    private boolean isInit;
    /**
     * Size of the current frame buffer. Both start at 0, so the first frame always allocates a
     * buffer.
     */
    private int frameWidth;
    private int frameHeight;
    /**
     * Passed to every output TextureBufferImpl for its I420 conversion work.
     */
    private Handler toI420Handler;
    /**
     * Full-screen quad positions and unrotated texture coordinates, built once and reused for
     * every draw.
     */
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;
    private GPUImageFilterGroup gpuImageGroup;
    private FrameBuffer frameBuffer;

    private GPUImageOesInputFilter oesInputFilter;
    private GPUImageBeautifyFilter beautifyFilter;
    private GPUImageAntiqueFilter antiqueFilter;
    private GPUImageGrayscaleFilter grayscaleFilter;
    private boolean enableVpp;
    private final Object startLock = new Object();

    private YuvConverter yuvConverter;
    private IVideoFrameListener videoFrameListener;

    public GPUImageProcessor(Handler handler) {
        toI420Handler = handler;
        // Direct, native-order buffers as GL requires, 4 bytes per float. The position is reset to
        // 0 after put so that GL reads from the start.
        cubeBuffer = ByteBuffer.allocateDirect(OpenGlUtils.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) cubeBuffer.put(OpenGlUtils.CUBE)).position(0);
        textureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) textureBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION)).position(0);
        // One converter is shared by every frame produced here and is also exposed through
        // getYuvConverter.
        yuvConverter = new YuvConverter();

        init();
    }

    public YuvConverter getYuvConverter() {
        return yuvConverter;
    }

    public void setVideoFrameListener(IVideoFrameListener videoFrameListener) {
        this.videoFrameListener = videoFrameListener;
    }

    private VideoFrame processTextureFrame(VideoFrame inputFrame) {
        TextureBufferImpl oesTextureBuffer = (TextureBufferImpl) inputFrame.getBuffer();
        if (!isInit) {
            init();
            gpuImageGroup.init();
        }
        // Recreate the frame buffer whenever the input size changes
        if (frameWidth != oesTextureBuffer.getWidth() || frameHeight != oesTextureBuffer.getHeight()) {
            frameWidth = oesTextureBuffer.getWidth();
            frameHeight = oesTextureBuffer.getHeight();
            // The filters and the target are resized together so the output always matches the
            // input resolution.
            gpuImageGroup.onOutputSizeChanged(frameWidth, frameHeight);
            if (frameBuffer != null) {
                frameBuffer.destroy();
            }
            frameBuffer = new FrameBuffer(frameWidth, frameHeight);
            frameBuffer.init();
        }
        // The input texture's transform is given to the filter group so it samples correctly. The
        // same matrix is attached to the output buffer below.
        float[] texMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(oesTextureBuffer.getTransformMatrix());
        gpuImageGroup.setTextureTransform(texMatrix);

        gpuImageGroup.draw(oesTextureBuffer.getTextureId(), frameBuffer.getFrameBufferId(), cubeBuffer, textureBuffer);
        // Blocks until drawing completes, so the texture is finished before the new frame leaves
        // this thread.
        GLES20.glFinish();

        // The output points at the frame buffer's texture, so that texture is overwritten by the
        // next draw. Because the release callback is null, releasing the frame does not free the
        // texture.
        TextureBufferImpl processedBuffer = new TextureBufferImpl(frameWidth, frameHeight, VideoFrame.TextureBuffer.Type.RGB,
                frameBuffer.getTextureId(), oesTextureBuffer.getTransformMatrix(), toI420Handler, yuvConverter, null);
        return new VideoFrame(processedBuffer, inputFrame.getRotation(), inputFrame.getTimestampNs());
    }

    private void init() {
        if (isInit) {
            return;
        }
        // Add order is draw order: the OES filter reads the external camera texture first, and
        // beautify runs on its output.
        gpuImageGroup = new GPUImageFilterGroup();
        oesInputFilter = new GPUImageOesInputFilter();
        gpuImageGroup.addFilter(oesInputFilter);
        beautifyFilter = new GPUImageBeautifyFilter();
        gpuImageGroup.addFilter(beautifyFilter);
        // The starting on/off state comes from the global beauty manager. Later changes arrive
        // through onEnabled.
        enableVpp = VloudClient.getVloudBeautyManager().isEnabled();
        isInit = true;
    }

    /**
     * Destroys the GL filter group and frame buffer and clears isInit. They are built again by
     * init() on the next capturer start or texture frame.
     */
    private void release() {
        Log.i(TAG, "release");
        if (gpuImageGroup != null) {
            gpuImageGroup.destroy();
            gpuImageGroup = null;
        }
        if (frameBuffer != null) {
            frameBuffer.destroy();
            frameBuffer = null;
        }
        frameWidth = 0;
        frameHeight = 0;
        isInit = false;
    }

    @Override
    public VideoFrame ProcessorVideoFrame(VideoFrame videoFrame) {
        // The listener sees every frame, even when beauty is disabled, and the frame it returns
        // replaces the input.
        if (videoFrameListener != null) {
            videoFrame = videoFrameListener.onProcessVideoFrame(videoFrame);
        }
        // Unlocked fast path. The second check under the lock catches a stop() that ran in
        // between.
        if (!enableVpp) {
            return videoFrame;
        }
        synchronized (startLock) {
            if (!enableVpp) {
                return videoFrame;
            }
            // Only texture frames are filtered. I420 and other buffers pass through unchanged.
            if (videoFrame.getBuffer() instanceof VideoFrame.TextureBuffer) {
                return processTextureFrame(videoFrame);
            } else {
                return videoFrame;
            }
        }
    }

    @Override
    public void start() {
        // An empty critical section. Its only effect is to wait for any draw holding the lock to
        // finish.
        synchronized (startLock) {
        }
    }

    @Override
    public void stop() {
        synchronized (startLock) {
            // Clearing the flag under the lock means no frame can enter processTextureFrame while
            // release destroys its resources.
            enableVpp = false;
            release();
        }
    }

    @Override
    public void onCapturerStarted(boolean b) {
        // The filters' GL state is set up when capture begins. The filters are rebuilt first if
        // release has run.
        init();
        if (videoFrameListener != null) {
            videoFrameListener.onCapturerStarted(b);
        }
        if (gpuImageGroup != null) {
            gpuImageGroup.init();
        }
    }

    @Override
    public void onCapturerStopped() {
        // The listener is told first, before this stage's GL objects are destroyed.
        if (videoFrameListener != null) {
            videoFrameListener.onCapturerStopped();
        }
        release();
    }

    @Override
    public void onEnabled(boolean enabled) {
        LogUtil.d(TAG, "set enabled" + ": " + enabled);
        // Written without startLock, so the change takes effect on a following frame.
        this.enableVpp = enabled;
    }

    @Override
    public void onBeautyLevelUpdated(float beautyLevel) {
        LogUtil.d(TAG, "set beauty level" + ": " + beautyLevel);
        // The level is forwarded as given. No range check is made here.
        if (beautifyFilter != null) {
            beautifyFilter.setBeautyLevel(beautyLevel);
        }
    }

    @Override
    public void onBrightLevelupdated(float brightLevel) {
        LogUtil.d(TAG, "set bright level" + ": " + brightLevel);
        if (beautifyFilter != null) {
            beautifyFilter.setBrightLevel(brightLevel);
        }
    }
}

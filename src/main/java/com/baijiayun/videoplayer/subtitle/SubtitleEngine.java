/*
 * Decodes a subtitle file or URL on a background handler thread, then delivers the cues for the
 * current playback time to a listener on the main thread. The constructor registers player
 * listeners and starts the thread. setSubtitlePath queues a decode, and each playing-time tick
 * queues a position message. Position messages are ignored until a decode completes, or while
 * shutDown(true) is in effect. destroy stops the thread and drops the listener.
 */
package com.baijiayun.videoplayer.subtitle;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baijiayun.videoplayer.IBJYVideoPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class SubtitleEngine {
	private IBJYVideoPlayer videoPlayer;
	private String format = "vtt";
	private AtomicBoolean decodeComplete = new AtomicBoolean(false);
	private AtomicBoolean forceShutDown = new AtomicBoolean(false);
	private int eventIndex = -1;
	private Subtitle subtitle = null;
	private SubtitleDecoder decoder;
	private Handler mainThreadHandler;
	private Handler handler;
	private HandlerThread handlerThread;
	private OnCubChangeListener onCubChangeListener;
	private static final int WHAT_DECODE = 0;
	private static final int WHAT_POSITION_UPDATE = 1;
	private String subtitlePath;

	public SubtitleEngine(IBJYVideoPlayer player) {
		videoPlayer = player;
		addPlayerListener();
		createHandlerThread();
		mainThreadHandler = new Handler(Looper.getMainLooper());
	}

	private void addPlayerListener() {
		videoPlayer.addOnPlayerStatusChangeListener(videoPlayerStatus -> {
			switch (videoPlayerStatus) {
				case STATE_PLAYBACK_COMPLETED:
					break;
				case STATE_STARTED:
					break;
				case STATE_PAUSED:
					break;
				case STATE_ERROR:
					break;
				default:
			}
		});

		videoPlayer.addOnSeekCompleteListener((oldStartTime, newStartTime) -> {
			eventIndex = -1;
		});

		videoPlayer.addOnPlayingTimeChangeListener((curPlayingTime, curProgress) -> {
			// Drops any tick still queued, so that only the newest playing time is handled if the
			// thread is busy decoding.
			handler.removeMessages(WHAT_POSITION_UPDATE);
			Message message = handler.obtainMessage();
			message.what = WHAT_POSITION_UPDATE;
			message.arg1 = curPlayingTime;
			handler.sendMessage(message);
		});
	}

	private void createHandlerThread() {

		handlerThread = new HandlerThread("SubtitleEngine");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper(), msg -> {
			switch (msg.what) {
				case WHAT_DECODE:
					if (null != decoder) {
						InputStream is = null;
						try {
							if (subtitlePath.startsWith("http://") || subtitlePath.startsWith("https://")) {
								is = new URL(subtitlePath).openStream();
							} else {
								is = new FileInputStream(new File(subtitlePath));
							}
							subtitle = decoder.decode(is);
							// Set only after decode returns; on an IOException it stays false, so
							// position ticks keep being ignored.
							decodeComplete.set(true);
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							if (null != is) {
								try {
									is.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
					break;
				case WHAT_POSITION_UPDATE:
					if (decodeComplete.get()) {
						if (!forceShutDown.get()) {
							// Scales the integer playing time by one million to match the
							// subtitle's cue times; for example, 5 becomes 5000000.
							long playingTime = msg.arg1 * 1000L * 1000;

							// A local copy keeps the posted lambda's listener even if destroy
							// clears the field before it runs.
							OnCubChangeListener listener = onCubChangeListener;
							if (null != listener) {
								// Past the last cue's end, null is sent so the listener can clear
								// the display.
								if (playingTime > subtitle.getLastCueEndTime()) {
									mainThreadHandler.post(() -> {
										listener.onCubChange(null);
									});
								} else {
									mainThreadHandler.post(() -> {
										listener.onCubChange(subtitle.getCues(playingTime));
									});
								}
							}
						}
					}
					break;
				default:
			}
			return false;
		});
	}

	private void startDecode() {
		// Cancels a still-queued decode, so only one decode runs for the latest path.
		handler.removeMessages(WHAT_DECODE);
		handler.sendEmptyMessage(WHAT_DECODE);
	}

	public void addCubChangeListener(OnCubChangeListener onCubChangeListener) {
		this.onCubChangeListener = onCubChangeListener;
	}

	public void destroy() {
		videoPlayer = null;
		onCubChangeListener = null;
		// Discards pending decode and position work and any cue posts not yet delivered on the
		// main thread.
		handler.removeCallbacksAndMessages(null);
		mainThreadHandler.removeCallbacksAndMessages(null);
		handlerThread.quit();
	}

	public void setSubtitlePath(String subtitlePath) {
		// An empty path, or the path already set, is ignored, so repeated calls don't decode
		// again.
		if (TextUtils.isEmpty(subtitlePath) || subtitlePath.equals(this.subtitlePath)) {
			return;
		}

		int index = subtitlePath.lastIndexOf(".");
		// Takes the text after the last dot; for example, "sub/a.vtt" gives "vtt". No dot, or a
		// dot at index 0, gives "", which fails the format check.
		String type = index > 0 ? subtitlePath.substring(index + 1) : "";
		if (!format.equals(type)) {
			return;
		}
		// Cleared before the path changes, so ticks stop reading the old subtitle until the new
		// one finishes decoding.
		decodeComplete.set(false);
		this.subtitlePath = subtitlePath;
		decoder = SubtitleDecoderFactory.createDecoder(format);
		startDecode();
	}

	/**
	 * Passing true suppresses listener updates without stopping decoding; passing false resumes
	 * them.
	 */
	public void shutDown(boolean forceShutDown) {
		this.forceShutDown.set(forceShutDown);
	}
}

/*
 * Returns a WebvttDecoder when the type is "vtt"; any other type, including null, yields null.
 */
package com.baijiayun.videoplayer.subtitle;

import com.baijiayun.videoplayer.subtitle.webvtt.WebvttDecoder;

/**
 * A factory for subtitle decoders.
 */
public class SubtitleDecoderFactory {

	public static SubtitleDecoder createDecoder(String type) {
		SubtitleDecoder decoder = null;
		if ("vtt".equals(type)) {
			decoder = new WebvttDecoder();
		}
		return decoder;
	}

}

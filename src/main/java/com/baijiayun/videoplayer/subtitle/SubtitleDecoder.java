/*
 * Declares turning a subtitle stream into a Subtitle, failing with IOException.
 */
package com.baijiayun.videoplayer.subtitle;

import java.io.IOException;
import java.io.InputStream;

public interface SubtitleDecoder {
    Subtitle decode(InputStream inputStream) throws IOException;
}

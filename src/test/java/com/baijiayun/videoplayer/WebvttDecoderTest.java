/*
 * Feeds WebvttDecoder short UTF-8 texts held in memory and checks the resulting Subtitle. Cues are
 * looked up by time in microseconds, and a cue counts from its start up to but not including its
 * end. Inline tags are removed, and NOTE blocks and extra header lines are passed over. A text
 * without the WEBVTT header, or with a timestamp lacking milliseconds, raises ParserException.
 */
package com.baijiayun.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.baijiayun.videoplayer.subtitle.ParserException;
import com.baijiayun.videoplayer.subtitle.Subtitle;
import com.baijiayun.videoplayer.subtitle.webvtt.WebvttDecoder;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class WebvttDecoderTest {
    private static Subtitle decode(String text) throws IOException {
        return new WebvttDecoder().decode(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void cuesAreFoundByTimeWithTagsDroppedAndNotesSkipped() throws IOException {
        Subtitle subtitle = decode("WEBVTT - lesson\nKind: captions\n\nNOTE a remark\n\n1\n00:01.000 --> 00:04.500 align:start\n"
                + "The <b>first</b> line\nand a second\n\n01:00:00.000 --> 01:00:02.000\nan hour in\n");
        // The last cue ends at 01:00:02.000, which is 3602 s or 3 602 000 000 µs, so cue times are
        // in microseconds.
        assertEquals(3_602_000_000L, subtitle.getLastCueEndTime());
        assertTrue(subtitle.getCues(500_000).isEmpty());
        assertEquals("The first line\nand a second", subtitle.getCues(1_000_000).get(0).text.toString());
        // 4.5 s is exactly the first cue's end and nothing is active there, so the end bound is
        // exclusive.
        assertTrue(subtitle.getCues(4_500_000).isEmpty());
        assertEquals("an hour in", subtitle.getCues(3_601_000_000L).get(0).text.toString());
    }

    @Test
    public void aFileWithoutHeaderOrWithABadTimeIsRejected() {
        assertThrows(ParserException.class, () -> decode("1\n00:01.000 --> 00:02.000\nx\n"));
        // Only the start time here lacks milliseconds; the end time is well formed.
        assertThrows(ParserException.class, () -> decode("WEBVTT\n\n00:01 --> 00:02.000\nx\n"));
    }
}

/*
 * One subtitle cue: its text and its microsecond interval, which Subtitle.getCues treats as start
 * inclusive and end exclusive.
 */
package com.baijiayun.videoplayer.subtitle;

public class Cue {
    public final long startTimeUs;
    public final long endTimeUs;
    public final CharSequence text;

    public Cue(long startTimeUs, long endTimeUs, CharSequence text) {
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.text = text;
    }
}

package com.baijiayun.videoplayer.subtitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoded cues; times in microseconds.
 */
public class Subtitle {
    private final List<Cue> cues;

    public Subtitle(List<Cue> cues) {
        this.cues = cues;
    }

    public long getLastCueEndTime() {
        long last = 0;
        for (Cue cue : cues) last = Math.max(last, cue.endTimeUs);
        return last;
    }

    /**
     * The cues showing at timeUs (start inclusive, end exclusive).
     */
    public List<Cue> getCues(long timeUs) {
        List<Cue> result = new ArrayList<>();
        for (Cue cue : cues) {
            if (cue.startTimeUs <= timeUs && timeUs < cue.endTimeUs) result.add(cue);
        }
        return result;
    }
}

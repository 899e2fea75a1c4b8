package com.baijiayun.videoplayer.subtitle;

import java.util.List;

public interface OnCubChangeListener {
    /**
     * @param cues the cues showing now, or null past the last cue
     */
    void onCubChange(List<Cue> cues);
}

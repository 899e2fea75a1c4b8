package com.baijiayun.videoplayer;

import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;

/**
 * Base of the selectors that search their lists incrementally: binarySearchStartIndex is where the next
 * consecutive slice starts its binary search.
 */
public abstract class IncrementalSignalSelector extends SignalSelector {
    protected int binarySearchStartIndex;
}

package com.baijiayun.playback.util;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

public class LPFlowable {
    /**
     * Raw on purpose: the room server assigns one emitter's stream to the element type it names.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Flowable create(FlowableOnSubscribe source) {
        return Flowable.create(source, BackpressureStrategy.BUFFER);
    }
}

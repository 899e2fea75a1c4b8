/*
 * Wraps Observable.create so callers can build a stream from an ObservableOnSubscribe source.
 */
package com.baijiayun.playback.util;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class LPObservable {
    public static <T> Observable<T> create(ObservableOnSubscribe<T> source) {
        return Observable.create(source);
    }
}

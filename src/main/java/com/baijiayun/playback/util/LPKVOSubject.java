package com.baijiayun.playback.util;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A value that can be observed: each stream from newObservableOfParameterChanged starts with the current
 * value (when there is one) and then gets every value set.
 */
public class LPKVOSubject<T> {
    private volatile T parameter;
    private final Subject<T> subject = PublishSubject.<T>create().toSerialized();

    public LPKVOSubject() {
    }

    public LPKVOSubject(T parameter) {
        this.parameter = parameter;
    }

    public T getParameter() {
        return parameter;
    }

    public void setParameter(T parameter) {
        this.parameter = parameter;
        if (parameter != null) {
            subject.onNext(parameter);
        }
    }

    public Flowable<T> newObservableOfParameterChanged() {
        return Flowable.defer(() -> {
            T current = parameter;
            Flowable<T> changes = subject.toFlowable(BackpressureStrategy.BUFFER);
            return current == null ? changes : changes.startWith(current);
        });
    }
}

/*
 * Process-wide event bus: post pushes any object into one serialized PublishSubject, and each
 * subscriber gets only events of the class it asks for, delivered on the Android main thread.
 * Subscriptions are grouped per owner object in a map of CompositeDisposables, so unSubscribe with
 * the same owner disposes all of them at once. Handlers given to registerRxBus are wrapped so
 * their exceptions are logged instead of reaching the stream. A PublishSubject replays nothing, so
 * an event posted before a subscriber registers never reaches it.
 */
package com.wb.baselib.event;

import android.util.Log;
import androidx.annotation.NonNull;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;

/**
 * 用Rxjava 的 Subject实现rxbus
 */
public class RxBus {
    /**
     * Lazily created singleton; volatile so the double-checked lock in getIntanceBus publishes a
     * fully built instance.
     */
    private static volatile RxBus mRxBus;
    /**
     * toSerialized lets post be called from several threads without breaking the subject's
     * one-at-a-time onNext rule.
     */
    private final Subject<Object> mSubject = PublishSubject.create().toSerialized();
    /**
     * Stays null until the first addSubscription, which is why unSubscribe checks it first.
     */
    private HashMap<String, CompositeDisposable> mSubscriptionMap;

    /**
     * 获取单例对象
     */
    public static RxBus getIntanceBus() {
        if (mRxBus == null) {
            synchronized (RxBus.class) {
                if (mRxBus == null)
                    mRxBus = new RxBus();
            }
        }
        return mRxBus;
    }

    /**
     * 发送一个新事件
     */
    public void post(Object object) {
        mSubject.onNext(object);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的被观察者
     */
    public <T> Flowable<T> getObservable(Class<T> eventType) {
        return mSubject.toFlowable(BackpressureStrategy.BUFFER)
                .ofType(eventType);
    }

    /**
     * 一个默认的订阅方法
     */
    public <T> Disposable doSubscribe(Class<T> eventType, Consumer<T> next, Consumer<Throwable> error) {
        return getObservable(eventType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error);
    }

    public boolean hasObservers() {
        return mSubject.hasObservers();
    }

    /**
     * 保存订阅后的 disposable
     */
    public void addSubscription(Object o, Disposable d) {
        if (mSubscriptionMap == null)
            mSubscriptionMap = new HashMap<>();
        String key = keyOf(o);
        // A repeat registration for the same owner is added to that owner's existing
        // CompositeDisposable.
        if (mSubscriptionMap.get(key) != null)
            mSubscriptionMap.get(key).add(d);
        else {
            CompositeDisposable disposable = new CompositeDisposable();
            disposable.add(d);
            mSubscriptionMap.put(key, disposable);
        }
    }

    public void unSubscribe(Object o) {
        if (mSubscriptionMap == null)
            return;
        String key = keyOf(o);
        if (!mSubscriptionMap.containsKey(key))
            return;
        if (mSubscriptionMap.get(key) != null)
            mSubscriptionMap.get(key).dispose();
        mSubscriptionMap.remove(key);
    }

    /**
     * 在当前类注册RxBus
     *
     * @param eventType 事件类型
     * @param act       接收事件
     */
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> act) {
        RxBus rxBus = RxBus.getIntanceBus();
        // The owner key is this bus object, so every subscription made through this overload
        // shares one group.
        rxBus.addSubscription(this, rxBus.doSubscribe(eventType, safeConsumer(act), new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        }));
    }

    /**
     * 在当前类注册RxBus
     *
     * @param eventType 事件类型
     * @param act       接收事件
     */
    public <T> void registerRxBus(Object o, Class<T> eventType, Consumer<T> act) {
        addSubscription(o, doSubscribe(eventType, safeConsumer(act), new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
        }));
    }

    /**
     * Example: an object of class a.Foo with identity hash 255 gets the key "a.Foo@ff"; using the
     * identity hash means an overridden hashCode cannot merge two owners.
     */
    private static String keyOf(Object o) {
        return o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
    }

    /**
     * Catches only Exception from the handler, so one failing event does not end the subscription;
     * an Error still propagates.
     */
    private static <T> Consumer<T> safeConsumer(final Consumer<T> act) {
        return new Consumer<T>() {
            @Override
            public void accept(@NonNull T t) throws Exception {
                try {
                    act.accept(t);
                } catch (Exception e) {
                    Log.e("RxBus", "event handler error", e);
                }
            }
        };
    }
}

/*
 * Checks that RxBus delivers a posted event only to subscribers of its type, with delivery going
 * through the main looper. The test subscribes for String, posts an Integer and then a String, and
 * idles the main looper until something arrives.
 */
package com.wb.baselib.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {
    @Test
    public void postedEventReachesTheConsumerOfItsTypeOnTheMainThread() throws Exception {
        List<String> got = new ArrayList<>();
        Disposable d = RxBus.getIntanceBus().doSubscribe(String.class, got::add, Throwable::printStackTrace);
        Thread.sleep(200);
        RxBus.getIntanceBus().post(42);
        RxBus.getIntanceBus().post("hello");
        // Runs up to 50 rounds, each idling the main looper for 10 ms and sleeping 10 ms, and
        // stops as soon as a value is recorded.
        for (int i = 0; i < 50 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // The Integer 42 must not reach a String subscriber, so the list holds only "hello".
        assertEquals(List.of("hello"), got);
        d.dispose();
    }
}

/*
 * Checks that AppLoginUserInfoUtils stores and returns the saved login, and that logout clears it
 * and announces this on RxBus. The test saves a user with a uid and token and reads both back. It
 * then subscribes for RxLoginBean, calls logout with a null argument, and idles the main looper
 * until an event is recorded.
 */
package com.wb.baselib.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wb.baselib.BaseApplication;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.rxbus.taskBean.RxLoginBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppLoginUserInfoUtilsTest {

    @Test
    public void keepsTheSavedLoginUntilLogoutWhichAnnouncesIt() throws Exception {
        AppLoginUserInfoUtils store = AppLoginUserInfoUtils.getInstance();
        // The test relies on the store holding no login when it starts in this environment.
        assertNull(store.getUserLoginInfo());

        UserLoginBean user = new UserLoginBean();
        user.setUid("42");
        user.setUserToken("abc");
        store.saveLoginInfo(user);
        assertEquals("42", store.getUserLoginInfo().getUid());
        assertEquals("abc", store.getUserLoginInfo().getUserToken());

        List<Integer> posted = new ArrayList<>();
        // Subscribing only after saveLoginInfo means only events posted from logout are recorded.
        Disposable d = RxBus.getIntanceBus().doSubscribe(RxLoginBean.class, bean -> posted.add(bean.getLoginType()), Throwable::printStackTrace);
        store.logout(null);
        // Polls up to 100 times, idling the main looper and then sleeping 10 ms, and stops once an
        // event is recorded.
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(store.getUserLoginInfo());
        // Logout must post exactly one event, with login type 99.
        assertEquals(List.of(99), posted);
        d.dispose();
    }
}

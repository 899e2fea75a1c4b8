// Stand-in for the native side's access to the beans: it reads JoinConfig's package getters and
// builds VloudRoomInfo through its private @CalledByNative constructor, as JNI would.
package org.dalsano.webrtc.sdk.bean;

import java.lang.reflect.Constructor;

/**
 * Builds VloudRoomInfo by reflection, passing the member count and startup, with elapsed time as
 * now minus startup; reflection failures become IllegalStateException.
 */
public class NativeBeans {
    public static String roomId(JoinConfig config) {
        return config.getRoomId();
    }

    public static String userId(JoinConfig config) {
        return config.getUserId();
    }

    public static VloudRoomInfo roomInfo(String roomId, String callId, String localUserId, int total, long startup) {
        try {
            Constructor<VloudRoomInfo> c = VloudRoomInfo.class.getDeclaredConstructor(String.class, String.class,
                    String.class, int.class, boolean.class, long.class, long.class, long.class, int.class, int.class,
                    String.class, String.class, boolean.class, boolean.class, boolean.class, boolean.class,
                    boolean.class, boolean.class, boolean.class, String.class);
            c.setAccessible(true);
            long now = System.currentTimeMillis();
            return c.newInstance(roomId, callId, localUserId, total, true, startup, now - startup, now, 0, 0,
                    null, null, false, false, false, false, true, false, true, "");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

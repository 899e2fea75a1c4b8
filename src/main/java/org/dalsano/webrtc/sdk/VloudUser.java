/*
 * Holder, built from native code, for a room user's id and the array of streams that user
 * publishes, with a nested wrapper around a permission string.
 */
package org.dalsano.webrtc.sdk;

import com.baijiayun.CalledByNative;

import java.util.Arrays;

/**
 * 房间内的用户及其发布的流
 */
public class VloudUser {
    private final String userId;
    private final VloudStream[] streams;

    @CalledByNative
    public VloudUser(String userId, VloudStream[] streams) {
        this.userId = userId;
        this.streams = streams;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the stored array itself, so a caller's change to its elements is seen by every
     * holder of this user.
     */
    public VloudStream[] getStreams() {
        return streams;
    }

    @Override
    public String toString() {
        // A null stream array is printed as a count of 0.
        return "VloudUser{userId=" + userId + ", streams=" + (streams == null ? 0 : streams.length) + "}";
    }

    /**
     * 用户在房间内的权限
     */
    public static class Permission {
        private final String permission;

        public Permission(String permission) {
            this.permission = permission;
        }

        @Override
        public String toString() {
            return permission;
        }
    }
}

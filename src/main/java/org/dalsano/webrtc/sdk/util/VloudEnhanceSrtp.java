/*
 * Java bridge to native key loading and enhancement. LoadSoftKey and LoadHardKey look up a named
 * native library through the application class loader and pass its path, together with the user
 * name and PIN, to native code, which returns a QsapError. The initialize, register, unregister
 * and uninitialize calls first check NativeLibrary.isLoaded, while the key and PIN calls go
 * straight to native code. Native code reports back through onEnhanced on the observer given to
 * registerEnhance.
 */
package org.dalsano.webrtc.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.baijiayun.CalledByNative;
import com.baijiayun.ContextUtils;
import com.baijiayun.NativeLibrary;

import dalvik.system.PathClassLoader;

public class VloudEnhanceSrtp {

    /**
     * Native code passes these by ordinal, so the order must match the native side.
     */
    public enum ErrorType {
        kQsapNoError,
        kQsapLoadSoftError,
        kQsapSetDrvDllNameError,
        kQsapInitQuantumKeyDevicesError,
        kQsapInitQuantumKeyDevicesPinError,
        kQsapChangeUserPinError,
        kQsapApplyQuantumEnhancedKeyError,
        kQsapGetQuantumEnhancedKeyError,
        kQsapNoImplement
    }

    public static class QsapError {
        public ErrorType errorType;
        public int errorValue;

        @Override
        public String toString() {
            return "QsapError{" +
                    "errorType=" + errorType +
                    ", errorValue=" + errorValue +
                    '}';
        }

        @CalledByNative("QsapError")
        static QsapError fromNativeQsapError(int errorTypeIndex, int errorValue) {
            QsapError error = new QsapError();
            // An index outside the nine constants throws ArrayIndexOutOfBoundsException.
            error.errorType = ErrorType.values()[errorTypeIndex];
            error.errorValue = errorValue;
            return error;
        }
    }

    /*
     * The path to the SoftKey library is resolved with findNativeLibraryPath().
     */
    public static QsapError LoadSoftKey(final String fileName, final String userName, final String userPin) {
        // If the context is null or the class loader cannot find the library, the path is null and
        // is still passed to native code.
        return nativeLoadSoftKey(fileName, userName, userPin, findNativeLibraryPath(ContextUtils.getApplicationContext(), "SoftKeySDK"));
    }

    /*
     * The path to the HardKey library is resolved with findNativeLibraryPath().
     */
    public static QsapError LoadHardKey(int slot, final String userName, final String userPin) {
        // Uses the same library lookup as LoadSoftKey, with the key selected by slot number
        // instead of a file name.
        return nativeLoadHardKey(slot, userName, userPin, findNativeLibraryPath(ContextUtils.getApplicationContext(), "GDBapi"));
    }

    public static QsapError ChangeUserPin(final String userPin, final String newUserPin) {
        return nativeChangeUserPin(userPin, newUserPin);
    }

    public static boolean isInitializeEnhanced() {
        if (!NativeLibrary.isLoaded()) {
            return false;
        }
        return nativeIsInitializeEnhanced();
    }

    public static boolean initializeEnhance() {
        if (!NativeLibrary.isLoaded()) {
            return false;
        }
        return nativeInitializeEnhanced();
    }

    public static void registerEnhance(QsapObserver observer) {
        if (!NativeLibrary.isLoaded()) {
            return;
        }
        nativeRegisterObserver(observer);
    }

    public static void unRegisterEnhance() {
        if (!NativeLibrary.isLoaded()) {
            return;
        }
        nativeUnRegisterObserver();
    }

    public static boolean unInitializeEnhance() {
        if (!NativeLibrary.isLoaded()) {
            // With no native library there is nothing to tear down, so this reports success, while
            // the other boolean guards return false.
            return true;
        }
        return nativeUnInitializeEnhanced();
    }

    private static String findNativeLibraryPath(final Context context, final String libraryName) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(libraryName)) {
            return null;
        }
        // The context's class loader must be a PathClassLoader, or the cast throws
        // ClassCastException; findLibrary returns the full path of the library file, or null when
        // it is not found.
        PathClassLoader pathClassLoader = (PathClassLoader) context.getClassLoader();
        return pathClassLoader.findLibrary(libraryName);
    }

    private static native QsapError nativeLoadSoftKey(String fileName, String userName, String userPin,
                                                           String softkeyPath);
    private static native QsapError nativeLoadHardKey(int slot, String userName, String userPin,
                                                           String hardkeyPath);
    private static native QsapError nativeChangeUserPin(String userPin, String newUserPin);

    private static native boolean nativeIsInitializeEnhanced();
    private static native boolean nativeInitializeEnhanced();
    private static native void nativeRegisterObserver(QsapObserver observer);
    private static native void nativeUnRegisterObserver();
    private static native boolean nativeUnInitializeEnhanced();

    public interface QsapObserver {
        @CalledByNative("QsapObserver")
        void onEnhanced(QsapError error);
    }
}

/*
 * Maps the active network of a Context to one of seven int codes: no connection, unknown, Wi-Fi
 * (which also covers Ethernet), or a mobile generation from 2G to 5G. Only a connected active
 * network counts. The mobile generation comes from the NetworkInfo subtype, and any subtype not
 * listed falls back to unknown.
 */
package com.baijiayun.videoplayer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_UNKNOWN = 1;
    public static final int NETWORK_WIFI = 2;
    public static final int NETWORK_2G = 3;
    public static final int NETWORK_3G = 4;
    public static final int NETWORK_4G = 5;
    public static final int NETWORK_5G = 6;

    /**
     * NetworkInfo and getActiveNetworkInfo are deprecated in the Android SDK, hence the
     * suppression.
     */
    @SuppressWarnings("deprecation")
    public static int getNetworkType(Context context) {
        // A null context, a missing ConnectivityManager, no active network or a network that is
        // not connected all return NETWORK_NONE.
        if (context == null) return NETWORK_NONE;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NETWORK_NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        // A connected network that is neither Wi-Fi, Ethernet nor mobile, such as Bluetooth or
        // VPN, is reported as NETWORK_UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return NETWORK_UNKNOWN;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            default:
                return NETWORK_UNKNOWN;
        }
    }
}

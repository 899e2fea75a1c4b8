/*
 * Logs Wi-Fi enable state and, while Wi-Fi is enabled, signal strength changes through one
 * process-wide instance. getInstance must run before register or destory because it stores the
 * application context they use, and it replaces that context on every call. register builds the
 * receiver once and registers it for both broadcasts. destory unregisters and drops it, so the
 * next register starts with a fresh receiver whose enabled flag is false again. Nothing is
 * reported beyond log output.
 */
package org.jaltavia.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.util.Log;

public class WiFiMonitor {
    private static Context mContext;
    private BroadcastReceiver receiver;

    public static WiFiMonitor getInstance(Context context) {
        mContext = context.getApplicationContext();
        return WiFiMonitorHolder.instance;
    }

    private WiFiMonitor() {
    }

    public void register() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            if(receiver == null) {
                receiver = new BroadcastReceiver() {
                    // Tracks whether Wi-Fi was last reported enabled, not whether a network is
                    // connected. It starts false, so signal changes that arrive before any enabled
                    // state are not logged.
                    boolean isConnected = false;

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        Log.d("qw-wifi", "onReceive-action:" + action);
                        if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                            Log.d("qw-wifi", "onReceive-state-" + state);
                            // The cases follow the WifiManager state constants: 0 disabling, 1
                            // disabled, 2 enabling, 3 enabled, 4 unknown; only disabled and
                            // enabled change the flag.
                            switch (state) {
                                case 0:
                                    Log.d("qw-wifi", "onReceive: disabling");
                                    break;
                                case 1:
                                    Log.d("qw-wifi", "onReceive: disabled");
                                    isConnected = false;
                                    break;
                                case 2:
                                    Log.d("qw-wifi", "onReceive: enabling");
                                    break;
                                case 3:
                                    Log.d("qw-wifi", "onReceive:enabled");
                                    isConnected = true;
                                    break;
                                case 4:
                                    Log.d("qw-wifi", "onReceive: unkonwn");
                                    break;
                            }
                        }
                        if (isConnected) {
                            if (action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
                                int state = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, -200);
                                Log.d("qw-wifi", "onReceive-strength: " + state);
                                // Maps the RSSI to a level from 0 to 4; the -200 fallback, used
                                // when the extra is missing, gives 0.
                                Log.d("qw-wifi", "onReceive-level: " + WifiManager.calculateSignalLevel(state, 5));
                            }

                        }
                    }
                };
            }
            mContext.registerReceiver(receiver, filter);
            Log.d("qw-wifi", "registerReceiver: ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destory() {
        try {
            if (receiver != null) {
                mContext.unregisterReceiver(receiver);
                Log.d("qw-wifi", "unregisterReceiver: ");
                receiver = null;
            }
        } catch (IllegalArgumentException e) {
            // Reached when the receiver was not registered; the receiver field then stays
            // non-null.
            Log.d("WiFiMonitor", e.toString());
        }
    }


    /**
     * The holder class creates the instance on the first getInstance call, and Java class
     * initialization makes that creation thread-safe.
     */
    private static class WiFiMonitorHolder {
        private static final WiFiMonitor instance = new WiFiMonitor();
    }
}

/*
 * Records the current Wi-Fi connection (SSID, BSSID and connect time) in private shared
 * preferences, which are kept across process restarts, and logs how long it lasted when it ends.
 * onConnected writes a new record unless the BSSID equals the stored one, so reconnecting to the
 * same access point keeps the original connect time. onDisconnected logs the duration and clears
 * the record. The instance methods share the instance lock, so a connect and a disconnect cannot
 * interleave their preference reads and writes.
 */
package com.zenrivio.sdk.wifi.report.collectors;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wifi.data.WifiNetwork;

/**
 * Keeps the Wi-Fi connection the device is on: which network and since when. A connection to the
 * same access point again is not counted as a new one.
 */
public final class WifiStateReporter {
    private static final String TAG = "WifiStateReporter";
    private static final String PREFS = "wifi.sdk.state";
    private static final String KEY_SSID = "ssid";
    private static final String KEY_BSSID = "bssid";
    private static final String KEY_CONNECTED_TIME = "connected.time";

    private static volatile WifiStateReporter sInstance;

    private final SharedPreferences mPrefs;

    private WifiStateReporter(Context context) {
        // Uses the application context, so the process-wide instance holds no activity.
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static WifiStateReporter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WifiStateReporter.class) {
                if (sInstance == null) {
                    sInstance = new WifiStateReporter(context);
                }
            }
        }
        return sInstance;
    }

    public synchronized void onConnected(WifiNetwork network) {
        if (network == null) {
            return;
        }
        String bssid = mPrefs.getString(KEY_BSSID, null);
        // A null BSSID never matches, so such a network always overwrites the record and restarts
        // the clock.
        if (network.getBSSID() != null && network.getBSSID().equals(bssid)) {
            return;
        }
        // apply writes to disk in the background; the in-memory values are visible to the next
        // read at once.
        mPrefs.edit().putString(KEY_SSID, network.getSSID()).putString(KEY_BSSID, network.getBSSID())
                .putLong(KEY_CONNECTED_TIME, System.currentTimeMillis()).apply();
        McLog.INSTANCE.d(TAG, "Connected to " + network);
    }

    public synchronized void onDisconnected() {
        // No stored BSSID means no recorded connection, so a second disconnect in a row logs
        // nothing.
        if (!mPrefs.contains(KEY_BSSID)) {
            return;
        }
        // A missing connect time defaults to now, giving a duration near 0; for example,
        // connecting at 1000 ms and disconnecting at 61000 ms logs 60000 ms.
        long duration = System.currentTimeMillis() - mPrefs.getLong(KEY_CONNECTED_TIME, System.currentTimeMillis());
        McLog.INSTANCE.d(TAG, "Disconnected from " + mPrefs.getString(KEY_SSID, "") + " after " + duration + " ms");
        // Clears every key in this preferences file, not just the three this class sets.
        mPrefs.edit().clear().apply();
    }

    /** The BSSID of the network the device is on, or null. */
    public synchronized String getConnectedBSSID() {
        // Null before the first recorded connection and after a disconnect.
        return mPrefs.getString(KEY_BSSID, null);
    }
}

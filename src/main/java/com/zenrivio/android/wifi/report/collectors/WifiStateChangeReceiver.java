/*
 * Listens for Wi-Fi supplicant and network state broadcasts, plus location-provider and
 * permission-granted actions on newer API levels, and reports the resulting connection state to
 * WifiStateReporter. register builds and registers a receiver only when the feature is enabled.
 * onReceive stores the application context that getWifiInfo and isWifiConnected both read. When
 * the supplicant reaches COMPLETED, handleAction schedules a check two seconds later on the
 * background handler, and latestRequest, guarded by lock, lets only the newest scheduled check
 * report.
 */
package com.zenrivio.android.wifi.report.collectors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.wifi.impl.Utils.WifiUtils;
import com.zenrivio.sdk.wifi.data.WifiNetwork;
import com.zenrivio.sdk.wifi.report.collectors.WifiStateReporter;
import com.zenrivio.android.wifi.report.utils.DataUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class WifiStateChangeReceiver extends BroadcastReceiver {
    private Context appContext = null;
    /**
     * Id of the most recently scheduled delayed check, reset to zero once a current check runs;
     * read and written only under lock.
     */
    private int latestRequest = 0;

    WifiStateChangeReceiver() {
    }

    /**
     * Drops stale checks: three COMPLETED broadcasts within two seconds get ids 1, 2 and 3, so
     * checks 1 and 2 see latestRequest 3 and return, while check 3 resets the counter to 0 and
     * reports.
     */
    private void runDelayedCheck(int requestId) {
        synchronized (lock) {
            if (requestId < latestRequest) {
                return;
            } else {
                latestRequest = 0;
            }
        }

        // When connected but WifiInfo cannot be read, nothing is reported at all.
        if (!isWifiConnected()) {
            WifiStateReporter.getInstance(appContext).onDisconnected();
        } else {
            WifiInfo wifiInfo = getWifiInfo();
            if (wifiInfo != null) {
                WifiNetwork result = new WifiNetwork(wifiInfo.getSSID(), wifiInfo.getBSSID());
                WifiStateReporter.getInstance(appContext).onConnected(result);
            }
        }
    }

    private AtomicBoolean busy = new AtomicBoolean(false);
    private Object lock = new Object();
    public static synchronized void register(Context context) {
            if(DataUtils.isEnabled(context.getApplicationContext())) {
                Log.d("ChangeListener", "WifiStateChangeReceiver started!");
                WifiStateChangeReceiver receiver = new WifiStateChangeReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
                // The location-provider action is registered only from API 27 and the
                // permission-granted action from API 26, though handleAction accepts both on any
                // level.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    intentFilter.addAction("android.location.PROVIDERS_CHANGED");
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intentFilter.addAction("com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED");
                }
                context.registerReceiver(receiver, intentFilter);
            }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null) {
            // Stored before handling because getWifiInfo and isWifiConnected read appContext,
            // including later from the delayed check.
            appContext = context.getApplicationContext();
                busy.set(false);
                handleAction(intent.getAction());
        }
    }

    /**
     * Other actions are ignored, and supplicant states other than COMPLETED are only logged, so a
     * disconnect is reported only by a delayed check whose connectivity test fails.
     */
    private void handleAction(String action) {
        if(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action) ||
                WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action) ||
                "android.location.PROVIDERS_CHANGED".equals(action) ||
                "com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED".equals(action)) {
            WifiInfo wifiInfo = getWifiInfo();
            if(wifiInfo != null) {
                SupplicantState state = wifiInfo.getSupplicantState();
                if(Logger.isLoggable("ChangeListener", Log.DEBUG)) {
                    Logger.d("ChangeListener", "WifiStateChangeReceiver state is " + state);
                    Logger.d("ChangeListener", "WifiStateChangeReceiver state is " + WifiInfo.getDetailedStateOf(state));
                }
                //When connecting to an Access Point, we wait for 2 seconds and check if connected.
                //Only the latest scheduled check does the work.
                if(state == SupplicantState.COMPLETED) {
                    final int requestId;
                    // Incrementing the id and posting under the same lock keeps ids in step with
                    // the comparison in runDelayedCheck.
                    synchronized (lock) {
                        requestId = ++latestRequest;
                        BackgroundExecutor.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runDelayedCheck(requestId);
                            }
                        }, 2000);
                    }
                }
            }
        }
    }

    /**
     * Returns null when the system service lookup or getConnectionInfo throws, for example while
     * appContext is still null before the first broadcast.
     */
    public WifiInfo getWifiInfo()
    {
        WifiInfo wifiInfo = null;

        try { wifiInfo = ((WifiManager)appContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();}
        catch(Exception e) { }

        return wifiInfo;
    }

    /**
     * Checks to see if the device is currently connected to a Wi-Fi network.
     * @return True if the device is currently connected to a Wi-Fi network.
     */
    public boolean isWifiConnected()
    {
        return WifiUtils.isWifiConnected(appContext);
    }
}

/*
 * Listens for Wi-Fi supplicant and network state broadcasts, plus location provider changes and a
 * custom location-permission broadcast on newer releases, and reports connects and disconnects to
 * WifiStateReporter. A qualifying broadcast whose supplicant state is COMPLETED schedules a check
 * two seconds later. A counter held under lock makes only the latest scheduled check act, so a
 * burst of broadcasts yields one report. That check reads the live connection state, not the
 * broadcast contents.
 */
package com.zenrivio.sdk.wifi.report.collectors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.zenrivio.android.concurrent.TaskExecutor;
import com.zenrivio.android.log.Logger;
import com.zenrivio.sdk.wifi.impl.Utils.WifiUtils;
import com.zenrivio.sdk.wifi.report.utils.DataUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class is used to catch the wifi state change notification. If it connected to a wifi, get
 * current connected SSID and BSSID by WifiManager API.
 *
 */

public class WifiStateChangeReceiver extends BroadcastReceiver {

	/**
	 * Set to the application context by each onReceive and read by the delayed check, so
	 * getCurrentWifiInfo and isWifiConnected depend on onReceive having run first.
	 */
	private Context context = null;
	/**
	 * Id of the newest scheduled check, guarded by lock.
	 */
	private int pendingCheckId = 0;
	private Object lock = new Object();
	private AtomicBoolean received = new AtomicBoolean(false);
	WifiStateChangeReceiver() {

	}

	/**
	 * Does nothing when the Wi-Fi feature is disabled for the app; otherwise registers a newly
	 * created receiver for the actions below.
	 */
	public synchronized static void register(Context context) {
		if (!DataUtils.isWifiFeatureEnabled(context.getApplicationContext())) {
			return;
		}

		Log.d("ChangeListener","WifiStateChangeReceiver started!");
		WifiStateChangeReceiver receiver = new WifiStateChangeReceiver();
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		iFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);

		// Location provider changes are added on API 27 and later, and the permission broadcast on
		// API 26 and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			iFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			iFilter.addAction("com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED");
		}

		context.registerReceiver(receiver, iFilter);
	}

	public WifiInfo getCurrentWifiInfo() {
		WifiInfo info = null;
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			info = wifiManager.getConnectionInfo();
		} catch (Exception ignored) {
		}
		return info;
	}

	public boolean isWifiConnected() {
		return WifiUtils.isWifiConnected(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		this.context = context.getApplicationContext();
		received.set(false);
		String action = intent.getAction();
		handleStateAction(action);
	}

	private void handleStateAction(String action) {
        if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action) ||
                WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action) ||
                LocationManager.PROVIDERS_CHANGED_ACTION.equals(action) ||
                "com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED".equals(action)) {
			WifiInfo info = getCurrentWifiInfo();
			// Unmatched actions and null info are dropped without scheduling anything.
			if (info != null) {
				SupplicantState supplicantState = info.getSupplicantState();
				if (Logger.isLoggable("ChangeListener", 3)) {
					Logger.debug("ChangeListener", "WifiStateChangeReceiver state is " + supplicantState);
					Logger.debug("ChangeListener", "WifiStateChangeReceiver state is " + WifiInfo.getDetailedStateOf(supplicantState));
				}
				if (supplicantState == SupplicantState.COMPLETED) {
					synchronized (lock) {
						// Example: three COMPLETED broadcasts within two seconds schedule checks
						// 1, 2 and 3. Checks 1 and 2 find pendingCheckId at 3 and return, and only
						// check 3 reports.
						final int checkId = ++pendingCheckId;
						TaskExecutor.getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								handleDelayedCheck(checkId);
							}
						}, 2000);
					}
				}
			}
		}
	}

	private void handleDelayedCheck(int checkId) {
		// Only the most recently scheduled check is handled
		synchronized (lock) {
			// A larger pendingCheckId means another broadcast scheduled a check after this one.
			if (checkId < pendingCheckId) {
				return;
			}
			// Resetting to 0 lets the next burst of broadcasts number its checks from 1 again.
			pendingCheckId = 0;
		}

		// Connectivity is read fresh here, two seconds after COMPLETED, rather than taken from the
		// broadcast.
		if (!isWifiConnected()) {
			WifiStateReporter.getInstance(context).onDisconnected();
		} else {
			WifiInfo info = getCurrentWifiInfo();
			if (info != null) {
                // SSID and BSSID are passed on exactly as WifiInfo returns them.
                com.zenrivio.sdk.wifi.data.WifiNetwork wifiRecord = new com.zenrivio.sdk.wifi.data.WifiNetwork(info.getSSID(), info.getBSSID());
				WifiStateReporter.getInstance(context).onConnected(wifiRecord);
			}
		}
	}
}

/*
 * Broadcast receiver that turns network-state, location-provider and location-permission-granted
 * broadcasts into connected or disconnected callbacks for registered WifiStateListener instances.
 * On Android O and later, onReceive first checks location permissions and location availability.
 * It then looks up the Wi-Fi NetworkInfo and WifiInfo and passes them to handleStateChange.
 * handleStateChange records the last state and notifies listeners, giving connected callbacks a
 * WifiNetwork built from the SSID and BSSID.
 */
package com.zenrivio.wifi;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.zenrivio.android.collections.ListenerRegistry;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.wifi.model.WifiNetwork;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wifi.utils.WifiUtils;

public class WifiStateMonitor extends BroadcastReceiver {
	private static final String TAG = "WifiStateMonitor";

	private final ListenerRegistry<WifiStateListener> listeners = new ListenerRegistry<WifiStateListener>(
			1);

	private enum WifiState {
		None, Connected, Disconnected
	};

	/**
	 * Starts at None, so the first broadcast with missing info always reports a disconnect.
	 */
	private WifiState state = WifiState.None;

	public interface WifiStateListener {
		public void onConnected(WifiNetwork ap);

		public void onDisconnected();
	}

	private void notifyDisconnected() {
		for (WifiStateListener listener : this.listeners.getListeners()) {
			listener.onDisconnected();
		}
	}

	private void handleStateChange(Context context, String action,
			NetworkInfo netInfo, WifiInfo wi) {

		// Other actions are ignored; the custom permission-granted action lets a new location
		// grant refresh the state.
		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)
				|| LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)
				|| "com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED"
						.equals(action)) {

			// With no Wi-Fi or network info, a disconnect is reported only on the transition;
			// further broadcasts in that condition are suppressed by the state check.
			if (wi == null || netInfo == null) {

				if (state != WifiState.Disconnected) {
					state = WifiState.Disconnected;
					notifyDisconnected();
				}

				return;
			}

			// Unlike the missing-info case, this path notifies on every matching broadcast even
			// when the state is unchanged, so listeners can receive repeated onConnected calls for
			// the same network.
			state = isWifiConnected(context) ? WifiState.Connected
					: WifiState.Disconnected;
			Logger.debug(TAG, "Wifi state is " + state);
			String ssid = wi.getSSID();
			String bssid = wi.getBSSID();

			if (state == WifiState.Connected) {
				WifiNetwork ap = new WifiNetwork(ssid, bssid);
				notifyConnected(ap);
			} else if (state == WifiState.Disconnected) {
				notifyDisconnected();
			}
		}
	}

	private void notifyConnected(WifiNetwork ap) {
		for (WifiStateListener listener : this.listeners.getListeners()) {
			listener.onConnected(ap);
		}
	}

	private boolean isWifiConnected(Context context) {
		WifiManager wm = null;
		if (context != null) {
			wm = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
		}
		WifiInfo info = null;
		// Connected means Wi-Fi is enabled and the connection has a network id other than -1,
		// which WifiManager returns when no network is associated.
		if (wm != null && wm.isWifiEnabled()) {
			info = wm.getConnectionInfo();
			return (info.getNetworkId() != -1);
		}
		return false;
	}

	/**
	 * Returns null when the context or the Wi-Fi service is unavailable, and handleStateChange
	 * treats that as disconnected.
	 */
	public WifiInfo getWifiInfo(Context context) {
		WifiManager wm = null;
		WifiInfo info = null;

		if (context != null) {
			wm = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			if (wm != null) {
				info = wm.getConnectionInfo();
			}
		}

		return info;
	}

	public void addListener(WifiStateListener handler) {
		if (handler != null) {
			this.listeners.add(handler);
		}
	}

	public void removeListener(WifiStateListener handler) {
		if (handler != null) {
			this.listeners.remove(handler);
		}
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		if (Logger.isLoggable(TAG, 3)) {
			Logger.debug(TAG, "intent = " + intent.getAction());
		}
		WifiInfo wi = null;
		NetworkInfo netInfo = null;

		final String intentAction = intent.getAction();

		// On Android O and later, a failed location permission check drops the broadcast entirely,
		// and listeners hear nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				&& !PermissionUtils
						.hasPermissions(
								context,
								new String[] {
										Manifest.permission.ACCESS_COARSE_LOCATION,
										Manifest.permission.ACCESS_FINE_LOCATION })) {
			return;
		}

		// On O and later, a providers-changed broadcast while location is off is also dropped,
		// while other actions still pass.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				&& !WifiUtils.isLocationEnabled(context)
				&& LocationManager.PROVIDERS_CHANGED_ACTION
						.equals(intentAction)) {
			return;
		}

		// A null context leaves netInfo null, which handleStateChange reports as a disconnect.
		if (context != null) {
			ConnectivityManager conMan = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMan != null) {
				netInfo = conMan
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			}
		}

		wi = getWifiInfo(context);

		if (Logger.isLoggable(TAG, 3)) {
			Logger.debug(TAG, "wifiInfo = " + wi);
			Logger.debug(TAG, "netInfo = " + netInfo);
		}
		handleStateChange(context, intent.getAction(), netInfo, wi);
	}
}

/*
 * Answers two connectivity questions. The static check asks whether the active network is
 * connected, using NetworkInfo. The instance check reads the active network's transport
 * capabilities to tell whether traffic goes over cellular.
 */
package com.zenrivio.stp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public final class NetworkUtils {
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// Returns false when there is no active network (info is null).
		return (info != null && info.isConnected());
	}

	public final boolean isDataGoingOverCellularNetwork(Context context) {
		// A null context, or missing capabilities, gives false.
		if (context == null)
			return false;
		boolean connected = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		Network n = connectivityManager.getActiveNetwork();
		NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(n);
		if (null == networkCapabilities) {
			return connected;
		}
		// Wi-Fi is tested first, so a network that reports both Wi-Fi and cellular counts as not
		// cellular. Transports that are neither, such as Ethernet, also give false.
		if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
			connected = false;
		} else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
			connected = true;
		}
		return connected;
	}
}

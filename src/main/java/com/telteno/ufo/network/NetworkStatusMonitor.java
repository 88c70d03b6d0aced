/*
 * Classifies the device's connection into one NetworkStatus held by a single process-wide monitor,
 * asking a NetworkProbe that getInstance creates lazily as a ConnectivityProbe. updateStatus
 * checks Wi-Fi first, then mobile, then the active network, turns roaming into available or no
 * connectivity depending on whether data roaming is enabled, and then downgrades to
 * NO_CONNECTIVITY when settings forbid mobile data or metered networks. start sets the enabled
 * flag and runs a first update; stop clears the flag and unregisters the probe's network callback.
 * The probe registers that callback on its first query and caches a metered flag from capability
 * changes.
 */
package com.telteno.ufo.network;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.telteno.ufo.SettingsStore;
import com.telteno.ufo.util.Logger;

import java.util.Objects;

/**
 * Singleton that tracks the current network status and whether it is
 * usable. Connectivity checks go through a NetworkProbe.
 */
public final class NetworkStatusMonitor {
	/**
	 * The two ROAMING values exist only inside updateStatus; before it returns they are always
	 * replaced by an AVAILABLE value or NO_CONNECTIVITY.
	 */
	public enum NetworkStatus {
		UNKNOWN,
		NO_CONNECTIVITY,
		WIFI_AVAILABLE,
		MOBILEDATA_AVAILABLE,
		OTHER_CONNECTION_AVAILABLE,
		PERMISSION_DENIED,
		MOBILEDATA_ROAMING,
		OTHER_CONNECTION_ROAMING
	}

	/**
	 * The ConnectivityProbe implementation reads networkType as a ConnectivityManager type
	 * constant, or -100 for whatever network is currently active.
	 */
	public interface NetworkProbe {
		@RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
		boolean isConnected(Context context, int networkType);
		@RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
		boolean isRoaming(Context context, int networkType);
		@RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
		boolean isMetered(Context context);
		boolean isDataRoamingEnabled(Context context);
		void unregister();
	}
	
	private static final NetworkStatusMonitor INSTANCE;
	/**
	 * The instance is only reachable through getInstance, which sets this first, so instance
	 * methods can use probe without a null check.
	 */
	static private NetworkProbe probe = null;
	static {
		INSTANCE = new NetworkStatusMonitor();
	}
	
	/**
	 * Only start and stop write this flag; updateStatus never reads it, so callers must check
	 * isEnabled themselves.
	 */
	private boolean enabled;
	private NetworkStatus status = NetworkStatus.UNKNOWN;

	/**
	 * @return initialized instance of network status monitor.
	 */
	public static synchronized NetworkStatusMonitor getInstance(){
        if (probe == null)
            probe = INSTANCE.new ConnectivityProbe();
		return INSTANCE;
	}

	/**
	 * @return true if the monitor has been started, otherwise false.
	 */
	public final synchronized boolean isEnabled() {
		return enabled;
	}

	/**
	 * @return true if permission is denied or a Wi-Fi, mobile data or
	 * other connection is available, otherwise false.
	 */
	public final synchronized boolean isUsable(Context context) {
		// The answer always reflects a fresh probe query; PERMISSION_DENIED counts as usable,
		// while NO_CONNECTIVITY and UNKNOWN do not.
		updateStatus(context);
		if (status == NetworkStatus.PERMISSION_DENIED) {
			return true;
		}

		if (status == NetworkStatus.WIFI_AVAILABLE || status == NetworkStatus.OTHER_CONNECTION_AVAILABLE)
			return true;

		if( status == NetworkStatus.MOBILEDATA_AVAILABLE) {
			return true;
		}

		return false;
	}

	@SuppressLint("MissingPermission")
	public final boolean updateStatus(Context context) {
		NetworkStatus oldStatus = status;

		// A denied status stays until some later step overwrites it, because this early return
		// skips the probe entirely.
		if (status == NetworkStatus.PERMISSION_DENIED) {
			return false;
		}

		try {
			// Wi-Fi is asked first, so when Wi-Fi and mobile data are both connected the status is
			// WIFI_AVAILABLE.
			if (probe.isConnected(context, ConnectivityManager.TYPE_WIFI)) {
				status = NetworkStatus.WIFI_AVAILABLE;
			}
			else if (probe.isConnected(context, ConnectivityManager.TYPE_MOBILE)) {
				if (probe.isRoaming(context, ConnectivityManager.TYPE_MOBILE)) {
					status = NetworkStatus.MOBILEDATA_ROAMING;
				} else {
					status = NetworkStatus.MOBILEDATA_AVAILABLE;
				}
			}
			// -100 selects the active network
			else if (probe.isConnected(context, -100)) {
				if (probe.isRoaming(context, -100)) {
					status = NetworkStatus.OTHER_CONNECTION_ROAMING;
				} else {
					status = NetworkStatus.OTHER_CONNECTION_AVAILABLE;
				}
			}
			else {
				status = NetworkStatus.NO_CONNECTIVITY;
			}
		}
		catch (SecurityException e) {
			// A SecurityException from any probe call lands here, yet the metered check below can
			// still turn the status into NO_CONNECTIVITY.
			status = NetworkStatus.PERMISSION_DENIED;
		}

		// Check data roaming enabled for MobileData
		if (status == NetworkStatus.MOBILEDATA_ROAMING ||
				status == NetworkStatus.OTHER_CONNECTION_ROAMING) {
			// Example: mobile connected and roaming with data roaming off gives NO_CONNECTIVITY;
			// with it on the status becomes MOBILEDATA_AVAILABLE and still faces the ULSETT_a3
			// check.
			if(!probe.isDataRoamingEnabled(context)) {
				// Treat connection as 'no connectivity' case.
				status = NetworkStatus.NO_CONNECTIVITY;
			} else {
				// Roaming is allowed. Use 'available' case for later checks.
				if (status == NetworkStatus.MOBILEDATA_ROAMING) {
					status = NetworkStatus.MOBILEDATA_AVAILABLE;
				} else if (status == NetworkStatus.OTHER_CONNECTION_ROAMING) {
					status = NetworkStatus.OTHER_CONNECTION_AVAILABLE;
				}
			}
		}

		if (status == NetworkStatus.MOBILEDATA_AVAILABLE) {
			// Only mobile data is downgraded by this setting; Wi-Fi and other connections pass
			// through.
			if( !SettingsStore.getInstance().getBoolean("ULSETT_a3") ) {
				status = NetworkStatus.NO_CONNECTIVITY;
			}
		}

		// This check applies to every status, Wi-Fi included, whenever ULSETT_a14 is false and the
		// probe reports the network as metered.
		if( !SettingsStore.getInstance().getBoolean("ULSETT_a14") && isMeteredNetwork(context)) {
			status = NetworkStatus.NO_CONNECTIVITY;
		}

		Objects.toString(status);
		String logMsg = "[NetworkStatusMonitor] Status: (current: " + status + ") (previous: " + oldStatus + ")";
		if (logMsg != null) Logger.log("Ultralight",
				logMsg);
		return oldStatus != status;
	}

	public final synchronized void start(Context context) {
		// The flag is set before the update and cleared again if permission is denied, so a
		// receiver checking isEnabled stays inactive in that case.
		enabled = true;
		updateStatus(context);
		// Stay disabled if the network state permission is denied
		if (status == NetworkStatus.PERMISSION_DENIED) {
			enabled = false;
		}
	}

	@SuppressLint("MissingPermission")
	private synchronized boolean isMeteredNetwork(Context context) {
		return probe.isMetered(context);
	}

	public final synchronized void stop() {
		enabled = false;
		// The stored status is kept; only the callback is released, and the next probe query
		// registers a new one.
		probe.unregister();
	}
	
	public final boolean isWifiAvailable() {
		// Reads the last computed status without querying the probe, so it can be stale until
		// updateStatus runs again.
		if(status == NetworkStatus.WIFI_AVAILABLE) {
			return true;
		} else {
			return false;
		}
	}

	public final class ConnectivityProbe implements NetworkProbe {
		
		private NetworkStatusMonitor monitor;
		private ConnectivityManager connectivityManager;
		private ConnectivityManager.NetworkCallback callback;
		/**
		 * Starts true, so until a capabilities callback arrives every network counts as metered,
		 * and with ULSETT_a14 false the status becomes NO_CONNECTIVITY.
		 */
		private boolean metered;
		
		public ConnectivityProbe() {
			 monitor = NetworkStatusMonitor.this;
			 connectivityManager = null;
			 metered = true;
		}
		
		@RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
		private void register(Context context) {
			// Both steps are lazy; once callback is set, later calls do nothing, so at most one
			// callback is registered between unregister calls.
			if (connectivityManager == null) {
				connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			}
			
			if (callback == null) {
				callback = new ConnectivityManager.NetworkCallback() {
					@Override
					public void onAvailable(Network network) {
						super.onAvailable(network);
					}

					@Override
					public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities)
					{
						super.onCapabilitiesChanged(network, networkCapabilities);
						synchronized(this) {
							// The callback listens to every network, so this flag follows
							// whichever network most recently reported a change in its
							// capabilities.
							metered = !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
						}
					}

					@Override
					public void onLost(Network network) {
						super.onLost(network);
					}
				};
				connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
			}
		}
		
		@Override
		@RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
		public final boolean isMetered(Context context) {
			register(context);
			synchronized(this) {
				return metered;
			}
		}

		@Override
		@SuppressWarnings("deprecation")
		@SuppressLint("MissingPermission")
		public final boolean isDataRoamingEnabled(Context context) {
			// Up to API level 31 read the global setting, on newer versions
			// ask TelephonyManager when network state permission is granted.
			try {
				// Up to API 31 the value is whether the global DATA_ROAMING setting equals 1; a
				// missing setting or a runtime error yields false.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
					return (android.provider.Settings.Global.getInt(context.getContentResolver(), android.provider.Settings.Global.DATA_ROAMING) == 1);
				} else {
					// On newer versions, without the network state permission the method falls
					// through and returns false.
					if (ContextCompat.checkSelfPermission(context,
							Manifest.permission.ACCESS_NETWORK_STATE)
							== PackageManager.PERMISSION_GRANTED) {
						TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
						return telephonyManager.isDataRoamingEnabled();
					}
				}
			} catch (android.provider.Settings.SettingNotFoundException | RuntimeException e) {
				return false;
			}
			return false;
		}
		
		@Override
		@RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
		public final boolean isRoaming(Context context, int networkType) {
			register(context);
			NetworkInfo netInfo;
			// -100 selects the active network; any other value names a specific network type.
			if (networkType != -100) {
				netInfo = connectivityManager.getNetworkInfo(networkType);
			} else {
				netInfo = connectivityManager.getActiveNetworkInfo();
			}
			// A null NetworkInfo, meaning no such network exists, counts as not roaming.
			if (netInfo != null && netInfo.isRoaming()) {
					return true;
			} else {
				return false;
			}
		}
		
		@Override
		public final void unregister() {
			if (connectivityManager != null && callback != null) {
				try {
					connectivityManager.unregisterNetworkCallback(callback);
					// The callback is cleared only after a successful unregister; an
					// IllegalArgumentException is ignored and leaves the field set.
					callback = null;
				} catch (IllegalArgumentException e) {
				}
			}
		}

		/**
		 * @return true if connection is present, otherwise false.
		 */
		@Override
		@RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
		public final boolean isConnected(Context context, int networkType) {
			register(context);
			NetworkInfo netInfo;
			if (networkType != -100) {
				netInfo = connectivityManager.getNetworkInfo(networkType);
			} else {
				netInfo = connectivityManager.getActiveNetworkInfo();
			}

			// A missing network and a present but disconnected one both give false.
			if (netInfo != null && netInfo.isConnected()) {
				return true;
			}

			return false;
		}

	}
}

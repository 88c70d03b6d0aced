/*
 * Static helpers that read phone, SIM, network, package, license and screen facts from the Android
 * system and keep a few shared flags and preference values. Several lookups feed each other:
 * getMcc tries the network operator code, then the IMSI from getImsi, then the default locale
 * through getMccForLocale, and its result keys the country-code, emergency-number and
 * dialling-prefix tables. The static block fills the prefix, phone and tablet model, and SMS-MO
 * lists when the class loads. The country-code and locale tables are filled lazily on first use.
 * Battery and screen-on receivers are registered only while the static field holding them is null,
 * and getBatteryLevel reads back the battery receiver's latest level.
 */
package com.ixsarix.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;
import android.content.res.Configuration;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.provider.Product;
import com.zenrivio.capability.CapabilityManagerDelegate;
import com.zenrivio.capability.telephony.TelephonyCapability;
import com.zenrivio.commandService.CommandHttpClient;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.framework.resources.R;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.monitor.AppMonitorPolicy;
import com.zenrivio.utils.Snapshot;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.RegisteredEntry;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.managers.DeviceAdminManager;
import com.ixsarix.messaging.AckMessenger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import org.json.JSONObject;

public class CommonPhoneUtils {

	/** The current SIM's serial number, or "0" when there is no SIM or it cannot be read. */
	public static String getSimSerial(Context context) {
		String serial = null;
		// TelephonyManager throws SecurityException when the phone-state permission is not
		// granted, so a denied permission falls through to the same "0" result as a missing SIM.
		try {
			serial = getSimSerialNumber2(context);
		} catch (SecurityException e) {
			Logger.debug(LOG_TAG, "SIM serial not readable");
		}
		// getSimSerialNumber2 already turns an empty serial into null, so this one null check
		// covers the no-SIM case, the empty case and the denied case.
		return serial != null ? serial : "0";
	}

	/** Records whether the lock screen's window is up (lock preferences "ws_lock_state"). */
	public static void setLockViewActive(Context context, boolean active) {
		// Each of the three lock setters writes one boolean key in the same private
		// "ws_lock_state" file. apply() updates the in-memory preferences at once and writes to
		// disk in the background, so the caller is never blocked on storage.
		context.getSharedPreferences("ws_lock_state", Context.MODE_PRIVATE).edit().putBoolean("lock_view_active", active).apply();
	}

	/** Records whether the lock screen has been shown for the current lock. */
	public static void setLockShownFlag(Context context, boolean shown) {
		context.getSharedPreferences("ws_lock_state", Context.MODE_PRIVATE).edit().putBoolean("lock_shown", shown).apply();
	}

	/** Records whether the owner unlocked the lock screen. */
	public static void setUnlockedFlag(Context context, boolean unlocked) {
		context.getSharedPreferences("ws_lock_state", Context.MODE_PRIVATE).edit().putBoolean("unlocked", unlocked).apply();
	}

	/**
	 * volatile, so a value set on one thread is seen by every other thread without locking.
	 */
	private static volatile boolean uninstallPending;

	/** Whether an uninstall asked for on the lock screen (lock reason 8) is still to be started. */
	public static void setUninstallPending(boolean pending) {
		uninstallPending = pending;
	}

	/**
	 * Records that this app is (or is no longer) an active device admin; while it is recorded,
	 * losing the admin right locks the phone (WSDeviceReceiver).
	 */
	public static void setDeviceAdminEnabled(Context context, boolean enabled) {
		StorageSettings.getInstance(context).setDeviceAdminEnabled(enabled);
	}

	/** After boot the battery watch (used by the low-battery location) is registered again. */
	public static void onBootCompleted(Context context) {
		// The application context is used because the receiver must outlive the caller. If the
		// caller is a broadcast receiver, the restricted context it is handed would refuse
		// registerReceiver.
		registerBatteryReceiver(context.getApplicationContext());
	}
	/** The app's mode id, as the settings keep it ("app_mode"); 0 when none is set. */
	public static int getAppMode(Context context) {
		try {
			// A missing key gives the default "0". trim lets " 3 " parse as 3, and any non-numeric
			// text is caught below and also gives 0.
			return Integer.parseInt(StorageSettings.getInstance(context).getString("app_mode", "0").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Maps a three-digit MCC to the country calling code without a '+', for example "310" to "1".
	 * It stays empty until initCountryCodes runs on the first getCountryCodeForMcc or
	 * getCountryCallingCode call.
	 */
	private static HashMap<String, String>	mccCountryCodes			= new HashMap<String, String>();
	/**
	 * Keys are either an MCC alone or an MCC followed by the MNC with its leading zeros removed.
	 * getCountryPrefix tries the longer key first. For example, MCC "450" with MNC "03" looks up
	 * "4503".
	 */
	private static HashMap<String, String>	intlPrefixByMcc			= new HashMap<String, String>();
	/**
	 * getNumberWithCountryPrefix returns the mapped value in place of the number when the current
	 * MCC is a key here. Every entry filled by initIntlPrefixes maps to an empty string.
	 */
	private static HashMap<String, String>	numberPrefixOverrides	= new HashMap<String, String>();
	private static HashMap<String, String>	countryCodeCache		= null;
	/**
	 * Lookups use Locale.equals, which compares language, country and variant exactly, so a locale
	 * not listed here gets no entry even if its language is listed.
	 */
	private static HashMap<Locale, String>	localeToMcc				= new HashMap<Locale, String>();
	/**
	 * Built on the first getEmergencyNumbers call. Values are semicolon-separated lists of
	 * numbers.
	 */
	private static HashMap<String, String>	emergencyNumbersByMcc	= null;
	private static HashMap<String, String>	regionCache				= null;
	private static boolean					sessionFlag				= false;
	private static boolean					secondaryFlag			= false;
	/**
	 * Non-null exactly while registerScreenReceiver's receiver is registered.
	 * unregisterScreenReceiver clears it so that a later registration creates a new receiver.
	 */
	static BroadcastReceiver				screenOnReceiver		= null;
	/**
	 * isTablet lowercases Build.MODEL and the manufacturer before calling contains, so an entry
	 * matches only when it is written in lower case.
	 */
	static ArrayList<String>				phoneModels				= new ArrayList<String>();
	static ArrayList<String>				phoneManufacturers		= new ArrayList<String>();
	/**
	 * isExcludedDevice needs a hit in both lists, and compares against lowercased manufacturer and
	 * model names.
	 */
	private static ArrayList<String> 		excludedManufacturers   = new ArrayList<String>();
	private static ArrayList<String> 		excludedModels          = new ArrayList<String>();
	static ArrayList<String>				tabletModels			= new ArrayList<String>();
	static ArrayList<String>				tabletManufacturers		= new ArrayList<String>();
	/**
	 * Caches the "ver:...|sku:...|" string from getVersionSkuString. It is rebuilt only when it is
	 * null or the caller forces an update.
	 */
	private static StringBuffer				cachedDeviceInfo		= null;
	/**
	 * processMsisdnForSmsMo rewrites a number only when the current MCC is in this list and the
	 * current MNC is in the MNC list below. The two lists are checked separately, not as pairs.
	 */
	private static ArrayList<String>		smsMoMccList			= new ArrayList<String>();
	private static ArrayList<String>		smsMoMncList			= new ArrayList<String>();
	/**
	 * Set to true before the country-code and locale tables are filled, so the tables are filled
	 * once per process on the lazy path.
	 */
	private static boolean					mapsInitialized			= false;
	/**
	 * Null until registerBatteryReceiver runs. Nothing in this class unregisters it or clears the
	 * field, so once it is set it stays registered for the life of the process.
	 */
	static BroadcastReceiver				batteryReceiver			= null;
	/**
	 * The last raw EXTRA_LEVEL the receiver saw. It is 0 until the first battery broadcast
	 * arrives, and 0 is also what getBatteryLevel returns when no receiver is registered.
	 */
	static int								batteryLevel			= 0;

	static {

		// These init methods only fill in-memory lists and maps and need no Context, so they can
		// run at class load. The country-code and locale tables are filled later, on first use.
		initIntlPrefixes();
		initCarrierLists();
		initDeviceLists();
		initSmsMoLists();
		initNothing();
	}

	public static String getOperatorName(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String opName = tm.getNetworkOperatorName();
		// Treats names of two characters or fewer as unusable. In that case it falls back to the
		// SIM's operator name, which is read only when the SIM is ready or the phone is CDMA (a
		// CDMA phone may work without a SIM).
		if (opName == null || opName.length() <= 2) {
			// For example, an empty network name on a phone with a ready SIM returns the SIM
			// operator name. The same empty name with the SIM still locked stays empty and becomes
			// "".
			if (tm.getSimState() == TelephonyManager.SIM_STATE_READY || tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
				opName = tm.getSimOperatorName();
			}
		}
		if (opName == null) {
			opName = "";
		}
		return opName;
	}

	public static String getPhoneNumber(Context context) {
		String msisdn = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getLine1Number may return null, or throw when the phone-state permission is missing.
			// Both cases end as an empty string, so callers never receive null.
			msisdn = tm.getLine1Number();
		} catch (Exception e) {
			Logger.warn("CommonPhoneUtils", "getPhoneNumber exception: ", e);
			msisdn = "";
		}
		if (msisdn == null) {
			msisdn = "";
		}
		return msisdn;
	}

	/**
	 * Tells you if the device is running above SDK version 7.
	 */
	public static boolean isApiAbove7(Context context) {
		int apiLevel = getApiLevel(context);
		boolean isAbove7 = apiLevel > 7;
		return isAbove7;
	}

	public static boolean isApiAtLeast11(Context context) {
		int apiLevel = getApiLevel(context);
		boolean isAtLeast11 = apiLevel >= 11;
		return isAtLeast11;
	}

	public static void promptUninstall(Context context) {
		// The feedback screen is only shown with network connectivity
		NetworkInfo.State networkState = getNetworkState(context);
		// The "uninstall_feedback" flag in the "rate_the_app" preferences defaults to true, so the
		// feedback screen is shown until something stores false.
		SharedPreferences preferences = context.getSharedPreferences("rate_the_app", 0);
		// With no active network the feedback screen is skipped and the system uninstall dialog
		// opens directly.
		if (NetworkInfo.State.DISCONNECTED.equals(networkState)) {
			launchUninstallIntent(context);
		} else if (preferences.getBoolean("uninstall_feedback", true)) {
			// NEW_TASK is needed because the context may not be an Activity. SINGLE_TOP and
			// CLEAR_TOP bring back an existing feedback screen instead of stacking a second one.
			Intent intent = QuaveVexIntents.FEEDBACK_ON_UNINSTALL.createIntent(context).setFlags(
							Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} else {
			launchUninstallIntent(context);
		}
	}

	public static void launchUninstallIntent(Context context) {
		// ACTION_DELETE with a "package:" URI asks the system to show its uninstall confirmation
		// for this app. The user still has to confirm.
		Uri packageUri = Uri.parse("package:" + context.getPackageName());
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
		uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(uninstallIntent);
	}

	/**
	 * Returns the network state of the phone.
	 * @return - {@link NetworkInfo.State} is returned.
	 */
	public static NetworkInfo.State getNetworkState(Context context) {
		// Used by promptUninstall to decide whether to show the feedback screen.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();

		NetworkInfo.State state = null;
		// No active network is reported as DISCONNECTED, so callers can compare states with equals
		// without checking for null first.
		if (info == null) {
			state = NetworkInfo.State.DISCONNECTED;
		} else {
			state = info.getState();
		}

		if (Logger.isLoggable(LOG_TAG, 4)) {
			Logger.info(LOG_TAG, "Network State - " + state);
		}

		return state;
	}

	/**
	 * Returns the availability of network connectivity.
	 * @return true if <code>NetworkInfo</code> indicates available network connectivity.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// isAvailable is not isConnected: this can be true while the network is still connecting.
		// isNetworkConnected also requires the CONNECTED state.
		return info != null && info.isAvailable();
	}

	/**
	 * Returns the version of the installed Uninstall Protection App: the middle part of a
	 * three part version name, otherwise 0 if the app is installed and -1 if it is not.
	 */
	public static int getUpaVersion(Context context) {
		String versionName = getVersionName(context, "com.quavevex.uninstall_listener");
		// getVersionName returns "" for a package that is not installed. "".split gives a
		// one-element array, so that case skips parsing and reaches the installed check below.
		String[] verStr = versionName.split("\\.");
		// Only a three-part name is parsed. For example, "3.7.0" returns 7. "3.7" has two parts,
		// so the result is 0 if the package is installed and -1 if not.
		if (verStr.length == 3) {
			try {
				// A non-numeric middle part, such as in "3.x.0", is logged and treated like a name
				// that could not be parsed.
				return Integer.parseInt(verStr[1]);
			} catch (Exception e) {
				Logger.error("CommonPhoneUtils", "Error in parsing UPA version name", e);
			}
		}
		// Either UPA not installed or previous version
		return !isUninstallListenerInstalled(context) ? -1 : 0;
	}

	/**
	 * To find out whether uninstall listener installed or not
	 */
	public static boolean isUninstallListenerInstalled(Context context) {
		// isPackageInstalled scans every installed application, so this check costs more as more
		// apps are installed.
		Context appContext = context.getApplicationContext();
		return CommonPhoneUtils.isPackageInstalled(appContext, "com.quavevex.uninstall_listener");
	}
	
	public static void registerBatteryReceiver(Context context) {
		// The null check keeps one receiver per process. Later calls, from boot or from the
		// startup checks, do nothing.
		if (null == batteryReceiver) {
			// Reset before registering so that a level from an earlier registration is not
			// reported as current.
			batteryLevel = 0 ; // reset back
			batteryReceiver = new BroadcastReceiver() {
				// Kept per receiver instance and used only to log changes in charging state.
				private boolean	wasCharging	= false;

				@Override
				public void onReceive(Context context, Intent intent) {
					if (null != intent) {
						try {
							// The raw EXTRA_LEVEL is stored as it is, without dividing it by
							// EXTRA_SCALE.
							int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
							int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
							// Battery broadcasts arrive often. The settings work below runs only
							// when the level actually changes.
							if (rawlevel != batteryLevel) {
								batteryLevel = rawlevel;
								if (Logger.isLoggable(LOG_TAG, 3)) {
									int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
									// EXTRA_TEMPERATURE is in tenths of a degree, so 315 is logged
									// as 31 after integer division.
									Logger.debug(LOG_TAG, "Battery level = " + batteryLevel + ", temperature = " + (temperature / 10)
													+ " deg Celsius, charging = " + status);
								}
								StorageSettings settings = StorageSettings.getInstance(context);
								// Once the first trigger has been used (isFirstTriggerDone is
								// false), it is turned back on when the level reaches 50 or more.
								// For example, moving from 49 to 50 sets it; moving from 50 to 51
								// sets it again if it is still off.
								if (!settings.isFirstTriggerDone() && batteryLevel >= 50) {
									Logger.debug(LOG_TAG, "Resetting the First trigger to true as battery level reached 50");
									settings.setFirstTrigger(true);
								}
							}

							// A full battery turns the first trigger back on even when the level
							// did not change, because this check runs on every broadcast.
							boolean isFull = status == BatteryManager.BATTERY_STATUS_FULL;
							if (isFull) {
								StorageSettings.getInstance(context).setFirstTrigger(true);
							}

							// wasCharging is updated only inside this logging check, so with debug
							// logging off it keeps its initial false.
							if (Logger.isLoggable(LOG_TAG, 3)
											&& (((status == BatteryManager.BATTERY_STATUS_CHARGING) ? true : false) != wasCharging)) {
								wasCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING);
								Logger.debug(LOG_TAG, (wasCharging) ? "Battery is charging." : "Battery is not charging.");
							}
						} catch (Exception e) {
							Logger.debug(LOG_TAG, "Got exception while unregisterReceiver(BATTERY_CHANGED).");
						}
					}
				}
			};
			// ACTION_BATTERY_CHANGED is a sticky broadcast. Registering delivers the last battery
			// intent at once, so batteryLevel is filled right after registration instead of
			// waiting for the next change.
			IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			// Registers the receiver for Intent.ACTION_BATTERY_CHANGED.
			context.registerReceiver(batteryReceiver, batteryFilter);
		}
	}

	public static NetworkInfo getActiveNetworkInfo2(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	public static boolean isMobileDataConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo2(context);
		// A connected Wi-Fi network gives false here: only a connected mobile-type active network
		// counts.
		boolean isMobileDataConnected = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
		return isMobileDataConnected;
	}

	public static boolean isCellularConnectedFast(Context context) {

		NetworkInfo activeInfo = getActiveNetworkInfo2(context);
		// Requires both an established connection and a type or subtype that isFastNetworkType
		// accepts. For example, mobile data connected over EDGE gives false.
		return activeInfo != null && activeInfo.isConnected()
						&& isFastNetworkType(activeInfo.getType(), activeInfo.getSubtype());
	}

	/*
	 * Wi-Fi is always fast; for mobile data only the faster subtypes count.
	 */
	public static boolean isFastNetworkType(int connType, int subType) {
		// For example, (TYPE_MOBILE, NETWORK_TYPE_LTE) gives true, (TYPE_MOBILE,
		// NETWORK_TYPE_GPRS) gives false, and any connection type other than Wi-Fi or mobile
		// reaches the final false.
		if (connType == ConnectivityManager.TYPE_WIFI) {
			return true;
		} else if (connType == ConnectivityManager.TYPE_MOBILE) {
			switch (subType) {
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					return false;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					return false;
				case TelephonyManager.NETWORK_TYPE_EDGE:
					return false;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					return true;
				case TelephonyManager.NETWORK_TYPE_GPRS:
					return false;
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					return true;
				case TelephonyManager.NETWORK_TYPE_LTE:
					return true;
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_UMTS:
					return true;
				case 11:// iden
					return false;
				default:
					// Mobile subtypes not listed, including NETWORK_TYPE_UNKNOWN, count as slow.
					return false;
			}
		}
		return false;
	}

	public static boolean isNetworkConnected(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();

		boolean connectivity = false;

		if (info != null && info.isAvailable()) {
			NetworkInfo.State state = info.getState();

			// A network that is available but still CONNECTING gives false. Only the CONNECTED
			// state counts.
			connectivity = (state != null && state == NetworkInfo.State.CONNECTED);

		}

		return connectivity;
	}

	public static boolean isVerizonMipsCompatible(Context context) {
		// All four conditions must hold: the device is not in the excluded lists, the monitor
		// policy offers at least one policy, the package is installed, and its version code is at
		// least 103. getVersionCode returns 0 for a missing package, so that case also fails the
		// version test.
		if (!isExcludedDevice() && !AppMonitorPolicy.getInstance(context).getAvailablePolicies().isEmpty() 
				&& isPackageInstalled(context, "com.pelvatix.mips.services") 
				&& getVersionCode(context, "com.pelvatix.mips.services") >= 103)
			return true;
		return false;
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		// Loop through all the installed packages to get the package name for the comparison
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (int i = 0; i < packages.size(); i++) {
			// The comparison ignores case on both sides, so a mixed-case argument still matches
			// the lower-case installed name.
			if (packages.get(i).packageName.toLowerCase().equals(packageName.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	public static boolean isDeviceRoaming(Context context, boolean defaultRoaming) {
		Logger.debug(LOG_TAG, "isDeviceRoaming");
		// Checks in order: the platform roaming flag wins. A missing network or SIM code falls
		// back to the caller's default. Otherwise the full MCC+MNC strings are compared.
		boolean isRoaming = defaultRoaming;

		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		if (telephonyManager.isNetworkRoaming()) {
			Logger.debug(LOG_TAG, "TelephonyManager reports that device is roaming.");
			isRoaming = true;
		} else {
			String networkOperator = telephonyManager.getNetworkOperator();
			if (TextUtils.isEmpty(networkOperator)) {
				Logger.warn(LOG_TAG, "MCC+MNC of network is not available. Using default that device is "
								+ (defaultRoaming ? "roaming" : "not roaming") + ".");
				isRoaming = defaultRoaming;
			} else {
				String simOperator = telephonyManager.getSimOperator();
				if (TextUtils.isEmpty(simOperator)) {
					Logger.warn(LOG_TAG, "MCC+MNC of SIM is not available. Using default that device is "
									+ (defaultRoaming ? "roaming" : "not roaming") + ".");
					isRoaming = defaultRoaming;
				} else if (networkOperator.equals(simOperator)) {
					Logger.debug(LOG_TAG, "Network matches SIM so device is not roaming.");
					isRoaming = false;
				} else {
					Logger.debug(LOG_TAG, "Network does not match SIM so device is roaming.");
					isRoaming = true;
				}
			}
		}

		return isRoaming;
	}

	/**
	 * Tells you if the given phone number begins with a '0' character.
	 * @param number
	 * @return
	 */
	public static boolean startsWithTrunkZero(String number) {
		if (number == null)
			return false;
		return (number.length() > 0 && number.charAt(0) == '0');
	}

	public static boolean isValidPhoneNumber(String number, String countryCode) {
		if (!TextUtils.isEmpty(number)) {
			// The length range of 7 to 14 is checked before the dashes are removed, so dashes
			// count toward it. For example, "555-1234" (8 characters) passes the length test.
			if (number.length() >= 7 && number.length() <= 14) {
				// The country code is prefixed as given and the dashes are stripped before
				// PhoneNumberUtils.isGlobalPhoneNumber checks the result.
				return PhoneNumberUtils.isGlobalPhoneNumber(countryCode + (number.replaceAll("-", "")));
			}
		}
		return false;
	}

	public static boolean isNotBlacklistedMccMnc(Context ctx) {
		boolean isValid = true;
		String blacklistedMccMnc = ConfigManager.getInstance(ctx).getConfigString(
						ConfigManager.Configuration.SMSMO_BLACKLISTED_MCC_MNC_LIST);
		// An empty blacklist allows sending. A non-empty list with an unknown MCC or MNC blocks
		// sending.
		if (!TextUtils.isEmpty(blacklistedMccMnc)) {
			String mcc = getMcc(ctx);
			String mnc = getMnc(ctx);
			if (!TextUtils.isEmpty(mcc) && !TextUtils.isEmpty(mnc)) {
				// A plain substring search over the configured text. For example, MCC "310" with
				// MNC "410" looks for "310410" anywhere in the list.
				isValid = !blacklistedMccMnc.contains(mcc.concat(mnc));
			} else {
				isValid = false;
				// don't allow sending message
			}

		}
		return isValid;
	}

	@SuppressLint("InlinedApi")
	public static boolean isRtlLayout(Context context) {
		// Before JELLY_BEAN_MR1 the configuration has no layout-direction bits, so the result is
		// always false there.
		boolean isRtlLayout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
						&& (context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_LAYOUTDIR_MASK) == android.content.res.Configuration.SCREENLAYOUT_LAYOUTDIR_RTL;
		return isRtlLayout;
	}

	public static String getUpTradeUrl(Context context) {
		LicenseManager licMgr = new LicenseManagerDelegate(context);
		ConfigManager cm = ConfigManager.getInstance(context);

		/* Get Uptrade page Url */
		String upTradeUrl = cm.getConfigString(ConfigManager.Configuration.UPTRADE_PAGE_URL);
		/*
		 * An expired license wins over an upcoming expiry.
		 */
		boolean expiredBasedOnStatus = false;
		boolean expiredBasedOnDate = false;
		// The status value 2 is checked before any date test, so it decides the URL even when the
		// expiry date is still far off.
		expiredBasedOnStatus = (licMgr.getSubscriptionType() == 2);
		long expiryTime = licMgr.getSubscriptionExpiryTime();
		long currentTime = System.currentTimeMillis();
		// An expiry in the past or exactly now gives a duration of 0. The rounding below then
		// counts it as one day.
		long duration = (expiryTime > currentTime) ? expiryTime - currentTime : 0;
		long days = duration / 86400000L;
		long remainder = duration % 86400000L;
		// Rounds partial days up. For example, 36 hours left is 1 day plus 12 hours, which counts
		// as 2 days.
		days = (remainder == 0) ? days : days + 1;
		// No time left counts as one day
		if (duration == 0) {
			days = 1;
		}
		// With a configured window of 7, 6.5 days left rounds to 7 and counts as about to expire.
		// 7.5 days rounds to 8 and does not.
		expiredBasedOnDate = days <= cm.getConfigInt(ConfigManager.Configuration.ODT_RENEWAL_BANNER_CHECK_DAY);
		// Precedence: an expired status takes the expired-banner URL, else a date inside the
		// window takes the about-to-expire URL, else the UPTRADE_PAGE_URL value read above is
		// kept.
		if (expiredBasedOnStatus) {
			upTradeUrl = cm.getConfigString(ConfigManager.Configuration.EXPIRED_BANNER_CLICK_URL);
		} else if (expiredBasedOnDate) {
			upTradeUrl = cm.getConfigString(ConfigManager.Configuration.ABOUT_TO_EXPIRE_BANNER_CLICK_URL);
		}
		return upTradeUrl;
	}

	public static boolean isRenewalDue(Context context) {
		// Uses the same day rounding and window as getUpTradeUrl, but ignores the subscription
		// status.
		LicenseManager licMgr = new LicenseManagerDelegate(context);
		ConfigManager cm = ConfigManager.getInstance(context);
		long expiryTime = licMgr.getSubscriptionExpiryTime();
		long currentTime = System.currentTimeMillis();
		long duration = (expiryTime > currentTime) ? expiryTime - currentTime : 0;
		long days = duration / 86400000L;
		long remainder = duration % 86400000L;
		days = (remainder == 0) ? days : days + 1;
		// No time left counts as one day
		if (duration == 0) {
			days = 1;
		}

		return days <= cm.getConfigInt(ConfigManager.Configuration.ODT_RENEWAL_BANNER_CHECK_DAY);
	}

	public static boolean isAirplaneModeOn(Context context) {
		// Older releases keep the airplane flag in the system settings table; from JELLY_BEAN_MR1
		// it is read from the global table.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
		} else {
			return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
		}
	}

	private static String getSimSerialSuffix(Context context) {
		String simPartOfSerialNumber = null;
		// Check whether you can read Serial number from SIM card
		String serialNumber = getSimSerialNumber2(context);
		if (Logger.isLoggable(LOG_TAG, 3)) {
			Logger.debug(LOG_TAG, "Serial number found - " + serialNumber);
		}
		// Only a serial number of at least 19 characters is used
		if (serialNumber != null && serialNumber.length() >= 19) {
			// Drops the first 12 characters and the last one. A 20-character serial yields
			// characters 12 to 18 (7 characters), and a 19-character serial yields 6.
			simPartOfSerialNumber = serialNumber.substring(12, serialNumber.length() - 1);
			if (Logger.isLoggable(LOG_TAG, 3)) {
				Logger.debug(LOG_TAG, "SIM Serial number part - " + simPartOfSerialNumber);
			}
		}
		return simPartOfSerialNumber;
	}

	/**
	 * Return the serial number of current SIM
	 */
	private static String getSimSerialNumber2(Context context) {
		String serialNumber = null;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		serialNumber = tm.getSimSerialNumber();
		// An empty serial is turned into null here so that every caller tests for null only.
		if (serialNumber != null && serialNumber.length() == 0)
			serialNumber = null;
		if (Logger.isLoggable(LOG_TAG, 3)) {
			Logger.debug(LOG_TAG, "SIM Serial - " + serialNumber);
		}
		return serialNumber;
	}

	public static String getVersionSkuString(Context context, boolean forceUpdate) {
		// The string is cached after the first build. Pass forceUpdate after the version or the
		// SKU configuration changes, or callers keep the old text.
		if (cachedDeviceInfo == null || forceUpdate) {
			cachedDeviceInfo = new StringBuffer();
			cachedDeviceInfo.append("ver:");
			cachedDeviceInfo.append(getProductVersion(context)).append("|");
			cachedDeviceInfo.append("sku:");
			cachedDeviceInfo.append(ConfigManager.getInstance(context).getConfigString(ConfigManager.Configuration.AFFID_SKU_PAIR_UNIFIED)).append("|");
		}
		return cachedDeviceInfo.toString();
	}

	public static String formatNumberWithPrefix(String number, String prefix) {
		// Check for null/blank number and international number
		if (number != null && number.length() != 0 && number.charAt(0) != '+') {
			// The prefix must not be null: it is read as soon as the number passes the checks
			// above. A prefix of "null" or shorter than two characters leaves the number
			// unchanged.
			if (!(prefix.equals("null") || prefix.length() < 2)) {
				// Check if the number already has the local dialling prefix 
				boolean isPrefixMatching = number.startsWith(prefix);
				// For example, with prefix "011", "01105551234" has a '0' right after the prefix
				// and becomes "0115551234", while "0115551234" is left as it is.
				if (isPrefixMatching) {
					// If the number has trunk 0 appended after the prefix, then remove the trunk 0.
					if (number.length() > (prefix.length()) && number.charAt(prefix.length()) == '0')
					// Get rid of the extra zero
						number = prefix + number.substring(prefix.length() + 1);
					if (Logger.isLoggable(LOG_TAG, 3)) {
						Logger.debug(LOG_TAG, "Formatted number = " + number);
					}
				} else {
					// For example, with prefix "011", "05551234" loses its trunk zero and becomes
					// "0115551234".
					StringBuilder numWithPrefix = new StringBuilder(prefix);
					// If the phone number starts with Trunk 0 , remove it before prepending the prefix
					if (number.charAt(0) == '0') {
						number = number.substring(1);
					}
					numWithPrefix.append(number);
					number = numWithPrefix.toString();
				}
			}
		}
		return number;
	}

	public static void setSecondaryFlag(boolean value) {
		secondaryFlag = value;
	}

	public static boolean isExcludedDevice() {
		String manufacturer = DeviceInfo.getManufacturer().toLowerCase();
		String model = Build.MODEL.toLowerCase();
		// Both the manufacturer and the model must be listed. A listed manufacturer with an
		// unlisted model does not count as excluded.
		return excludedManufacturers.contains(manufacturer) && excludedModels.contains(model);
	}

	/*
	 * CDMA phone without a SIM card that still reports an IMSI
	 */
	public static boolean isCdmaImsiWithoutSim(Context context) {
		boolean ret = false;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (Logger.isLoggable(LOG_TAG, 3))
			Logger.debug(LOG_TAG, "Phone Type = " + tm.getPhoneType());
		// On a CDMA phone with the SIM absent, getImsi returns either the trimmed subscriber id or
		// the home operator code plus the line number. More than two characters counts as an IMSI.
		if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
			if (Logger.isLoggable(LOG_TAG, 3))
				Logger.debug(LOG_TAG, "Sim State = " + tm.getSimState());
			if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
				String imsi = getImsi(context);
				if (Logger.isLoggable(LOG_TAG, 3))
					Logger.debug(LOG_TAG, "IMSI = " + imsi);
				if (imsi != null && imsi.length() > 2) {
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns true if the given package is a system package.
	 */
	public static boolean isSystemPackage(Context c, String packageName) {
		boolean result = false;
		try {
			PackageManager pm = c.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			// Reads the FLAG_SYSTEM bit of the installed package. A package that is not installed
			// logs an error and gives false.
			result = ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
		} catch (PackageManager.NameNotFoundException ne) {
			Logger.error(LOG_TAG, "NameNotFoundException thrown in isSystemApp", ne);
		} catch (Exception e) {
			Logger.error(LOG_TAG, "Exception thrown in isSystemApp", e);
		}
		return result;
	}

	public static boolean isValidInternationalNumber(String phoneNumber) {
		boolean valid = false;

		// first strip out extraneous dashes
		phoneNumber = phoneNumber.replace("-", "");
		// Dashes are removed before the length test. The 9 to 19 range includes the '+'. For
		// example, "+1-555-123-4567" becomes "+15551234567" (12 characters) and is valid.
		if (phoneNumber.length() >= 9 && phoneNumber.length() <= 19) {
			// Phone number should start with + symbol
			if (phoneNumber.charAt(0) == '+') {
				try {
					String numWithoutPlus = phoneNumber.substring(1, phoneNumber.length());
					// The input must not be null. A 19-character number has 18 digits after the
					// '+', which always fits in a long, so valid input never overflows here.
					Long.parseLong(numWithoutPlus);
					valid = true;
				} catch (Exception nfe) {
				}
			}
		}
		return valid;
	}

	public static int getVersionCode(Context context, String packageName) {
		int versionCode = 0;
		PackageInfo packageInfo = getPackageInfoOrNull(context, packageName);
		if (packageInfo != null) {
			// 0 means the package was not found. isVerizonMipsCompatible relies on this when it
			// compares the version code.
			versionCode = packageInfo.versionCode;
		}
		return versionCode;
	}

	public static String getMccFromNetwork(Context context) {
		String mcc = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Get MCC+MNC of the network
			String networkOperator = tm.getNetworkOperator();
			// Unlike getMcc, this skips the roaming check and always falls back to the locale, so
			// while roaming it returns the visited network's MCC.
			if (networkOperator != null && networkOperator.length() > 3) {
				mcc = networkOperator.substring(0, 3);
			} else {
				mcc = "";
			}

			// get IMSI
			if (mcc.equals("") || mcc.equals("000")) {
				// An MCC of "000" is treated like a missing one. The IMSI is tried next, then the
				// default locale.
				Logger.debug(LOG_TAG, "CDMA phone and MCC returned was blank");
				String imsi = getImsi(context);
				Logger.debug(LOG_TAG, "Trying to get MCC from IMSI");
				if (imsi != null && imsi.length() > 3) {
					mcc = imsi.substring(0, 3);
				} else {
					// try derive from locale
					mcc = getMccForLocale(java.util.Locale.getDefault());
				}

				if (Logger.isLoggable(LOG_TAG, 3)) {
					Logger.debug(LOG_TAG, "MCC from IMSI = " + mcc);
				}
			}

		} catch (Exception ex) {
			Logger.error(LOG_TAG, "Exception thrown getMCC", ex);
		}

		return mcc;
	}

	public static String getCountryCodeForMcc(String mcc) {
		// The flag is set before the tables are filled, so the fill runs once even when both lazy
		// paths are used.
		if (!mapsInitialized) {
			mapsInitialized = true;
			initCountryCodes();
			initLocaleMccs();
		}

		// For example, "310" gives "1". An unknown MCC, or a null one, gives "".
		String countryCode = mccCountryCodes.get(mcc);
		if (countryCode == null || countryCode.equals("")) {
			if (Logger.isLoggable(LOG_TAG, 3))
				Logger.debug(LOG_TAG, "Invalid MCC " + mcc);
			countryCode = "";
		}
		return countryCode;
	}

	public static void registerScreenReceiver(Context context, boolean startMonitorService) {
		// Below FROYO nothing is started or registered.
		if (CommonPhoneUtils.getApiLevel(context) >= Build.VERSION_CODES.FROYO) {
			// start the monitoring service
			if (startMonitorService)
				context.startService(QuaveVexIntents.MONITORING_SERVICE.createIntent(context));
			// Only one screen-on receiver exists at a time. Repeated calls may still start the
			// service, but they never register a second receiver.
			if (screenOnReceiver == null) {
				Logger.debug(LOG_TAG, "register receiver");
				// Each screen-on event starts the monitoring service again, which keeps it running
				// after the system has stopped it.
				screenOnReceiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						if (intent != null) {
							context.startService(QuaveVexIntents.MONITORING_SERVICE.createIntent(context));
						}
					}

				};
				IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
				context.registerReceiver(screenOnReceiver, filter);
			}
		}
	}

	public static boolean isExternalStorageMounted() {
		final String staticState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(staticState)) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * Returned string has MCC followed by MNC
	 * @return null when MCC and MNC are not accessible
	 */
	public static String getSimOperator2(Context context) {
		String ret = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Use the getSimOperator API to get the MCC+MNC
			ret = tm.getSimOperator();

		} catch (Exception ex) {
			ret = null;
			Logger.debug(LOG_TAG, "MCC+MNC from IMSI not retrieved. Exception", ex);
		}
		return ret;
	}

	/**
	 * Get version name for installed application
	 * 
	 * @param c
	 * @param packageName
	 */
	public static String getVersionName(Context c, String packageName) {
		String versionName = "";
		PackageInfo pinfo = getPackageInfoOrNull(c, packageName);
		if (pinfo != null) {
			versionName = pinfo.versionName;
		}
		return versionName;
	}

	public static String getEmergencyNumbers(String mcc) {
		if (emergencyNumbersByMcc == null) {
			emergencyNumbersByMcc = new HashMap<String, String>();
			emergencyNumbersByMcc.put("289", "995");
			emergencyNumbersByMcc.put("412", "119;102");
			emergencyNumbersByMcc.put("276", "127;128;129;126;112");
			emergencyNumbersByMcc.put("603", "17;14");
			emergencyNumbersByMcc.put("213", "118;110");
			emergencyNumbersByMcc.put("631", "118;110");
			emergencyNumbersByMcc.put("344", "999");
			emergencyNumbersByMcc.put("722", "100;101;107");
			emergencyNumbersByMcc.put("283", "103");
			emergencyNumbersByMcc.put("505", "000");
			emergencyNumbersByMcc.put("232", "122;112;128;133;140;141;142;144;147");
			emergencyNumbersByMcc.put("400", "01;02;03");
			emergencyNumbersByMcc.put("426", "999");
			emergencyNumbersByMcc.put("470", "199;9555555;8665513");
			emergencyNumbersByMcc.put("342", "511;311;211");
			emergencyNumbersByMcc.put("257", "101;102;103");
			emergencyNumbersByMcc.put("206", "101;100;110;106;112");
			emergencyNumbersByMcc.put("402", "110;113");
			emergencyNumbersByMcc.put("736", "110;118");
			emergencyNumbersByMcc.put("218", "122;123;124");
			emergencyNumbersByMcc.put("652", "997");
			emergencyNumbersByMcc.put("724", "190;192;193");
			emergencyNumbersByMcc.put("348", "999");
			emergencyNumbersByMcc.put("528", "991;993;995");
			emergencyNumbersByMcc.put("284", "150;160;166;112");
			emergencyNumbersByMcc.put("642", "117;118");
			emergencyNumbersByMcc.put("456", "119;118;117");
			emergencyNumbersByMcc.put("625", "130;131;132");
			emergencyNumbersByMcc.put("622", "17;18");
			emergencyNumbersByMcc.put("730", "131;132;130");
			emergencyNumbersByMcc.put("460", "120;119;110");
			emergencyNumbersByMcc.put("732", "123");
			emergencyNumbersByMcc.put("548", "996;998;999");
			emergencyNumbersByMcc.put("612", "110;111;170;180");
			emergencyNumbersByMcc.put("219", "112;192;193;194;195;1987");
			emergencyNumbersByMcc.put("368", "26811");
			emergencyNumbersByMcc.put("230", "158;150;155;112;156");
			emergencyNumbersByMcc.put("238", "112");
			emergencyNumbersByMcc.put("278", "112");
			emergencyNumbersByMcc.put("638", "351351;18;17");
			emergencyNumbersByMcc.put("366", "999");
			emergencyNumbersByMcc.put("740", "131;101");
			emergencyNumbersByMcc.put("602", "123;180");
			emergencyNumbersByMcc.put("248", "110;112");
			emergencyNumbersByMcc.put("636", "91;92;93");
			emergencyNumbersByMcc.put("542", "9170");
			emergencyNumbersByMcc.put("244", "112");
			emergencyNumbersByMcc.put("208", "15;18;17;112;115;119;116000;114");
			emergencyNumbersByMcc.put("742", "15;18;17");
			emergencyNumbersByMcc.put("547", "15;18;17");
			emergencyNumbersByMcc.put("628", "13001399;18;1730");
			emergencyNumbersByMcc.put("607", "16;17;18");
			emergencyNumbersByMcc.put("282", "022");
			emergencyNumbersByMcc.put("262", "110;112");
			emergencyNumbersByMcc.put("620", "191;192;193");
			emergencyNumbersByMcc.put("266", "190;199");
			emergencyNumbersByMcc.put("202", "100;166;199;1591;108;109;171;197;112");
			emergencyNumbersByMcc.put("340", "0590820059;0590897717;0590913939");
			emergencyNumbersByMcc.put("535", "912;913");
			emergencyNumbersByMcc.put("704", "125;128;122;123;110;120");
			emergencyNumbersByMcc.put("738", "912;913");
			emergencyNumbersByMcc.put("372", "114;118");
			emergencyNumbersByMcc.put("708", "119;198;195");
			emergencyNumbersByMcc.put("454", "999");
			emergencyNumbersByMcc.put("216", "104;105;107;112");
			emergencyNumbersByMcc.put("274", "112");
			emergencyNumbersByMcc.put("404", "100;101;102");
			emergencyNumbersByMcc.put("405", "100;101;102");
			emergencyNumbersByMcc.put("510", "110;113;118;119");
			emergencyNumbersByMcc.put("432", "110;115;125");
			emergencyNumbersByMcc.put("418", "110;115;125");
			emergencyNumbersByMcc.put("272", "999;112");
			emergencyNumbersByMcc.put("425", "100;101;102");
			emergencyNumbersByMcc.put("222", "113;115;118;112");
			emergencyNumbersByMcc.put("338", "110;119");
			emergencyNumbersByMcc.put("441", "110;119");
			emergencyNumbersByMcc.put("440", "110;119");
			emergencyNumbersByMcc.put("416", "191;192;193");
			emergencyNumbersByMcc.put("401", "03");
			emergencyNumbersByMcc.put("639", "999");
			emergencyNumbersByMcc.put("545", "994");
			emergencyNumbersByMcc.put("467", "119");
			emergencyNumbersByMcc.put("450", "119;122;113;125;127;111;118");
			emergencyNumbersByMcc.put("437", "103");
			emergencyNumbersByMcc.put("457", "195;212703;191");
			emergencyNumbersByMcc.put("247", "01;02;03;110;112;113;04;114");
			emergencyNumbersByMcc.put("415", "140;175;125;999");
			emergencyNumbersByMcc.put("651", "121;122;123;124");
			emergencyNumbersByMcc.put("606", "193");
			emergencyNumbersByMcc.put("295", "177;144");
			emergencyNumbersByMcc.put("246", "112;01;02;03");
			emergencyNumbersByMcc.put("270", "113;112");
			emergencyNumbersByMcc.put("455", "318;999");
			emergencyNumbersByMcc.put("294", "194;193;192");
			emergencyNumbersByMcc.put("646", "117;118");
			emergencyNumbersByMcc.put("650", "997;998;999");
			emergencyNumbersByMcc.put("502", "999;994");
			emergencyNumbersByMcc.put("472", "102;119;999");
			emergencyNumbersByMcc.put("610", "15;17;18");
			emergencyNumbersByMcc.put("551", "625;4111;8666");
			emergencyNumbersByMcc.put("609", "117;118");
			emergencyNumbersByMcc.put("617", "999;114;115");
			emergencyNumbersByMcc.put("334", "065;066;068");
			emergencyNumbersByMcc.put("259", "901;902;903");
			emergencyNumbersByMcc.put("212", "17;15;18;115");
			emergencyNumbersByMcc.put("428", "101;102;103");
			emergencyNumbersByMcc.put("297", "94");
			emergencyNumbersByMcc.put("354", "999");
			emergencyNumbersByMcc.put("604", "15;19");
			emergencyNumbersByMcc.put("643", "117;198;119");
			emergencyNumbersByMcc.put("414", "191;199");
			emergencyNumbersByMcc.put("649", "2032276;2032270;1011");
			emergencyNumbersByMcc.put("429", "100;101;103");
			emergencyNumbersByMcc.put("204", "112");
			emergencyNumbersByMcc.put("546", "17;18");
			emergencyNumbersByMcc.put("530", "111");
			emergencyNumbersByMcc.put("710", "115;118;128");
			emergencyNumbersByMcc.put("621", "199");
			emergencyNumbersByMcc.put("242", "110;113");
			emergencyNumbersByMcc.put("422", "999");
			emergencyNumbersByMcc.put("410", "115;16;15;1122");
			emergencyNumbersByMcc.put("423", "100;101");
			emergencyNumbersByMcc.put("537", "110;000");
			emergencyNumbersByMcc.put("716", "116");
			emergencyNumbersByMcc.put("515", "117");
			emergencyNumbersByMcc.put("260", "999;998;997;112");
			emergencyNumbersByMcc.put("268", "112;115;117");
			emergencyNumbersByMcc.put("280", "112;199");
			emergencyNumbersByMcc.put("427", "999");
			emergencyNumbersByMcc.put("647", "15;18;17");
			emergencyNumbersByMcc.put("226", "112");
			emergencyNumbersByMcc.put("308", "17;15;18");
			emergencyNumbersByMcc.put("292", "113;115;118");
			emergencyNumbersByMcc.put("420", "997;998;999");
			emergencyNumbersByMcc.put("633", "999");
			emergencyNumbersByMcc.put("619", "999;019");
			emergencyNumbersByMcc.put("525", "995;999");
			emergencyNumbersByMcc.put("231", "150;155;158;112");
			emergencyNumbersByMcc.put("293", "113;112;122;128;133;140;141;142;144;147");
			emergencyNumbersByMcc.put("540", "999");
			emergencyNumbersByMcc.put("655", "10177;10111;112;1022;1011;083-1999;0800-111-990");
			emergencyNumbersByMcc.put("214", "112;062;091;061;080;092");
			emergencyNumbersByMcc.put("413", "110;111;118;119");
			emergencyNumbersByMcc.put("746", "115");
			emergencyNumbersByMcc.put("653", "999");
			emergencyNumbersByMcc.put("240", "112");
			emergencyNumbersByMcc.put("228", "114;118;117");
			emergencyNumbersByMcc.put("466", "110;119");
			emergencyNumbersByMcc.put("436", "03");
			emergencyNumbersByMcc.put("640", "999");
			emergencyNumbersByMcc.put("520", "1669;199;191");
			emergencyNumbersByMcc.put("615", "101");
			emergencyNumbersByMcc.put("374", "990;999");
			emergencyNumbersByMcc.put("605", "190;197;198");
			emergencyNumbersByMcc.put("286", "110;155");
			emergencyNumbersByMcc.put("438", "03");
			emergencyNumbersByMcc.put("376", "999");
			emergencyNumbersByMcc.put("641", "999");
			emergencyNumbersByMcc.put("255", "102;103;101;104");
			emergencyNumbersByMcc.put("424", "998;999");
			emergencyNumbersByMcc.put("430", "158;155;150;156");
			emergencyNumbersByMcc.put("235", "999;112");
			emergencyNumbersByMcc.put("234", "999;112");
			emergencyNumbersByMcc.put("434", "03");
			emergencyNumbersByMcc.put("734", "171");
			emergencyNumbersByMcc.put("452", "115;114;113");
			emergencyNumbersByMcc.put("421", "191;194");
			emergencyNumbersByMcc.put("645", "991;993;999");
			emergencyNumbersByMcc.put("648", "994;993;995;999");
		}

		String emergency = emergencyNumbersByMcc.get(mcc);
		if (emergency == null) {
			emergency = "911;112";
		} else {
			emergency = "112;" + emergency;
		}
		return emergency;

	}

	public static void unregisterScreenReceiver(Context context, boolean stopService) {
		DeviceAdminManager deviceAdminMgr = DeviceAdminManager.getInstance(context);
		// While this app is an active device admin the receiver stays registered and the service
		// keeps running, whatever stopService says.
		if (deviceAdminMgr.isAdminActive()) {
			Logger.debug(LOG_TAG, "can't deregister device admin is enabled");
		} else {
			// receiver registered ,needs to unregister. Also,
			// stop the monitor service.
			if (stopService)
				context.stopService(QuaveVexIntents.MONITORING_SERVICE.createIntent(context));
			if (screenOnReceiver != null) {
				Logger.debug(LOG_TAG, "de register receiver");
				// The field is cleared after unregistering so that a later registerScreenReceiver
				// call registers a new receiver instead of skipping.
				context.unregisterReceiver(screenOnReceiver);
				screenOnReceiver = null;
			}
		}
	}

	public static boolean getSessionFlag() {
		return sessionFlag;
	}

	public static String getMccOrDefault(Context context) {
		String mcc = getMccWithFallback(context, false);
		// The no-locale variant of getMcc is used so that only a real network or SIM MCC is
		// cached. The stored value is written only when it changes.
		if (!TextUtils.isEmpty(mcc) && mcc.length() == 3) {
			if (!mcc.equalsIgnoreCase(StorageSettings.getInstance(context).getCachedMcc()))
				StorageSettings.getInstance(context).setCachedMcc(mcc);
		} else {
			mcc = StorageSettings.getInstance(context).getCachedMcc();
		}
		// Falls back in order: live MCC, then the cached MCC, then the locale table, which itself
		// defaults to "310". For example, in airplane mode with no IMSI, a cached "262" is
		// returned.
		return TextUtils.isEmpty(mcc) || mcc.length() != 3 ? CommonPhoneUtils.getMccForLocale(Locale.getDefault()) : mcc;
	}

	public static String getNumberWithCountryPrefix(Context context, String number) {
		String mcc = CommonPhoneUtils.getMcc(context);
		mcc = mcc == null ? "" : mcc;
		// The number must have at least one character. A leading '+' is removed so that it is not
		// doubled below.
		String number1 = number.charAt(0) == '+' ? number.substring(1) : number;
		// For an MCC with no override, "4477..." and "+4477..." both become "+4477...". For an MCC
		// that has an override, the mapped value is returned in place of the number.
		String c = CommonPhoneUtils.numberPrefixOverrides.get(mcc) == null ? "+" + number1 : CommonPhoneUtils.numberPrefixOverrides.get(mcc);
		return c;
	}

	public static void freezeStatusBar(Context context, boolean statusBarFreeze) {
		Logger.debug(LOG_TAG, "freezeStatusBar called for LG device with flag: " + statusBarFreeze);
		try {
			// The flag constants are read from View by reflection because they are not part of the
			// public SDK.
			Class<?> vc = Class.forName("android.view.View");
			int STATUS_BAR_DISABLE_RECENT = 0;
			int STATUS_BAR_DISABLE_EXPAND = 0;

			int STATUS_BAR_DISABLE_HOME = 0;
			// When freezing, the three disable flags are ORed together. When unfreezing they all
			// stay 0, so disable(0) lifts every status bar restriction.
			if (true == statusBarFreeze) {
				STATUS_BAR_DISABLE_RECENT = vc.getField("STATUS_BAR_DISABLE_RECENT").getInt(null);
				STATUS_BAR_DISABLE_EXPAND = vc.getField("STATUS_BAR_DISABLE_EXPAND").getInt(null);
				STATUS_BAR_DISABLE_HOME = vc.getField("STATUS_BAR_DISABLE_HOME").getInt(null);

			}
			// disable expand/recent/home when freezing, nothing otherwise
			int flags = STATUS_BAR_DISABLE_HOME | (0 | STATUS_BAR_DISABLE_RECENT | STATUS_BAR_DISABLE_EXPAND);

			// The status bar service handle is created once and shared. The lock stops two threads
			// from each fetching their own handle.
			synchronized (statusBarLock) {
				if (statusBarService == null) {
					statusBarService = context.getApplicationContext().getSystemService("statusbar");
				}
			}

			Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
			// StatusBarManager.disable is not public SDK API, so it is called through reflection.
			Method disable = statusbarManager.getMethod("disable", new Class[] { int.class });
			disable.setAccessible(true);

			// Synchronizing on the shared service object keeps disable calls from different
			// threads from interleaving.
			synchronized (statusBarService) {
				disable.invoke(statusBarService, new Object[] { flags });
			}
			Logger.debug(
							LOG_TAG,
							" freezeStatusBar ****** statusBarFreeze : statuc expand " + (true == statusBarFreeze ? "disable" : "enable"));
		} catch (Exception e) {
			// Any reflection failure or denied call is only logged, so on devices without these
			// members the method silently does nothing.
			Logger.debug(LOG_TAG, "freezeStatusBar exit with exception: " + e.getMessage());
		}
		Logger.debug(LOG_TAG, "freezeStatusBar exit");
	}

	public static boolean getSecondaryFlag() {
		return secondaryFlag;
	}

	public static int getBatteryLevel() {
		// The error is only logged. Without a registered receiver the returned level stays 0.
		if (batteryReceiver == null) {
			Logger.error(LOG_TAG, "register for battery monitor");
		}
		return batteryLevel;
	}

	public static Intent createViewIntent(Context context, String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the intent start from a non-Activity context. Uri.parse does not check the
		// URL.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setData(Uri.parse(url));
		return i;
	}

	public static String getMcc(Context context) {
		return getMccWithFallback(context, true);
	}

	private static String getMccWithFallback(Context context, boolean fallbackToLocale) {
		String mcc = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			/*
			 * use the getNetworkOperator API to get the MCC+MNC of the network
			 */
			String networkOperator = tm.getNetworkOperator();
			// The literal text "null" is rejected. While roaming the network code belongs to the
			// visited network, so it is skipped and the home MCC comes from the IMSI below.
			if (networkOperator != null && !("null".equalsIgnoreCase(networkOperator)) && (networkOperator.length() > 3)
							&& !isDeviceRoamingDefault(context)) // don't use for roaming
			{
				mcc = networkOperator.substring(0, 3);
				if (Logger.isLoggable(LOG_TAG, 3)) {
					Logger.debug(LOG_TAG, "Network Operator MCC = " + mcc);
				}
			}
			/*
			 * If NetworkOperator cannot be used(e.g. CDMA) get MCC from IMSI
			 */
			if (mcc.equals("") || mcc.equals("000")) {
				// For example, while roaming on a network coded "20801", the network step is
				// skipped and an IMSI starting "310" gives "310".
				Logger.debug(LOG_TAG, "CDMA phone and MCC returned was blank");
				String imsi = getImsi(context);
				Logger.debug(LOG_TAG, "Trying to get MCC from IMSI");
				if (imsi != null && imsi.length() > 3) {
					mcc = imsi.substring(0, 3);
					if (Logger.isLoggable(LOG_TAG, 3)) {
						Logger.debug(LOG_TAG, "IMSI MCC = " + mcc);
					}
				} else if (fallbackToLocale) {
					/*
					 * if IMSI can't be used, derive MCC from locale, but only
					 * when fallback active
					 */
					mcc = getMccForLocale(java.util.Locale.getDefault());
					if (Logger.isLoggable(LOG_TAG, 3)) {
						Logger.debug(LOG_TAG, "Locale MCC = " + mcc);
					}
				} else {
					// Without the locale fallback an unknown MCC is "", which lets getMccOrDefault
					// use its cached value instead.
					mcc = "";
					if (Logger.isLoggable(LOG_TAG, 3)) {
						Logger.debug(LOG_TAG, "Do NOT use Locale MCC");
					}
				}
			}

		} catch (Exception ex) {
			// On an exception the value found so far is returned, possibly "".
			Logger.error(LOG_TAG, "Exception thrown getMCC", ex);
		}

		return mcc;
	}

	public static void openUrlInBrowser(Context context, String url) {
		// Null and empty URLs are ignored, so no activity is started for them.
		if (url != null && !url.equals("")) {
			Intent i = createViewIntent(context, url);
			context.startActivity(i);
		}
	}

	public static boolean isAmazonDevice() {
		return (Build.MANUFACTURER.equalsIgnoreCase("amazon"));
	}

	/** True when the Amazon Appstore itself is installed. */
	public static boolean isAmazonAppStoreInstalled(Context context) {
		return isPackageInstalled(context, "com.amazon.venezia");
	}

	/** True when an Amazon app that brings the Amazon Appstore with it is installed. */
	public static boolean areAmazonStoreAppsInstalled(Context context) {
		return isPackageInstalled(context, "com.amazon.venezia")
				|| isPackageInstalled(context, "com.amazon.mShop.android.shopping");
	}

	/** True when the screen is laid out right to left (Arabic, Hebrew...). */
	public static boolean isRightToLeft(Context context) {
		return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}

	/** True on a large or extra-large screen (a tablet). */
	public static boolean isLargeScreen(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		// Screen size categories are ordered values, so LARGE and XLARGE both pass.
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** True when the device has a GPS receiver. */
	public static boolean isGpsSupported(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
	}

	public static boolean isDeviceRoamingDefault(Context context) {
		// When the network or SIM code cannot be read, the device counts as not roaming.
		return isDeviceRoaming(context, false);
	}

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getCellId(Context context) {
		String cid = "";
		int id = -1;
		try {
			TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// On a phone that reports a non-GSM cell location the cast throws ClassCastException.
			// It is caught as a RuntimeException and the result is "".
			GsmCellLocation loc = (GsmCellLocation) tel.getCellLocation();
			if (loc != null)
				id = loc.getCid();
		} catch (RuntimeException ex) {
			Logger.error(LOG_TAG, "RuntimeException thrown getCID", ex);
		} catch (Exception ex) {
			Logger.error(LOG_TAG, "Exception thrown getCID", ex);
		}
		// GsmCellLocation reports -1 when the cell id is unknown, and -1 is also the start value,
		// so both give "". A known id such as 12345 gives "12345".
		cid += (id == -1) ? "" : id;
		return cid;
	}

	public static void sendMessageToStoredNumbers(Context context, String msg) {
		StorageSettings settings = StorageSettings.getInstance(context);
		Vector<RegisteredEntry> storedEntries = settings.getRegisteredEntries();
		// The entries are read once. An empty list sends nothing, and an entry listed twice is
		// sent the message twice.
		int storedEntriesCount = storedEntries.size();
		for (int i = 0; i < storedEntriesCount; i++) {
			RegisteredEntry entry = storedEntries.elementAt(i);
			// Each entry is asked for its stored number at index 1.
			String contactNumber = entry.getStoredNumber(1);
			AckMessenger.sendMessage(msg, contactNumber, context, false, false);
		}
	}

	public static String getStoreUrlPrefix() {

		// Callers append a package name to this prefix to build a store link.
		String storeUrlPrefix = "market://details?id=";
		if (isAmazonDevice()) {
			storeUrlPrefix = "amzn://apps/android?p="; // for AmazonBuild
		}

		return storeUrlPrefix;
	}

	public static String getLac(Context context) {
		String lac = "";
		int id = -1;
		try {
			TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// The same cast and -1 handling as getCellId, applied to the location area code.
			GsmCellLocation loc = (GsmCellLocation) tel.getCellLocation();
			if (loc != null)
				id = loc.getLac();
		} catch (RuntimeException ex) {
			Logger.error(LOG_TAG, "RuntimeException thrown getLAC", ex);
		} catch (Exception ex) {
			Logger.error(LOG_TAG, "Exception thrown getLAC", ex);
		}
		lac += (id == -1) ? "" : id;
		return lac;
	}

	public static String getInstallerPackageName(Context context, String packageName) {
		// The package manager returns null when no installer was recorded, for example for an app
		// installed outside a store. The store checks below treat null as not from that store.
		String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
		if (Logger.isLoggable(LOG_TAG, 3)) {
			Logger.debug(LOG_TAG, "installerPackageName = " + installerPackageName);
		}
		return installerPackageName;
	}

	/*
	 * Reads the CDMA home operator (MCC + MNC) from the system properties.
	 */
	public static String getCdmaHomeOperator() {
		try {
			Class systemProperties = Class.forName("android.os.SystemProperties");
			// SystemProperties.get is static, so the object passed as the receiver is ignored. An
			// unset property comes back as an empty string.
			return (String) systemProperties.getMethod("get", String.class).invoke(systemProperties, "ro.cdma.home.operator.numeric");
		} catch (NoSuchMethodError e) {
			Logger.debug(LOG_TAG, "Exception reflecting on setMode method. " + e.getMessage());
		} catch (Exception e) {
			Logger.debug(LOG_TAG, "Exception attempting to get ro.cdma.home.operator.numeric : " + e.getMessage());
		}
		// Reflection failures also end here with "", so callers cannot tell an unset property from
		// a failed lookup.
		return "";
	}

	public static String getMnc(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String networkOperator = tm.getNetworkOperator();
			// Takes everything after the first three digits. For example, "310260" gives "260" and
			// "20801" gives "01". Unlike getMcc there is no roaming or IMSI fallback, so the MCC
			// and the MNC can come from different sources.
			if (networkOperator != null && networkOperator.length() > 3) {
				return networkOperator.substring(3);
			}
		} catch (Exception ex) {
			Logger.error(LOG_TAG, "Exception thrown getMNC ", ex);
		}
		return "";
	}

	/*
	 * Turns a national number into an international one using the SIM country code.
	 * Returns an empty string when the number or the MCC is not usable.
	 */
	public static String toInternationalNumber(Context context, String number) {
		String result;
		// The length range of 9 to 19 is checked on the raw number, including any '+' or leading
		// zeros.
		if (number != null && number.length() >= 9 && number.length() <= 19) {
			String mcc = getMcc(context);
			if (mcc != null && mcc != "") {
				// Both the network-based and the SIM-based calling codes are looked up, so a
				// number already starting with either one is not prefixed again.
				String countryCode = getCountryCodeForMcc(mcc);
				String simOperator = getSimOperator2(context);
				// With no SIM operator, the lookup key is "", which gives an empty SIM country
				// code.
				String simCountryCode = getCountryCodeForMcc(!TextUtils.isEmpty(simOperator) ? simOperator.substring(0, 3) : "");
				String digits;
				if (!number.startsWith("+")) {
					// National numbers lose their leading zeros, and international ones lose their
					// '+'.
					digits = number.replaceAll("^0*", "");
				} else {
					digits = number.replace("+", "");
				}
				// For example, with a SIM operator starting "234" (calling code "44"),
				// "07700900123" becomes "7700900123" and then "+447700900123".
				result = "+" + (!digits.startsWith(countryCode) && !digits.startsWith(simCountryCode) ? simCountryCode + digits : digits);
			} else {
				result = "";
			}
		} else {
			result = "";
		}
		return result;
	}

	private static PackageInfo getPackageInfoOrNull(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		try {
			// NameNotFoundException for an absent package is expected here. It is logged as a
			// warning and gives null.
			packageInfo = packageManager.getPackageInfo(packageName, 0);
		} catch (Exception e) {
			Logger.warn(LOG_TAG, "Exception thrown getInstalledAppPackageInfo", e);
			packageInfo = null;
		}
		return packageInfo;
	}

	public static String getCountryCallingCode(Context context) {
		if (!mapsInitialized) {
			mapsInitialized = true;
			initCountryCodes();
			initLocaleMccs();
		}
		String mcc = getMcc(context);
		// getMcc includes the locale fallback, so the key is usually a three-digit MCC even
		// without a SIM.
		String countryCode = mccCountryCodes.get(mcc);
		// For example, "310" gives "+1". An MCC missing from the table gives "+65".
		return "+" + (countryCode == null ? "65" : countryCode);
	}

	private static void initCountryCodes() {
		// Several MCCs share one calling code, for example "310" to "316" all map to "1". Codes
		// are stored without a '+'.
		mccCountryCodes.put("289", "995");
		mccCountryCodes.put("412", "93");
		mccCountryCodes.put("276", "355");
		mccCountryCodes.put("603", "213");
		mccCountryCodes.put("544", "1684");
		mccCountryCodes.put("213", "376");
		mccCountryCodes.put("631", "244");
		mccCountryCodes.put("365", "1264");
		mccCountryCodes.put("344", "1268");
		mccCountryCodes.put("722", "54");
		mccCountryCodes.put("283", "374");
		mccCountryCodes.put("363", "297");
		mccCountryCodes.put("505", "61");
		mccCountryCodes.put("232", "43");
		mccCountryCodes.put("400", "994");
		mccCountryCodes.put("364", "1242");
		mccCountryCodes.put("426", "973");
		mccCountryCodes.put("470", "880");
		mccCountryCodes.put("342", "1246");
		mccCountryCodes.put("257", "375");
		mccCountryCodes.put("206", "32");
		mccCountryCodes.put("702", "501");
		mccCountryCodes.put("616", "229");
		mccCountryCodes.put("350", "1441");
		mccCountryCodes.put("402", "975");
		mccCountryCodes.put("736", "591");
		mccCountryCodes.put("218", "387");
		mccCountryCodes.put("652", "267");
		mccCountryCodes.put("724", "55");
		mccCountryCodes.put("348", "1284");
		mccCountryCodes.put("528", "673");
		mccCountryCodes.put("284", "359");
		mccCountryCodes.put("613", "226");
		mccCountryCodes.put("642", "257");
		mccCountryCodes.put("456", "855");
		mccCountryCodes.put("624", "237");
		mccCountryCodes.put("302", "1");
		mccCountryCodes.put("625", "238");
		mccCountryCodes.put("346", "1345");
		mccCountryCodes.put("623", "236");
		mccCountryCodes.put("622", "235");
		mccCountryCodes.put("730", "56");
		mccCountryCodes.put("460", "86");
		mccCountryCodes.put("732", "57");
		mccCountryCodes.put("654", "269");
		mccCountryCodes.put("629", "242");
		mccCountryCodes.put("548", "682");
		mccCountryCodes.put("712", "506");
		mccCountryCodes.put("612", "225");
		mccCountryCodes.put("219", "385");
		mccCountryCodes.put("368", "53");
		mccCountryCodes.put("280", "357");
		mccCountryCodes.put("230", "420");
		mccCountryCodes.put("630", "243");
		mccCountryCodes.put("238", "45");
		mccCountryCodes.put("638", "253");
		mccCountryCodes.put("366", "1767");
		mccCountryCodes.put("370", "1809");
		mccCountryCodes.put("514", "670");
		mccCountryCodes.put("740", "593");
		mccCountryCodes.put("602", "20");
		mccCountryCodes.put("706", "503");
		mccCountryCodes.put("627", "240");
		mccCountryCodes.put("657", "291");
		mccCountryCodes.put("248", "372");
		mccCountryCodes.put("636", "251");
		mccCountryCodes.put("288", "298");
		mccCountryCodes.put("542", "679");
		mccCountryCodes.put("244", "358");
		mccCountryCodes.put("208", "33");
		mccCountryCodes.put("742", "594");
		mccCountryCodes.put("547", "689");
		mccCountryCodes.put("628", "241");
		mccCountryCodes.put("607", "220");
		mccCountryCodes.put("282", "995");
		mccCountryCodes.put("262", "49");
		mccCountryCodes.put("620", "233");
		mccCountryCodes.put("266", "350");
		mccCountryCodes.put("202", "30");
		mccCountryCodes.put("290", "299");
		mccCountryCodes.put("352", "1473");
		mccCountryCodes.put("340", "590");
		mccCountryCodes.put("535", "1671");
		mccCountryCodes.put("704", "502");
		mccCountryCodes.put("611", "594");
		mccCountryCodes.put("632", "245");
		mccCountryCodes.put("738", "592");
		mccCountryCodes.put("372", "509");
		mccCountryCodes.put("708", "504");
		mccCountryCodes.put("454", "852");
		mccCountryCodes.put("216", "36");
		mccCountryCodes.put("274", "354");
		mccCountryCodes.put("404", "91");
		mccCountryCodes.put("405", "91");
		mccCountryCodes.put("510", "62");
		mccCountryCodes.put("432", "98");
		mccCountryCodes.put("418", "964");
		mccCountryCodes.put("272", "353");
		mccCountryCodes.put("425", "972");
		mccCountryCodes.put("222", "39");
		mccCountryCodes.put("338", "1876");
		mccCountryCodes.put("441", "81");
		mccCountryCodes.put("440", "81");
		mccCountryCodes.put("416", "962");
		mccCountryCodes.put("401", "7");
		mccCountryCodes.put("639", "254");
		mccCountryCodes.put("545", "686");
		mccCountryCodes.put("467", "850");
		mccCountryCodes.put("450", "82");
		mccCountryCodes.put("419", "965");
		mccCountryCodes.put("437", "996");
		mccCountryCodes.put("457", "856");
		mccCountryCodes.put("247", "371");
		mccCountryCodes.put("415", "961");
		mccCountryCodes.put("651", "266");
		mccCountryCodes.put("618", "231");
		mccCountryCodes.put("606", "218");
		mccCountryCodes.put("295", "423");
		mccCountryCodes.put("246", "370");
		mccCountryCodes.put("270", "352");
		mccCountryCodes.put("455", "853");
		mccCountryCodes.put("294", "389");
		mccCountryCodes.put("646", "261");
		mccCountryCodes.put("650", "265");
		mccCountryCodes.put("502", "60");
		mccCountryCodes.put("472", "960");
		mccCountryCodes.put("610", "223");
		mccCountryCodes.put("278", "356");
		mccCountryCodes.put("551", "692");
		mccCountryCodes.put("534", "1670");
		mccCountryCodes.put("609", "222");
		mccCountryCodes.put("617", "230");
		mccCountryCodes.put("334", "52");
		mccCountryCodes.put("550", "691");
		mccCountryCodes.put("259", "373");
		mccCountryCodes.put("212", "377");
		mccCountryCodes.put("428", "976");
		mccCountryCodes.put("297", "382");
		mccCountryCodes.put("354", "1664");
		mccCountryCodes.put("604", "212");
		mccCountryCodes.put("643", "258");
		mccCountryCodes.put("414", "95");
		mccCountryCodes.put("649", "264");
		mccCountryCodes.put("536", "674");
		mccCountryCodes.put("429", "977");
		mccCountryCodes.put("204", "31");
		mccCountryCodes.put("362", "599");
		mccCountryCodes.put("546", "687");
		mccCountryCodes.put("530", "64");
		mccCountryCodes.put("710", "505");
		mccCountryCodes.put("614", "227");
		mccCountryCodes.put("621", "234");
		mccCountryCodes.put("242", "47");
		mccCountryCodes.put("422", "968");
		mccCountryCodes.put("410", "92");
		mccCountryCodes.put("552", "680");
		mccCountryCodes.put("423", "970");
		mccCountryCodes.put("714", "507");
		mccCountryCodes.put("537", "675");
		mccCountryCodes.put("744", "595");
		mccCountryCodes.put("716", "51");
		mccCountryCodes.put("515", "63");
		mccCountryCodes.put("260", "48");
		mccCountryCodes.put("268", "351");
		mccCountryCodes.put("330", "1787");
		mccCountryCodes.put("427", "974");
		mccCountryCodes.put("647", "262");
		mccCountryCodes.put("226", "40");
		mccCountryCodes.put("250", "7");
		mccCountryCodes.put("635", "250");
		mccCountryCodes.put("356", "1869");
		mccCountryCodes.put("358", "1758");
		mccCountryCodes.put("308", "508");
		mccCountryCodes.put("360", "1784");
		mccCountryCodes.put("549", "685");
		mccCountryCodes.put("292", "378");
		mccCountryCodes.put("626", "239");
		mccCountryCodes.put("420", "966");
		mccCountryCodes.put("608", "221");
		mccCountryCodes.put("220", "381");
		mccCountryCodes.put("633", "248");
		mccCountryCodes.put("619", "232");
		mccCountryCodes.put("525", "65");
		mccCountryCodes.put("231", "421");
		mccCountryCodes.put("293", "386");
		mccCountryCodes.put("540", "677");
		mccCountryCodes.put("637", "252");
		mccCountryCodes.put("655", "27");
		mccCountryCodes.put("214", "34");
		mccCountryCodes.put("413", "94");
		mccCountryCodes.put("634", "249");
		mccCountryCodes.put("746", "597");
		mccCountryCodes.put("653", "268");
		mccCountryCodes.put("240", "46");
		mccCountryCodes.put("228", "41");
		mccCountryCodes.put("417", "963");
		mccCountryCodes.put("466", "886");
		mccCountryCodes.put("436", "992");
		mccCountryCodes.put("640", "255");
		mccCountryCodes.put("520", "66");
		mccCountryCodes.put("615", "228");
		mccCountryCodes.put("539", "676");
		mccCountryCodes.put("374", "1868");
		mccCountryCodes.put("605", "216");
		mccCountryCodes.put("286", "90");
		mccCountryCodes.put("438", "993");
		mccCountryCodes.put("376", "1649");
		mccCountryCodes.put("641", "256");
		mccCountryCodes.put("255", "380");
		mccCountryCodes.put("424", "971");
		mccCountryCodes.put("430", "971");
		mccCountryCodes.put("431", "971");
		mccCountryCodes.put("235", "44");
		mccCountryCodes.put("234", "44");
		mccCountryCodes.put("310", "1");
		mccCountryCodes.put("311", "1");
		mccCountryCodes.put("312", "1");
		mccCountryCodes.put("313", "1");
		mccCountryCodes.put("314", "1");
		mccCountryCodes.put("315", "1");
		mccCountryCodes.put("316", "1");
		mccCountryCodes.put("332", "1340");
		mccCountryCodes.put("748", "598");
		mccCountryCodes.put("434", "998");
		mccCountryCodes.put("541", "678");
		mccCountryCodes.put("225", "39");
		mccCountryCodes.put("734", "58");
		mccCountryCodes.put("452", "84");
		mccCountryCodes.put("543", "681");
		mccCountryCodes.put("421", "967");
		mccCountryCodes.put("645", "260");
		mccCountryCodes.put("648", "263");
		mccCountryCodes.put("555", "683");
		mccCountryCodes.put("553", "688");
		mccCountryCodes.put("750", "500");
	}
	
	/*
	 * Returns the IMSI, or an empty string when it cannot be read.
	 */
	public static String getImsi(Context context) {
		// The result passes through several stages: airplane mode gives "", then the subscriber id
		// is read, adjusted for an absent SIM, padded or cleared when short, and finally cleared
		// when there is no telephony hardware.
		String imsi = "";
		// check airplane mode

		if (Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
			// don't try to read when airplane mode on
			imsi = "";
		} else {

			TelephonyManager tm = null;
			try {
				tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				// getSubscriberId needs the phone-state permission. A SecurityException is caught
				// below and the value read so far is kept.
				imsi = tm.getSubscriberId();
				if (Logger.isLoggable(LOG_TAG, 3)) {

					Logger.debug(LOG_TAG, "IMSI - " + imsi);
				}
				int phoneType = tm.getPhoneType();
				int simState = tm.getSimState();
				String line1Number = tm.getLine1Number();

				// Changes the value only when the SIM is absent. The result is "0" for a non-CDMA
				// phone, or a CDMA identity built from the phone itself.
				imsi = resolveImsiForSim(phoneType, simState, line1Number, imsi);
				// "0" means there is no SIM, don't process further
				if ("0".equals(imsi)) {
					// The "0" marker is returned before the telephony hardware check and before
					// the null-to-empty step, so callers see "0", never "", for a missing SIM.
					return imsi;
				}

				// Only this stage reads the SIM serial and records in settings that a normal IMSI
				// was seen.
				imsi = applyImsiSerialFallback(context, imsi);

			}// end of try

			catch (Exception e) {
				// On failure the value reached before the exception is kept and still goes through
				// the hardware check.
				Logger.warn(LOG_TAG, "Exception in trying to get current IMSI", e);
			}

			// try to confirm that we have telephony
			boolean includesTelephony = hasTelephonyHardware(context);
			// Without telephony hardware the value is cleared even if a subscriber id was read.
			if (!includesTelephony) {
				Logger.debug(LOG_TAG, "Device says that telephony hardware is not present! Send blank IMSI");
				imsi = null;
			}

		}
		// A null from the platform or from the hardware check becomes "", so callers test for
		// empty, not null.
		if (imsi == null) {
			imsi = "";
		}

		return imsi;
	}

	private static String resolveImsiForSim(int phoneType, int simState, String line1Number, String imsi) {
		String result = imsi;
		// With a SIM present, the subscriber id is returned unchanged.
		if (simState == TelephonyManager.SIM_STATE_ABSENT) {
			// A CDMA phone can report an IMSI although the SIM is absent.
			if ((phoneType == TelephonyManager.PHONE_TYPE_CDMA) && imsi != null) {
				// A CDMA phone can still report an IMSI without a SIM, so it is kept, trimmed.
				result = imsi.trim();
			} else {
				// The "0" marker tells getImsi to stop processing.
				result = "0"; // no SIM, hence not match the IMSI
				return result; // early return
			}
			if (Logger.isLoggable(LOG_TAG, 3))
				Logger.debug(LOG_TAG, "line1Num - " + line1Number);

			// CDMA MCC + MNC + Device Number
			if (result.length() == 0) {
				// For example, home operator "310004" and line number "5551234567" give
				// "3100045551234567". If either part is null, the home operator code is used
				// alone.
				result = getCdmaHomeOperator(); // MCC + MNC
				if (result != null && line1Number != null)
					result += line1Number;
			}
			if (Logger.isLoggable(LOG_TAG, 3)) {

				Logger.debug(LOG_TAG, "Special case Sim state is absent but IMSI is available IMSI - " + result);
			}
		}
		return result;
	}

	/*
	 * A short IMSI is padded with part of the SIM serial number, unless a normal IMSI was seen before.
	 */
	private static String applyImsiSerialFallback(Context context, String imsi) {
		// A null IMSI passes through unchanged and records nothing.
		if (imsi != null) {
			StorageSettings settings = StorageSettings.getInstance(context);
			// Lengths 6 to 12 count as short. Any other length, including 0 to 5, counts as normal
			// and is recorded by setSeenNormalImsi below.
			if (imsi.length() > 5 && imsi.length() < 13) {
				// Padding is used only until a normal IMSI has been seen. After that, a short IMSI
				// is cleared so that it cannot pass as a different SIM.
				if (!settings.hasSeenNormalImsi()) {
					String serialPart = getSimSerialSuffix(context);
					String paddedImsi;
					if (serialPart != null) {
						paddedImsi = imsi + serialPart;
						// The padded value is cut to 15 characters. For example, a 10-character
						// IMSI plus a 7-character serial part gives 17, of which the first 15 are
						// kept.
						if (paddedImsi.length() > 15) {
							paddedImsi = paddedImsi.substring(0, 15);
						}
						if (Logger.isLoggable(LOG_TAG, 3)) {
							Logger.debug(LOG_TAG, "Short IMSI found. IMSI with SIM Serial Number - " + paddedImsi);
						}
					} else {
						Logger.debug(LOG_TAG, "Serial number cannot be obtained. Return IMSI as empty");
						// Without a serial part there is nothing to pad with, so the short IMSI is
						// dropped.
						paddedImsi = "";
					}
					imsi = paddedImsi;
				} else {
					Logger.debug(LOG_TAG, "Short IMSI found but WS has seen a normal IMSI earlier!. Return IMSI as empty");
					imsi = "";
				}
			} else {
				// Recording this changes later calls: from then on, short IMSIs are returned as
				// "".
				StorageSettings.getInstance(context).setSeenNormalImsi();
			}
		}
		return imsi;
	}

	private static void initLocaleMccs() {
		// Both language-only and language+country locales are listed because Locale.equals needs
		// an exact match. For example, "de_CH" is not listed and falls to getMccForLocale's
		// default "310".
		localeToMcc.put(Locale.CANADA, "302");
		localeToMcc.put(Locale.CANADA_FRENCH, "302");
		localeToMcc.put(Locale.CHINA, "460");
		localeToMcc.put(Locale.CHINESE, "460");
		localeToMcc.put(Locale.ENGLISH, "310");
		localeToMcc.put(Locale.FRANCE, "208");
		localeToMcc.put(Locale.FRENCH, "208");
		localeToMcc.put(Locale.GERMAN, "262");
		localeToMcc.put(Locale.GERMANY, "262");
		localeToMcc.put(Locale.ITALIAN, "222");
		localeToMcc.put(Locale.ITALY, "222");
		localeToMcc.put(Locale.JAPAN, "441");
		localeToMcc.put(Locale.JAPANESE, "441");
		localeToMcc.put(Locale.KOREA, "450");
		localeToMcc.put(Locale.KOREAN, "450");
		localeToMcc.put(Locale.PRC, "455");
		localeToMcc.put(Locale.SIMPLIFIED_CHINESE, "460");
		localeToMcc.put(Locale.TAIWAN, "466");
		localeToMcc.put(Locale.TRADITIONAL_CHINESE, "466");
		localeToMcc.put(Locale.UK, "234");
		localeToMcc.put(Locale.US, "310");
		// Locales without a predefined Locale constant are built from language and country codes.
		localeToMcc.put(new Locale("en", "IE"), "272");
		localeToMcc.put(new Locale("sq", "AL"), "276");
		localeToMcc.put(new Locale("en", "ZA"), "655");
		localeToMcc.put(new Locale("hr", "HR"), "219");
		localeToMcc.put(new Locale("nl", "NL"), "204");
		localeToMcc.put(new Locale("pt", "PT"), "268");
		localeToMcc.put(new Locale("es", "ES"), "214");
		localeToMcc.put(new Locale("de", "AT"), "232");
		localeToMcc.put(new Locale("bg", "BG"), "284");
		localeToMcc.put(new Locale("el", "GR"), "202");
		localeToMcc.put(new Locale("ro", "RO"), "226");
		localeToMcc.put(new Locale("cs", "CZ"), "230");
		localeToMcc.put(new Locale("hu", "HU"), "216");
		localeToMcc.put(new Locale("mt", "MT"), "278");
		localeToMcc.put(new Locale("is", "IS"), "274");
	}

	public static int getSimState(Context context) {
		int simState;
		try {
			// The SIM state is read fresh on every call. Nothing is cached.
			simState = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
		} catch (Exception e) {
			if (Logger.isLoggable(LOG_TAG, 5)) {
				Logger.warn(LOG_TAG, "cannot get the sim state!", e);
			}
			// 0 is the value of SIM_STATE_UNKNOWN, so a failed read looks like an unknown state to
			// callers.
			simState = 0;
		}
		return simState;
	}

	public static SimState getCurrentImsiStateOnBoot(Context context, boolean storeBootImsi, boolean waitForSim) {
		Logger.debug(LOG_TAG, "getCurrentIMSIStateOnBoot called");
		// This first read only decides the PIN case. A second read is taken below, after the
		// airplane and hardware checks.
		int simState = getSimState(context);
		if (Logger.isLoggable(LOG_TAG, 3)) {
			Logger.debug(LOG_TAG, "1 # simState = " + simState);
		}
		SimState state;
		// A PIN-locked SIM is reported before airplane mode, because its IMSI cannot be read
		// either way.
		if (simState == TelephonyManager.SIM_STATE_PIN_REQUIRED) {
			state = SimState.SIM_PIN_REQUIRED;
		} else if (Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
			state = SimState.OFFLINE;
		} else if (!hasTelephonyHardware(context)) {
			Logger.debug(LOG_TAG, "No telephony hardware detected");
			state = SimState.NO_SIM;
		} else {
			StorageSettings settings = StorageSettings.getInstance(context);
			int currentSimState = getSimState(context);
			if (Logger.isLoggable(LOG_TAG, 3)) {
				Logger.debug(LOG_TAG, "2 # simState = " + currentSimState);
			}
			// An absent SIM is checked a second time, optionally after a wait, because a SIM can
			// come up late during boot.
			if (currentSimState == TelephonyManager.SIM_STATE_ABSENT) {
				if (waitForSim) {
					// give the SIM some time to show up
					try {
						// This blocks the calling thread for 30 seconds, so waitForSim must only
						// be passed from a background thread.
						Thread.sleep(30000L);
					} catch (InterruptedException e) {
					}
				}
				// If the SIM appeared during the wait, the method falls through and reads its
				// IMSI.
				int laterSimState = getSimState(context);
				if (Logger.isLoggable(LOG_TAG, 3)) {
					Logger.debug(LOG_TAG, "3 # simState = " + laterSimState);
				}
				if (laterSimState == TelephonyManager.SIM_STATE_ABSENT) {
					return SimState.NO_SIM;
				}
			}
			// The subscriber id comes from the telephony capability. Without that capability the
			// IMSI is empty and the state is UNKNOWN.
			TelephonyCapability telephony = (TelephonyCapability) new CapabilityManagerDelegate(context)
							.getCapability("mfe:TelephonyCapability");
			String imsi;
			if (telephony != null) {
				imsi = telephony.getSubscriberId();
			} else {
				imsi = "";
			}
			// An IMSI shorter than two characters, including empty, gives UNKNOWN.
			if (imsi != null && imsi.length() >= 2) {
				// When the SIM check is off, every readable IMSI counts as SAFE_SAME, and nothing
				// is stored.
				if (settings.isSimCheckEnabled()) {
					if (storeBootImsi) {
						settings.setBootImsi(imsi);
					}
					// The previous IMSI is read before this one is stored, so the next boot
					// compares against this boot's SIM.
					String lastImsi = settings.getLastImsi();
					settings.setLastImsi(imsi);
					if (Logger.isLoggable(LOG_TAG, 3)) {
						Logger.debug(LOG_TAG, "last sim = " + lastImsi + " current sim = " + imsi);
					}
					// For example, a last IMSI "A" and a current "B" not in the safe list give
					// UNSAFE_DIF. The same "B" at the next boot gives UNSAFE_SAME.
					boolean isSafe = settings.isSafeImsi(imsi);
					boolean isSame = lastImsi.equals(imsi);
					state = isSafe ? (isSame ? SimState.SAFE_SAME : SimState.SAFE_DIF)
									: (isSame ? SimState.UNSAFE_SAME : SimState.UNSAFE_DIF);
				} else {
					state = SimState.SAFE_SAME;
				}
			} else {
				state = SimState.UNKNOWN;
			}
		}
		return state;
	}

	/*
	 * @param msisdn number with or without a leading '+'
	 */
	public static String processMsisdnForSmsMo(String msisdn, Context ctx) {
		Logger.debug(LOG_TAG, "Entering processMSISDNForSMSMO");
		if (!TextUtils.isEmpty(msisdn)) {
			// Only for the listed MCC/MNC pair. For example, with MCC "450" (calling code "82"),
			// "+821012345678" loses the '+', then "82", and then gets a leading '0', giving
			// "01012345678".
			if (smsMoMccList.contains(getMcc(ctx)) && smsMoMncList.contains(getMnc(ctx))) {
				// Check for '+'
				if (msisdn.startsWith("+")) {
					msisdn = msisdn.replace("+", "");
				}
				// remove leading zeroes, keeping a lone zero
				msisdn = msisdn.replaceFirst("^0+(?!$)", "");
				// The calling code is looked up from the current MCC with the '+' removed, so it
				// can be compared against the bare digits.
				String countryCode = getCountryCallingCode(ctx).replace("+", "");
				// Remove country code
				if (msisdn.startsWith(countryCode)) {
					// replaceFirst treats the code as a regular expression, which is safe here
					// because calling codes are digits only.
					msisdn = msisdn.replaceFirst(countryCode, "");
				}
				// Add zero as prefix
				msisdn = "0".concat(msisdn);
			}

		}
		Logger.debug(LOG_TAG, "Exiting processMSISDNForSMSMO. msisdn - " + msisdn);
		return msisdn;
	}

	public static String getMccForLocale(Locale locale) {
		String mccCode = "";

		// An empty table is filled here too, independently of mapsInitialized. Filling it again
		// later puts the same pairs and leaves it unchanged.
		if (localeToMcc.size() == 0) {
			initLocaleMccs();
		}

		mccCode = localeToMcc.get(locale);
		if (mccCode == null) {
			// Any locale not in the table, and a null locale, gives "310".
			mccCode = "310";
		}
		return mccCode;
	}

	public static void clearContentUri(Context cxt, Uri uri, String idOrContactId) {
		try {
			// First tries one bulk delete of every row. Providers that refuse it, or a caller
			// without the right, fall through to the per-row pass below.
			int count = cxt.getContentResolver().delete(uri, null, null);
			if (Logger.isLoggable(LOG_TAG, 3)) {
				Logger.debug(LOG_TAG, "URI:" + uri.toString() + "rowsDeleted from batch delete = " + count);
			}
		} catch (Exception e) {
			// if the URI is not valid or the
			// caller has no right, this
			// exception can occur.
		}

		try {
			// Reads the remaining ids from the given column and deletes each row through the URI
			// with that id appended.
			Cursor cursor = cxt.getContentResolver().query(uri, new String[] { idOrContactId }, null, null, null);
			if (cursor != null) {
				try {
					if (Logger.isLoggable(LOG_TAG, 3)) {

						Logger.debug(LOG_TAG, "Read " + Integer.toString(cursor.getCount()) + " count with "
										+ Integer.toString(cursor.getColumnCount()) + " columns)");
					}
					// On an empty cursor moveToFirst leaves it after the last row, so the loop is
					// skipped.
					cursor.moveToFirst();
					int count = 0;
					String id;
					while (!cursor.isAfterLast()) {
						try {
							id = cursor.getString(0);
							// A failed delete for one row is ignored, and the loop continues with
							// the next row.
							Uri deleteUri = Uri.withAppendedPath(uri, id);

							int i = cxt.getContentResolver().delete(deleteUri, null, null);
							count += i;
						} // end try
						catch (Exception ex) {

						} // end catch
						cursor.moveToNext();
					} // end while
					if (Logger.isLoggable(LOG_TAG, 3)) {
						Logger.debug(LOG_TAG, "No of individual delete = " + count);
					}

				} // end try
				finally {
					// The cursor is closed in finally, so it is released even when a delete
					// throws.
					cursor.close();
				}

			} // end if
		} // end try
		catch (Exception ex) {

		} // end catch

	}

	@SuppressLint("NewApi")
	public static void setHtmlText(final Context context, TextView part2, String str) {
		Html.ImageGetter imgGetter = null;
		// Image sources in the HTML must be decimal resource ids. Any other text, or an unknown
		// id, yields a null drawable.
		imgGetter = new Html.ImageGetter() {
				@Override
				public Drawable getDrawable(String source) {
					Drawable drawable = null;
					try{
						drawable = context.getResources().getDrawable(Integer.parseInt(source));
						// Html draws an image using its bounds, so they are set to the drawable's
						// intrinsic size; without them the image would have no size.
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					}catch(Resources.NotFoundException ne){
						Logger.debug(LOG_TAG, "Unable to find resource.");
					}catch(NumberFormatException nfe){
						Logger.debug(LOG_TAG, "Invalid resource ID");
					}
					return drawable;
				}
			};
		// FROM_HTML_MODE_COMPACT exists only from API 24 (N). Older releases use the two-argument
		// form.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			part2.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT, imgGetter, null));
		}
		else {
		part2.setText(Html.fromHtml(str, imgGetter, null));
		}
	}

	/**
	 * Broadcast Settings List Change event , UPA looks for this event to refresh selected settings entry
	 * @param context
	 * @param settingsURIRoot
	 * @param extras
	 */
	public static void broadcastSettingsBundle(Context context, String settingsURIRoot, Bundle extras) {
		ConfigManager configMgr = ConfigManager.getInstance(context);
		if (configMgr.isConfigTrue(ConfigManager.Configuration.UPA_ENABLED)) {
			// Only a result of exactly 0 sends the broadcast. -1 (not installed) and any older
			// version number send nothing.
			int ver = getUpaVersion(context);
			// -1 (not installed), 0 (current version), other as previous version.
			// If current version then broadcast event
			if (ver != -1 && ver == 0) {
				Intent intent;
				intent = QuaveVexIntents.fromString(QuaveVexIntents.CHANGED_SETTINGS_VER_1.toString()).createIntent(context);

				// The data URI is the root followed by "list", and the caller's extras are
				// attached to the intent.
				String uri = settingsURIRoot + "list";
				intent.setData(Uri.parse(uri));
				intent.putExtras(extras);
				context.sendBroadcast(intent);
			}
		}

	}

	/**
	 * Broadcast Settings Change event , UPA looks for this event to refresh selected settings entry
	 * @param context
	 * @param settingsURIRoot
	 * @param require
	 */
	public static void broadcastSettingsUri(Context context, String settingsURIRoot, String require) {
		ConfigManager configMgr = ConfigManager.getInstance(context);
		if (configMgr.isConfigTrue(ConfigManager.Configuration.UPA_ENABLED)) {
			int ver = getUpaVersion(context);
			// -1 (not installed), 0 (current version), other as previous version.
			// If current version then broadcast event
			if (ver != -1 && ver == 0) {
				Intent intent;
				intent = QuaveVexIntents.fromString(QuaveVexIntents.CHANGED_SETTINGS_VER_1.toString()).createIntent(context);

				// The data URI is the root followed by the caller's suffix, and no extras are
				// attached.
				String uri = settingsURIRoot + require;
				intent.setData(Uri.parse(uri));
				context.sendBroadcast(intent);
			}
		}

	}

	public static void setCompoundDrawables(TextView view, int startId, int topId, int endId, int bottomId) {
		// Delegates to the resource-id version, which handles the start/end versus left/right
		// choice.
		setCompoundDrawableIds(view, startId, topId, endId, bottomId);
	}

	@SuppressLint("NewApi")
	public static void setCompoundDrawableIds(TextView view, int startId, int topId, int endId, int bottomId) {
		// Relative drawables put start and end on the correct sides in right-to-left layouts.
		// Before JELLY_BEAN_MR1 start is always the left side.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			view.setCompoundDrawablesRelativeWithIntrinsicBounds(startId, topId, endId, bottomId);
		} else {
			view.setCompoundDrawablesWithIntrinsicBounds(startId, topId, endId, bottomId);
		}
	}

	@SuppressLint("NewApi")
	public static void setCompoundDrawables(TextView view, Drawable startDrawable, Drawable topDrawable, Drawable endDrawable, Drawable bottomDrawable) {
		// The same choice as the resource-id version, for drawable objects.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			view.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, bottomDrawable);
		} else {
			view.setCompoundDrawablesWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, bottomDrawable);
		}
	}
	
	public static void deleteDirectoryContents(File path) {
		if (path != null) {
			// listFiles returns null when the path is not a directory or cannot be read, and that
			// case returns without deleting anything.
			File[] files = path.listFiles();
			if (files == null) {
				return;
			}
			for (File child : files) {
				if (child != null) {
					// Subdirectories are emptied first because File.delete only removes an empty
					// directory. A subdirectory that still holds a kept file therefore remains.
					if (child.isDirectory()) {
						deleteDirectoryContents(child);
						child.delete();
					} else {
						// keep the analytics and branding id files
						String name = child.getName();
						// Files whose names start with "Analytics" or "MMSBrandingID" are kept at
						// every depth. The path itself is never deleted.
						if (!name.startsWith("Analytics") && !name.startsWith("MMSBrandingID"))
							child.delete();
					}
				}
			}
		}
	}
	
	public static void setSessionFlag(boolean flag) {
		sessionFlag = flag;
	}

	public static boolean isLollipopRelease() {

		// True only for the two Lollipop API levels, not for later releases.
		if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP

		|| android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {

			return true;

		}
		return false;

	}

	private static final String			LOG_TAG						= "CommonPhoneUtils";
	/**
	 * Holds the status bar service after the first freezeStatusBar call. It is also used as the
	 * lock around the disable call.
	 */
	private static Object				statusBarService			= null;
	private static Set<String>			legalRequirementMccs		= null;
	/**
	 * Guards only the lazy creation of the status bar service handle.
	 */
	private static Object				statusBarLock				= new Object();

	/**
	 * SAFE and UNSAFE come from the settings' safe-IMSI check, and SAME and DIF from comparing
	 * with the last stored IMSI. The other values come from the earlier checks in
	 * getCurrentImsiStateOnBoot.
	 */
	public enum SimState {
		SAFE_SAME, SAFE_DIF, UNSAFE_SAME, UNSAFE_DIF, NO_SIM, OFFLINE, UNKNOWN, SIM_PIN_REQUIRED
	}

	private static void initIntlPrefixes() {
		// Three-digit keys are MCCs alone. getCountryPrefix uses them when no MCC+MNC key matches.
		intlPrefixByMcc.put("310", "011");
		intlPrefixByMcc.put("311", "011");
		intlPrefixByMcc.put("316", "011");
		intlPrefixByMcc.put("890", "011");
		intlPrefixByMcc.put("200", "011");
		intlPrefixByMcc.put("302", "011");

		// Four-digit keys are an MCC plus the MNC with its leading zeros removed.
		intlPrefixByMcc.put("4503", "001"); // MCC + MNC
		intlPrefixByMcc.put("4504", "00700");
		intlPrefixByMcc.put("4505", "001");
		intlPrefixByMcc.put("4506", "00700");
		intlPrefixByMcc.put("4508", "002");
		intlPrefixByMcc.put("4603", "00");
		intlPrefixByMcc.put("4605", "00");

		// Lists the same MCCs as the first six prefix entries.
		numberPrefixOverrides.put("310", "");
		numberPrefixOverrides.put("311", "");
		numberPrefixOverrides.put("316", "");
		numberPrefixOverrides.put("890", "");
		numberPrefixOverrides.put("200", "");
		numberPrefixOverrides.put("302", "");
	}

	/**
	 * Fills the manufacturer and model lists of devices that are always treated as phones.
	 */
	private static void initCarrierLists() {
		// isTablet treats a device as a phone only when both its manufacturer and its model are in
		// these lists.
		phoneManufacturers.add("samsung");
		phoneManufacturers.add("fih");
		phoneManufacturers.add("sony");
		phoneManufacturers.add("htc");
		phoneManufacturers.add("lge");

		phoneModels.add("gt-n7000");
		phoneModels.add("sch-i898");
		phoneModels.add("sgh-i717");
		phoneModels.add("samsung-sgh-i717");
		phoneModels.add("gt-7000");
		phoneModels.add("gt-i9220");
		phoneModels.add("sch-i889");
		phoneModels.add("x900");
		phoneModels.add("c6833");
		phoneModels.add("d5303");
		phoneModels.add("c6603");
		phoneModels.add("c6903");
		phoneModels.add("d6503");
		phoneModels.add("sm-n9005");
		phoneModels.add("gt-n7100");
		phoneModels.add("gt-n7105");
		phoneModels.add("gt-i9205");
		phoneModels.add("htc one max");
		phoneModels.add("lg-d955");
	}

	public static boolean isSimReadyForOperator(Context context) {

		boolean ret = false;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Reads the SIM-side MCC+MNC, not the network's.
		String mccMnc = tm.getSimOperator();

		int simState = tm.getSimState();
		if (Logger.isLoggable(LOG_TAG, 3))
			Logger.debug(LOG_TAG, "4 # simState = " + simState);

		if (mccMnc != null && mccMnc.length() >= 3) {
			// && binds tighter than ||, so this reads as READY, or (ABSENT on a CDMA phone).
			if (simState == TelephonyManager.SIM_STATE_READY
							|| simState == TelephonyManager.SIM_STATE_ABSENT && tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {

				ret = true;
			}
		}
		return ret;
	}

	/*
	 * Fetch the product version from the app properties.
	 */
	public static String getProductVersion(Context c) {
		String productVersionValue = "?";
		// "?" is returned when the product properties have no full version.
		String productVersion = Product.getString(c, "product_fullVersion");
		if (productVersion != null) {
			productVersionValue = productVersion;
		}

		return productVersionValue;
	}

	private static void initNothing() {
	}

	public static String getAppVersionCode(Context c) {
		String productVersionValue = "?";
		PackageInfo pInfo;
		try {
			// Reads this app's own version code as text. Any failure leaves "?".
			pInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
			productVersionValue = String.valueOf(pInfo.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(LOG_TAG, "Package name not found", e);
		} catch (Exception e) {
			Logger.error(LOG_TAG, "getPackageInfo exception", e);
		}
		return productVersionValue;
	}

	private static void initSmsMoLists() {
		smsMoMccList.add("450");
		// With one entry in each list, only MCC "450" together with MNC "06" triggers the rewrite
		// in processMsisdnForSmsMo.
		smsMoMncList.add("06");
	}

	private static void initDeviceLists() {

		// isTablet needs both the manufacturer and the model from these lists before it picks the
		// tablet flow.
		tabletManufacturers.add("unknown");
		tabletModels.add("ubiSlate7ci");
		tabletModels.add("ubiSlate7c+");
		tabletModels.add("ubiSlate7cz");
	}

	public static boolean isRegionAllowed(Context ctx) {
		boolean valid = true;
		try {
			// No configured value means every region is allowed.
			if (ConfigManager.getInstance(ctx).getConfigValue(ConfigManager.Configuration.ALLOW_MCC_MNC) == null)
				Logger.debug(LOG_TAG, "PhoneUtils.validRegion()::getConfig is returning null");
			else {

				String allowedRegion = ConfigManager.getInstance(ctx).getConfigValue(ConfigManager.Configuration.ALLOW_MCC_MNC).getValue();

				// The SIM's MCC+MNC is preferred. The network values are used only when the SIM
				// read throws and gives null.
				String mnn = getSimOperator2(ctx);

				if (mnn == null) {
					Logger.debug(LOG_TAG, "Fetching MCC+MNC from SIM failed. So getting Network MCC+MNC");
					String mcc = getMcc(ctx);
					String mnc = getMnc(ctx);
					mnn = mcc + mnc;
				}
				if (Logger.isLoggable(LOG_TAG, 3)) {

					Logger.debug(LOG_TAG, "checking " + mnn + " against " + allowedRegion);
				}

				// The region is refused only when the list is not "ALL",
				// StringFormatter.isWellFormed accepts it, and the code is not found in it. For
				// example, "310260,310410" with SIM "310410" is allowed.
				if (!allowedRegion.equalsIgnoreCase("ALL") && StringFormatter.isWellFormed(allowedRegion)
								&& (mnn == "" || allowedRegion.indexOf(mnn) == -1)) {
					valid = false;
				}
			}
		} catch (UseConfigSpecificMethod ex) {
			// A configuration error refuses the region.
			Logger.error(LOG_TAG, "validRegion::Exception", ex);
			valid = false;
		}

		return valid;
	}

	public static int getApiLevel(Context c) {
		return DeviceUtils2.getApiLevel(c);
	}

	public static void clearCache(Context context) {

		try {
			// Only the app's internal cache directory is cleared. Files kept by
			// deleteDirectoryContents survive.
			File cacheDir = context.getCacheDir();
			if (Logger.isLoggable(LOG_TAG, 3)) {

				Logger.debug(LOG_TAG, "Deleting dir " + cacheDir);
			}
			if (cacheDir != null && cacheDir.isDirectory()) {
				deleteDirectoryContents(cacheDir);
			}

		} catch (Exception e) {
			Logger.error(LOG_TAG, "trimCache error", e);
		}

	}

	public static boolean isExportAllowed(Context ctx) {
		boolean exportAllowed = true;
		// Only the MCC is checked against the block list, not the MNC.
		String mnn = getMcc(ctx);
		try {

			String blockedRegion = ConfigManager.getInstance(ctx).getConfigValue(ConfigManager.Configuration.EXPORT_COMPLIANCE_BLOCK).getValue();
			if (Logger.isLoggable(LOG_TAG, 3)) {

				Logger.debug(LOG_TAG, "checking " + mnn + " against " + blockedRegion);
			}

			// A block list of "ALL" leaves export allowed. Otherwise a substring match of the MCC
			// blocks it.
			if (!blockedRegion.equalsIgnoreCase("ALL") && blockedRegion.indexOf(mnn) != -1) {
				exportAllowed = false;
			}
		}

		catch (UseConfigSpecificMethod ex) {
			// A configuration error blocks export.
			Logger.error(LOG_TAG, "isExportComplaintCountry::Exception", ex);
			exportAllowed = false;
		}
		return exportAllowed;
	}

	/**
	 * Get the country prefix,
	 * @param cxt
	 * @return if prefix is not found will return '+'
	 */
	public static String getCountryPrefix(Context cxt) {
		// The MCC and the MNC come from separate lookups, and only the MCC has the roaming and
		// IMSI fallbacks.
		String mcc = getMcc(cxt);
		String mnc = getMnc(cxt);
		if (Logger.isLoggable(LOG_TAG, 3)) {

			Logger.debug(LOG_TAG, "Checking if a prefix needs to be added");
			Logger.debug(LOG_TAG, " Got MCC " + mcc + " MNC " + mnc);
		}
		if (mcc == null)
			mcc = "";
		if (mnc == null)
			mnc = "";
		// Trim leading zeroes
		while (mnc.length() > 1 && mnc.charAt(0) == '0') {
			// Leading zeros are trimmed but the last digit is kept, so "03" becomes "3" and "00"
			// becomes "0".
			mnc = mnc.substring(1);
		}
		if (Logger.isLoggable(LOG_TAG, 3)) {
			Logger.debug(LOG_TAG, " Trimmed leading zeroes from MNC. Comparing " + mcc + mnc);
		}
		// For example, MCC "450" with MNC "03" finds "4503" and gives "001". MCC "310" with MNC
		// "260" misses "310260", then finds "310" and gives "011".
		String prefix = intlPrefixByMcc.get(mcc + mnc);
		// A miss on both keys gives "+".
		if (prefix == null) {
			prefix = intlPrefixByMcc.get(mcc);
			if (prefix == null) {
				prefix = "+";
			}
		}
		return prefix;
	}

	public static boolean hasTelephonyHardware(Context context) {
		return DeviceUtils2.hasTelephonyHardware(context);
	}

	public static boolean isTablet(Context context) {
		boolean installingAsTablet = false;
		Context appContext = context.getApplicationContext();
		ConfigManager cmgr = ConfigManager.getInstance(appContext);
		boolean hasTelephonyHardware = false;
		try {
			// The SKU is read first. An empty or literal "null" SKU lets the FORCE_PHONE and
			// FORCE_TABLET settings decide, with FORCE_PHONE checked first.
			String sku = cmgr.getConfigValue(ConfigManager.Configuration.AFFID_SKU_PAIR_UNIFIED).getValue();
			// A non-empty SKU, or neither force setting, moves on to the device checks below.
			if ((TextUtils.isEmpty(sku)) || sku.equalsIgnoreCase("null")) {
				if (ConfigManager.getInstance(context.getApplicationContext()).isConfigTrue(ConfigManager.Configuration.FORCE_PHONE)) {
					// use configuration and return false if blank sku
					installingAsTablet = false;
					StorageSettings.getInstance(context.getApplicationContext()).setPhoneFlow();
					return installingAsTablet;

				} else if (ConfigManager.getInstance(context.getApplicationContext()).isConfigTrue(ConfigManager.Configuration.FORCE_TABLET)) {
					// use configuration and return true if blank sku
					installingAsTablet = true;
					StorageSettings.getInstance(context.getApplicationContext()).setTabletFlow();
					return installingAsTablet;

				}

			}
		} catch (UseConfigSpecificMethod ucsm) {

			Logger.error(LOG_TAG, "Unified SKU", ucsm);
		}
		// API level 3 and below always counts as a phone.
		if (getApiLevel(context) <= 3) {
			installingAsTablet = false;
		} else {
			// The model and manufacturer are lowercased before they are compared with the lists.
			String modelName = Build.MODEL.toLowerCase();
			if (Logger.isLoggable(LOG_TAG, 3)) {

				Logger.debug(LOG_TAG, "modelName =  " + modelName);
			}
			String manufacturerName = DeviceInfo.getManufacturer().toLowerCase();
			if (Logger.isLoggable(LOG_TAG, 3)) {

				Logger.debug(LOG_TAG, "manufacturing =  " + manufacturerName);
			}
			// The phone list wins over the tablet list. Both branches store their flow before
			// returning.
			if (phoneManufacturers.contains(manufacturerName) && phoneModels.contains(modelName)) {
				installingAsTablet = false;
				StorageSettings.getInstance(context.getApplicationContext()).setPhoneFlow();
				return installingAsTablet;
			} else if (tabletManufacturers.contains(manufacturerName) && CommonPhoneUtils.tabletModels.contains(modelName)) {
				// On this path the flow is stored here and the method returns without reaching the
				// common exit.
				installingAsTablet = true;
				StorageSettings.getInstance(context.getApplicationContext()).setTabletFlow();
				return installingAsTablet;
			} else {
				// No telephony hardware means a tablet. With telephony, the screen decides.
				hasTelephonyHardware = hasTelephonyHardware(context.getApplicationContext());
				if (!hasTelephonyHardware) {
					// device doesnt seem to have a telephony hardware, it could be a tablet
					installingAsTablet = true;
				} else {
					// if the device has telephony hardware, then most likely its a phone unless given below
					// verify further by screen size

					DisplayMetrics metrics = new DisplayMetrics();
					// Width and height are both divided by the same dpi value.
					WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
					wm.getDefaultDisplay().getMetrics(metrics);
					double x = 0.0;
					double y = 0.0;
					double screenInches = 0.0;
					double x_dpi = DeviceInfo.getDpi(metrics);
					double y_dpi = DeviceInfo.getDpi(metrics);
					x = metrics.widthPixels / x_dpi;
					y = metrics.heightPixels / y_dpi;
					// For example, 1280 by 800 pixels at 160 dpi is 8 by 5 inches, with a diagonal
					// of about 9.43, which counts as a tablet when the size category is large.
					screenInches = Math.sqrt(x * x + y * y);

					// Both conditions must hold: a large-or-bigger size category and a diagonal
					// over 4.5 inches.
					int screenSize = DeviceInfo.getScreenSizeCategory(context);
					if (Logger.isLoggable(LOG_TAG, 3)) {

						Logger.debug(LOG_TAG, "Screen diagnol = " + screenInches);
						Logger.debug(LOG_TAG, "Using metric:");
						Logger.debug(LOG_TAG, "widthPixels: " + metrics.widthPixels + " heightPixels:" + metrics.heightPixels);
						Logger.debug(LOG_TAG, "x_dpi:" + x_dpi + " y_dpi" + y_dpi);
						Logger.debug(LOG_TAG, "size:" + screenSize);
					}
					if (screenSize >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE) {
						installingAsTablet = screenInches > 4.5; // if diagonal is more than 4.5 then its a tablet
					}
				}

			}
		}
		Logger.debug(LOG_TAG, "isTablet:" + installingAsTablet);
		// The general path records only the tablet flow. A phone result here stores nothing.
		if (installingAsTablet)
			StorageSettings.getInstance(context.getApplicationContext()).setTabletFlow();
		return installingAsTablet;

	}

	/**
	 * Returns whether the device is supported.
	 * <br>
	 * API level less than 8 returns true
	 * @param mContext
	 * @return
	 */
	public static boolean isSupportedDevice(Context mContext) {
		// Below FROYO the device is treated as supported without asking SupportChecker.
		if (CommonPhoneUtils.getApiLevel(mContext) >= Build.VERSION_CODES.FROYO) {
			return SupportChecker.isSupported(mContext);
		}
		return true;
	}

	public static String getPhoneTypeName(Context context) {
		int phoneType;
		String phoneTypeName = "";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		phoneType = tm.getPhoneType();
		// Any phone type not listed gives "".
		switch (phoneType) {
			case TelephonyManager.PHONE_TYPE_GSM:
				phoneTypeName = "GSM";
				break;
			case TelephonyManager.PHONE_TYPE_CDMA:
				phoneTypeName = "CDMA";
				break;
			case TelephonyManager.PHONE_TYPE_NONE:
				phoneTypeName = "NONE";
				break;
			case TelephonyManager.PHONE_TYPE_SIP:
				phoneTypeName = "SIP";
				break;
		}
		return phoneTypeName;

	}

	/**
	 * Get Sim operator name ,if that is not available get network operator name.
	 * @param context
	 * @return
	 */
	public static String getSimOperatorOrNetwork(Context context) {
		String operatorName = "";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Try to get from sim
		boolean providerIsSfone = tm.getSimState() == TelephonyManager.SIM_STATE_READY 
				|| tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA 
				|| tm.getPhoneType() == TelephonyManager.PHONE_TYPE_SIP;
		// The SIM name is read when the SIM is ready, or on CDMA and SIP phones, which may work
		// without a ready SIM.
		if (providerIsSfone) {
			operatorName = tm.getSimOperatorName();
			if (Logger.isLoggable(LOG_TAG, 3)) {

				Logger.debug(LOG_TAG, "SIM operator name: " + operatorName);
			}
		}
		// An empty SIM name falls back to the network operator name.
		if (TextUtils.isEmpty(operatorName)) {
			operatorName = tm.getNetworkOperatorName();
			if (Logger.isLoggable(LOG_TAG, 3)) {

				Logger.debug(LOG_TAG, "Network operator name: " + operatorName);
			}
		}

		// Null from the platform becomes "".
		return operatorName == null ? "" : operatorName;
	}

	public static String getAffIdSkuPair(Context context) {
		// The tablet flow stored by isTablet decides which configured pair is read.
		ConfigManager.Configuration configuration = StorageSettings.getInstance(context).isTabletFlow()
						? ConfigManager.Configuration.AFFID_SKU_PAIR_TAB : ConfigManager.Configuration.AFFID_SKU_PAIR;
		return ConfigManager.getInstance(context).getConfigString(configuration);
	}

	public static String getAffId(Context context) {
		ConfigManager.Configuration configuration = StorageSettings.getInstance(context).isTabletFlow()
						? ConfigManager.Configuration.AFFID_SKU_PAIR_TAB : ConfigManager.Configuration.AFFID_SKU_PAIR;
		String affIdSkuPair = ConfigManager.getInstance(context).getConfigString(configuration);
		String[] parts;
		String affId;
		// The pair is split on commas and the first part is taken. For example, "123,abc" gives
		// "123", and ",abc" gives "".
		if (!TextUtils.isEmpty(affIdSkuPair) && (parts = affIdSkuPair.split(",")).length > 0) {
			affId = parts[0];
		} else {
			affId = "";
		}
		if (Logger.isLoggable(LOG_TAG, 3)) {
			Logger.debug(LOG_TAG, " lAffId: " + affId);
		}
		return affId;
	}

	public static boolean isLegalRequirementRegion(Context context) {
		boolean isLegalRegion;
		// With the flag off, the MCC is not looked up at all.
		if (!ConfigManager.getInstance(context).isConfigTrue(ConfigManager.Configuration.LEGAL_REQUIREMENT_FLAG)) {
			isLegalRegion = false;
		} else {
			// The set is created empty on first use.
			if (legalRequirementMccs == null) {
				legalRequirementMccs = new HashSet<String>();
			}
			String mcc = getMcc(context);
			// Membership is an exact match against the MCC from getMcc.
			isLegalRegion = legalRequirementMccs.contains(mcc);
		}
		return isLegalRegion;
	}

	public static Intent getPurchaseIntent(Context context) {
		// The post-registration flow picks the post-registration screen. Otherwise the purchase
		// redirect screen is used.
		return ConfigManager.getInstance(context).isPostRegistrationFlow()
						? QuaveVexIntents.POST_REGISTRATION_ACTIVITY.createIntent(context)
						: QuaveVexIntents.PURCHASE_REDIRECT_ACTIVITY.createIntent(context);
	}

	public static boolean isInstalledFromPlayStore(Context context) {
		String installer = getInstallerPackageName(context, context.getPackageName());
		// Requires the exact installer package "com.android.vending". A null installer gives
		// false.
		return installer != null ? installer.equals("com.android.vending") : false;
	}

	public static boolean isInstalledFromAmazonStore(Context context) {
		String installer = getInstallerPackageName(context, context.getPackageName());
		// Case-insensitive substring match on the installer name. A null or empty installer gives
		// false.
		return !TextUtils.isEmpty(installer) ? installer.toLowerCase().contains("com.amazon") : false;
	}

	/*
	 * Checks that the store which installed this app is still present.
	 */
	public static boolean isInstallerAppPresent(Context context) {
		String installer = getInstallerPackageName(context, context.getPackageName());
		if (!TextUtils.isEmpty(installer)) {
			try {
				// Checks that the recorded installer package is still installed. A missing package
				// gives false.
				context.getPackageManager().getPackageInfo(installer, PackageManager.GET_ACTIVITIES);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				Logger.error(LOG_TAG, "Amazon appstore not found");
				return false;
			} catch (Exception e) {
				Logger.error(LOG_TAG, "Amazon appstore get info failed.");
			}
		}
		// Also reached when no installer was recorded, or when the lookup failed with an error
		// other than NameNotFoundException.
		return false;
	}

	/*
	 * Reads the MSISDN through header enrichment; only works over mobile data.
	 */
	public static String fetchMsisdn(Context context) {
		String msisdn = null;
		// Header enrichment needs a mobile data connection, so over Wi-Fi or with no connection
		// nothing is fetched.
		if (true == isMobileDataConnected(context)) {
			// The URL comes from the string resources. A blank value skips the fetch.
			String headerEnrichUrl = context.getResources().getString(R.string.header_enrichment_url);
			if (Logger.isLoggable(LOG_TAG, 3)) {
				Logger.debug(LOG_TAG, "fetchMSISDN : lHeaderEnrichURL = " + headerEnrichUrl);
			}
			if (!TextUtils.isEmpty(headerEnrichUrl)) {
				// The HTTP fetch blocks until the response arrives.
				CommandHttpClient client = new CommandHttpClient(context, null);
				try {
					String result = client.fetch(headerEnrichUrl);
					if (Logger.isLoggable(LOG_TAG, 3)) {
						Logger.debug(LOG_TAG, " result :" + result);
					}
					// The response must be a JSON object. A missing "msisdn" field gives "", and
					// text that is not JSON throws and also gives "".
					msisdn = new JSONObject(result).optString("msisdn", "");
					if (Logger.isLoggable(LOG_TAG, 3)) {
						Logger.debug(LOG_TAG, " lMsisdn :" + msisdn);
					}
					// The number is converted to international form and then validated. If either
					// step fails, the result is "".
					if (!TextUtils.isEmpty(msisdn)) {
						msisdn = toInternationalNumber(context, msisdn);
						if (!isValidInternationalNumber(msisdn)) {
							msisdn = "";
						}
					}
				} catch (Exception e) {
					msisdn = "";
				}
			} else {
				Logger.debug(LOG_TAG, "fetchMSISDN: header enrichment url is null or blank ");
			}
		} else {
			Logger.debug(LOG_TAG, "fetchMSISDN: header enrichment only works in when gprs is enabled ");
		}
		if (Logger.isLoggable(LOG_TAG, 3)) {
			Logger.debug(LOG_TAG, "fetchMSISDN exit " + msisdn);
		}
		// null means no fetch was attempted (no mobile data or no URL). "" means the fetch failed
		// or returned no usable number.
		return msisdn;
	}

	public static void fetchFfcValueAndStore(Context context) {
		if (context != null) {
			// "2" is used as the "not yet stored" marker.
			String storeValue = StorageSettings.getInstance(context).getString("ffc", "2");
			if (Logger.isLoggable(LOG_TAG, 3)) {
				Logger.debug(LOG_TAG, "fetchFFCValueAndStore::storeValue = " + storeValue);
			}
			// "2" means no value has been stored yet
			if (storeValue.equals("2")) {
				String ffc;
				// Stores "1" when a snapshot exists and "0" otherwise, only once. Every later call
				// sees a stored value and does nothing.
				if (Snapshot.getInstance().hasSnapshot(context)) {
					ffc = "1";
				} else {
					ffc = "0";
				}
				if (Logger.isLoggable(LOG_TAG, 3)) {
					Logger.debug(LOG_TAG, "FFC = " + ffc);
				}
				StorageSettings.getInstance(context).setString("ffc", ffc);
			}
		}
	}

	public static synchronized String getDeviceId(Context context) {
		// synchronized on the class, shared with getDeviceIdForEncKey, so two threads never
		// compute and store at the same time.
		String deviceId = StorageSettings.getDeviceIdStorage(context).getStoredImei();
		Logger.debug(LOG_TAG, "getDeviceId from StoredIMEI - " + deviceId);
		// A stored id is replaced when it is missing, shorter than two characters, or equal to the
		// default device id.
		if (deviceId == null || deviceId.length() < 2 || deviceId.equals(DeviceUtils2.getDefaultDeviceId(context))) {
			deviceId = DeviceUtils2.computeDeviceId(context);
			StorageSettings.getDeviceIdStorage(context).setStoredImei(deviceId);
		}
		return deviceId;
	}

	public static boolean isInstalledAsSystemApp(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	public static synchronized String getDeviceIdForEncKey(Context context) {
		String deviceId = StorageSettings.getDeviceIdStorage(context).getStoredDeviceIdForEncKey();
		Logger.debug(LOG_TAG, "getDeviceIdForEncKey from StoredPTDeviceIdForEncKey");
		// Unlike getDeviceId, a freshly computed id is not stored here.
		return deviceId == null || deviceId.length() < 2 ? DeviceUtils2.computeDeviceId(context) : deviceId;
	}

	/** The ISO country code (upper case, e.g. "US") of the SIM, else of the network, else of the locale. */
	public static String getCountryCode(Context context) {
		android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Tries the SIM country first, then the network country, then the default locale's
		// country.
		String country = tm == null ? null : tm.getSimCountryIso();
		if (TextUtils.isEmpty(country) && tm != null) {
			country = tm.getNetworkCountryIso();
		}
		if (TextUtils.isEmpty(country)) {
			country = java.util.Locale.getDefault().getCountry();
		}
		// Locale.US is used for upper-casing so that locale-specific case rules, such as Turkish
		// dotless i, cannot change the code.
		return country == null ? "" : country.toUpperCase(java.util.Locale.US);
	}

	/**
	 * The screen that upgrades the licence: the purchase for the configured payment method when
	 * in-app purchase is on, else the upsell panel.
	 */
	public static Intent getUpgradeIntent(Activity activity) {
		// When the ODT check passes, the purchase redirect screen is used. Otherwise the upsell
		// panel is used.
		return ODTUtils.isODTEnabled(activity)
				? QuaveVexIntents.PURCHASE_REDIRECT_ACTIVITY.createIntent(activity)
				: QuaveVexIntents.SHOW_UPSELL_PANEL.createIntent(activity);
	}

	/** Readies a new purchase: the previous purchase's success no longer counts. */
	public static void preparePurchase(Context context) {
		// Clears the shared purchased flag so that the earlier success is not read as this
		// purchase's result.
		com.zenrivio.activation.fragments.PurchaseStateHolder.getInstance().setPurchased(false);
	}

	/** A purchase has started: the upsell notification is no longer needed. */
	public static void notifyPurchaseStart(Context context) {
		com.ixsarix.notification.upsellNotificationHelper.UpsellNotificationManager.getInstance(context)
				.hideUpsellNotification();
	}

	/** The app's home screen: the main menu. */
	public static Intent getHomeIntent(Context context) {
		return QuaveVexIntents.SHOW_MAIN_MENU.createIntent(context);
	}

	/** Whether the app may draw over other apps (always so before Android 6). */
	public static boolean canDrawOverlays(Context context) {
		// Settings.canDrawOverlays exists only from Android M, so older releases return true
		// without calling it.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
	}

	/** True when the user restricted the app's background work, so services may not be started. */
	public static boolean isServiceStartRestricted(Context context) {
		// isBackgroundRestricted exists only from Android P, so older releases report no
		// restriction.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			return false;
		}
		android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// A null service counts as not restricted.
		return am != null && am.isBackgroundRestricted();
	}

	/** Locking the screen through the device administrator needs Android 2.2 or later. */
	public static boolean isAutoLockSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	public static boolean isBlackBerryDevice(Context context) {
		return "BlackBerry".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/** True when the device can tell its location (GPS or network). */
	public static boolean hasLocationFeature(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION);
	}

	/** True while the upgrade check has not been recorded (StorageSettings.markUpgradeChecked). */
	public static boolean isUpgradePending(Context context) {
		return !StorageSettings.getInstance(context).isUpgradeChecked();
	}

	/** True when this user may not install apps (a restricted profile), so store links lead nowhere. */
	public static boolean isRestrictedDevice(Context context) {
		android.os.UserManager um = (android.os.UserManager) context.getSystemService(Context.USER_SERVICE);
		// Reads the DISALLOW_INSTALL_APPS restriction for the current user. When it is absent, the
		// default is false.
		return um != null && um.getUserRestrictions().getBoolean(android.os.UserManager.DISALLOW_INSTALL_APPS, false);
	}

	/** The screen where the user buys the subscription (the upsell). */
	public static Intent getUpsellIntent(Context context) {
		return QuaveVexIntents.SHOW_PAYMENT_ACTIVITY_BUY.createIntent(context);
	}

	private static volatile boolean uninstallScreenSuppressed;

	/** While set, the uninstall protection screen is not shown for an uninstall started from the store or adb. */
	public static void setUninstallScreenSuppressed(boolean suppressed) {
		uninstallScreenSuppressed = suppressed;
	}

	public static boolean isUninstallScreenSuppressed() {
		return uninstallScreenSuppressed;
	}

	/** The system log buffer can be read only with the READ_LOGS permission. */
	public static boolean isSystemLogReadable(Context context) {
		// This check and the events-log check below test the same permission, so they always
		// agree.
		return context.checkCallingOrSelfPermission("android.permission.READ_LOGS") == android.content.pm.PackageManager.PERMISSION_GRANTED;
	}

	/** The events log buffer can be read only with the READ_LOGS permission. */
	public static boolean isEventsLogReadable(Context context) {
		return context.checkCallingOrSelfPermission("android.permission.READ_LOGS") == android.content.pm.PackageManager.PERMISSION_GRANTED;
	}

	/** Whether the device can place calls and send SMS (a phone, not a data-only tablet). */
	public static boolean hasCallAndSmsSupport(Context context) {
		PackageManager pm = context.getPackageManager();
		// Without the telephony feature there are no calls or SMS, whatever TelephonyManager
		// reports.
		if (pm == null || !pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
			return false;
		}
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Both voice and SMS capability are needed. A data-only device with telephony hardware
		// gives false.
		return tm != null && tm.isVoiceCapable() && tm.isSmsCapable();
	}

	/** Startup checks: the battery level receiver is registered once per process. */
	public static void runStartupChecks(Context context) {
		if (context != null) {
			// The application context is used because the receiver stays registered for the whole
			// process.
			registerBatteryReceiver(context.getApplicationContext());
		}
	}

	/** Whether the phone state permission is still to be granted. */
	public static boolean needsPhoneStatePermission(Context context) {
		// checkSelfPermission exists from Android M.
		return context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
				!= android.content.pm.PackageManager.PERMISSION_GRANTED;
	}

	/** The platform's API level. */
	public static int getSdkVersion(Context context) {
		return android.os.Build.VERSION.SDK_INT;
	}

	/** Sets the compound drawables (resource ids, 0 for none) around the text of the view. */
	public static void setDrawables(android.widget.TextView view, int left, int top, int right, int bottom) {
		// Unlike setCompoundDrawableIds, this always uses left and right, so the sides do not swap
		// in right-to-left layouts.
		view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}

	/** Whether a SIM card is in the phone (its state is neither absent nor unknown). */
	public static boolean hasSim(Context context) {
		int state = getSimState(context);
		// A PIN-locked or not-ready SIM still counts as present. Only the absent and unknown
		// states give false.
		return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
	}

	public static boolean isSimStateReady(Context context) {
		return getSimState(context) == TelephonyManager.SIM_STATE_READY;
	}

	/** Records whether the app runs as the device set-up's (OOBE) activation. */
	public static void setOobeActivation(Context context, boolean oobe) {
		// Uses its own preferences file, "oobe_activation", separate from the lock-state file, and
		// writes in the background with apply().
		context.getSharedPreferences("oobe_activation", Context.MODE_PRIVATE).edit()
				.putBoolean("is_oobe_activation", oobe).apply();
	}

	/** Whether incoming SMS can be read here: the device has telephony and the app may receive SMS. */
	public static boolean canHandleIncomingSms(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
				&& context.checkSelfPermission(android.Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
	}

	/** Whether the device has phone service (telephony hardware). */
	public static boolean hasPhoneService(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}
}

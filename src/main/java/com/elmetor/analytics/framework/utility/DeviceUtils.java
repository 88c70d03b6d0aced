/*
 * Gathers device, application and network descriptions as strings through one shared instance.
 * Resolution, locale, model and application label are computed once and cached in fields. A failed
 * lookup leaves its field null, so the next call tries again. The other lookups run on every call.
 * Failures are swallowed rather than thrown, so callers get a fallback such as "Not Found", an
 * empty string or null instead of an exception.
 */
package com.elmetor.analytics.framework.utility;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {

	private static DeviceUtils mDeviceUtils = new DeviceUtils();
	private String mDeviceResolution, mDeviceLocale, mDeviceModel, mApplicationLabel;

	private DeviceUtils(){}

	public static DeviceUtils getInstance() {
		return mDeviceUtils;
	}
	
	/**
	 * Only the first character is upper-cased, and null or empty input gives "". For example
	 * "samsung" becomes "Samsung", while "Pixel" is returned unchanged.
	 */
	private String capitalize(String str) {
	    if (str == null || str.length() == 0) {
	        return "";
	    }
	    char first = str.charAt(0);
	    
		return Character.isUpperCase(first) ? str : Character.toUpperCase(first) + str.substring(1);
	}
	
	public String applicationLabel(Context context) {

		// If the package cannot be found or any step throws, the label stays null, null is
		// returned, and the lookup is repeated on the next call.
		if(mApplicationLabel==null) {

			try {

				PackageManager packageManager = context.getPackageManager();

				ApplicationInfo applicationInformation = null;

				try {

					applicationInformation= packageManager.getApplicationInfo(getPackageId(context), 0);

				} catch (PackageManager.NameNotFoundException e) {
				}

				if(applicationInformation!=null) mApplicationLabel = packageManager.getApplicationLabel(applicationInformation).toString();

			} catch (Exception ex) {}
		}

		return mApplicationLabel;
	}

	/**
	 * Get the current version name of the application.
	 *
	 * @param context current context instance
	 * @return Current version name of the Application
	 */
	public String getApplicationVersion(Context context) {

		// Stays "" when the package manager cannot find this package.
		String appVersion = "";

		try {

			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

		} catch (PackageManager.NameNotFoundException e) {

		}

		return appVersion;
	}
	
	public String getDeviceLocale() {

		if(mDeviceLocale==null) {

			try {

				String lang = Locale.getDefault().getLanguage();
				String country = Locale.getDefault().getCountry();
				// For example, language "en" with country "US" gives "en-US", and a locale with no
				// country gives just "en".
				mDeviceLocale = country.length() > 0 ? lang + "-" + country : lang;

			} catch (Exception ex) {}
		}

		return mDeviceLocale;
	}

	public String getDeviceModel() {

		// Returned only when building the model string throws before anything is cached.
		String deviceModel = "Not Found";
		
		try
		{
			if(mDeviceModel==null) {

				String manufacturer = Build.MANUFACTURER;
				String model = Build.MODEL;
				
				// The case-insensitive prefix check avoids repeating the brand. Manufacturer
				// "Google" with model "Pixel 7" gives "Google Pixel 7", while model "samsung X"
				// from "Samsung" gives "Samsung X".
				if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {

					mDeviceModel = capitalize(model);
					
				} else {

					mDeviceModel = capitalize(manufacturer) + " " + model;

				}

				deviceModel = mDeviceModel;

			} else deviceModel = mDeviceModel;

		} catch (Exception ex) {}

		return deviceModel;
	}
	
	/**
	 * Get package name of this application
	 * 
	 * @param context current context instance
	 * @return package name of this application
	 */
	public String getPackageId(Context context) {
		return context.getPackageName();
	}

	public String getResolution(Context context) {

		if(mDeviceResolution==null) {

			try {

				DisplayMetrics display = new DisplayMetrics();
				WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

				// These early "Not Found" returns are not cached, so a later call queries the
				// display again. An exception instead returns null when nothing was cached.
				if(windowManager==null) return "Not Found";

				Display defaultDisplay = windowManager.getDefaultDisplay();

				if(defaultDisplay==null) return "Not Found";

				defaultDisplay.getMetrics(display);

				int height = display.heightPixels;
				int width = display.widthPixels;
				// Height comes first: a display 2400 pixels tall and 1080 wide gives "2400x1080".
				mDeviceResolution = "" + height + "x" + width;

			} catch (Exception ex) {}
		}

		return mDeviceResolution;
	}
	
	/**
	 * Determine user-agent from the http.agent system property
	 * 
	 * @return user-agent
	 */
	public String getUserAgent() {
		String userAgent = "Not Found";

		try {
			// Gives null, not "Not Found", when the property is unset.
			userAgent = System.getProperty("http.agent");
		} catch(Exception ex) { }
		
		return userAgent;
	}

	public String networkMCCMNC(Context context) {

		String mccmcc = "Not Found";

		try {

			// Without READ_PHONE_STATE the telephony service is never queried and "Not Found" is
			// returned.
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

				if(telephonyManager!=null) {

					mccmcc = telephonyManager.getNetworkOperator();

				}
			}

		} catch (Exception ex) {}

		return mccmcc;
	}

	public String networkOperatorName(Context context) {

		String networkOperatorName = "Not Found";

		try {

			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

				if(telephonyManager!=null) {

					networkOperatorName = telephonyManager.getNetworkOperatorName();

				}

			}
		} catch (Exception ex) {}

		return networkOperatorName;
	}

	public String networkType(Context context) {

		String networkType = "Not Found";

		try {

			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

				// Reset to "" once permission is granted. "Not Found" therefore means a refused
				// permission or an exception before this point. A missing telephony service, a
				// type code not listed below, or an exception inside the switch all yield "".
				networkType = "";

				if(telephonyManager!=null) {

					switch(telephonyManager.getNetworkType()){

						case TelephonyManager.NETWORK_TYPE_1xRTT:
							networkType = "1xRTT";
							break;

						case TelephonyManager.NETWORK_TYPE_CDMA:
							networkType = "CDMA";
							break;

						case TelephonyManager.NETWORK_TYPE_EDGE:
							networkType = "EDGE";
							break;

						case TelephonyManager.NETWORK_TYPE_EHRPD:
							networkType = "eHRPD";
							break;

						case TelephonyManager.NETWORK_TYPE_EVDO_0:
							networkType = "EVDO rev. 0";
							break;

						case TelephonyManager.NETWORK_TYPE_EVDO_A:
							networkType = "EVDO rev. A";
							break;

						case TelephonyManager.NETWORK_TYPE_EVDO_B:
							networkType = "EVDO rev. B";
							break;

						case TelephonyManager.NETWORK_TYPE_GPRS:
							networkType = "GPRS";
							break;

						case TelephonyManager.NETWORK_TYPE_GSM:
							networkType = "GSM";
							break;

						case TelephonyManager.NETWORK_TYPE_HSDPA:
							networkType = "HSDPA";
							break;

						case TelephonyManager.NETWORK_TYPE_HSPA:
							networkType = "HSPA";
							break;

						case TelephonyManager.NETWORK_TYPE_HSPAP:
							networkType = "HSPA+";
							break;

						case TelephonyManager.NETWORK_TYPE_HSUPA:
							networkType = "HSUPA";
							break;

						case TelephonyManager.NETWORK_TYPE_IDEN:
							networkType = "iDen";
							break;

						case TelephonyManager.NETWORK_TYPE_IWLAN:
							networkType = "iWLAN";
							break;

						case TelephonyManager.NETWORK_TYPE_LTE:
							networkType = "LTE";
							break;

						case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
							networkType = "SCDMA";
							break;

						case TelephonyManager.NETWORK_TYPE_UMTS:
							networkType = "UMTS";
							break;

						case TelephonyManager.NETWORK_TYPE_UNKNOWN:
							networkType = "Unknown";
							break;
		
					}
				}
			}

		} catch (Exception ex) {}

		return networkType;
	}

	public String osVersion() {

		String osVersion = "Not Found";

		try {

			osVersion = Build.VERSION.RELEASE;

		} catch (Exception ex) {}

		return osVersion;
	}

	public String timeZone() {

		// Computed on each call. Both names use the default zone's standard-time form, since
		// daylight is false, and are joined by " | ".
		return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT) + " | " + TimeZone.getDefault().getDisplayName(false, TimeZone.LONG);
	}
	
}

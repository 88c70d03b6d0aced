/*
 * Collects device, application, locale, display and carrier details as strings for analytics data,
 * each from a static method that needs only a Context or nothing. Most methods catch exceptions
 * and answer "Not Found" or an empty string instead, so callers get a placeholder value rather
 * than an error. Telephony readers check READ_PHONE_STATE before touching TelephonyManager.
 * getDeviceId stores the identifier it derives in shared preferences, so getHardwareId and getMID
 * reuse the same value on later calls.
 */
package com.elmetor.analytics.enrichment.datasets.common.utility;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.elmetor.analytics.framework.utility.Utility;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtility{

	public static String applicationLabel(Context context) {

		String applicationName;

		try {
			PackageManager packageManager= context.getPackageManager();
			ApplicationInfo applicationInformation = null;

			try {

				// If getPackageId falls back to "Not Found", this lookup throws
				// NameNotFoundException and the label ends up empty.
				applicationInformation = packageManager.getApplicationInfo(DeviceUtility.getPackageId(context), 0);

			} catch (final PackageManager.NameNotFoundException e) {

			}

			applicationName = applicationInformation != null ? packageManager.getApplicationLabel(applicationInformation).toString() : "";

		} catch(final Exception  e) {

			applicationName = "";
		}

		return applicationName;
	}

	/**
	 * Uppercases the first letter of each whitespace-separated word and leaves every other
	 * character as is, so "samsung galaxy" becomes "Samsung Galaxy".
	 */
	private static String capitalize(String string) {
		if (!TextUtils.isEmpty(string)) {
			char[] chars = string.toCharArray();
			StringBuilder builder = new StringBuilder();
			boolean shouldCapitalize = true;

			for (char c : chars) {
				// A word's leading non-letters keep the flag set until a letter appears, so "3d
				// phone" becomes "3D Phone".
				if (shouldCapitalize && Character.isLetter(c)) {
					builder.append(Character.toUpperCase(c));
					shouldCapitalize = false;
				} else {
					if (Character.isWhitespace(c)) {
						shouldCapitalize = true;
					}
					builder.append(c);
				}
			}

			string = builder.toString();
		}

		return string;
	}

	public static String deviceManufacturer() {
		try {
			return android.os.Build.MANUFACTURER;
		} catch(Exception ex) {
			return "Not Found";
		}
	}
	
	public static String deviceModel() {
		try {
			return android.os.Build.MODEL;
		} catch(Exception ex) {
			return "Not Found";
		}
	}
	
	public static String getApplicationVersion(Context context) {


		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return  packageInfo.versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			return "Not Found";
		}


	}

	public static String getCountry(Context context) {
		try {
			// Gives the locale's country code such as "US", or an empty string when the locale has
			// none.
			return context.getResources().getConfiguration().locale.getCountry();
		} catch(final Exception e) {
			return "Not Found";
		}
	}

	public static String getDeviceId(Context context)
	{

		String uniqueIMEI = null;
		try{
			// The cached value wins; a new identifier is derived and saved only when the stored
			// one is empty.
			uniqueIMEI = Utility.getStringDataFromSharedPref(context, "CommonSharedPrefs", "DeviceIDSharedPrefs");
			if(TextUtils.isEmpty(uniqueIMEI)) {

				if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
					TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					if (telephonyManager != null) {
						// The telephony identifier is tried only with READ_PHONE_STATE granted;
						// otherwise, or when it comes back empty, ANDROID_ID is used.
						uniqueIMEI = telephonyManager.getDeviceId();
					}
				}
				if(TextUtils.isEmpty(uniqueIMEI)) {
					uniqueIMEI = android.provider.Settings.Secure.getString(context.getContentResolver(),
							android.provider.Settings.Secure.ANDROID_ID);

				}
				// An empty or null result is saved too, but the emptiness check above makes the
				// next call derive it again.
				Utility.saveStringDataFromSharedPref(context, "CommonSharedPrefs", "DeviceIDSharedPrefs", uniqueIMEI);
			}
		}catch(Exception ex){
			// An exception before the save leaves nothing cached, so a later call retries the
			// derivation.
			uniqueIMEI= "Not Found";
		}

		return uniqueIMEI;
	}

	public static String getDeviceLocale() {

		try{
			String language = Locale.getDefault().getLanguage();
			String defaultCountry = Locale.getDefault().getCountry();

			// With language "en" and country "US" this yields "en-US"; an empty country leaves
			// "en".
			if(defaultCountry.length()>0){
				language=language + "-" + defaultCountry;
			}

			return  language;

		} catch (final Exception  e) {
			return "";
		}

	}

	public static String getDeviceOSVersion() {
		String result = android.os.Build.VERSION.RELEASE;
		return result;
	}

	public static String getHardwareId(Context context) {

		return DeviceUtility.getDeviceId(context);

	}

	public static String getMID(Context context)
	{
		try {
			// Returned unchanged only when the device identifier is null or empty.
			String mid = "{00000000-0000-0000-0000-0000000000000}";
			String deviceId = getHardwareId(context);
			if(deviceId != null && deviceId.length() != 0) {
				UUID uuid = null;
				try {
					// nameUUIDFromBytes builds a name-based MD5 UUID, so a given device identifier
					// always maps to the same MID; a "Not Found" fallback is non-empty and gets
					// hashed like any other identifier.
					uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) { }

				if (uuid != null)
					mid = uuid.toString();
			}

			return mid;
		}catch(Exception ex){
			return  "Not Found";
		}
	}

	public static String getMccMnc(Context context) {
		String result = "Not Found";
		try {
			// Without the permission the initial "Not Found" is returned; with it, the result is
			// the current network operator's MCC and MNC digits.
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (manager == null) {
					result = "Not Found";
				} else {
					result = manager.getNetworkOperator() != null ? manager.getNetworkOperator() : "";
				}
			}

		}
		catch (final Exception ex) {
			result =  "Not Found";
		}
		return result;
	}

	public static String getModelIdentifier() {
		String value = "Not Found";;
		try {
			String manufacturer = android.os.Build.MANUFACTURER;
			String model = android.os.Build.MODEL;
			// The comparison is case-sensitive: manufacturer "Google" with model "Pixel 5" gives
			// "Google Pixel 5", while "samsung" with model "samsung SM" gives "Samsung SM".
			if (model.startsWith(manufacturer)) {
				value = capitalize(model);
			} else {
				value = (capitalize(manufacturer) + " " + model);
			}
		} catch (Exception ignore) {
		}

		return value;
	}

	public static String getOperatorName(Context context) {
		String operatorName = "Not Found";

		try {

			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (manager == null) {
					// A missing TelephonyManager gives an empty name here, whereas getMccMnc
					// answers "Not Found" in the same case.
					operatorName = "";
				} else {
					operatorName = manager.getNetworkOperatorName() != null ? manager.getNetworkOperatorName() : "";
				}
			}
		} catch (final Exception ignore) {
		}

		return operatorName;
	}

	public static String getPackageId(Context context) {

		String packageName = "Not Found";

		try {

			packageName = context.getPackageName();

		} catch (final Exception e) {

		}

		return packageName;
	}

	public static String getPhoneType(Context context) {
		String phoneType = "Not Found";

		try {

			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (manager == null) {
					phoneType = "Not Found";
				} else {
					// Only CDMA maps to "1"; GSM, SIP and no phone all map to "0".
					phoneType = manager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA ? "1" : "0";
				}
			}
		} catch (final Exception ignore) {
		}

		return phoneType;
	}

	public static String getResolution(Context context) {

		String resolution = "";

		try{
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			if (windowManager == null) {
				resolution = "Not Found";
			} else {

				Display display = windowManager.getDefaultDisplay();

				if(display == null){
					resolution = "Not Found";
				}
				else
				{
					display.getMetrics(metrics);
					int height = metrics.heightPixels;
					int width = metrics.widthPixels;
					// Height comes first, so a 1080-wide, 1920-tall screen yields "1920x1080".
					resolution = height + "x" + width;
				}
			}

		} catch (final Exception  e) {
			resolution = "";
		}

		return resolution;
	}

	public static String getUserAgent() {
		String agent;
		try {
			// System.getProperty returns null when the property is unset, so null can be returned
			// here.
			agent = System.getProperty("http.agent");
		} catch (Exception e) {
			agent = "Not Found";
		}
		return agent;
	}

	public static String operatorMCCMNC(Context context) {

		String operatorMccMnc;

		try {

			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

				TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

				if (manager != null) {
					// Reads the SIM's operator code, unlike getMccMnc, which reads the network the
					// device is registered on.
					operatorMccMnc = manager.getSimOperator();
				} else {
					operatorMccMnc = "Not Found";
				}
			} else {
				operatorMccMnc = "Not Found";
			}

		} catch (final Exception  e) {

			operatorMccMnc = "Not Found";		}

		return operatorMccMnc;
	}

	public static String operatorName(Context context) {

		String operatorName;

		try {

			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

				TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

				if (manager != null) {
					// Reads the SIM provider's name, unlike getOperatorName, which reads the
					// registered network's name.
					operatorName = manager.getSimOperatorName();
				} else {
					operatorName = "Not Found";
				}
			} else {
				operatorName = "Not Found";
			}

		} catch (final Exception  e) {

			operatorName = "Not Found";		}

		return operatorName;
	}

	public static String osVersion() {
		String results = "Not Found";;
		try {
			// Same value as getDeviceOSVersion, but with a "Not Found" fallback on failure.
			results = android.os.Build.VERSION.RELEASE;
		} catch (Exception ignore) {
		}
		return results;
	}
}

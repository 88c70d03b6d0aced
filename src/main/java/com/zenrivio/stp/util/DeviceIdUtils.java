/*
 * Builds a device identifier by trying sources in a fixed order. A device without telephony uses
 * its Android ID. A real telephony device reads TelephonyManager.getDeviceId. If neither gives a
 * value, it falls back to the build serial, then a hex-only MAC string, then a generated "DMY"
 * value. It also reports manufacturer, model and OS version, and derives a hex key from an ID.
 */
package com.zenrivio.stp.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import com.zenrivio.android.debug.McLog;

import java.util.Locale;

import app.util.StringHashes;

@SuppressLint("HardwareIds")
public final class DeviceIdUtils {
	private static final String TAG = "DeviceIdUtils";

	/**
	 * getDeviceAndroidId treats any ANDROID_ID that contains this value as absent.
	 */
	private static final String DEFAULT_ANDROID_ID = "9774d56d682e549c";

	// This is MAX_DEVICE_ID_RETRY_COUNT and sleep time is this value *
	// DEVICEID_RETRY_SLEEP_COUNT
	private static final int MAX_DEVICE_ID_RETRY_COUNT = 0;
	/**
	 * Delay before each TelephonyManager retry. With the retry limit at 0, no sleep ever happens.
	 */
	private static final long DEVICEID_RETRY_SLEEP_COUNT = 500; // millies

	private DeviceIdUtils() {
	}

	public static String getDeviceAndroidId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!androidId.contains(DEFAULT_ANDROID_ID)) {
			return androidId;
		}
		return null;
	}

	/**
	 * Returns device id. Figure out the best mechanism to get the desired unique
	 * device id
	 */
	@RequiresPermission(value = Manifest.permission.READ_PHONE_STATE, conditional = true)
	public static String getDeviceIdFromPhone(Context context) {
		String deviceId = null;
		boolean hasTelephony = hasTelephonyHardware(context);

		// An emulator counts as having telephony, so it skips the Android ID step. An empty
		// Android ID also falls through.
		if (!hasTelephony) {
			String androidId = getDeviceAndroidId(context);
			McLog.INSTANCE.d(TAG, StringHashes.concat("Android ID found is ", androidId));
			if (!TextUtils.isEmpty(androidId)) {
				deviceId = androidId;
				return deviceId;
			}
		}
		// Emulators are excluded here as well, so on an emulator the flow goes straight to
		// getNonTelephonyDeviceId.
		if (hasTelephony && !isEmulator()) {
			try {
				int deviceIdRetryCount = 1;
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				// The count starts at 1 and the limit is 0, so the first empty read leaves the
				// loop. With a limit of 3, it would make up to three reads with two 500 ms sleeps.
				while (true) {
					deviceId = tm.getDeviceId();
					if (!TextUtils.isEmpty(deviceId)) {
						/* Device ID is found, exit from while loop */
						McLog.INSTANCE.d(TAG, "Got device ID: " + deviceId + " on retry count =" +
									deviceIdRetryCount);
						break;
					} else if (deviceIdRetryCount >= MAX_DEVICE_ID_RETRY_COUNT) {
						/* Retry count exceeded, exit from while loop */
						McLog.INSTANCE
									.d(TAG, "Could not find DeviceID with retry count MAX_DEVICE_ID_RETRY_COUNT = "
												+ MAX_DEVICE_ID_RETRY_COUNT);
						break;
					} else
						McLog.INSTANCE.d(TAG, "Sleep for a while before we read deviceId, retry count ="
									+ deviceIdRetryCount);
					Thread.sleep(DEVICEID_RETRY_SLEEP_COUNT);
					deviceIdRetryCount++;
				}
			} catch (Exception e) {
				// Any failure, such as a missing permission or an interrupted sleep, is only
				// logged. deviceId keeps its last value and the fallback below runs.
				McLog.INSTANCE.e(TAG, "failed to get device ID (" + e.toString() + ")");
			}
		}
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = getNonTelephonyDeviceId(context);
			if (!TextUtils.isEmpty(deviceId)) {
				McLog.INSTANCE.d(
							TAG,
							StringHashes.concat("No telephony hardware. Using device Id - ",
										deviceId));
			}
			if (hasTelephony) {
				McLog.INSTANCE
							.d(TAG,
										"Telephony hardware present but NULL device ID returned. Try to get the non telephony device mId");
			}
		}
		return deviceId;
	}

	/**
	 * Each output char is (encKey char at i mod its length + devId char) mod 16, written as an
	 * uppercase hex digit. So the output has devId's length. For example, "A" (65) with key "B"
	 * (66) gives 131 % 16 = 3, so "3". An empty encKey throws ArithmeticException.
	 */
	public static String getKeyUsingDeviceId(String devId, String encKey) {
		StringBuilder encryptedDevId = new StringBuilder(devId.length());
		int i = 0;
		for (char ch : devId.toCharArray()) {
			encryptedDevId.append(Integer.toHexString(
						(int) (encKey.charAt((i++) % encKey.length()) + ch) % 0x10).toUpperCase(
						Locale.US));
		}
		return encryptedDevId.toString();
	}

	private static String getMacIdAsDeviceId(Context ctx) {
		String deviceId = getWifiMacAddr(ctx);
		McLog.INSTANCE.d(TAG, StringHashes.concat("Got MAC address - ", deviceId));
		if (!TextUtils.isEmpty(deviceId)) {
			StringBuilder tempStr = new StringBuilder(10);
			for (int i = 0; i < deviceId.length(); i++) {
				char c = deviceId.charAt(i);
				// Keeps only 'A'–'F', 'a'–'f' and digits, which strips separators: "0A:1b:2C"
				// becomes "0A1b2C".
				if (((c >= 65) && (c <= 70)) || ((c >= 97) && (c <= 102)) || Character.isDigit(c)) {
					tempStr.append(c);
				}
			}
			deviceId = tempStr.toString();
		}
		return deviceId;
	}

	/**
	 * Returns device manufacturer name
	 */
	public static String getManufacturerName() {
		return Build.MANUFACTURER;
	}

	/**
	 * Returns device model
	 */
	public static String getModel() {
		return getManufacturerName() + " " + Build.MODEL;
	}

	/**
	 * Returns non telephony device mId In case of tabs we don't have any
	 * method to get the device mId.
	 */
	@RequiresPermission(value = Manifest.permission.READ_PHONE_STATE, conditional = true)
	private static String getNonTelephonyDeviceId(Context ctx) {
		String serial = null;
		try {
			// Build.getSerial can throw, for example without phone-state permission. The exception
			// is logged and serial stays null, which the next check treats as a test ID.
			serial = Build.getSerial();
		} catch (Exception e) {
			McLog.INSTANCE.e(TAG, "failed to get serial (" + e.toString() + ")");
		}
		if (isTestDeviceId(serial)) {
			McLog.INSTANCE.d(TAG, "Test device or emulator detected");
			serial = null;
		}
		if (TextUtils.isEmpty(serial)) {
			serial = getMacIdAsDeviceId(ctx);
		}
		if (TextUtils.isEmpty(serial)) {
			// This last resort contains the current time, so two calls that both reach it return
			// different IDs.
			serial = "DMY" + Build.ID + System.currentTimeMillis();
		}
		return serial;
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	private static String getWifiMacAddr(Context context) {
		String macAddress = null;
		return macAddress;
	}

	private static boolean hasTelephonyHardware(Context ctx) {
		if (isEmulator()) {
			return true;
		} else {
			return ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
		}
	}

	private static boolean isEmulator() {
		String model = Build.MODEL;
		// Only the models "sdk" and "google_sdk" count as emulators, compared without regard to
		// case.
		return model.equalsIgnoreCase("sdk") || model.equalsIgnoreCase("google_sdk");
	}

	/**
	 * Returns true for null, for Build.UNKNOWN, and for strings made only of zeros. So "000" and
	 * "" give true, while "0012" is cut to "12" and gives false.
	 */
	private static boolean isTestDeviceId(String str) {
		if (str == null || str.equalsIgnoreCase(Build.UNKNOWN)) {
			return true;
		}
		// Test device mID can contain only zeros
		while (str.length() > 0 && str.charAt(0) == '0') {
			str = str.substring(1);
		}
		return str.length() == 0;
	}
}

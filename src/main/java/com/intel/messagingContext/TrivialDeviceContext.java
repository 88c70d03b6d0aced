/*
 * Exposes a fixed set of device properties by key. Each key string maps to a private static method
 * taking a Context, and that method is called by reflection. The static block builds the
 * key-to-Method table once. contains tells callers whether a key is known, and the typed getters
 * invoke the method and cast its result, logging and returning false or -1 on any failure. A
 * getter must match the method's return type: asking getInt for Device.CurrentTime fails the cast
 * on a Long and yields -1.
 */
package com.intel.messagingContext;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.vsm.sdk.SdkRegistry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public final class TrivialDeviceContext {

	private static final String TAG = "TrivialDeviceContext";

	public static final String PROPERTY_DEVICE_OS_VERSION = "Device.OS.Version";

	public static final String PROPERTY_DEVICE_CURRENT_TIME = "Device.CurrentTime";

	public static final String PROPERTY_DEVICE_GREEN_STATE = "Device.GreenState";

	public static final String PROPERTY_DEVICE_PLAYSTORE_STATE = "Device.PlayStoreState";
	
	private static final String playStorePackageName = "com.android.vending";
	
	/**
	 * Filled once in the static block and only read afterwards; its keys are the PROPERTY_
	 * constants.
	 */
	private static final Map<String, Method> UNDERLINE_PROPERTY_METHODS = new HashMap<String, Method>();

	static {
		Map<String, String> map = new HashMap<String, String>();

		map.put(PROPERTY_DEVICE_OS_VERSION, "getAndroidOSVersion");
		map.put(PROPERTY_DEVICE_CURRENT_TIME, "getCurrentTime");
		map.put(PROPERTY_DEVICE_GREEN_STATE, "isDeviceInGreenState");
		map.put(PROPERTY_DEVICE_PLAYSTORE_STATE, "isPlayStoreAvailable");

		for (Map.Entry<String, String> entry : map.entrySet()) {
			try {
				// getDeclaredMethod also finds private methods; a target must take exactly one
				// Context parameter, or the lookup fails and that key is left out of the table.
				UNDERLINE_PROPERTY_METHODS.put(entry.getKey(),
						TrivialDeviceContext.class.getDeclaredMethod(entry
								.getValue(), Context.class));
			} catch (NoSuchMethodException e) {
				// unreachable, ignore it intended
			}
		}
	}

	private static final int getAndroidOSVersion(Context context) {
		return android.os.Build.VERSION.SDK_INT;
	}

	public static final boolean getBoolean(Context context, String key) {
		boolean obj = false;

		try {
			// Any exception is logged and leaves false, including a null Method for an unknown key
			// or a non-boolean result.
			obj = (boolean) invokeUnderlineMethod(context, key);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return obj;
	}

	private static final long getCurrentTime(Context context) {
		GregorianCalendar calendar = new GregorianCalendar();
		return calendar.getTimeInMillis();
	}

	public static final int getInt(Context context, String key) {
		int obj = -1;

		try {
			obj = (int) invokeUnderlineMethod(context, key);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return obj;

	}

	public static final long getLong(Context context, String key) {
		long obj = -1L;

		try {
			obj = (long) invokeUnderlineMethod(context, key);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return obj;
	}

	private static Object invokeUnderlineMethod(Context context, String key)
			throws IllegalAccessException, InvocationTargetException {
		// An unknown key gives a null Method, so the invoke below throws and the typed getter
		// falls back to its default.
		Method method = UNDERLINE_PROPERTY_METHODS.get(key);
		return method.invoke(null, context);
	}

	private static final boolean isDeviceInGreenState(Context context) {
        ThreatManager mgrObj = 
        		(ThreatManager) SdkRegistry.getInstance(context).getService("sdk:ThreatMgr");
        // Green means the threat service reports status 0, and a missing service counts as not
        // green.
        return mgrObj == null ? false : mgrObj.getStatus() == 0;
	}
	
	private static final boolean isPlayStoreAvailable(Context context) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo vendAppInfo = null;
		String appName = null;
		try {
			// If the store package is not installed, the exception leaves appName null and the
			// result is false.
			vendAppInfo = pm.getApplicationInfo(playStorePackageName, PackageManager.GET_META_DATA);
			appName = (String) pm.getApplicationLabel(vendAppInfo); 
		} catch (PackageManager.NameNotFoundException e) {
			//Do Nothing
		}
		return (!TextUtils.isEmpty(appName));
	}

	public boolean contains(String key) {
		return UNDERLINE_PROPERTY_METHODS.containsKey(key);
	}

}

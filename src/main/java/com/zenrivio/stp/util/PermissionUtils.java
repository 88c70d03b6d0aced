/*
 * Exposes a single check, through Settings.canDrawOverlays, of whether this app may draw overlay
 * windows over other apps.
 */
package com.zenrivio.stp.util;

import android.content.Context;
import android.provider.Settings;

public final class PermissionUtils {
	private static final String TAG = "PermissionUtils";

	private PermissionUtils() {
	}

	/**
	 * check if this application can display overlays
	 */
	public static boolean canDrawOverlays(Context context) {
		return Settings.canDrawOverlays(context);
	}

}

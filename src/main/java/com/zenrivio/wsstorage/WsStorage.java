/*
 * Stores the address last resolved for the device in a private preferences file, through one
 * lazily created instance shared by all callers.
 */
package com.zenrivio.wsstorage;

import android.content.Context;
import android.content.SharedPreferences;

/** Values of the device-location part: the address last resolved for the device's location. */
public class WsStorage {

	private static final String PREFS_NAME = "wsstorage_ws";

	private static WsStorage sInstance;

	private final SharedPreferences mPrefs;

	private WsStorage(Context context) {
		// The application context keeps the long-lived instance from holding an activity; the
		// passed context is used only when it has none.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		mPrefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized WsStorage getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new WsStorage(context);
		}
		return sInstance;
	}

	public void setResolvedAddress(String address) {
		mPrefs.edit().putString("resolved_address", address).apply();
	}
}

package com.zenrivio.oobe.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The OOBE (background registration) settings: whether registration runs silently, without the
 * registration screens, when the caller does not say.
 */
public class OobeStorage {

	private static final String PREFS = "oobe_storage";
	private static final String KEY_SILENT = "silent_registration";

	private static OobeStorage instance;

	private final SharedPreferences prefs;

	private OobeStorage(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static synchronized OobeStorage getInstance(Context context) {
		if (instance == null) {
			instance = new OobeStorage(context.getApplicationContext());
		}
		return instance;
	}

	public boolean isSilent() {
		return prefs.getBoolean(KEY_SILENT, false);
	}

	public boolean isSilentRegistration() {
		return isSilent();
	}

	public void setSilent(boolean silent) {
		prefs.edit().putBoolean(KEY_SILENT, silent).apply();
	}
}

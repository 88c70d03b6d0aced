/*
 * Records whether the permission guide has been shown, as one boolean in its own private
 * SharedPreferences file reached through a lazily created singleton. The flag reads false until
 * setPermissionGuideShown writes it, and apply() makes the new value visible at once in this
 * process.
 */
package com.zenrivio.wsstorage;

import android.content.Context;
import android.content.SharedPreferences;

/** One-time UI states of the suite (screens the user has been through). */
public class StateManager {

	private static final String PREFS_NAME = "wsstorage_state";

	private static StateManager sInstance;

	private final SharedPreferences mPrefs;

	private StateManager(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		mPrefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized StateManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new StateManager(context);
		}
		return sInstance;
	}

	public boolean isPermissionGuideShown() {
		return mPrefs.getBoolean("permission_guide_shown", false);
	}

	public void setPermissionGuideShown(boolean shown) {
		mPrefs.edit().putBoolean("permission_guide_shown", shown).apply();
	}
}

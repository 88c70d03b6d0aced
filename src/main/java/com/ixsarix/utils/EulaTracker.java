package com.ixsarix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sends the EULA acceptance once the CSP id is known.
 *
 * Plain stand-in: the EULA tracking server is not rebuilt, so sendEula records the sent EULA
 * type and time locally (preferences "eula_tracker") instead of posting them.
 */
public class EulaTracker {

	private static final String PREFS = "eula_tracker";

	private final Context mContext;

	public EulaTracker(Context context) {
		mContext = context.getApplicationContext();
	}

	public void sendEula(String eulaType) {
		SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		prefs.edit().putString("eula_type_sent", eulaType)
				.putLong("eula_sent_time", System.currentTimeMillis()).apply();
	}
}

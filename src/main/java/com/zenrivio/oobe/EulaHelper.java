package com.zenrivio.oobe;

import android.content.Context;

import com.zenrivio.wsstorage.StorageSettings;

/**
 * The EULA state for the background registration, kept in the suite's settings.
 */
public final class EulaHelper {

	private EulaHelper() {
	}

	public static boolean isEulaAccepted(Context context) {
		return StorageSettings.getInstance(context).isEulaAccepted();
	}

	/** Records the EULA as accepted, with the time of acceptance. */
	public static void acceptEula(Context context) {
		StorageSettings settings = StorageSettings.getInstance(context);
		if (!settings.isEulaAccepted()) {
			settings.setEulaAccepted(true);
			settings.setEulaAcceptedTime(System.currentTimeMillis());
		}
	}

	public static void markEulaAccepted(Context context) {
		acceptEula(context);
	}
}

package com.zenrivio.oobe;

import android.content.Context;

import com.zenrivio.android.logging.Logger;

/**
 * Activates a device that has no licence yet (subscription type 0) for the background
 * registration.
 *
 * STAND-IN: the activation server is not rebuilt; {@link #activate} finds no server and answers
 * {@link BackgroundRegistrationError.ResultCode#ERROR_NETWORK}, so no licence is granted.
 */
public class ActivationManager {

	private static final String TAG = ActivationManager.class.getSimpleName();

	private static ActivationManager instance;

	private ActivationManager() {
	}

	public static synchronized ActivationManager getInstance(Context context) {
		if (instance == null) {
			instance = new ActivationManager();
		}
		return instance;
	}

	public BackgroundRegistrationError.ResultCode activate() {
		Logger.d(TAG, "activate: activation server not available");
		return BackgroundRegistrationError.ResultCode.ERROR_NETWORK;
	}
}

package com.zenrivio.oobe;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.registration.storage.RegistrationStorage;

/**
 * Background (OOBE) registration of the device with the credentials a setup app passed: the
 * pending credentials (only e-mail and phone number are kept when a registration failed), the
 * registration state and its completion.
 *
 * STAND-IN: the registration (sign-in) server is not rebuilt. {@link #register} finds no server
 * and answers {@link BackgroundRegistrationError.ResultCode#ERROR_NETWORK}; nothing is activated.
 */
public class RegistrationManager {

	private static final String TAG = RegistrationManager.class.getSimpleName();
	private static final String PREFS = "oobe_registration";

	private static RegistrationManager instance;

	private final Context context;
	private final SharedPreferences prefs;

	private RegistrationManager(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static synchronized RegistrationManager getInstance(Context context) {
		if (instance == null) {
			instance = new RegistrationManager(context.getApplicationContext());
		}
		return instance;
	}

	/** Sends the credentials to the registration server (not rebuilt: see the class comment). */
	public BackgroundRegistrationError.ResultCode register(RegistrationData data) {
		Logger.d(TAG, "register: registration server not available");
		prefs.edit().putBoolean("registration_failed", true).apply();
		return BackgroundRegistrationError.ResultCode.ERROR_NETWORK;
	}

	/** Clears the state of an earlier attempt. */
	public void resetState() {
		prefs.edit().remove("registration_failed").remove("registered").apply();
	}

	/** Keeps the credentials of the registration in progress (null fields are not stored). */
	public void storePending(RegistrationData data) {
		SharedPreferences.Editor editor = prefs.edit().clear();
		putIfSet(editor, "email", data.getEmail());
		putIfSet(editor, "msisdn", data.getMsisdn());
		putIfSet(editor, "activation_code", data.getActivationCode());
		putIfSet(editor, "serial_key", data.getSerialKey());
		editor.putBoolean("pending", true).apply();
	}

	private static void putIfSet(SharedPreferences.Editor editor, String key, String value) {
		if (value != null) {
			editor.putString(key, value);
		}
	}

	/**
	 * Finishes a registration the server accepted: the device is marked registered and activated
	 * and the pending credentials are dropped.
	 */
	public BackgroundRegistrationError.ResultCode completeRegistration(RegistrationData data) {
		RegistrationStorage storage = RegistrationStorage.getInstance(context);
		storage.setRegistered(true);
		storage.setActivated(true);
		prefs.edit().remove("pending").putBoolean("registered", true).apply();
		return BackgroundRegistrationError.ResultCode.SUCCESS;
	}

	public boolean isRegistered() {
		return prefs.getBoolean("registered", false) || RegistrationStorage.getInstance(context).isRegistered();
	}

	public boolean isRegistrationFailed() {
		return prefs.getBoolean("registration_failed", false);
	}

	/** A background registration has credentials pending. */
	public boolean isOobeMode() {
		return prefs.getBoolean("pending", false);
	}

	/**
	 * Starts the background registration with the pending credentials (the server is not
	 * rebuilt: see the class comment, it ends as a network error).
	 */
	public BackgroundRegistrationError.ResultCode startRegistration() {
		RegistrationData data = new RegistrationData(prefs.getString("email", null), null,
				prefs.getString("msisdn", null), null, prefs.getString("activation_code", null),
				prefs.getString("serial_key", null));
		return register(data);
	}
}

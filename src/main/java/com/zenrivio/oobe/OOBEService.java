/*
 * Exposes a bound AIDL entry point through which a verified caller starts device registration, and
 * answers with a RegResult code and description. Static flags guarded by stateLock let only one
 * call run at a time. Depending on EULA state, the silent flag and the FORCE_REGISTRATION config,
 * a call registers in the background, activates locally, or launches a UI screen and blocks until
 * notifyResult or publishResult supplies the outcome. publishResult then waits up to a second for
 * onUnbind to signal waitLock.
 */
package com.zenrivio.oobe;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.zenrivio.activation.DeferredRegistrationCheckReminder;
import com.zenrivio.activation.WelcomeActivity;
import com.zenrivio.android.framework.FrameworkHelper;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.oobe.aidl.OobeAidl;
import com.zenrivio.oobe.aidl.RegResult;
import com.zenrivio.oobe.storage.OobeStorage;
import com.zenrivio.schedule.DailyTrigger;
import com.zenrivio.schedule.Scheduler;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.EulaScheduler;
import com.ixsarix.utils.QuaveVexIntents;

public final class OOBEService extends Service {

	/**
	 * Monitor for every static flag below and the object that UI waiters block on and result
	 * publishers notify.
	 */
	private static Object stateLock = new Object();

	/**
	 * Used only to let publishResult pause until onUnbind calls notifyAll, or until one second
	 * passes.
	 */
	private static Object waitLock = new Object();

	/**
	 * True from the start of an accepted call until it ends or the client unbinds; getPendingData
	 * exposes pendingData only while this is set.
	 */
	private static boolean registrationRunning = false;

	/**
	 * Set before a UI screen is launched and cleared by notifyResult or publishResult; waitForUi
	 * loops until it is false.
	 */
	private static boolean uiPending = false;

	/**
	 * Outcome handed back from the UI path; reset to UNKNOWN before each screen is shown and read
	 * after waitForUi returns.
	 */
	private static BackgroundRegistrationError.ResultCode lastResult = BackgroundRegistrationError.ResultCode.UNKNOWN;

	/**
	 * Holds null when the bundle lacked the required fields, which resolveRegistration treats as
	 * invalid or as a reason to show the activation screen.
	 */
	private static RegistrationData pendingData = null;

	/**
	 * Unlike registrationRunning, this can also be set from outside through setRegInProgress, and
	 * onUnbind does not clear it.
	 */
	private static boolean regInProgress = false;

	/**
	 * Runs on a binder thread and may block there for as long as a launched screen takes to report
	 * back.
	 */
	public OobeAidl.Stub binder = new OobeAidl.Stub() {
		@Override
		public RegResult initiateRegistration(Bundle data) {
			Context context = OOBEService.this;
			if (Logger.isLoggable("OOBEService", 3)) {
				Logger.debug("OOBEService", "initiateRegistration called");
			}
			BackgroundRegistrationError.ResultCode returnValue = BackgroundRegistrationError.ResultCode.UNKNOWN;
			if(data != null){
				String key = data.getString("KEY");
				// If the bundle is null or the check fails, nothing runs and UNKNOWN is returned.
				if(CallerVerifier.verify(OOBEService.this, getCallingUid(), key)){
					boolean started = false;
					// The check and both flag writes happen under one lock, so two concurrent
					// calls cannot both see the flags clear.
					synchronized (stateLock) {
						if (registrationRunning) {
							returnValue = BackgroundRegistrationError.ResultCode.ERROR_PREVIOUS_CALL_RUNNING;
						} else if (regInProgress) {
							returnValue = BackgroundRegistrationError.ResultCode.REG_IN_PROGRESS;
						} else {
							registrationRunning = true;
							regInProgress = true;
							started = true;
						}
					}
		
					if (started) {
						FrameworkHelper.getInstance(getApplicationContext()).initialize();
						ConfigManager configManager = ConfigManager.getInstance(context);
						if (configManager != null) {
		
							boolean isForceRegistration = configManager
									.isConfigTrue(ConfigManager.Configuration.FORCE_REGISTRATION);
		
							storeScanFlags(data);
		
							boolean isEulaAccepted = data.getBoolean("EULA_ACCEPTED");
							boolean isSilent;
							// An explicit IS_SILENT in the bundle overrides the stored preference.
							if(data.containsKey("IS_SILENT")){
								isSilent = data.getBoolean("IS_SILENT");
							} else {
								isSilent = OobeStorage.getInstance(getApplicationContext()).isSilent();
							}
		
							boolean isAccepted;
							// Either the caller's flag or an earlier acceptance is enough;
							// acceptance is then recorded again and the EULA scheduler started.
							if (isEulaAccepted || EulaHelper.isEulaAccepted(context)) {
								isAccepted = true;
							} else {
								isAccepted = false;
							}
		
							if (isAccepted) {
								EulaHelper.acceptEula(context);
		
								EulaScheduler eulaScheduler = new EulaScheduler(context);
								eulaScheduler.start();
		
								pendingData = buildRegistrationData(data);
								returnValue = resolveRegistration(
										isForceRegistration, isSilent);
							} else {
								if (isSilent) {
									if (Logger.isLoggable("OOBEService", 3)) {
										Logger.debug("OOBEService",
												"Eula is not accepted, return error");
									}
									returnValue = BackgroundRegistrationError.ResultCode.ERROR_MMS_EULA_NOT_ACCEPTED;
								} else {
									returnValue = runWelcomeActivation(context);
								}
							}
						}			
						// Reached even when ConfigManager is null, in which case the call returns
						// UNKNOWN.
						synchronized (stateLock) {
							registrationRunning = false;
							regInProgress = false;
						}
					}
				} else {
					Logger.debug("OOBEService","Verification failed.");
				}
			}			
			
			RegResult result = new RegResult();
			result.setResultCode(returnValue.getCode());
			result.setDescription(returnValue.getDescription());
			if (Logger.isLoggable("OOBEService", 3)) {
				Logger.debug("OOBEService", "OOBE returns " + result.getResultCode());
			}
			return result;

		}

	};

	/**
	 * With force off, the decision goes to checkActivationStatus. With force on, silent calls
	 * either fail with ERROR_INVALID_DATA or register in the background; non-silent calls show the
	 * activation screen unless a code or key was supplied.
	 */
	private BackgroundRegistrationError.ResultCode resolveRegistration(
			boolean isForceRegistration, boolean isSilent) {
		BackgroundRegistrationError.ResultCode resultCode = BackgroundRegistrationError.ResultCode.UNKNOWN;

		if (isForceRegistration) {
			if (pendingData == null) {
				if (isSilent) {
					resultCode = BackgroundRegistrationError.ResultCode.ERROR_INVALID_DATA;
				} else {
					resultCode = showActivationScreen(this);
				}
			} else {
				// Example: force on, not silent, and data built from email, pin and password only;
				// both codes are empty, so the screen is shown rather than a background
				// registration.
				if (!isSilent
						&& TextUtils.isEmpty(pendingData.getActivationCode())
						&& TextUtils.isEmpty(pendingData.getSerialKey())) {
					resultCode = showActivationScreen(this);
				} else {
					if (Logger.isLoggable("OOBEService", 3)) {
						Logger.debug("OOBEService",
								"is silent registration, do background registration now");
					}
					resultCode = registerInBackground(pendingData);
				}
			}
		} else {
			resultCode = checkActivationStatus();
		}

		return resultCode;
	}

	/**
	 * Returns null unless email and pin are present and at least one of password, activation code
	 * or serial key is non-empty.
	 */
	private RegistrationData buildRegistrationData(Bundle data) {
		String actCode = data
				.getString("ACTIVATION_CODE");
		String serialKey = data
				.getString("SERIAL_KEY");
		String email = data
				.getString("EMAIL");
		String password = data
				.getString("PASSWORD");
		String msisdn = data
				.getString("MSISDN");
		String pin = data
				.getString("PIN");

		// Example: email and pin set, serial key only; this check and the next both pass, so data
		// is built with null password and activation code.
		if (TextUtils.isEmpty(email) || TextUtils.isEmpty(pin)) {
			return null;
		}

		if (TextUtils.isEmpty(password) && TextUtils.isEmpty(actCode)
				&& TextUtils.isEmpty(serialKey)) {
			return null;
		}

		RegistrationData pendingData = new RegistrationData(email, password,
				msisdn, pin, actCode, serialKey);
		return pendingData;
	}

	/**
	 * Stores subscription info starting at the current time, then schedules a
	 * DeferredRegistrationCheckReminder when DEFERRED_REGISTRATION_EXPIRE_DAY is positive.
	 */
	private void scheduleDeferredCheck(Context context) {
		ConfigManager configManager = ConfigManager.getInstance(context);

		if (Logger.isLoggable("OOBEService", 3)) {
			Logger.debug(
					"OOBEService",
					"new LicenseManagerDelegate(activity).getSubscriptionType(): "
							+ new LicenseManagerDelegate(context)
									.getSubscriptionType());
		}

		long curTime = System.currentTimeMillis();
		configManager.setSubscriptionInfo(
				5,
				(int) ((Long.MAX_VALUE - curTime) / 86400000L),
				Long.MAX_VALUE, curTime, true);

		int days = configManager
				.getConfigInt(ConfigManager.Configuration.DEFERRED_REGISTRATION_EXPIRE_DAY);
		// Zero or negative skips scheduling entirely, and only the day count is logged.
		if (days > 0) {
			DailyTrigger trigger = new DailyTrigger(days, 0L);

			Scheduler scheduler = new Scheduler(context);
			scheduler.schedule("mfe.schedule.deferred.registration.check",
					trigger, new DeferredRegistrationCheckReminder());

			if (Logger.isLoggable("OOBEService", 3)) {
				Logger.debug("OOBEService", "schedule: " + trigger);
			}
		}

		if (Logger.isLoggable("OOBEService", 3)) {
			Logger.debug("OOBEService", "days: " + days);
		}
	}

	/**
	 * Same as notifyResult, but afterwards the calling thread pauses for up to one second or until
	 * onUnbind signals waitLock.
	 */
	public static void publishResult(
			BackgroundRegistrationError.ResultCode result) {
		synchronized (stateLock) {
			lastResult = result;
			uiPending = false;
			stateLock.notifyAll();
		}

		// give the client up to a second to unbind
		synchronized (waitLock) {
			try {
				// An interrupt just ends the wait early.
				waitLock.wait(1000L);
			} catch (InterruptedException e) {
				// ignore it
			}
		}
	}

	/**
	 * While true, new initiateRegistration calls return REG_IN_PROGRESS.
	 */
	public static void setRegInProgress(boolean regStat) {
		synchronized (stateLock) {
			regInProgress = regStat;
		}
	}

	public static boolean isRegistrationRunning() {
		synchronized (stateLock) {
			return registrationRunning;
		}
	}

	/**
	 * Launches WelcomeActivity and blocks until the UI reports a result through notifyResult or
	 * publishResult.
	 */
	private BackgroundRegistrationError.ResultCode runWelcomeActivation(
			Context context) {
		Intent intent = null;
		lastResult = BackgroundRegistrationError.ResultCode.UNKNOWN;
		synchronized (stateLock) {
			uiPending = true;
		}
		intent = new Intent(context, WelcomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		waitForUi();

		return lastResult;
	}

	/**
	 * On success, state is reset, the full data is stored as pending, and the result of
	 * completeRegistration is returned. On failure, only email and MSISDN are stored, and the
	 * register result is returned.
	 */
	private BackgroundRegistrationError.ResultCode registerInBackground(
			RegistrationData data) {
		BackgroundRegistrationError.ResultCode resultCode = BackgroundRegistrationError.ResultCode.UNKNOWN;

		RegistrationManager regManager = RegistrationManager.getInstance(this);
		resultCode = regManager.register(data);

		// store pending .if success change to pending successful
		if (resultCode == BackgroundRegistrationError.ResultCode.SUCCESS) {
			regManager.resetState();
			regManager.storePending(data);

			resultCode = regManager.completeRegistration(data);
		} else {
			regManager.storePending(new RegistrationData(data.getEmail(), null,
					data.getMsisdn(), null, null, null));
		}

		return resultCode;
	}

	/**
	 * Returns null when no call is running, even if an earlier call left pendingData set.
	 */
	public static RegistrationData getPendingData() {
		RegistrationData data = null;
		synchronized (stateLock) {
			if (registrationRunning) {
				data = pendingData;
			}
		}

		return data;
	}

	// bit 0: VSM initial scan, bit 1: AP initial scan
	private void storeScanFlags(Bundle data) {
		// Both extras default to true, so a bundle without them yields 3; with only AP scan
		// enabled the value is 2.
		int flags = 0;
		boolean apInitialScan = data.getBoolean(
				"ENABLE_AP_INITIAL_SCAN", true);
		boolean vsmInitialScan = data
				.getBoolean(
						"ENABLE_VSM_INITIAL_SCAN",
						true);

		if (vsmInitialScan) {
			flags = 1;
		}
		if (apInitialScan) {
			flags |= 2;
		}

		StorageSettings storageSettings = StorageSettings.getInstance(this);
		storageSettings.setScanFlags(flags);
	}

	/**
	 * Wakes every thread in waitForUi; the result must be stored before uiPending is cleared,
	 * since waiters read lastResult right after the loop exits.
	 */
	public static void notifyResult(
			BackgroundRegistrationError.ResultCode result) {
		synchronized (stateLock) {
			lastResult = result;
			uiPending = false;
			stateLock.notifyAll();
		}
	}

	/**
	 * Launches the ACTIVATE_PHONE intent and waits for its result. On SUCCESS, scan-flag bit 0
	 * sets the help option and bit 1 sets the uninstall option.
	 */
	private BackgroundRegistrationError.ResultCode showActivationScreen(
			Context context) {
		Intent activateIntent = null;
		BackgroundRegistrationError.ResultCode resultCode = BackgroundRegistrationError.ResultCode.UNKNOWN;
		lastResult = BackgroundRegistrationError.ResultCode.UNKNOWN;
		Logger.debug("OOBEService", "show registration");
		activateIntent = IntentFactory.createIntent(context,
				QuaveVexIntents.ACTIVATE_PHONE.toString());
		activateIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		synchronized (stateLock) {
			uiPending = true;
		}
		context.startActivity(activateIntent);

		waitForUi();

		resultCode = lastResult;

		if (resultCode == BackgroundRegistrationError.ResultCode.SUCCESS) {
			int flag = StorageSettings.getInstance(context).getScanFlags(3);

			StorageSettings.getInstance(context).setShowHelpOption(
					(flag & 1) != 0);
			StorageSettings
					.getInstance(context)
					.setShowUninstallOption(
							(flag & 2) != 0);
		}
		return resultCode;
	}

	/**
	 * Subscription type 0 triggers local activation, and a successful activation schedules the
	 * deferred check; any other type returns ERROR_ALREADY_ACTIVATED without activating.
	 */
	private BackgroundRegistrationError.ResultCode checkActivationStatus() {
		BackgroundRegistrationError.ResultCode result = BackgroundRegistrationError.ResultCode.SUCCESS;

		LicenseManager licenseDelegate = new LicenseManagerDelegate(this);

		if (licenseDelegate.getSubscriptionType() == 0) {
			result = ActivationManager.getInstance(this).activate();
			if (result == BackgroundRegistrationError.ResultCode.SUCCESS) {
				scheduleDeferredCheck(this);
			}
		} else {
			result = BackgroundRegistrationError.ResultCode.ERROR_ALREADY_ACTIVATED;
		}

		return result;
	}

	/**
	 * Blocks with no timeout, so a screen that never reports back keeps the calling binder thread
	 * waiting.
	 */
	private void waitForUi() {
		synchronized (stateLock) {
			// The loop rechecks the flag after every wakeup and after every interrupt, which is
			// only logged.
			while (uiPending) {
				try {
					stateLock.wait();
				} catch (InterruptedException e) {
					Logger.debug("OOBEService", "", e);
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		if (Logger.isLoggable("OOBEService", 3)) {
			Logger.debug("OOBEService", "onBind");
		}
		return binder;
	}

	/**
	 * Clears registrationRunning so getPendingData stops returning data, and releases any
	 * publishResult wait.
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		synchronized (stateLock) {
			registrationRunning = false;
		}
		synchronized (waitLock) {
			waitLock.notifyAll();
		}

		return super.onUnbind(intent);
	}

}

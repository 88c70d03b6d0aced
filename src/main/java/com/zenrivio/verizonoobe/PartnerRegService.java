/*
 * Runs device registration on the IntentService worker thread from a bundle of pre-filled values.
 * initiateRegistration(Bundle) lets only one registration run at a time using static flags guarded
 * by stateLock. It stores the bundle's initial-scan choices and makes sure the EULA is accepted,
 * showing the welcome screen if needed. It then builds credentials and calls
 * startRegistration(...). That method either activates the device, registers in the background
 * through OobeRetryHandler, or opens the activation screen. Screen-based paths block the worker
 * thread in waitForActivityResult() until awaitingActivityResult is cleared, then read
 * lastResultCode. The outcome is turned into a RegResult.
 */
package com.zenrivio.verizonoobe;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenrivio.activation.DeferredRegistrationCheckReminder;
import com.zenrivio.activities.VerizonWelcomeActivity;
import com.zenrivio.android.framework.FrameworkHelper;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.oobe.BackgroundRegistrationError.ResultCode;
import com.zenrivio.oobe.EulaHelper;
import com.zenrivio.oobe.RegistrationData;
import com.zenrivio.oobe.aidl.RegResult;
import com.zenrivio.oobe.storage.OobeStorage;
import com.zenrivio.schedule.DailyTrigger;
import com.zenrivio.schedule.Scheduler;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.StyleUtils;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Class to handle the registration
 * 
 */
public final class PartnerRegService extends IntentService {
	
    private static final String TAG = PartnerRegService.class.getSimpleName();

    /**
     * Monitor for the registration flags and for the wait/notify handshake in
     * waitForActivityResult(). The same lock must be held both when clearing
     * awaitingActivityResult and when calling notify.
     */
    private static Object stateLock = new Object();
    private static Object auxLock = new Object();
    private static boolean registrationInProgress = false;	// Service level entry, previous registration still in progress
    /**
     * True while the worker thread waits for a launched activity. The wait loop ends only once
     * this is false.
     */
    private static boolean awaitingActivityResult = false;

    // Set while a registration request is being handled
    private static boolean registrationPending = false;
    /**
     * Result handed back from a launched activity. It is reset to UNKNOWN before each launch, so a
     * value left over from an earlier run is never returned.
     */
    private static ResultCode lastResultCode = ResultCode.UNKNOWN;
    /**
     * Credentials built from the current request. They are null when no MDN could be found, and
     * startRegistration(...) branches on that.
     */
    private static RegistrationData pendingCredentials = null;
    private final String phoneStatePermission = "android.permission.READ_PHONE_STATE";

    public PartnerRegService() {
        super(TAG);
    }

    /**
     * Do background registration
     * @return result code of background registration
     */
    private ResultCode registerInBackground(RegistrationData credential) {
        // When verification succeeds, the result becomes that of
        // retryHandler.register(credential). When it fails, the verification code itself is
        // returned.
        Logger.d(TAG, "doBackgroundRegistration start");
        ResultCode resultCode = ResultCode.UNKNOWN;
        OobeRetryHandler retryHandler = OobeRetryHandler.getInstance(this);

        // check if user credential is valid
        resultCode = retryHandler.verifyCredentials(credential);

        Logger.d(TAG, "verify credentials result code = " + resultCode);

        // Credentials are saved only when READ_PHONE_STATE is granted. Verification and
        // registration still run without it.
        boolean isPhoneStatePermissionGranted = PermissionUtils.hasPermission(this, phoneStatePermission);

        if (resultCode == ResultCode.SUCCESS) {
            retryHandler.prepareRegistration();
            // save user credential since it is valid
            if(isPhoneStatePermissionGranted)
                retryHandler.saveCredentials(credential);
            // register with retry handling
            resultCode = retryHandler.register(credential);
        } else {
            // Keep only the username and mobile number
            RegistrationData tempCredentials = new RegistrationData(
                    credential.getUsername(), null, credential.getMobileNumber(), null, null, null);
            // A failed verification saves a reduced copy that keeps only the username and mobile
            // number, so the password and codes are not stored.
            if(isPhoneStatePermissionGranted)
                retryHandler.saveCredentials(tempCredentials);
        }
        Logger.d(TAG, "doBackgroundRegistration end");
        return resultCode;
    }

    /**
     * Start the registration
     * @param isSilentRegistration true for silent login and subscribe
     * @return result code of registration
     */
    private ResultCode startRegistration(boolean forceRegistration, boolean isSilentRegistration) {
        // Without forced registration, this always takes the device-activation path. Forced with
        // no credentials: silent mode returns ERROR_INVALID_DATA and non-silent mode shows the
        // activation screen. Forced with credentials: registration runs in the background if
        // silent or if either the access token or the serial key is non-empty. For example, a
        // non-silent request with an empty access token and an empty serial key shows the
        // activation screen instead.
        ResultCode resultCode = ResultCode.UNKNOWN;

        if (forceRegistration) {
            if (pendingCredentials == null) {
                if (isSilentRegistration) {
                    // Pre-populated values not received
                    resultCode = ResultCode.ERROR_INVALID_DATA;
                } else {
                    // Show Login and Subscribe with values to be fetched by the user
                    resultCode = showActivationAndWait(this);
                }
            } else if (isSilentRegistration
                    || !(TextUtils.isEmpty(pendingCredentials.getAccessToken()) && TextUtils
                            .isEmpty(pendingCredentials.getSerialKey()))) {
                if (Logger.isLoggable(TAG, 3))
                    Logger.d(TAG, "is silent registration, do background registration now");
                resultCode = registerInBackground(pendingCredentials);
            } else {
                // Not silent and no activation code or serial key provided
                // Need activation after credential has been collected from user
                resultCode = showActivationAndWait(this);
            }
        } else {
            resultCode = activateDevice();
        }
        return resultCode;
    }

    private void scheduleDeferredCheck(Context context) {
        ConfigManager cm = ConfigManager.getInstance(context);
        if (Logger.isLoggable(TAG, 3))
            Logger.d(TAG, "new LicenseManagerDelegate(activity).getSubscriptionType(): "
                    + new LicenseManagerDelegate(context).getSubscriptionType());

        long now = System.currentTimeMillis();
        // Counts whole days from now to the largest possible millisecond time. The divisor
        // 1000*60*60*24 is 86,400,000 ms per day.
        long days = (Long.MAX_VALUE - now) / (1000 * 60 * 60 * 24);

        // Stores subscription info whose end time is Long.MAX_VALUE, starting now.
        cm.setSubscriptionInfo(5, (int) days,
                Long.MAX_VALUE, now, true);
        int expireDays = cm.getConfigInt(ConfigManager.Configuration.DEFERRED_REGISTRATION_EXPIRE_DAY);
        // A configured value of zero or less schedules no deferred check. Otherwise a daily
        // trigger is created with that many days.
        if (expireDays > 0) {
            DailyTrigger trigger = new DailyTrigger(expireDays, 0L);
            new Scheduler(context).schedule("mfe.schedule.deferred.registration.check",
                    trigger, new DeferredRegistrationCheckReminder());
            if (Logger.isLoggable(TAG, 3))
                Logger.d(TAG, "schedule: " + trigger);
        }
        if (Logger.isLoggable(TAG, 3))
            Logger.d(TAG, "days: " + expireDays);
    }

    public static boolean isRegistrationInProgress() {
        // Reads under stateLock so that worker-thread writes to the flag are seen by other
        // threads.
        synchronized (stateLock) {
            return registrationInProgress;
        }
    }

    private ResultCode activateDevice() {
        ResultCode resultCode = ResultCode.SUCCESS;
            	
        // Activation is tried only when the subscription type is 0. The deferred check is
        // scheduled only when activation succeeds.
        if (new LicenseManagerDelegate(this).getSubscriptionType() == 0) {
            // try activate device
            resultCode = DeviceActivator.getInstance(this).activate();
            if (resultCode == ResultCode.SUCCESS)
                scheduleDeferredCheck(this);
        } else {
            resultCode = ResultCode.ERROR_ALREADY_ACTIVATED;
        }
        return resultCode;
    }

    private ResultCode launchWelcomeAndWait(Context context) {
        lastResultCode = ResultCode.UNKNOWN;
        synchronized (stateLock) {
            // The flag is raised before the activity starts, so waitForActivityResult() has a
            // pending result to wait for.
            awaitingActivityResult = true;
        }
        Intent intent = new Intent(context, VerizonWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        waitForActivityResult();
        return lastResultCode;
    }

    /**
     * Build the registration credentials
     * @param regCredentialBundle bundle with the pre-populated values
     * @return the credentials, or null if no MDN is available
     */
    private RegistrationData buildCredentials(Bundle regCredentialBundle) {
        RegistrationData credentials = null;
        String username, password, mobileNumber, countryCode, accessToken, serialKey;
        username = password = null;

        // A non-empty MSISDN in the bundle wins. Otherwise the MDN is read from the device, and an
        // exception there leaves it empty so the method returns null.
        mobileNumber = regCredentialBundle.getString("MSISDN");
        Logger.d(TAG, "MDN = " + mobileNumber);

        if (TextUtils.isEmpty(mobileNumber)) {
            try {
                mobileNumber = StyleUtils.getMdn(this);
            } catch (Exception e) {
                Logger.e(TAG, "E = " + e);
            }
        }

        if (!TextUtils.isEmpty(mobileNumber)) {
            // The username is the MDN plus a fixed domain suffix, and the password and country
            // code are fixed literals. Credentials therefore depend only on finding an MDN.
            username = mobileNumber + "@mailinator.com";
            password = "<default-password>";
            countryCode = "111111";
            accessToken = regCredentialBundle.getString("ACTIVATION_CODE");
            serialKey = regCredentialBundle.getString("SERIAL_KEY");

            // With username, country code and password all non-empty literals here, both checks
            // pass whenever an MDN was found. Access token and serial key may still be null.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(countryCode)) {
                if (!TextUtils.isEmpty(password)
                        || !TextUtils.isEmpty(accessToken)
                        || !TextUtils.isEmpty(serialKey)) {
                    credentials = new RegistrationData(username, password,
                            mobileNumber, countryCode, accessToken, serialKey);
                }
            }
        }
        return credentials;
    }

    private ResultCode showActivationAndWait(Context context) {
        ResultCode resultCode = ResultCode.UNKNOWN;
        lastResultCode = ResultCode.UNKNOWN;
        Logger.d(TAG, "show registration");

        Intent i = IntentFactory.create(context, QuaveVexIntents.ACTIVATE_PHONE.toString());
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        synchronized (stateLock) {
            awaitingActivityResult = true;
        }
        context.startActivity(i);
        waitForActivityResult();
        resultCode = lastResultCode;
        if (resultCode == ResultCode.SUCCESS) {
            // The stored flags default to 3, meaning both bits are on. Bit 1 enables the VSM scan
            // and bit 2 the AP scan. For example, stored flags of 2 turn the AP scan on and the
            // VSM scan off.
            int scanSettings = StorageSettings.getInstance(context).getInitialScanFlags(3);
            boolean vsmScanEnabled = (scanSettings & 1) != 0;
            StorageSettings.getInstance(context).setVsmInitialScanEnabled(vsmScanEnabled);
            boolean apScanEnabled = (scanSettings & 2) != 0;
            StorageSettings.getInstance(context).setApInitialScanEnabled(apScanEnabled);
        }
        return resultCode;
    }

    private void waitForActivityResult() {
        synchronized (stateLock) {
            // The flag is checked again after every wake-up. A spurious wake-up or an interrupt is
            // logged and the thread keeps waiting.
            while (awaitingActivityResult) {
                try {
                    stateLock.wait();
                } catch (InterruptedException e) {
                    Logger.d(TAG, "", e);
                }
            }
        }
    }

    private void applyScanSettings(Bundle bundle) {
        boolean apScanEnabled, vsmScanEnabled;
        apScanEnabled = bundle.getBoolean("ENABLE_AP_INITIAL_SCAN", true);
        vsmScanEnabled = bundle.getBoolean("ENABLE_VSM_INITIAL_SCAN", true);

        // Packs the two choices into the bits that showActivationAndWait(Context) later splits
        // again. With both keys missing, both default to true, giving 2|1 = 3.
        int scanSettings = 0;
        if (apScanEnabled) {
            scanSettings |= 2;
        }
        if (vsmScanEnabled) {
            scanSettings |= 1;
        }
        StorageSettings.getInstance(this).setInitialScanFlags(scanSettings);
    }

    public RegResult initiateRegistration(Bundle bundle) {

        if (Logger.isLoggable(TAG, 3))
            Logger.d(TAG, "initiateRegistration called");
        ResultCode resultCode = ResultCode.UNKNOWN;

        // A null bundle returns UNKNOWN without touching the flags or starting anything.
        if (bundle != null) {
            synchronized (stateLock) {
                // Checked and set in one synchronized block, so two concurrent calls cannot both
                // start. The second gets ERROR_PREVIOUS_CALL_RUNNING.
                if (registrationInProgress) {
                    // Return error to verizon for next call
                    resultCode = ResultCode.ERROR_PREVIOUS_CALL_RUNNING;
                    return formRegResult(resultCode);
                }

                if (registrationPending) {
                    resultCode = ResultCode.REG_IN_PROGRESS;
                    return formRegResult(resultCode);
                }
                registrationInProgress = true;
                registrationPending = true;
            }

            // The framework is initialized outside the lock, after this call has claimed the
            // flags.
            FrameworkHelper.getInstance(getApplicationContext()).initialize();

            ConfigManager cm = ConfigManager.getInstance(this);
            if (cm != null) {
                boolean forceRegistration = cm
                        .isConfigTrue(ConfigManager.Configuration.FORCE_REGISTRATION);
                // Scan choices are stored before the EULA check, so they are saved even if
                // registration later fails or is refused.
                applyScanSettings(bundle);
                // A missing EULA_ACCEPTED key counts as accepted.
                boolean eulaAjectedParam = bundle.getBoolean(
                        "EULA_ACCEPTED", true);
                // An IS_SILENT key in the bundle overrides the silent setting stored in
                // OobeStorage.
                boolean isSilentRegistration = bundle.containsKey("IS_SILENT") ? bundle
                        .getBoolean("IS_SILENT") : 
                            OobeStorage.getInstance(getApplicationContext()).isSilentRegistration();

                // Either the bundle or the stored state can show acceptance. In both cases
                // acceptance is stored before credentials are built.
                if (eulaAjectedParam || EulaHelper.isEulaAccepted(this)) {
                    EulaHelper.markEulaAccepted(this);
                    pendingCredentials = buildCredentials(bundle);
                    resultCode = startRegistration(forceRegistration, isSilentRegistration);
                } else {
                    // cannot start registration
                    if (isSilentRegistration) {
                        if (Logger.isLoggable(TAG, 3))
                            Logger.d(TAG, "Eula is not accepted, return error");
                        resultCode = ResultCode.ERROR_MMS_EULA_NOT_ACCEPTED;
                    } else {
                        // Launch welcome view so that the user can accept the EULA
                        resultCode = launchWelcomeAndWait(this);
                        // Registration continues only if the welcome screen led to acceptance.
                        // Otherwise the welcome screen's result is returned.
                        if (EulaHelper.isEulaAccepted(this)) {
                            resultCode = ResultCode.UNKNOWN;
                            EulaHelper.markEulaAccepted(this);
                            pendingCredentials = buildCredentials(bundle);
                            resultCode = startRegistration(forceRegistration, isSilentRegistration);
                        }
                    }
                }
            }

            // Both flags are cleared on every path that claimed them, including when ConfigManager
            // is null, so the next request is not blocked.
            synchronized (stateLock) {
                registrationInProgress = false;
                registrationPending = false;
            }
        }

        return formRegResult(resultCode);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.d(TAG, "Registration Initiated");
        Bundle regCredentialBundle = intent.getBundleExtra("REGISTRATION_BUNDLE_KEY");
        // The returned RegResult is not used here. Running on the IntentService worker thread lets
        // the blocking waits happen off the main thread.
        initiateRegistration(regCredentialBundle);
    }

    /**
     * Copies the numeric code and description from the ResultCode into the AIDL result object.
     */
    private RegResult formRegResult(ResultCode resultCode) {
        RegResult regResult = new RegResult();
        regResult.setCode(resultCode.getCode());
        regResult.setDescription(resultCode.getDescription());

        if (Logger.isLoggable(TAG, 3))
            Logger.d(TAG, "OOBE returns " + regResult.getCode());
        return regResult;
    }
}

package com.zenrivio.verizonoobe;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.oobe.BackgroundRegistrationError.ResultCode;
import com.zenrivio.oobe.RegistrationData;
import com.zenrivio.oobe.RegistrationManager;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.verizon.receivers.VZWIntentReceiver;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Keeps a background (OOBE) registration that has not gone through yet and retries it on the
 * OOBE_RETRY_BROADCAST alarm and after a boot, a fixed number of times.
 *
 * The registration server is not rebuilt (see com.zenrivio.oobe.RegistrationManager): a retry
 * finds the device not provisioned, so each attempt only counts down until the retries are
 * exhausted or the device is activated by the app's own registration.
 */
public class OobeRetryHandler {

    private static final String TAG = OobeRetryHandler.class.getSimpleName();
    private static final String PREFS = "oobe_retry";
    private static final String KEY_PENDING = "pending_registration";
    private static final String KEY_RETRIES_LEFT = "retries_left";
    private static final int MAX_RETRIES = 3;
    private static final long RETRY_INTERVAL_MS = AlarmManager.INTERVAL_HOUR;
    private static final int REQUEST_CODE = 50108;

    private static OobeRetryHandler instance;

    private final Context context;
    private final SharedPreferences prefs;

    private OobeRetryHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized OobeRetryHandler getInstance(Context context) {
        if (instance == null) {
            instance = new OobeRetryHandler(context);
        }
        return instance;
    }

    /** Marks a registration as pending, with all retries left. */
    public void prepareRegistration() {
        prefs.edit().putBoolean(KEY_PENDING, true).putInt(KEY_RETRIES_LEFT, MAX_RETRIES).apply();
        StorageSettings.getInstance(context).setOobeRetryExhausted(false);
    }

    /**
     * The credentials can be sent: a user name and phone number, and a password, access token or
     * serial key.
     */
    public ResultCode verifyCredentials(RegistrationData credentials) {
        if (credentials == null || TextUtils.isEmpty(credentials.getUsername())
                || TextUtils.isEmpty(credentials.getMobileNumber())) {
            return ResultCode.ERROR_INVALID_DATA;
        }
        if (TextUtils.isEmpty(credentials.getPassword()) && TextUtils.isEmpty(credentials.getAccessToken())
                && TextUtils.isEmpty(credentials.getSerialKey())) {
            return ResultCode.ERROR_INVALID_DATA;
        }
        return ResultCode.SUCCESS;
    }

    /** Keeps the credentials for the retries. */
    public void saveCredentials(RegistrationData credentials) {
        RegistrationManager.getInstance(context).storePending(credentials);
    }

    /**
     * Registers with the credentials; a success completes the registration and ends the retries,
     * a failure leaves it pending and sets the next retry.
     */
    public ResultCode register(RegistrationData credentials) {
        RegistrationManager registrationManager = RegistrationManager.getInstance(context);
        ResultCode result = registrationManager.register(credentials);
        if (result == ResultCode.SUCCESS) {
            result = registrationManager.completeRegistration(credentials);
            clearPendingRegistration();
            cancelRetry();
        } else if (prefs.getInt(KEY_RETRIES_LEFT, 0) > 0) {
            scheduleRetry();
        }
        return result;
    }

    public boolean hasPendingRegistration() {
        return prefs.getBoolean(KEY_PENDING, false);
    }

    public void clearPendingRegistration() {
        prefs.edit().remove(KEY_PENDING).remove(KEY_RETRIES_LEFT).apply();
    }

    private PendingIntent retryIntent(int flags) {
        Intent intent = new Intent(QuaveVexIntents.OOBE_RETRY_BROADCAST.toString());
        intent.setClass(context, VZWIntentReceiver.class);
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    public boolean isRetryScheduled() {
        return retryIntent(PendingIntent.FLAG_NO_CREATE) != null;
    }

    public void cancelRetry() {
        PendingIntent pendingIntent = retryIntent(PendingIntent.FLAG_NO_CREATE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    private void scheduleRetry() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + RETRY_INTERVAL_MS,
                    retryIntent(PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    /**
     * Retries a pending registration: none pending or the device activated ends the retries;
     * otherwise one retry is used and the next one scheduled, until none is left.
     */
    public void execute() {
        if (!hasPendingRegistration()) {
            return;
        }
        if (RegistrationStorage.getInstance(context).isActivated()) {
            Logger.d(TAG, "Activated, pending registration done");
            clearPendingRegistration();
            cancelRetry();
            return;
        }
        int retriesLeft = prefs.getInt(KEY_RETRIES_LEFT, 0);
        Logger.d(TAG, "Registration retry, retries left: " + retriesLeft);
        if (retriesLeft <= 0) {
            StorageSettings.getInstance(context).setOobeRetryExhausted(true);
            clearPendingRegistration();
            cancelRetry();
            return;
        }
        prefs.edit().putInt(KEY_RETRIES_LEFT, retriesLeft - 1).apply();
        scheduleRetry();
    }
}

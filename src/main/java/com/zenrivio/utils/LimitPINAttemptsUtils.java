/*
 * Counts failed PIN entries, warns as the limit nears, and blocks PIN entry for a configured time
 * once the limit is reached. One shared instance holds the count, and the limits sit in static
 * fields. The count, the seconds remaining and the lockout start in epoch seconds are kept in the
 * pin_pref preferences, so restoreState can rebuild the state later. checkPinAttempt counts each
 * failure, may ask listeners for a photo and starts a PinLockoutTimer, whose onNextTick and
 * onFinalTick callbacks update the message and end the lockout. restoreState loads the limits from
 * ConfigManager, so it needs to run before attempts are counted.
 */
package com.zenrivio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.Html;

import com.zenrivio.android.listener.DefaultListenerRegistry;
import com.zenrivio.android.listener.ListenerRegistry;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.pinmanager.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.core.TimeoutThread;

import java.util.Calendar;
import java.util.Locale;

public class LimitPINAttemptsUtils implements TimeoutThread.FinalTickListener,
        TimeoutThread.NextTickListener {
    /**
     * These are defaults until restoreState loads the limits from ConfigManager. A maxAttempts of
     * zero turns counting off, and each wrong PIN then only leads to a photo request.
     */
    public static int maxAttempts = 10;
    public static int attemptsBeforeWarning = 3;
    /**
     * The default is one hour in milliseconds.
     */
    public static int lockoutDurationMs = 3600000;
    /**
     * This field is static, so all instances share one application context, and each constructor
     * call replaces it.
     */
    private static Context appContext;
    private static LimitPINAttemptsUtils sInstance = null;
    private static final String TAG = LimitPINAttemptsUtils.class.getName();
    private final String attemptCountKey = "usr_attempt";
    private final String remainingSecondsKey = "tick_sec_remaining";
    /**
     * Photo requests to listeners are made while holding this object.
     */
    private final Object lock = new Object();
    private int failedAttempts = 0;
    /**
     * Set while a lockout countdown runs and nulled by onFinalTick and reset; isTimerRunning and
     * isLockedOut read it.
     */
    private PinLockoutTimer timer = null;
    private ListenerRegistry<PinAttemptListener> listeners =
            new DefaultListenerRegistry<PinAttemptListener>();

    public LimitPINAttemptsUtils(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Creates the shared instance on first use; later calls ignore their context argument.
     */
    public static LimitPINAttemptsUtils getInstance(Context context) {
        if (sInstance == null)
            sInstance = new LimitPINAttemptsUtils(context);
        return sInstance;
    }

    /**
     * Splits a minute count into hours and minutes and picks the lockout string whose singular or
     * plural units fit. Example: 125 minutes gives hours 2 and minutes 5, which is case N_HH_N_MM,
     * formatted with 2 and 5. Negative input returns null.
     */
    private String buildLockedOutMessage(int minutes) {
        String message = null;

        int hours = minutes / 60;
        minutes = minutes % 60;
        Resources r = appContext.getResources();
        switch (timeLeftFor(hours, minutes)) {
            case PIN_ENABLE_N_HH_N_MM_LEFT:
                message = String.format(Locale.US, r.getString(R.string.ws_device_locked_out_n_hr_n_min_left), hours, minutes);
                break;
            case PIN_ENABLE_N_HH_ONE_MM_LEFT:
                message = String.format(Locale.US, r.getString(R.string.ws_device_locked_out_n_hr_one_min_left), hours);
                break;
            case PIN_ENABLE_ONE_HH_N_MM_LEFT:
                message = String.format(Locale.US, r.getString(R.string.ws_device_locked_out_one_hr_n_min_left), minutes);
                break;
            case PIN_ENABLE_ONE_HH_ONE_MM_LEFT:
                message = r.getString(R.string.ws_device_locked_out_one_hr_one_min_left);
                break;
            case PIN_ENABLE_N_HOUR_LEFT:
                message = String.format(Locale.US, r.getString(R.string.ws_device_locked_out_n_hr_left), hours);
                break;
            case PIN_ENABLE_ONE_HOUR_LEFT:
                message = r.getString(R.string.ws_device_locked_out_one_hr_left);
                break;
            case PIN_ENABLE_N_MIN_LEFT:
                message = String.format(Locale.US, r.getString(R.string.ws_device_locked_out_n_min_left), minutes);
                break;
            case PIN_ENABLE_ONE_MIN_LEFT:
                message = r.getString(R.string.ws_device_locked_out_one_min_left);
                break;
            case TimeLeftUNKNOWN:
                break;
        }

        return message;
    }

    /**
     * When hours is 0, both 0 and 1 minute count as one minute. After one or more whole hours, 0
     * minutes picks an hour-only case and 1 minute picks a ONE_MM case. Examples: 1 hour 0 minutes
     * gives ONE_HOUR; 3 hours 1 minute gives N_HH_ONE_MM.
     */
    private TimeLeft timeLeftFor(int hours, int minutes) {
        if (hours < 0 || minutes < 0)
            return TimeLeft.TimeLeftUNKNOWN;

        if (hours == 0) {
            if (minutes > 1)
                return TimeLeft.PIN_ENABLE_N_MIN_LEFT;
            return TimeLeft.PIN_ENABLE_ONE_MIN_LEFT;
        } else if (hours == 1) {
            if (minutes == 0)
                return TimeLeft.PIN_ENABLE_ONE_HOUR_LEFT;
            else if (minutes > 1) return TimeLeft.PIN_ENABLE_ONE_HH_N_MM_LEFT;

            return TimeLeft.PIN_ENABLE_ONE_HH_ONE_MM_LEFT;
        } else {
            // multiple hours
            if (minutes == 0) {
                return TimeLeft.PIN_ENABLE_N_HOUR_LEFT;
            }
            else if (minutes > 1)
                return TimeLeft.PIN_ENABLE_N_HH_N_MM_LEFT;
            return TimeLeft.PIN_ENABLE_N_HH_ONE_MM_LEFT;
        }
    }

    /**
     * Disables PIN entry, cancels any running timer and starts a new one. finalAttempt is passed
     * on to the timer so it can be matched against maxAttempts in onFinalTick. Nothing happens
     * when counting is off.
     */
    private void startLockoutTimer(int currentLockoutDuration,
                                   int finalAttempt, int timerFrequency,
                                   TimeoutThread.NextTickListener nextTickInterface,
                                   TimeoutThread.FinalTickListener finalTickInterface) {
        if (LimitPINAttemptsUtils.maxAttempts == 0) return;

        notifyLockChanged(false);
        if (timer != null)
            timer.cancel();
        timer = null;
        timer = new PinLockoutTimer(currentLockoutDuration, finalAttempt,
                timerFrequency, nextTickInterface,
                finalTickInterface);

        timer.start();
    }

    /**
     * The lockout message uses the stored seconds remaining, and both warnings use the full
     * lockout duration in minutes. Example: a lockoutDurationMs of 3600000 gives 60 minutes, which
     * is worded as one hour.
     */
    private void showErrorMessage(ErrorMessage msgType) {
        String message = "";
        switch (msgType) {
            case PIN_ENABLE_TIME_LEFT:
                int minutes = getPrefInt(remainingSecondsKey, 0) / 60;
                message = buildLockedOutMessage(minutes);
                break;
            case WARN_NEXT_FAILED_ATTEMPT_LOCK:
                message = buildWarningMessage(lockoutDurationMs / 60000);
                break;
            case WARN_N_FAILED_ATTEMPT_LEFT:
                message = buildWrongPinMessage(lockoutDurationMs / 60000);
                break;
            case UNKNOWN:
                break;
        }
        // The text is parsed as HTML and then passed on through toString, so listeners get plain
        // text without tags; a null message reaches them as null.
        notifyListeners(message != null ? Html.fromHtml(message) : null);
    }

    private void notifyListeners(CharSequence message) {
        if (listeners != null) {
            for (PinAttemptListener listener : listeners.getSnapshot()) {
                listener.onErrorMessage(message != null ? message.toString() : null);
            }
        }
    }

    /**
     * This overload sends a PIN to onCapturePhoto. Java picks the overload by the argument's
     * static type, so the CharSequence call in showErrorMessage and the String PIN calls reach
     * different callbacks.
     */
    private void notifyListeners(String message) {
        if (listeners != null) {
            for (PinAttemptListener listener : listeners.getSnapshot()) {
                listener.onCapturePhoto(message);
            }
        }
    }

    /**
     * commit writes synchronously into the private pin_pref file, so a later read sees the value;
     * the other writers here use commit the same way.
     */
    private void saveInt(String key, int value) {
        SharedPreferences.Editor prefs = appContext.getSharedPreferences(
                "pin_pref", 0).edit();
        prefs.putInt(key, value);
        prefs.commit();
    }

    private void saveLong(String key, long value) {
        SharedPreferences.Editor prefs = appContext.getSharedPreferences(
                "pin_pref", 0).edit();
        prefs.putLong(key, value);
        prefs.commit();
    }

    private void notifyLockChanged(boolean enabled) {
        if (listeners != null) {
            for (PinAttemptListener listener : listeners.getSnapshot()) {
                listener.setPinEntryEnabled(enabled);
            }
        }
    }

    private int getPrefInt(String key, int defaultValue) {
        SharedPreferences prefs = appContext.getSharedPreferences("pin_pref",
                0);
        return prefs.getInt(key, defaultValue);
    }

    private long getPrefLong(String key, long defaultValue) {
        SharedPreferences prefs = appContext.getSharedPreferences("pin_pref",
                0);
        return prefs.getLong(key, defaultValue);
    }

    /**
     * Uses the same hour and minute split as buildLockedOutMessage, but picks the warning strings
     * shown before the last allowed attempt.
     */
    private String buildWarningMessage(int minutes) {
        String message = null;

        int hours = minutes / 60;
        minutes = minutes % 60;
        Resources r = appContext.getResources();
        switch (timeLeftFor(hours, minutes)) {
            case PIN_ENABLE_N_HH_N_MM_LEFT:
                message = String.format(Locale.US, r.getString(R.string.last_wrong_pin_warning_n_hr_n_min_left), hours, minutes);
                break;
            case PIN_ENABLE_N_HH_ONE_MM_LEFT:
                message = String.format(Locale.US, r.getString(R.string.last_wrong_pin_warning_n_hr_one_min_left), hours);
                break;
            case PIN_ENABLE_ONE_HH_N_MM_LEFT:
                message = String.format(Locale.US, r.getString(R.string.last_wrong_pin_warning_one_hr_n_min_left), minutes);
                break;
            case PIN_ENABLE_ONE_HH_ONE_MM_LEFT:
                message = r.getString(R.string.last_wrong_pin_warning_one_hr_one_min_left);
                break;
            case PIN_ENABLE_N_HOUR_LEFT:
                message = String.format(Locale.US, r.getString(R.string.last_wrong_pin_warning_n_hr_left), hours);
                break;
            case PIN_ENABLE_ONE_HOUR_LEFT:
                message = r.getString(R.string.last_wrong_pin_warning_one_hr_left);
                break;
            case PIN_ENABLE_N_MIN_LEFT:
                message = String.format(Locale.US, r.getString(R.string.last_wrong_pin_warning_n_min_left), minutes);
                break;
            case PIN_ENABLE_ONE_MIN_LEFT:
                message = r.getString(R.string.last_wrong_pin_warning_one_min_left);
                break;
            case TimeLeftUNKNOWN:
                break;
        }

        return message;
    }

    /**
     * Called only when counting is off. It asks listeners for a photo on each wrong PIN, except
     * when the camera option is visible and the user setting for it is off.
     */
    private void capturePhoto(String pin) {
        Logger.debug(TAG, "forceCaptureCam on LimitPINAttemptsUtils");
        Context context = appContext.getApplicationContext();
        boolean CameraClick = true;
        ConfigManager cm = ConfigManager.getInstance(context);
        if (cm.isCaptureCameraVisible() == true) {
            StorageSettings settings = StorageSettings.getInstance((context));
            CameraClick = settings.isMugshotEnabled();
        }
        if (CameraClick == true) {
            Logger.debug(TAG, "clickPickture on LimitPINAttemptsUtils");
            // The lock is held while notifying, as in checkPinAttempt, so photo requests from
            // different threads are not interleaved.
            synchronized (lock) {
                notifyListeners(pin);
            }
        }
    }

    /**
     * Works like the other builders but adds the attempts left, maxAttempts minus failedAttempts,
     * as the first format argument. Example: max 10, 4 failures and 60 minutes give 6 attempts and
     * the one-hour wording.
     */
    private String buildWrongPinMessage(int minutes) {
        String message = null;

        int hours = minutes / 60;
        minutes = minutes % 60;
        Resources r = appContext.getResources();
        switch (timeLeftFor(hours, minutes)) {
            case PIN_ENABLE_N_HH_N_MM_LEFT:
                message = String.format(Locale.US, r.getString(R.string.wrong_pin_warning_n_hr_n_min_left), maxAttempts - failedAttempts, hours, minutes);
                break;
            case PIN_ENABLE_N_HH_ONE_MM_LEFT:
                message = String.format(Locale.US, r.getString(R.string.wrong_pin_warning_n_hr_one_min_left), maxAttempts - failedAttempts, hours);
                break;
            case PIN_ENABLE_ONE_HH_N_MM_LEFT:
                message = String.format(Locale.US, r.getString(R.string.wrong_pin_warning_one_hr_n_min_left), maxAttempts - failedAttempts, minutes);
                break;
            case PIN_ENABLE_ONE_HH_ONE_MM_LEFT:
                message = String.format(Locale.US, r.getString(R.string.wrong_pin_warning_one_hr_one_min_left), maxAttempts - failedAttempts);
                break;
            case PIN_ENABLE_N_HOUR_LEFT:
                message = String.format(Locale.US, r.getString(R.string.wrong_pin_warning_n_hr_left), maxAttempts - failedAttempts, hours);
                break;
            case PIN_ENABLE_ONE_HOUR_LEFT:
                message = String.format(Locale.US, r.getString(R.string.wrong_pin_warning_one_hr_left), maxAttempts - failedAttempts);
                break;
            case PIN_ENABLE_N_MIN_LEFT:
                message = String.format(Locale.US, r.getString(R.string.wrong_pin_warning_n_min_left), maxAttempts - failedAttempts, minutes);
                break;
            case PIN_ENABLE_ONE_MIN_LEFT:
                message = String.format(Locale.US, r.getString(R.string.wrong_pin_warning_one_min_left), maxAttempts - failedAttempts);
                break;
            case TimeLeftUNKNOWN:
                break;
        }

        return message;
    }

    /**
     * Removes every stored key, including the attempt count and the lockout start.
     */
    private void clearPrefs() {
        SharedPreferences.Editor prefs = appContext.getSharedPreferences(
                "pin_pref", 0).edit();
        prefs.clear();
        prefs.commit();
    }

    /**
     * Computes the lockout start plus the duration minus the current time, in seconds; the result
     * goes negative once the lockout has passed. Example: start 1000, duration 3600000 ms and now
     * 1600 give 3000 seconds, logged as 50 minutes. With no stored start the start is 0, which
     * gives a large negative value.
     */
    private long getSecondsRemaining() {
        long actualDisableTime = getPrefLong("actual_disable_time", 0);
        long currTime = Calendar.getInstance().getTimeInMillis() / 1000;
        long mSecondsRemaining = (actualDisableTime
                + (LimitPINAttemptsUtils.lockoutDurationMs / 1000) - currTime);

        Logger.debug(TAG, "Time remaining (minutes): "
                + (mSecondsRemaining / 60));
        return mSecondsRemaining;
    }


    /**
     * Maps each screen to the adapter that wraps it, so removeListener can find the adapter to
     * unregister.
     */
    private final java.util.Map<LimitPINAttemptsListener, PinAttemptListener> screenListeners =
            new java.util.HashMap<LimitPINAttemptsListener, PinAttemptListener>();

    /** Adds a PIN screen: it hears the messages, the entry state and the failed PINs. */
    public void addListener(final LimitPINAttemptsListener screen) {
        PinAttemptListener adapter = new PinAttemptListener() {
            @Override
            public void onErrorMessage(String message) {
                screen.showMessage(message);
            }

            @Override
            public void onCapturePhoto(String pin) {
                screen.updateMessage(pin);
            }

            @Override
            public void setPinEntryEnabled(boolean enabled) {
                screen.setPinEntryEnabled(enabled);
            }
        };
        // An earlier adapter for the same screen is removed first, so a screen added twice still
        // gets one set of callbacks.
        synchronized (screenListeners) {
            removeListener(screen);
            screenListeners.put(screen, adapter);
        }
        addListener(adapter);
    }

    public void removeListener(LimitPINAttemptsListener screen) {
        PinAttemptListener adapter;
        synchronized (screenListeners) {
            adapter = screenListeners.remove(screen);
        }
        if (adapter != null) {
            removeListener(adapter);
        }
    }

    /** Counts a wrong PIN as checkPinAttempt does; false when the attempt was refused. */
    public boolean handleWrongPin(PINUtils.PIN_CHECK check, String pin) {
        return checkPinAttempt(check, pin);
    }

    /** Reloads the stored state and shows the message that fits it. */
    public void update() {
        restoreState();
    }

    /** Seconds of lockout left; 0 when not locked out. */
    public long getRemainingLockTime() {
        return isLockedOut() ? Math.max(0L, getSecondsRemaining()) : 0L;
    }

    /**
     * Reloads the stored count and seconds, then reads the limits from ConfigManager, which
     * overwrites the static fields.
     */
    public void restoreState() {
        failedAttempts = getPrefInt(attemptCountKey, 0);
        int seconds = getPrefInt(remainingSecondsKey, 0);
        LimitPINAttemptsUtils.maxAttempts = ConfigManager.getInstance(appContext).getMaxFailedPinAttempts();
        LimitPINAttemptsUtils.lockoutDurationMs = ConfigManager.getInstance(appContext).getPinDisableDurationMs();

        // A lockout of two minutes or less turns counting off and sets the duration to six
        // minutes.
        if (LimitPINAttemptsUtils.lockoutDurationMs <= 2 * 60 * 1000) {
            LimitPINAttemptsUtils.maxAttempts = 0;
            LimitPINAttemptsUtils.lockoutDurationMs = 6 * 60 * 1000;
        }
        if (LimitPINAttemptsUtils.maxAttempts < 0) LimitPINAttemptsUtils.maxAttempts = 0;
        // If failures are stored and at least one minute remains, a lockout was under way. The
        // timer then restarts from the stored seconds unless one already runs; for example, 300
        // stored seconds start a 300000 ms timer. Under a minute, a warning is shown instead.
        if (failedAttempts > 0) {
            if ((seconds / 60) > 0) {
                // attempts exhausted - so reset timer and show the message
                if (timer == null) {
                    int fAttempts = LimitPINAttemptsUtils.maxAttempts;
                    showErrorMessage(ErrorMessage.PIN_ENABLE_TIME_LEFT);
                    startLockoutTimer(seconds * 1000,
                            fAttempts, 60,
                            this, this);
                } else {
                    // Timer already running
                    showErrorMessage(ErrorMessage.PIN_ENABLE_TIME_LEFT);
                }
            } else {
                if (failedAttempts < (LimitPINAttemptsUtils.maxAttempts - 1))
                    showErrorMessage(ErrorMessage.WARN_N_FAILED_ATTEMPT_LEFT);
                else if (failedAttempts >= (LimitPINAttemptsUtils.maxAttempts - 1))
                    showErrorMessage(ErrorMessage.WARN_NEXT_FAILED_ATTEMPT_LOCK);
            }
        }
        // PIN entry is enabled unless the count is at the limit and a timer is running.
        notifyLockChanged(!isLockedOut());
    }

    public void addListener(PinAttemptListener listener) {
        listeners.add(listener);
    }

    /**
     * Returns false only when counting is off, after the photo request. Otherwise it counts and
     * saves the failure, may ask for a photo, and shows a warning or starts the lockout.
     */
    public boolean checkPinAttempt(PINUtils.PIN_CHECK pinCheckReason, String pin) {
        if (LimitPINAttemptsUtils.maxAttempts == 0) {
            capturePhoto(pin);
            return false;
        }

        failedAttempts++;
        StorageSettings settings = StorageSettings.getInstance((appContext));
        if (settings.isMugshotEnabled()) {
            int wrongPwdAttemptAllowed = 1;
            ConfigManager cm = ConfigManager.getInstance(appContext);
            if (cm.isCaptureCameraVisible() == true)
                wrongPwdAttemptAllowed = settings.getMugshotWrongPinAttempts();
            else
                wrongPwdAttemptAllowed = cm
                        .getConfigInt(ConfigManager.Configuration.MUGSHOT_WRONG_PWD_ATTEMPT);

            // Values of zero or below become 1, so the modulo never divides by zero and every
            // failure then asks for a photo. Example: with 3 allowed, photos are asked for on the
            // 3rd, 6th and 9th failure.
            if (wrongPwdAttemptAllowed <= 0) wrongPwdAttemptAllowed = 1;

            if (Logger.isLoggable(TAG, 3))
                Logger.debug(TAG, "wrongPwdAttemptAllowed = " + wrongPwdAttemptAllowed);
            if (failedAttempts % wrongPwdAttemptAllowed == 0) {
                Logger.debug(TAG, "clicking photo");
                synchronized (lock) {
                    notifyListeners(pin);
                }
            }
        } else {
            Logger.debug(TAG, "Mugshot feature is not enabled or user setting is off");
        }
        // Example with maxAttempts 10: failures 1 to 8 show the attempts left, failure 9 warns
        // that the next one locks, and failure 10 or later starts the lockout.
        if (failedAttempts < (LimitPINAttemptsUtils.maxAttempts - 1))
            showErrorMessage(ErrorMessage.WARN_N_FAILED_ATTEMPT_LEFT);
        else if (failedAttempts == (LimitPINAttemptsUtils.maxAttempts - 1))
            showErrorMessage(ErrorMessage.WARN_NEXT_FAILED_ATTEMPT_LOCK);
        else {
            int fAttempts = LimitPINAttemptsUtils.maxAttempts;
            // The seconds are saved before showErrorMessage because that message reads them from
            // preferences.
            saveInt(remainingSecondsKey, lockoutDurationMs / 1000);
            saveLong("actual_disable_time", Calendar.getInstance()
                    .getTimeInMillis() / 1000);
            showErrorMessage(ErrorMessage.PIN_ENABLE_TIME_LEFT);
            startLockoutTimer(LimitPINAttemptsUtils.lockoutDurationMs,
                    fAttempts, 60,
                    this, this);
        }

        // The count is saved after each counted failure, including those that start a lockout.
        saveInt(attemptCountKey, failedAttempts);

        return true;
    }

    /**
     * Zeroes the count, stops any timer and clears the stored state; listeners are not told and
     * the PIN entry state is not changed here.
     */
    public void reset() {
        failedAttempts = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        clearPrefs();
    }

    public void removeListener(PinAttemptListener listener) {
        listeners.remove(listener);
    }

    public boolean isTimerRunning() {
        return timer != null;
    }

    /**
     * Both conditions must hold, so a count at the limit with no timer, as after onFinalTick, is
     * not locked out. The non-short-circuit & always evaluates isTimerRunning.
     */
    public boolean isLockedOut() {
        return failedAttempts >= LimitPINAttemptsUtils.maxAttempts
                & isTimerRunning();
    }


    @Override
    public void onFinalTick(int finalAttempt) {
        Logger.debug(TAG, "In time out thread");
        if (finalAttempt == LimitPINAttemptsUtils.maxAttempts) {
            timer = null;
            notifyLockChanged(true);
            showErrorMessage(ErrorMessage.WARN_NEXT_FAILED_ATTEMPT_LOCK);
            saveInt(remainingSecondsKey, 0);
            saveLong("actual_disable_time", 0);
        }
    }

    public int getFailedAttempts() {
        return failedAttempts;
    }

    @Override
    public void onNextTick(int currentTick) {
        Logger.debug(TAG, "In Next tick");
        long remaining = getSecondsRemaining();
        Logger.debug(TAG, "mSecondsRemaining: " + remaining);
        if (remaining <= 0)
            onFinalTick(LimitPINAttemptsUtils.maxAttempts);
        else {
            saveInt(remainingSecondsKey, (int) (remaining));
            showErrorMessage(ErrorMessage.PIN_ENABLE_TIME_LEFT);
        }
    }


    /**
     * Picks which message builder showErrorMessage uses; UNKNOWN sends an empty message.
     */
    private enum ErrorMessage {
        PIN_ENABLE_TIME_LEFT,
        WARN_NEXT_FAILED_ATTEMPT_LOCK,
        WARN_N_FAILED_ATTEMPT_LEFT,
        UNKNOWN,
    }

    /**
     * Wording cases that timeLeftFor returns; TimeLeftUNKNOWN makes the builders return null.
     */
    private enum TimeLeft {
        PIN_ENABLE_N_HH_N_MM_LEFT,
        PIN_ENABLE_N_HH_ONE_MM_LEFT,
        PIN_ENABLE_ONE_HH_N_MM_LEFT,
        PIN_ENABLE_ONE_HH_ONE_MM_LEFT,
        PIN_ENABLE_N_HOUR_LEFT,
        PIN_ENABLE_ONE_HOUR_LEFT,
        PIN_ENABLE_N_MIN_LEFT,
        PIN_ENABLE_ONE_MIN_LEFT,
        TimeLeftUNKNOWN,
    }
}

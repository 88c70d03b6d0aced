package com.zenrivio.activation;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.CommandCallback;
import com.zenrivio.command.CommandTask;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.ixsarix.activities.ActivationStateListener;
import com.ixsarix.core.TimeoutThread;

import java.security.SecureRandom;

/**
 * The state machine of the V1 activation screen: the activation state (kept across restarts),
 * the state timer that reports the seconds left, the phone-number check (a loopback activation
 * message whose arrival proves the number) and what to do once activation is done.
 *
 * STAND-IN: the carrier/activation server is not rebuilt. {@link #register()} finds no server and
 * ends in the network-timeout state (10): the device is never activated and no licence or
 * subscription is granted here. The loopback message is not sent by any server, so the phone
 * check ends without confirmation (result 0) unless the message arrives.
 */
public class ActivationManager {

    private static final String TAG = "ActivationManager";
    private static final String PREFS = "activation_manager";
    /** Seconds the phone check waits for the loopback message. */
    private static final int PHONE_CHECK_SECONDS = CommandTask.TIMEOUT_SECONDS;

    private static ActivationManager instance;

    private final Context context;
    private final SharedPreferences prefs;
    private ActivationStateListener stateListener;
    private TimeoutThread.Listener timeListener;
    private TimeoutThread timer;

    public CommandCallback checkPhoneCallback;
    public CommandTask checkPhoneTask;

    private ActivationManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ActivationManager getInstance(Context context) {
        if (instance == null) {
            instance = new ActivationManager(context);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    public synchronized void setListeners(ActivationStateListener stateListener, TimeoutThread.Listener timeListener) {
        this.stateListener = stateListener;
        this.timeListener = timeListener;
    }

    /**
     * The activation state; before any, 11 (automatic verification) where the phone number can
     * be verified, else 2 (manual verification).
     */
    public int getState() {
        return prefs.getInt("state", RegistrationStorage.getInstance(context).isAutoVerificationEnabled() ? 11 : 2);
    }

    /** Stores the new state and tells the listener (old state, new state). */
    public void moveToState(int state) {
        int old = getState();
        prefs.edit().putInt("state", state).apply();
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "state " + old + " -> " + state);
        }
        ActivationStateListener listener;
        synchronized (this) {
            listener = stateListener;
        }
        if (listener != null) {
            listener.onStateChanged(old, state);
        }
    }

    /** Registers the device with the activation server (not rebuilt: see the class comment). */
    public void register() {
        stopTimer();
        Logger.debug(TAG, "register: activation server not available");
        moveToState(10);
    }

    /**
     * Starts the phone-number check: a new activation message is expected back by loopback
     * within the check time; the seconds left are reported to the timer listener.
     */
    public void startPhoneCheck() {
        prefs.edit().putString("activation_message", newActivationMessage()).remove("loopback_sender").apply();
        startTimer(PHONE_CHECK_SECONDS, 3);
    }

    private static String newActivationMessage() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(12);
        for (int i = 0; i < 12; i++) {
            sb.append((char) ('A' + random.nextInt(26)));
        }
        return sb.toString();
    }

    /** The text of the loopback activation message the phone check waits for. */
    public String getActivationMessage() {
        return prefs.getString("activation_message", "");
    }

    /** The loopback message came back from this sender: the phone number is confirmed. */
    public void setLoopbackSender(String sender) {
        prefs.edit().putString("loopback_sender", sender).apply();
        stopTimer();
        CommandTask task = checkPhoneTask;
        if (task != null) {
            task.complete(1L);
        }
    }

    private synchronized void startTimer(final int seconds, final int state) {
        stopTimer();
        timer = new TimeoutThread(seconds * 1000L, state, new TimeoutThread.TimeoutListener() {
            @Override
            public void onTimeoutExit(int exitStatus) {
                TimeoutThread.Listener listener = timeListener;
                CommandTask task = checkPhoneTask;
                if (exitStatus == 3 && task != null) {
                    task.complete(0L);
                }
                if (listener != null) {
                    listener.onStateTimeout(exitStatus);
                }
            }
        }, new TimeoutThread.ProgressListener() {
            @Override
            public void onTimeoutProgress(int value) {
                TimeoutThread.Listener listener = timeListener;
                if (listener != null) {
                    listener.onTimeLeft(seconds - value);
                }
            }
        });
        timer.start();
    }

    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Drops the subscription choice made during this activation. */
    public void resetSubscriptionState() {
        prefs.edit().remove("subscription_state").remove("premium_feature_key").apply();
    }

    /** Stops the timer and the phone check and forgets the listeners. */
    public synchronized void release() {
        stopTimer();
        if (checkPhoneTask != null) {
            checkPhoneTask.cancel(true);
            checkPhoneTask = null;
        }
        checkPhoneCallback = null;
        stateListener = null;
        timeListener = null;
    }

    /** The intent action to open once activation is done. */
    public void setActionAfterActivation(String action) {
        prefs.edit().putString("action_after_activation", action).apply();
    }

    public String getActionAfterActivation() {
        return prefs.getString("action_after_activation", null);
    }

    public void setPremiumFeatureKey(String key) {
        prefs.edit().putString("premium_feature_key", key).apply();
    }

    public void setOnBoardingRegistration(boolean onBoarding) {
        prefs.edit().putBoolean("on_boarding_registration", onBoarding).apply();
    }

    /** Whether the SIM state was checked since the SIM-state service last ran. */
    public void setSimStateChecked(boolean checked) {
        prefs.edit().putBoolean("sim_state_checked", checked).apply();
    }

    /** Whether the SIM check waits for the SMS/phone/contacts permissions. */
    public void setPermissionPending(boolean pending) {
        prefs.edit().putBoolean("permission_pending", pending).apply();
    }
}

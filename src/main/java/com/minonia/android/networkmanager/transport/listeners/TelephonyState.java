/*
 * Tracks whether a call is in progress and whether the device is roaming, and tells listeners
 * through onCall or onHangup and onRoamingStart or onRoamingStop. listen takes both values from
 * TelephonyManager, then registers one receiver for phone-state and service-state broadcasts.
 * onReceive re-reads the call state or roaming and notifies only when the value changed. A new
 * listener first receives both current values, roaming before call.
 */
package com.minonia.android.networkmanager.transport.listeners;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.minonia.android.util.Log;
import com.minonia.android.util.listeners.AbstractStateReceiver;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * <p>
 * Listener for change of telephony state:
 * <ul>
 * <li> receiving/placing the call
 * <li> roaming state
 * </ul>
 * </p>
 */
@Singleton
public class TelephonyState extends AbstractStateReceiver {

    private static final String LOG_TAG = "TelephonyState";

    /**
     * Name of the MobileConnectionStateChange intent.
     */
    public static final String MOBILE_CONNECTION_STATE_CHANGED_ACTION =
            "android.intent.action.SERVICE_STATE";


    private final Context context;

    private final TelephonyManager telephonyManager;

    private final IntentFilterFactory intentFilterFactory;


    /**
     * Last known call state, compared against so repeated broadcasts do not re-notify.
     */
    private boolean calling;

    /**
     * Last known roaming state, written by listen and by notifyListenersAboutRoamingState.
     */
    private boolean roaming;

    private Build build;

    @Inject
    public TelephonyState(Context context, Log log,
            TelephonyManager telephonyManager,
            @Named("main") Looper looper, IntentFilterFactory intentFilterFactory, Build build) {
        super(log, looper);
        this.log.d(LOG_TAG, "TelephonyState()");
        this.context = context;
        this.telephonyManager = telephonyManager;
        this.intentFilterFactory = intentFilterFactory;
        this.build = build;
    }


    public interface Listener extends StateListener {
        void onRoamingStart();

        void onRoamingStop();

        void onHangup();

        void onCall();
    }


    public enum Command {CALL, ROAMING}


    /**
     * A null value notifies nothing; CALL true gives onCall and false onHangup, ROAMING true gives
     * onRoamingStart and false onRoamingStop.
     */
    @Override
    public void callListener(StateListener appListener, Object key, Object value) {
        if (value != null) {
            boolean val = (Boolean) value;
            switch ((Command) key) {
                case CALL:
                    if (val) {
                        ((Listener) appListener).onCall();
                    } else {
                        ((Listener) appListener).onHangup();
                    }
                    break;
                case ROAMING:
                    if (val) {
                        ((Listener) appListener).onRoamingStart();
                    } else {
                        ((Listener) appListener).onRoamingStop();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void callNewListenerWithInitialValue(StateListener appListener) {
        if (roaming) {
            ((Listener) appListener).onRoamingStart();
        } else {
            ((Listener) appListener).onRoamingStop();
        }
        if (calling) {
            ((Listener) appListener).onCall();
        } else {
            ((Listener) appListener).onHangup();
        }
    }

    /**
     * On Android S and later the subscription call state is read only when
     * checkReadPhoneStatePermission returns false; if it returns true the phone counts as not in a
     * call. Any state other than idle, ringing or off-hook alike, counts as calling.
     */
    @SuppressLint("NewApi")
    public boolean checkCallState() {
        boolean flag;
        if (build.isDeviceCompatibleWithAndroidS()) {
            if (checkReadPhoneStatePermission()) {
                flag = false;
            } else {
                flag = telephonyManager.getCallStateForSubscription() != TelephonyManager.CALL_STATE_IDLE;
            }
        } else {
            flag = telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        }
        return flag;
    }

    /**
     * Returns true when READ_PHONE_STATE is not granted, so true means the permission is missing.
     */
    public boolean checkReadPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED;
    }


    public void doCallListeners(Object key, Object value) {
        callListeners(key, value);
    }


    @Override
    public void forget() {
        log.d(LOG_TAG, "forget()");
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            log.e(LOG_TAG, "Exception unregistering the TelephonyState Receiver: ", e);
        }
    }


    public boolean isRoaming() {
        return roaming;
    }


    @SuppressLint({"NewApi", "UnspecifiedRegisterReceiverFlag"})
    @Override
    public void listen() {
        log.d(LOG_TAG, "listen()");
        // Without a TelephonyManager both snapshots keep their earlier values, false at first.
        if (telephonyManager != null) {
            calling = checkCallState();
        }

        if (telephonyManager != null) {
            roaming = telephonyManager.isNetworkRoaming();
        }

        // The filter comes from the injected factory and carries both actions, so one receiver
        // handles both.
        IntentFilter request = intentFilterFactory.create(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        request.addAction(MOBILE_CONNECTION_STATE_CHANGED_ACTION);

        // Android T and later register with RECEIVER_NOT_EXPORTED.
        if (build.isDeviceCompatibleWithAndroidT()) {
            context.registerReceiver(this, request, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, request);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        log.d(LOG_TAG, "> onReceive(%s)", action);

        // The call state is re-read rather than taken from the intent; idle to ringing gives one
        // onCall, while ringing to off-hook gives none since both count as calling.
        if (action.equals(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            boolean newCalling = checkCallState();
            if (newCalling != calling) {
                log.d(LOG_TAG, "calling = %b-->%b", calling, newCalling);
                calling = newCalling;
                doCallListeners(Command.CALL, newCalling);
            }
        } else if (MOBILE_CONNECTION_STATE_CHANGED_ACTION.equals(action)) {
            notifyListenersAboutRoamingState(false /* don't force notify if not changed */);
        }
        log.d(LOG_TAG, "< onReceive()");
    }


    /**
     * With force true listeners get the current value even if unchanged; otherwise only a change
     * notifies, and the stored value is updated only when notifying.
     */
    public void notifyListenersAboutRoamingState(boolean forceNotifyEvenIfNotChanged) {
        boolean newRoaming = telephonyManager.isNetworkRoaming();
        boolean roamingChanged = (newRoaming != roaming);
        if (forceNotifyEvenIfNotChanged || roamingChanged) {
            roaming = newRoaming;
            doCallListeners(Command.ROAMING, newRoaming);
        }
    }

}

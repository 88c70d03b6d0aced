/*
 * Singleton receiver for the SIM state changed broadcast. listen() registers it with the Context
 * and forget() unregisters it. Each received intent goes to callListeners as the new value, with
 * null as the old value. Dispatch then runs on the Looper named "main", where every listening
 * SimState.Listener gets onSimStateChanged with the raw Intent. Newly added listeners receive
 * nothing at once, because the class keeps no state to replay.
 */
package com.minonia.android.util.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class SimState extends AbstractStateReceiver {

    public static final String SIM_STATE_ACTION = "android.intent.action.SIM_STATE_CHANGED";

    private static final String LOG_TAG = "SimStateChangedReceiver";

    private final IntentFilterFactory intentFilterFactory;
    
    private Build build;

    public static interface Listener extends AbstractStateReceiver.StateListener {

        public void onSimStateChanged(Intent intent);

    }

    private Context context;

    @Inject
    public SimState(Context context, Log log, @Named("main") Looper looper, IntentFilterFactory intentFilterFactory, Build build) {
        super(log, looper);
        this.context = context;
        this.intentFilterFactory = intentFilterFactory;
        this.build = build;
    }

    /**
     * Casts to SimState.Listener, so only listeners of that type can be dispatched to; newValue is
     * the Intent that onReceive passed on.
     */
    @Override
    public void callListener(StateListener listener, Object oldValue, Object newValue) {
        log.e(LOG_TAG, "calling onSimStateChanged");
        ((Listener) listener).onSimStateChanged((Intent) newValue);
    }

    /**
     * Empty on purpose of the shown code: a new listener waits for the next broadcast.
     */
    @Override
    public void callNewListenerWithInitialValue(StateListener listener) {
        
    }

    @Override
    public void forget() {
        // Android throws IllegalArgumentException when the receiver is not registered; catching
        // and logging it lets forget() run without a matching listen().
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            log.e(LOG_TAG, "Exception unregistering SimState Receiver: ", e);
        }
    }

    @SuppressLint({ "NewApi","UnspecifiedRegisterReceiverFlag" })
    @Override
    public void listen() {
        log.e(LOG_TAG, "SimStateChangedReceiver - listen()");
        // Devices that pass the Tiramisu check use the registerReceiver overload that takes a
        // flags argument; older devices use the one without flags.
        if (build.isDeviceCompatibleWithAndroidTiramisu()) {
            context.registerReceiver(this, intentFilterFactory.create(SIM_STATE_ACTION), 2);
        } else {
            context.registerReceiver(this, intentFilterFactory.create(SIM_STATE_ACTION));
        }
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        log.e(LOG_TAG, "SimStateChangedReceiver - onReceive");
        // Old value is always null because no previous SIM state is kept.
        callListeners(null, intent);
    }

}

/*
 * Keeps one process-wide handler, made on the first getInstance call from the application context.
 * Each handleSimStateChanged call starts the service that the SIM-state intent names.
 */
package com.zenrivio.utils.phone.telephony;

import android.content.Context;

import com.ixsarix.utils.QuaveVexIntents;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Passes SIM state changes on to the app's SIM-state service (the one that declares the
 * SIM_STATE_CHANGED action).
 */
public class SimStateHandler {

    private static final AtomicReference<SimStateHandler> sInstance =
            new AtomicReference<SimStateHandler>();

    private final Context context;

    private SimStateHandler(Context context) {
        this.context = context;
    }

    public static AtomicReference<SimStateHandler> getInstance(Context context) {
        if (sInstance.get() == null) {
            // If two threads race here, compareAndSet keeps whichever instance was stored first
            // and drops the other.
            sInstance.compareAndSet(null, new SimStateHandler(context.getApplicationContext()));
        }
        return sInstance;
    }

    public void handleSimStateChanged() {
        context.startService(QuaveVexIntents.ACTION_SIM_STATE_CHANGED.createIntent(context));
    }
}

/*
 * Receives alarm broadcasts and hands each one to the injected delegate after logging it.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class AlarmReceiver extends InjectedBroadcastReceiver {

    private static final String LOG_TAG = AlarmReceiver.class.getSimpleName();

    @Inject
    Log log;

    @Inject
    AlarmReceiverDelegate alarmReceiverDelegate;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stops before the injected log or delegate is used when injectApp reports false for this
        // context.
        if (!injectApp(context)) {
            return;
        }
        log.d(LOG_TAG, "onReceive - Alarm event received");
        alarmReceiverDelegate.onReceive(context);
    }
}

/*
 * Receives storage broadcasts, completes its own injection through injectApp, and forwards each
 * intent to the singleton SdCardBroadcastReceiverDelegate, logging before and after the hand-off.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class SdCardBroadcastReceiver extends InjectedBroadcastReceiver {

    private static final String LOG_TAG = SdCardBroadcastReceiver.class.getSimpleName();

    @Inject
    Log log;

    @Inject
    SdCardBroadcastReceiverDelegate sdCardBroadcastReceiverDelegate;

    /**
     * Empty on purpose: log and the delegate are filled by field injection after construction.
     */
    @Inject
    public SdCardBroadcastReceiver() {

    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive( Context context, Intent intent ) {
        // When injection does not succeed, the injected log and delegate cannot be relied on, so
        // the broadcast is dropped without logging.
        if(!injectApp(context)){
            return;
        }
        log.d(LOG_TAG, "> onReceive");
        sdCardBroadcastReceiverDelegate.onReceive(context, intent);
        log.d(LOG_TAG, "< onReceive");
    }


}

package com.bridato.syncdrive.android.model.application;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;

import javax.inject.Inject;

/**
 * Receives time and time zone changes and moves the stored data change times to the new system
 * time, so that later "changed since" queries are not skewed by the jump.
 */
public class TimeChangeReceiver extends InjectedBroadcastReceiver {

    @Inject
    TimeChange mTimeChange;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injectApp(context)) {
            return;
        }
        if (intent != null && (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())
                || Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction()))) {
            mTimeChange.updateDataChangeTimeToCurrentSystemTimeIfNeeded();
        }
    }
}

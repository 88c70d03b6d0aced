/*
 * Intent-driven counterpart of the job service: it maps the intent action to a QuaveVexIntents
 * value and, for the data-limit notification action, has a new DataManager schedule the
 * notification with the application context. A null intent, or an action that maps to null, ends
 * the request with no work done.
 */
package com.zenrivio.data.service;

import android.content.Intent;
import android.os.IBinder;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.commandService.CommandIntentServiceBase;
import com.zenrivio.data.manager.DataManager;
import com.ixsarix.utils.QuaveVexIntents;

public class DMService extends CommandIntentServiceBase {

    private final String LOG_TAG = DMService.class.getSimpleName();

    @Override
    protected void handleRequest(Intent intent) {
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.d(LOG_TAG, "dm service get called");
        }
        if (null == intent) {
            return;
        }
        QuaveVexIntents action = QuaveVexIntents.fromString(intent.getAction());
        if (action == null) {
            return;
        }

        switch (action) {
            case DATA_LIMIT_NOTIFICATION_SCHEDULER:
                if (Logger.isLoggable(LOG_TAG, 3)) {
                    Logger.d(LOG_TAG, "service get called");
                }
                new DataManager().scheduleDataLimitNotification(getApplicationContext());
                break;

            default:
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means clients cannot bind to this service.
        return null;
    }
}

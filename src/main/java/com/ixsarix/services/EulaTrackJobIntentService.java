/*
 * Runs queued work in the background through JobIntentService and sends the EULA record through
 * EulaTracker each time an intent is handled.
 */
package com.ixsarix.services;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.zenrivio.android.log.Logger;
import com.ixsarix.utils.EulaTracker;

public class EulaTrackJobIntentService extends JobIntentService {

    public static final String logTag = EulaTrackJobIntentService.class.getSimpleName();

    @Override
    protected void onHandleWork(Intent intent) {
        if (Logger.isLoggable(logTag, 3))
            Logger.debug(logTag, "Sending EULA after CSP id is fetched");

        EulaTracker tracker = new EulaTracker(EulaTrackJobIntentService.this);
        // The intent's extras are ignored; every call sends the same fixed argument.
        tracker.sendEula("2");
    }
}

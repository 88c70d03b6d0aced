package com.ixsarix.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * The job that starts the app again from its splash screen (scheduled before the process exits,
 * e.g. after a disconnect).
 */
public class ShowSplashJobService extends JobService {

    private static final String TAG = ShowSplashJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            Intent intent = QuaveVexIntents.SHOW_SPLASH.createIntent(getApplicationContext());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            Logger.error(TAG, "could not show the splash screen", e);
        }
        // The activity is started at once, so the job is done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}

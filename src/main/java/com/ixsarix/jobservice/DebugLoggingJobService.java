/*
 * Turns two debug-logging timer jobs into explicit broadcasts to the app's QuaveVexReceiver
 * component. onStartJob maps the job id to a QuaveVexJob value, builds the matching
 * QuaveVexIntents intent and sends it, while job values without a case send nothing.
 */
package com.ixsarix.jobservice;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.utils.QuaveVexIntents;
import com.ixsarix.utils.QuaveVexJob;

public class DebugLoggingJobService extends JobService {

    private static final String TAG = DebugLoggingJobService.class.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.debug(TAG, "DebugLoggingJobService created");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug(TAG, "DebugLoggingJobService destroyed");
	}

	@Override
	public boolean onStartJob(JobParameters params) {
		QuaveVexJob quaveVexJob = QuaveVexJob.fromId(params.getJobId());

		switch (quaveVexJob) {
			case DEBUG_LOGGING_TIME_OVER:
				Intent intent = new Intent(QuaveVexIntents.DEBUG_LOGGING_TIME_OVER.createIntent(getApplicationContext()));
				// Setting the component makes the broadcast explicit, so only that receiver class
				// in this package receives it.
				intent.setComponent(new ComponentName(getApplicationContext().getPackageName(), "com.ixsarix.core.QuaveVexReceiver"));
				getApplicationContext().sendBroadcast(intent);
				break;
			case DEBUG_LOGGING_CLICK_TIMER_OVER:
				Intent intentClick = new Intent(QuaveVexIntents.DEBUG_LOGGING_CLICK_TIMER_OVER.createIntent(getApplicationContext()));
				intentClick.setComponent(new ComponentName(getApplicationContext().getPackageName(), "com.ixsarix.core.QuaveVexReceiver"));
				getApplicationContext().sendBroadcast(intentClick);
				break;
		}
		// Returning false tells the system the work finished within this call, so no jobFinished
		// call is expected.
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters jobParameters) {
		// Returning false asks the system not to reschedule a job that is stopped early.
		return false;
	}
}

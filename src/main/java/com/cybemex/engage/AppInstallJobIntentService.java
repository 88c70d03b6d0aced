/*
 * Schedules install and app-update tracking as background work and runs it off the main thread.
 * The two static enqueue methods pack an action name and flags into an Intent and submit it under
 * job ID 1003. onHandleWork later reads the action back, builds an InstallTrackerImpl and
 * dispatches to trackInstall or trackAppUpdate. The intent does not carry the caller's callback,
 * only whether one was given; the handler then fetches the current install callback from
 * EngageManager.
 */
package com.cybemex.engage;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.util.Locale;

public class AppInstallJobIntentService extends JobIntentService {

	static void enqueueAppInstall(Context context, SmartLinkCallback callback) {
		Intent intent = new Intent();
		intent.putExtra("action", "trackInstall");
		intent.putExtra("invokeCallback", callback != null);
		// Both enqueue methods use the same job ID, as JobIntentService expects for one service
		// class.
		enqueueWork(context, AppInstallJobIntentService.class, 1003, intent);
		String.format(Locale.US, "Enqueuing App Install Job Id=%d, Action=%s", 1003, "trackInstall");
	}
	
	static void enqueueAppUpdate(Context context, SmartLinkCallback callback, boolean andCheckForDeferredLink) {
		Intent intent = new Intent();
		intent.putExtra("action", "trackAppUpdate");
		intent.putExtra("invokeCallback", callback != null);
		intent.putExtra("checkPendingSmartLink", andCheckForDeferredLink);
		enqueueWork(context, AppInstallJobIntentService.class, 1003, intent);
		String.format(Locale.US, "Enqueuing App Install Job Id=%d, Action=%s", 1003, "trackAppUpdate");
	}

	@Override
	protected void onHandleWork(Intent intent) {
		String action = intent.getStringExtra("action");
		String.format(Locale.US, "Starting App Install Job Id=%d, Action=%s", 1003, action);
		InstallTracker tracker = new InstallTrackerImpl(this);
		final SmartLinkCallback callback = intent.getBooleanExtra("invokeCallback", false) ?
                EngageManager.getInstallCallback() : null;
        if ("trackAppUpdate".equals(action)) {
            // A missing extra defaults to true, so an update checks for a pending smart link
            // unless told otherwise.
            final boolean checkForPendingSmartLink = intent.getBooleanExtra("checkPendingSmartLink", true);
            tracker.trackAppUpdate(callback, checkForPendingSmartLink);
        } else if ("trackInstall".equals(action)) {
			tracker.trackInstall(callback);
		} else {
			String.format(Locale.US, "App Install Job Id=%s started with invalid Action=%s", 1003, action);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		String.format(Locale.US, "Finalizing App InstallEvent Job Id=%d", 1003);
	}

}

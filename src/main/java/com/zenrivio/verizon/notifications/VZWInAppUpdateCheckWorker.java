/*
 * Checks Google Play for a newer app version and, if one is available, posts a tray notification
 * that opens the splash screen with the in-app upgrade action. doWork starts the check through the
 * static checkForInAppUpdate, which any other caller can also use with just a Context. The Play
 * answer arrives later in a success listener, which calls showUpdateNotification to build and post
 * the notification. After posting, that method records in CoachMarkPrefs that the notification was
 * shown.
 */
package com.zenrivio.verizon.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.zenrivio.activities.VZWSplashActivity;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.commandService.BaseWSWorker;
import com.zenrivio.verizon.prefs.CoachMarkPrefs;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class VZWInAppUpdateCheckWorker extends BaseWSWorker {
	private static final String logTag = VZWInAppUpdateCheckWorker.class.getSimpleName();

	private Context appContext;

	public VZWInAppUpdateCheckWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
		appContext = context.getApplicationContext();
	}

	@Override
	public ListenableWorker.Result doWork() {
		if (Logger.isLoggable(logTag, Log.DEBUG)) {
			Logger.d(logTag, "do work called");
		}
		checkForInAppUpdate(getApplicationContext());

		return ListenableWorker.Result.success();
	}

	/**
	 * The check is asynchronous, so this returns before Play answers; doWork reports success whether
	 * or not a notification is shown later.
	 */
	public static void checkForInAppUpdate(final Context context) {
		// A new manager is created on every check; nothing is cached between calls.
		AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);

		// Requests the current update information from Play.
		Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
		// on successfully getting response
		appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
			@Override
			public void onSuccess(AppUpdateInfo appUpdateInfo) {
				if (Logger.isLoggable(logTag, Log.DEBUG)) {
					Logger.d(logTag, "status: " + appUpdateInfo.updateAvailability());
				}
				// check for update availability (2 means an update is available)
				if (appUpdateInfo.updateAvailability() == 2) {
					if (Logger.isLoggable(logTag, Log.DEBUG)) {
						Logger.d(logTag, "displaying the notification");
					}
					showUpdateNotification(context);
				}
			}
		});
	}

	/**
	 * Builds, posts and records the update notification, and runs only from the success listener
	 * once Play reports an available update.
	 */
	private static void showUpdateNotification(final Context context) {
		String title = context.getString(R.string.in_ap_update_notification_title);
		String desc = context.getString(R.string.in_app_update_notification_desc);
		if (Logger.isLoggable(logTag, Log.DEBUG)) {
			Logger.d(logTag, "Adding notification to tray");
		}
		// show a notification
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getString(R.string.vzw_mms_channel_id))
				.setSmallIcon(R.drawable.ic_as_ntf)
				.setContentTitle(title)
				.setAutoCancel(true)
				.setContentText(desc);

		Intent notifyIntent = new Intent(context, VZWSplashActivity.class);
		// The splash activity can tell this launch apart from a normal start by this action
		// string.
		notifyIntent.setAction(QuaveVexIntents.IN_APP_UPGRADE_NOTIFICATION_CLICKED.toString());
		// Each post uses request code 0 with the same intent, so the same PendingIntent is reused,
		// and FLAG_UPDATE_CURRENT replaces any extras it held.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		notificationBuilder.setContentIntent(pendingIntent);

		NotificationPoster notificationPoster = new NotificationPoster(context);
		notificationPoster.post(notificationBuilder, R.integer.in_app_update_notification);

		// Runs after posting, so the preference records that a notification reached the poster.
		CoachMarkPrefs.getInstance(context).onInAppUpdateNotificationShown();
	}
}

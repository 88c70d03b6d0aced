/*
 * Runs as a background work request that shows an upsell notification: it reads an integer id from
 * the work's input data and hands it to UpsellNotificationComponent. Any exception raised while
 * reading the input or showing the notification is printed and turned into a failure result;
 * otherwise the work reports success.
 */
package com.zenrivio.verizon.notifications;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.commandService.BaseWSWorker;

public class UpsellNotificationWorker extends BaseWSWorker {
	private static final String logTag = UpsellNotificationWorker.class.getSimpleName();

	public UpsellNotificationWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
	}

	@Override
	public ListenableWorker.Result doWork() {
		try {
			Data mData = getInputData ();
			// A missing "notification_id" reads as -1, which is still passed on to
			// showUpsellNotification.
			int notificationId = mData.getInt("notification_id", -1);
			if (Logger.isLoggable(logTag, Log.DEBUG)) {
				Logger.d(logTag, "Showing notification for Job Id " + notificationId);
			}
			// A fresh component is built on each run from the application context rather than the
			// worker itself, with null as its second argument.
			UpsellNotificationComponent mWSUpsellNotificationComponent = new UpsellNotificationComponent(this.getApplicationContext(), null);
			mWSUpsellNotificationComponent.showUpsellNotification(notificationId);

		} catch (Exception e) {
			e.printStackTrace ();
			// Returning failure marks the work as failed to WorkManager instead of asking for a
			// retry.
			return ListenableWorker.Result.failure ();
		}

		return ListenableWorker.Result.success ();

	}

}

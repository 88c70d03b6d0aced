package com.zenrivio.verizon.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenrivio.android.logging.Logger;

/**
 * Posts the carrier app's notifications: creates the builder's channel when it does not exist yet
 * and posts under the id held by an integer resource.
 */
public class NotificationPoster {
	private static final String logTag = NotificationPoster.class.getSimpleName();

	private final Context context;

	public NotificationPoster(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * @param builder the notification to post
	 * @param notificationIdRes integer resource holding the notification id
	 */
	public void post(NotificationCompat.Builder builder, int notificationIdRes) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager == null) {
			return;
		}
		Notification notification = builder.build();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String channelId = notification.getChannelId();
			if (channelId != null && manager.getNotificationChannel(channelId) == null) {
				manager.createNotificationChannel(new NotificationChannel(channelId,
						context.getApplicationInfo().loadLabel(context.getPackageManager()),
						NotificationManager.IMPORTANCE_DEFAULT));
			}
		}
		int notificationId = context.getResources().getInteger(notificationIdRes);
		Logger.d(logTag, "Posting notification " + notificationId);
		manager.notify(notificationId, notification);
	}
}

package com.zenrivio.permission.reminders;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.app.IntentFactory;
import com.zenrivio.notificationtray.NotificationItem;
import com.zenrivio.notificationtray.NotificationModel;
import com.zenrivio.unifiedregistration.resources.R;

/**
 * Puts the "usage access missing" reminder into the notification model; a tap on it opens the
 * usage access reminder screen. The instance exists once the reminder has been added in this
 * process.
 */
public final class ReminderNotifier {

    private static ReminderNotifier sInstance;

    private ReminderNotifier() {
    }

    /** The notifier, or null while no reminder has been added in this process. */
    public static synchronized ReminderNotifier getInstance() {
        return sInstance;
    }

    /** Adds (or replaces) the usage access reminder notification. */
    public static synchronized void addNotification(Context context) {
        Context appContext = context.getApplicationContext();
        NotificationItem item = new NotificationItem();
        item.id = appContext.getResources().getInteger(R.integer.ws_ntf_missing_usage_per_id);
        item.title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        item.message = appContext.getString(R.string.usagestats_reminder_text);
        Intent intent = IntentFactory.create(appContext, "mcafee.intent.action.usagestats_reminder");
        intent.putExtra("launched_frm", "Notification");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        item.contentIntent = PendingIntent.getActivity(appContext, item.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationModel.getInstance(appContext).add(item);
        if (sInstance == null) {
            sInstance = new ReminderNotifier();
        }
    }
}

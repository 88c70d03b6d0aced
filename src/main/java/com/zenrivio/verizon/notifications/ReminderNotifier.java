package com.zenrivio.verizon.notifications;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.quavevex.suite.R;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.notifications.helpers.VZNotificationChannel;
import com.zenrivio.verizon.receivers.VZWIntentReceiver;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Shared part of the carrier app's reminder notifiers: the alarm that broadcasts the notifier's
 * action to VZWIntentReceiver (which hands it to VZWService / VFWSchedulerService) and the one
 * notification the notifier posts.
 */
public abstract class ReminderNotifier {

    /** One day between a reminder's trigger time and the next. */
    static final long REMINDER_INTERVAL_MS = AlarmManager.INTERVAL_DAY;

    protected final Context context;
    protected final boolean isSystemBooted;
    private final QuaveVexIntents alarmAction;
    private final int notificationId;

    ReminderNotifier(Context context, boolean isSystemBooted, QuaveVexIntents alarmAction, int notificationId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.isSystemBooted = isSystemBooted;
        this.alarmAction = alarmAction;
        this.notificationId = notificationId;
    }

    private PendingIntent alarmIntent(int flags) {
        Intent intent = new Intent(alarmAction.toString());
        intent.setClass(context, VZWIntentReceiver.class);
        return PendingIntent.getBroadcast(context, notificationId, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Sets (or replaces) the alarm; a time already past fires one interval from now. */
    protected void scheduleAlarmAt(long triggerAtMillis) {
        long now = System.currentTimeMillis();
        long at = triggerAtMillis > now ? triggerAtMillis : now + REMINDER_INTERVAL_MS;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            Logger.d(getClass().getSimpleName(), "Alarm " + alarmAction + " at " + at);
            alarmManager.set(AlarmManager.RTC_WAKEUP, at, alarmIntent(PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    public void cancelAlarm() {
        PendingIntent pendingIntent = alarmIntent(PendingIntent.FLAG_NO_CREATE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /** Whether this notifier's alarm is set. */
    protected boolean isAlarmSet() {
        return alarmIntent(PendingIntent.FLAG_NO_CREATE) != null;
    }

    /** Posts the notification; a tap opens the screen of clickAction. */
    protected void postNotification(CharSequence title, CharSequence text, QuaveVexIntents clickAction) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String channelId = VZNotificationChannel.GENERAL.getChannelId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    VZNotificationChannel.GENERAL.getChannelName(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent clickIntent = clickAction.createIntent(context);
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_as_ntf)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        Logger.d(getClass().getSimpleName(), "Posting notification " + notificationId);
        manager.notify(notificationId, builder.build());
    }

    public void cancelNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }
}

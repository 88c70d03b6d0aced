/*
 * Reminds an unregistered user to register in two steps: scheduleRegistrationReminder sets an
 * alarm for AlarmHandlerService one day ahead, and showRegistrationReminder posts a notification
 * on the channel that init creates. Both steps first check registration.
 */
package com.ixsarix.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixsarix.core.services.AlarmHandlerService;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.QuaveVexIntents;
import com.zenrivio.framework.resources.R;

/**
 * Reminds an unregistered user to register: an alarm a day after boot or start, and a
 * notification that opens the main menu when it fires.
 */
public final class ReminderNotifier {
    static final String CHANNEL_ID = "registration_reminder";
    private static final int NOTIFICATION_ID = 0x5245;
    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms, one day; the L suffixes keep the product in
     * long arithmetic.
     */
    private static final long REMINDER_DELAY = 24L * 60L * 60L * 1000L;

    private ReminderNotifier() {
    }

    /** Creates the notification channel of the reminders. */
    public static void init(Context context) {
        // Notification channels exist only from API 26 (O); on older versions the builder's
        // channel id is ignored, so there is nothing to create.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.ws_registration_reminder_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** Sets the reminder alarm, unless the user has registered already. */
    public static void scheduleRegistrationReminder(DataStorage dataStorage) {
        if (!dataStorage.isRegistered()) {
            Context context = dataStorage.getApplicationContext();
            Intent alarm = new Intent(context, AlarmHandlerService.class)
                    .setAction(QuaveVexIntents.REGISTRATION_REMINDER_ALARM.toString());
            AlarmHandlerService.scheduleAlarm(REMINDER_DELAY, alarm, context);
        }
    }

    /** Shows the reminder, unless the user has registered in the meantime. */
    public static void showRegistrationReminder(Context context) {
        // Registration is checked again when the reminder is shown, because the user may have
        // registered after the alarm was set.
        if (DataStorage.getInstance(context).isRegistered()) {
            return;
        }
        // Creates the channel before notifying, so the reminder does not depend on init having run
        // earlier in this process.
        init(context);
        PendingIntent open = PendingIntent.getActivity(context, 0,
                QuaveVexIntents.SHOW_MAIN_MENU.createIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The fixed NOTIFICATION_ID makes a later reminder replace an earlier one instead of
        // stacking, and auto-cancel removes it once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.ws_registration_reminder_title))
                .setContentText(context.getString(R.string.ws_registration_reminder_text))
                .setContentIntent(open)
                .setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(NOTIFICATION_ID, builder.build());
    }
}

/*
 * Schedules and posts upsell notifications according to license state. initialize registers the
 * component as a license observer and evaluates the state once; onLicenseChanged then starts
 * either a two-month chain for users who should see the upsell or a one-month chain for
 * subscription type 2, cancelling the ids it does not need. Each id serves as the job id (JobUtils
 * on Android O and later, an AlarmManager broadcast to UpsellNotificationReceiver before that),
 * the PendingIntent request code and the notification id. showUpsellNotification, given a fired
 * id, posts the matching text and starts the repeating follow-up.
 */
package com.zenrivio.verizon.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.SystemClock;
import androidx.core.app.NotificationCompat;
import android.util.AttributeSet;
import android.util.Log;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.component.Component;
import com.zenrivio.android.logging.Tracer;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.utils.JobUtils;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

import java.util.concurrent.TimeUnit;

public class UpsellNotificationComponent implements Component, LicenseListener {
    private static final String TAG = UpsellNotificationComponent.class.getSimpleName();
    /**
     * Ids 258/259 form the not-registered chain and 261/262 the registered chain; each "first" id,
     * when it fires, schedules its "default" id as a repeating job.
     */
    private static final int ALTERNATE_NOTIFICATION_NOT_REGISTERED_FIRST_ID = 258;
    private static final int ALTERNATE_NOTIFICATION_NOT_REGISTERED_DEFAULT_ID = 259;
    private static final int ALTERNATE_NOTIFICATION_REGISTERED_FIRST_ID = 261;
    private static final int ALTERNATE_NOTIFICATION_REGISTERED_DEFAULT_ID = 262;
    private Context context;
    /**
     * 30 days is 2,592,000,000 ms and two months 5,184,000,000 ms, which is past the int range and
     * so needs long.
     */
    public static final long ONE_MONTH_MILLIS = TimeUnit.DAYS.toMillis(30);
    public static final long TWO_MONTHS_MILLIS = ONE_MONTH_MILLIS * 2;

    public UpsellNotificationComponent(Context context, AttributeSet attrs) {
        this.context = context;
    }

    private void showNotification(int likelyNotificationId, String notificationTitle, String notificationBody, String notificationAction) {
        int notificationId;
        String title;
        String body;
        String action;
        notificationId = likelyNotificationId;
        title = notificationTitle;
        body = notificationBody;
        action = notificationAction;

        // Any null value switches to the monthly text, the post-registration action and a fixed
        // id; this happens for every jobId showUpsellNotification does not recognise, because it
        // leaves title and body null.
        if(notificationTitle == null || notificationBody == null || notificationAction == null) {
            if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "Showing fallback notification since values are invalid");
            }
            notificationId = 0xdead; // arbitrary id
            title = context.getString(R.string.secure_monthly_title);
            body = context.getString(R.string.secure_monthly_content);
            action = QuaveVexIntents.POST_REGISTRATION_ACTIVITY.toString();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSmallIcon(com.zenrivio.csp.mms.R.drawable.ic_as_ntf)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification needs a channel, so one is created on every call; creating
        // an existing channel again does not change its importance.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The id of the channel.
            final String CHANNEL_ID = "upsell_notif_channel_id";
            builder.setChannelId(CHANNEL_ID);
            // The user-visible name of the channel.
            CharSequence name = "upsell_notif_channel_name";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        Intent intent = new Intent(action);
        intent.putExtra(context.getString(R.string.last_trigger_action), context.getString(R.string.notification));
        // Using the notification id as request code keeps each id's PendingIntent separate, and
        // FLAG_CANCEL_CURRENT replaces an older one so the extra is current.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        if (notification != null) {
            mNotificationManager.notify(notificationId, notification);
        }
    }

    /**
     * In package com.asurion.android.verizon.vms the result is true when the user is not activated
     * or has not accepted the upgrade EULA; in other packages only a non-activated user qualifies.
     * A null storage always gives false.
     */
    private boolean shouldShowUpsell() {
        RegistrationStorage storage = RegistrationStorage.getInstance(context);
        boolean shouldShowDefault = true;
        if(context.getPackageName().equals("com.asurion.android.verizon.vms")){
            BrandingStore store = (BrandingStore) new BrandingStoreLoader(context).getStore("grace.period.cfg");
            boolean isUpgradeEULAAccepted = store.getBoolean("upgrade_eula_accepted", false);
            shouldShowDefault = isUpgradeEULAAccepted;
        }
        return storage != null && (!storage.isActivated() || !shouldShowDefault);
    }

    private boolean isJobScheduled(int jobId) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return JobUtils.isJobScheduled(context, jobId);
        } else {
            Intent i = new Intent(context, UpsellNotificationReceiver.class);
            // FLAG_NO_CREATE returns null when no broadcast PendingIntent with this request code
            // and receiver intent exists; extras take no part in that match.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, jobId, i, PendingIntent.FLAG_NO_CREATE);
            return pendingIntent != null;
        }
    }

    private void cancelJob(int jobId) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            JobUtils.cancelJob(context, jobId);
        } else {
            Intent i = new Intent(context, UpsellNotificationReceiver.class);
            // This PendingIntent matches the one from scheduleJob by receiver and request code,
            // which is what AlarmManager.cancel compares.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, jobId, i, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }
    }

    public void showUpsellNotification(int jobId) {
        String title = null;
        String body = null;
        String action = QuaveVexIntents.POST_REGISTRATION_ACTIVITY.toString();

        // 258 fires once after two months, shows its text, then starts 259 repeating every two
        // months.
        if(jobId == ALTERNATE_NOTIFICATION_NOT_REGISTERED_FIRST_ID) {
            title = context.getString(R.string.non_active_alternate_first_title);
            body = context.getString(R.string.non_active_alternate_first_content);
            scheduleJob(ALTERNATE_NOTIFICATION_NOT_REGISTERED_DEFAULT_ID, TWO_MONTHS_MILLIS, true);
        } else if(jobId == ALTERNATE_NOTIFICATION_NOT_REGISTERED_DEFAULT_ID) {
            title = context.getString(R.string.non_active_alternate_default_title);
            body = context.getString(R.string.non_active_alternate_default_content);
        } else if (jobId == ALTERNATE_NOTIFICATION_REGISTERED_FIRST_ID){
            scheduleJob(ALTERNATE_NOTIFICATION_REGISTERED_DEFAULT_ID , ONE_MONTH_MILLIS, true);
            return;
        } else if(jobId == ALTERNATE_NOTIFICATION_REGISTERED_DEFAULT_ID) {
            // alternate between the two monthly messages
            if(StorageSettings.getInstance(context).getMonthlyUpsellCount() % 2 == 0) {
                // A count of 0 shows the alternate text and 1 the regular text; the increment
                // below flips the choice for the next month.
                title = context.getString(R.string.secure_alternate_monthly_title);
                body = context.getString(R.string.secure_alternate_monthly_content);
            } else {
                title = context.getString(R.string.secure_monthly_title);
                body = context.getString(R.string.secure_monthly_content);
            }
            StorageSettings.getInstance(context).incrementMonthlyUpsellCount();
        }

        showNotification(jobId, title, body, action);
    }

    public void scheduleJob(int jobId, long delay, boolean repeat) {
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "Scheduling Job Id "+ jobId + " for duration " + delay);
        }

        // The early return keeps repeated onLicenseChanged calls from pushing a pending job
        // further out: a second call within the two months leaves the first deadline in place.
        if (isJobScheduled(jobId)) {
            if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "Job Id " + jobId + " Already scheduled");
            }
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            PersistableBundle bundle = new PersistableBundle();
            bundle.putInt("notification_id", jobId);

            // The period argument equals the delay for a repeating job and is -1 for a one-shot
            // job; the bundle carries the id under "notification_id".
            JobUtils.scheduleJob(context, UpsellNotificationJob.class, jobId,
                    delay, true, false, JobInfo.NETWORK_TYPE_ANY,
                    bundle, (repeat ? delay : -1));

        } else {
            Intent i = new Intent(context, UpsellNotificationReceiver.class);
            i.putExtra("notification_id", jobId);
            PendingIntent pendingIntent;
            pendingIntent = PendingIntent.getBroadcast(context, jobId, i, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (repeat) {
                // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the
                // device; the repeating form is inexact, so later firings may drift.
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, delay, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, pendingIntent);
            }
        }
    }

    @Override
    public String getName() {
        return "upsell-notification";
    }

    @Override
    public void initialize() {
        new LicenseManagerDelegate(context).registerLicenseObserver(this);
        // This first call applies the current license state without waiting for a change.
        onLicenseChanged();
    }

    @Override
    public void reset() {
        // Currently does nothing
    }

    @Override
    public void onLicenseChanged() {
        if(shouldShowUpsell()) {
            scheduleJob(ALTERNATE_NOTIFICATION_NOT_REGISTERED_FIRST_ID, TWO_MONTHS_MILLIS, false);
        } else {
            cancelJob(ALTERNATE_NOTIFICATION_NOT_REGISTERED_FIRST_ID);
            cancelJob(ALTERNATE_NOTIFICATION_NOT_REGISTERED_DEFAULT_ID);

            // Only subscription type 2 starts the registered chain; any other type cancels both of
            // its ids.
            if (new LicenseManagerDelegate(context).getSubscriptionType() == 2){
                scheduleJob(ALTERNATE_NOTIFICATION_REGISTERED_FIRST_ID, ONE_MONTH_MILLIS, false);
            } else {
                cancelJob(ALTERNATE_NOTIFICATION_REGISTERED_FIRST_ID);
                cancelJob(ALTERNATE_NOTIFICATION_REGISTERED_DEFAULT_ID);
            }
        }
    }

    @Override
    public void onLowMemory() {
        // Currently does nothing
    }
}

/*
 * Drives the grace-period EULA reminder notifications, using the "grace.period.cfg" store both for
 * the list of reminder days and for the state that decides whether a reminder still appears.
 * scheduleNotifications shows day 1 at once and registers a Scheduler entry for each later day.
 * Each entry runs GracePeriodEULAReminder, which builds its own manager, picks the listed day
 * after the one last stored, and calls showNotificationForDay. That method stores the day, cancels
 * the schedules up to it, and posts the notification only while the upgrade EULA is neither
 * accepted nor past its grace period.
 */
package com.zenrivio.verizon.notifications;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.zenrivio.activities.VZWSplashActivity;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.Tracer;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.schedule.DailyTrigger;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;
import com.zenrivio.schedule.Scheduler;
import com.zenrivio.verizon.upgrade.UpgradeEulaStorage;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This class should handle the notification logic for showing Grace EULA notification.
 */
public class MigrationEULANotificationManager {

    private static final String TAG = "MigrationEULANotificationManager";
    /**
     * Every read and write in this class goes to this store, and the stored
     * "grace_notification_cur_day" is how a later reminder learns which day came before it.
     */
    private static final String UPGRADE_SETTING_FILE_NAME = "grace.period.cfg";

    private Context appContext;

    public MigrationEULANotificationManager(Context context) {
        // Keeping the application context rather than the caller's lets the manager outlive an
        // Activity without holding it.
        appContext = context.getApplicationContext();
    }

    public enum GracePeriodNotificationDays {
        GRACE_PERIOD_NOTIFICATION_ONE(1),
        GRACE_PERIOD_NOTIFICATION_TWO(29),
        GRACE_PERIOD_NOTIFICATION_THREE(30);

        private final int value;

        private GracePeriodNotificationDays(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Linear search over the three constants; any value other than 1, 29 or 30 yields null.
     */
    public static GracePeriodNotificationDays findNotificationDays(int value) {
        GracePeriodNotificationDays noticationDay = null;
        GracePeriodNotificationDays[] notifications = GracePeriodNotificationDays.values();
        for (GracePeriodNotificationDays notification : notifications) {
            if (notification.getValue() == value) {
                noticationDay = notification;
                break;
            }
        }
        return noticationDay;
    }

    @SuppressLint("RestrictedApi")
    private void showNotification(String title, String text) {

        Tracer.d(TAG, "show notification.");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, appContext.getString(R.string.vzw_mms_channel_id))
                .setSmallIcon(com.zenrivio.csp.mms.R.drawable.ic_as_ntf)
                .setContentTitle((CharSequence) title)
                .setContentText(text)
                .setAutoCancel(true);

        Intent buttonClickIntent = new Intent(appContext, VZWSplashActivity.class);
        buttonClickIntent.setAction(QuaveVexIntents.GRACE_PERIOD_NOTIFICATION_CLICKED.toString());
        // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder reuse one PendingIntent to
        // VZWSplashActivity, told apart by the GRACE_PERIOD_NOTIFICATION_CLICKED action.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, buttonClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(pendingIntent);

        // The same id is used for every day, so a later reminder replaces one still showing, and
        // cancelNotification removes it by this id.
        int id = appContext.getResources().getInteger(R.integer.migration_eula_notification);
        NotificationHelper notificationManager = new NotificationHelper(appContext);
        notificationManager.showNotification(builder, id);
    }

    /**
     * Both flags default to false, so a store lacking them allows the notification; an accepted
     * EULA or an expired grace period suppresses it.
     */
    private boolean shouldNotify(@NonNull Context context) {
        BrandingStore store = (BrandingStore) new BrandingStoreLoader(context).getStore(UPGRADE_SETTING_FILE_NAME);
        boolean isGracePeriodExpired = store.getBoolean("grace_period_expired", false);
        boolean isUpgradeEULAAccepted = store.getBoolean("upgrade_eula_accepted", false);
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "isGracePeriodExpired = " + isGracePeriodExpired + ", isUpgradeEULAAccepted = " + isUpgradeEULAAccepted);
        }

        return !isUpgradeEULAAccepted && !isGracePeriodExpired;
    }

    private void showNotificationForDay(int currentDay) {
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "Begin to show notification on day " + currentDay);
        }

        final UpgradeEulaStorage upgradeSettings = (UpgradeEulaStorage) new BrandingStoreLoader(appContext).getStore(UPGRADE_SETTING_FILE_NAME);
        if (upgradeSettings != null) {
            // The day is recorded before the visibility check, so the next reminder steps past it
            // even when nothing is shown.
            upgradeSettings.edit().putInt("grace_notification_cur_day", currentDay).commit();
        }

        List<Integer> days = getNotificationDays();
        // The position in the configured list, not the day number, drives both cancellation and
        // text choice: with days [1, 29, 30] and currentDay 29 the index is 1, so the tags for 1
        // and 29 are cancelled and the second entry of each string array is used. A day missing
        // from the list gives -1, which cancels nothing.
        final int dayIndex = days.indexOf(currentDay);
        // cancel the schedules of this day and of all earlier days
        for (int day = 0; day <= dayIndex; ++day) {
            Scheduler scheduler = new Scheduler(appContext);
            scheduler.cancel(getScheduleTag(days.get(day)));
        }

        if (shouldNotify(appContext)) {
            String[] notificationTitle = appContext.getResources().getStringArray(R.array.ntf_grace_accept_eula_line1);
            // The last array entry serves when the index is -1 or past the array's end, e.g. a
            // fourth listed day with only three titles gets the third.
            String defaultText = notificationTitle[notificationTitle.length - 1];
            String title = (dayIndex >= 0 && dayIndex < notificationTitle.length) ? notificationTitle[dayIndex] : defaultText;

            String[] bodyText = appContext.getResources().getStringArray(R.array.ntf_grace_accept_eula_line2);
            defaultText = bodyText[bodyText.length - 1];
            String text = (dayIndex >= 0 && dayIndex < bodyText.length) ? bodyText[dayIndex] : defaultText;

            showNotification(title, text);

            trackNotificationAnalytics(currentDay);
        } else {
            Tracer.d(TAG, "Check subscription, no need notification");
        }
    }

    @SuppressWarnings("unchecked")
    private List<Integer> getNotificationDays() {
        List<Integer> gracePeriodNotificationDays;
        // A null store yields an empty list, so scheduleNotifications registers nothing and every
        // indexOf lookup returns -1.
        final UpgradeEulaStorage upgradeSettings = (UpgradeEulaStorage) new BrandingStoreLoader(appContext).getStore(UPGRADE_SETTING_FILE_NAME);
        if (upgradeSettings == null) {
            gracePeriodNotificationDays = new ArrayList<>();
            if (Tracer.isLoggable(TAG, Log.ERROR)) {
                Tracer.e(TAG, "Upgrade setting is null");
            }
        } else {
            gracePeriodNotificationDays = upgradeSettings.getNotificationDays();
        }
        return gracePeriodNotificationDays;
    }

    private void trackNotificationAnalytics(int currentDay) {
        String triggerType = null;
        GracePeriodNotificationDays whichDay = findNotificationDays(currentDay);
        switch (whichDay) {
            case GRACE_PERIOD_NOTIFICATION_ONE:
                triggerType = appContext.getString(R.string.str_gp_notification_trigger_type_one);
                break;
            case GRACE_PERIOD_NOTIFICATION_TWO:
                triggerType = appContext.getString(R.string.str_gp_notification_trigger_type_two);
                break;
            case GRACE_PERIOD_NOTIFICATION_THREE:
                triggerType = appContext.getString(R.string.str_gp_notification_trigger_type_three);
                break;
            default:
                break;
        }
        AnalyticsTracker.trackEvent(appContext, appContext.getString(R.string.str_grace_period_screen), triggerType);
    }

    private String getScheduleTag(int day) {
        // One tag per day lets each day's schedule be cancelled on its own; showNotificationForDay
        // rebuilds the same tags to cancel them.
        return "mfe.verizon.upgrade.grace.eula." + day;
    }

    public void scheduleNotifications() {
        final List<Integer> days = getNotificationDays();

        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "Which days should show notification = " + days);
        }

        // always notify on the first day and then set the schedule for the remaining days
        for (int day : days) {
            if (day == 1) { // always show notification at the first day
                showNotificationForDay(day);
            } else { // set the schedule for remaining days
                // The trigger gets the day number minus one (day 29 gives 28, day 30 gives 29);
                // day 1 is never scheduled because it is shown right away.
                DailyTrigger trigger = new DailyTrigger(day - 1, 0L);
                String scheduleTag = getScheduleTag(day);
                // The reminder carries no day of its own; the day is read from the store when it
                // fires.
                new Scheduler(appContext).schedule(scheduleTag, trigger, new GracePeriodEULAReminder());
            }
        }
    }

    public void cancelNotification() {
        int id = appContext.getResources().getInteger(R.integer.migration_eula_notification);
        NotificationHelper notificationManager = new NotificationHelper(appContext);
        notificationManager.cancelNotification(id);
    }

    private static class GracePeriodEULAReminder implements ScheduleReminder {
        private static final long serialVersionUID = -4697276603108841834L;

        private boolean shouldShowForDay(Context context, int currentDay) {
            UpgradeEulaStorage upgradeEulaStorage = (UpgradeEulaStorage) new BrandingStoreLoader(context).getStore(UPGRADE_SETTING_FILE_NAME);
            // Only on the last grace-period day (default 30) does "show_grace_period_notification"
            // matter; every other day passes, so with grace_period 30 day 29 always shows while
            // day 30 depends on the flag.
            int lastDay = upgradeEulaStorage.getInt("grace_period", 30);
            boolean showGracePeriodNotification = true;
            if (currentDay == lastDay) {
                showGracePeriodNotification = upgradeEulaStorage.getBoolean("show_grace_period_notification", true);
            }

            Tracer.d(TAG, "currentDay : " + currentDay + ", gracePeriodLastDay : "
                    + lastDay + ", showGracePeriodNotification : " + showGracePeriodNotification);

            return showGracePeriodNotification;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void fire(Context context, int triggerId, ScheduleCallback scheduleInfo) {
            Tracer.d(TAG, "Eula reminder scheduler is triggered.");

            MigrationEULANotificationManager manager = new MigrationEULANotificationManager(context);

            UpgradeEulaStorage upgradeEulaStorage = (UpgradeEulaStorage) new BrandingStoreLoader(context).getStore(UPGRADE_SETTING_FILE_NAME);
            // -1 means no day was recorded yet; indexOf(-1) is then -1, so index + 1 selects the
            // first listed day.
            int currentDay = upgradeEulaStorage.getInt("grace_notification_cur_day", -1);
            List<Integer> gracePeriodNotificationDays = manager.getNotificationDays();
            int index = gracePeriodNotificationDays.indexOf(currentDay);
            // With [1, 29, 30], a stored 1 advances to 29 and 29 to 30; a stored 30 is the last
            // entry, so it stays 30.
            if ((index + 1 < 0) || (index + 1 >= gracePeriodNotificationDays.size())) {
                // no next notification day; keep the current day
            } else {
                currentDay = gracePeriodNotificationDays.get(index + 1);
            }

            if (shouldShowForDay(context, currentDay)) {
                manager.showNotificationForDay(currentDay);
            }

            // onFinish is reached whether or not a notification was shown.
            scheduleInfo.onFinish();
        }
    }
}

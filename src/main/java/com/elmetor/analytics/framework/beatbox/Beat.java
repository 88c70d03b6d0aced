/*
 * Schedules a single wake-up alarm from configuration when a subclass is built, and runs the
 * subclass's work when beat is called. The constructor stores the context and configuration and
 * then reads the schedule, so every check happens during construction; any missing or bad value
 * ends it with an InitializationException. The alarm broadcasts the subclass's intent, tagged with
 * the scheduler name and the interval in milliseconds, at now plus that interval, and it is not
 * set when a matching one is still pending. beat is final and only hands over to performOperation.
 */
package com.elmetor.analytics.framework.beatbox;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.elmetor.analytics.framework.AnalyticsContext;
import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.elmetor.analytics.framework.exception.InitializationException;

/**
 * This class represents a generic scheduler.
 *
 */
public abstract class Beat implements IBeat {

    protected Context context;

    protected IConfiguration configuration;

    /**
     * initialize runs here, before a subclass's own field initializers and constructor body, so a
     * subclass's getIntent must not rely on its own fields.
     */
    public Beat(Context context, IConfiguration configuration) throws InitializationException {
        this.context = context;
        this.configuration = configuration;
        initialize();
    }

    /**
     * With FLAG_NO_CREATE this only looks up an existing broadcast PendingIntent and returns null
     * when none matches; Android matches on the request code and the intent's action, data, type,
     * component and categories, not on its extras.
     */
    private PendingIntent getPendingIntent(Intent intent, int requestCode) {
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_NO_CREATE);
    }

    private void initialize() throws InitializationException {

        String schedulerName = this.configuration.getValue("name");

        IConfiguration scheduler = this.configuration
                .getConfiguration("schedule");
        try {

            if (scheduler != null) {

                if (scheduler.getValue("intervalMinutes") != null) {

                    // The configured value is in minutes and becomes milliseconds, for example
                    // "15" gives 15 * 60000 = 900000; text that is not a whole number throws
                    // NumberFormatException, handled at the end of the method.
                    long intervalMinutes = Long.parseLong(scheduler
                            .getValue("intervalMinutes")) * 60000;

                    // isNegativeOrZero returns true only for a value above zero, so zero and
                    // negative intervals fall to the else branch and are rejected.
                    if (isNegativeOrZero(intervalMinutes)) {
                        Intent intent = getIntent();
                        if (intent != null) {

                            intent.putExtra("schedulerName",
                                    schedulerName);
                            intent.putExtra("intervalMinutes",
                                    String.valueOf(intervalMinutes));

                            // Only schedule the alarm if no matching one is already pending
                            PendingIntent pendingIntent = getPendingIntent(intent,
                                    schedulerName.hashCode());

                            // Because extras take no part in matching, a still-pending alarm for
                            // the same request code and intent keeps its old interval and no new
                            // alarm is set.
                            if (pendingIntent == null) {
                                // The request code is the hash of the scheduler name, so each name
                                // gets its own alarm and the name must not be null;
                                // FLAG_UPDATE_CURRENT writes the current extras into the
                                // PendingIntent.
                                pendingIntent = PendingIntent.getBroadcast(context,
                                        schedulerName.hashCode(), intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

                                AlarmManager am = (AlarmManager) context
                                        .getSystemService(Context.ALARM_SERVICE);

                                // From Android 6.0 setAndAllowWhileIdle lets the alarm fire during
                                // Doze, while older versions use set; both fire once, at the
                                // current wall-clock time plus the interval, and RTC_WAKEUP wakes
                                // the device.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                            intervalMinutes + System.currentTimeMillis(),
                                            pendingIntent);
                                } else {

                                    am.set(AlarmManager.RTC_WAKEUP,
                                            intervalMinutes + System.currentTimeMillis(),
                                            pendingIntent);
                                }

                                if (AnalyticsContext.getContext().isDebug()) {
                                    Log.d("Scheduler",
                                            "BeatBox has been initialized with the "
                                                    + scheduler
                                                    .getValue("intervalMinutes")
                                                    + " " + "interval scheduler name "
                                                    + schedulerName);
                                }

                            }

                        } else {
                            throw new InitializationException(
                                    "In BeatBox, BroadcastReceiver is not defined.");
                        }

                    } else {
                        throw new InitializationException(
                                "Invalid configuration - <schedule> intervalMinutes<"
                                        + scheduler
                                        .getValue("intervalMinutes")
                                        + "> is invalid!");
                    }

                } else {

                    throw new InitializationException(
                            "Invalid configuration - <schedule> intervalMinutes key is missing.");
                }
            } else {
                throw new InitializationException(
                        "Invalid configuration - <scheduler> schedule key is missing.");
            }

        } catch (NumberFormatException nfe) {
            // scheduler cannot be null here, since parsing only happens after its null check.
            throw new InitializationException("Invalid configuration - <schedule> intervalMinutes<"
                    + scheduler.getValue("intervalMinutes")
                    + "> is invalid!");
        }

    }

    /**
     * Get Intent.
     *
     * @return Intent
     */
    protected abstract Intent getIntent();

    private boolean isNegativeOrZero(long num) {
        return num > 0;
    }

    @Override
    public final boolean beat() {
        return performOperation();
    }

    /**
     * Define the operation to be performed by the beat.
     *
     * @return status
     */
    protected abstract boolean performOperation();
}

package com.zenrivio.mcs.engine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.schedule.DailyTrigger;
import com.zenrivio.schedule.PausedTrigger;
import com.zenrivio.schedule.ScheduleManager;
import com.zenrivio.schedule.ScheduleTrigger;
import com.zenrivio.schedule.Scheduler;
import com.zenrivio.schedule.WeeklyTrigger;

import java.util.Random;

/**
 * Process-wide singleton that keeps the telemetry report schedule in step with configuration and
 * runs at most one report upload at a time.
 */
public class InfectionReportManager {

    private static InfectionReportManager instance = null;

    private Context context;
    private ConfigMgr config;
    private InfectionReportThread reportThread = null;

    private InfectionReportManager(Context context) {
        // The application context is kept so the singleton does not hold on to an activity or
        // service that created it.
        this.context = context.getApplicationContext();
        this.config = ConfigMgr.getInstance(context);
    }

    public static synchronized InfectionReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new InfectionReportManager(context);
        }
        return instance;
    }

    /**
     * Start a scheduled task as per config
     */
    private void scheduleReport() {
        ScheduleTrigger t = createTrigger();
        ScheduleManager scheduler = new Scheduler(context);
        ScheduleManager.Schedule scheduled = scheduler.get("mfe.schedule.mcs.telemetry");
        // A task is rescheduled only when it is missing or its trigger differs, so calling this
        // again with unchanged configuration leaves the existing schedule alone.
        if (scheduled == null || !t.equals(scheduled.trigger)) {
            scheduler.set("mfe.schedule.mcs.telemetry",
                    t, new ScheduledInfectionReportReminder());
        }
        if (Logger.isLoggable("InfectionReportManager", 3)) {
            Logger.d("InfectionReportManager", "schedule: " + t);
        }
    }

    /**
     * Cancel a scheduled task
     */
    private void cancelSchedule() {
        Scheduler scheduler = new Scheduler(context);
        // Disabling replaces the task with a paused trigger under the same name rather than
        // removing it.
        scheduler.schedule("mfe.schedule.mcs.telemetry",
                new PausedTrigger(),
                new ScheduledInfectionReportReminder());
        if (Logger.isLoggable("InfectionReportManager", 3)) {
            Logger.d("InfectionReportManager", "schedule: disabled");
        }
    }

    /**
     * Create a schedule trigger from configuration
     */
    private ScheduleTrigger createTrigger() {
        // Defaults are daily (1), weekday 2 and -1 for time, where -1 means no time has been
        // chosen yet.
        int rtype = config.getScheduleInterval(1L);
        long wday = config.getTriggerDay(2L);
        long time = config.getTriggerTime(-1L);
        // The random time is stored on first use, so every later trigger keeps the same time of
        // day instead of drawing a new one.
        if (time == -1) {
            time = pickRandomTime();
            config.setTriggerTime(time);
        }
        ScheduleTrigger t;
        switch (rtype) {
        case 1: // Daily
            // The config time is in seconds from midnight and the trigger wants milliseconds, so
            // 7200 s becomes 7,200,000 ms.
            t = new DailyTrigger(1, (time * 1000));
            break;
        case 2:
            // The stored weekday is shifted by one before being given to the trigger, so the
            // default 2 is passed as 3.
            t = new WeeklyTrigger(1, (int) wday + 1, (time * 1000));
            break;
        // Any schedule type other than 1 or 2 leaves the task paused.
        default:
            t = new PausedTrigger();
            break;
        }
        return t;
    }


    /**
     * Pick a random time as a scheduled trigger time. The picked time should be between configured
     * earliest time and latest time.
     * @return The trigger time, represented as an integer time in second from the beginning of a
     *         day.
     */
    private long pickRandomTime() {
        long et = config.getDefaultTriggerTimeStartTime(7200L); // default 2 am
        long lt = config.getDefaultTriggerTimeEndTime(21601L); // default 6:00:01 am
        Random random = new Random();
        // The result falls in [et, lt). With the defaults 7200 and 21601 it lies between 7200 and
        // 21600 seconds, so the latest possible time is exactly 6:00 am. If lt is not greater than
        // et, nextInt throws IllegalArgumentException.
        return (et + random.nextInt((int) (lt - et)));
    }

    /**
     * Check if network is usable for reporting. Network is usable when there is
     * a network and wifiOnly requirement (if any) is satisfied.
     */
    private boolean isNetworkUsable() {
        boolean isUsable = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                // When wifi-only is set, any other connected network type counts as unusable.
                isUsable = isWifiOnly() ? (ni.getType() == ConnectivityManager.TYPE_WIFI) : true;
            }
        }
        return isUsable;
    }

    /**
     * Enable/disable Infection Report service
     * @param enabled true to enable the service, false to disable
     */
    public synchronized void setEnabled(boolean enabled) {
        // The schedule is changed only on a real state change, and it is checked before the flag
        // is saved, because isEnabled reads the old value.
        if (enabled) {
            if (!isEnabled()) {
                scheduleReport();
            }
        } else if (isEnabled()) { // currently enabled, but we need it to be disabled, so cancel it
            cancelSchedule();
        }
        config.setInfectionReportEnabled(enabled);
    }

    /**
     * @return true if the service is enabled to send reports with wifi only.
     */
    public boolean isWifiOnly() {
        return config.isReportOnlyByWifi(true);
    }

    /**
     * @return true if the service is enabled to send reports.
     */
    public boolean isEnabled() {
        return config.isInfectionReportEnabled(false);
    }

    /**
     * Get called when network state has changed
     */
    public void onNetworkChanged() {
        if (isEnabled()) {
            // A retry happens only on a network change while an earlier report is marked as
            // pending.
            if (isNetworkUsable() && config.isInfectionReportMissed(false)) {
                // A previous report failed; retry it now
                sendReport();
            }
            Logger.d("InfectionReportManager", "onNetworkChanged");
        }
    }

    /**
     * Schedule the report send event. This method is non-blocking. The actual
     * reporting is only performed if Infection Report is enabled and will be
     * performed on a background thread.
     * @return false if the service is not enabled, otherwise true.
     */
    public boolean sendReport() {
        boolean result = true;
        if (!isEnabled()) {
            result = false;
        } else {
            // The null check and start are done under the lock, so concurrent calls start only one
            // thread. A call made while a thread is running sends nothing extra.
            synchronized (this) {
                if (reportThread == null) {
                    reportThread = new InfectionReportThread();
                    reportThread.setPriority(Thread.MIN_PRIORITY);
                    reportThread.start();
                }
            }
        }
        return result;
    }

    private class InfectionReportThread extends Thread {
        @Override
        public void run() {
            Logger.d("InfectionReportManager", "Sending infection report");
            boolean succ = false;
            McsScanEngine engine = McsScanEngine.getInstance();
            if (engine != null) {
                succ = engine.sendInfectionReport();
            }
            Logger.d("InfectionReportManager", "Infection report: " +
                    (succ ? "Succeeded" : "Failed"));
            // A failure, or an engine that is not available, marks a retry so the next usable
            // network change sends the report again.
            config.setInfectionReportMissed(!succ);
            // Clearing this lets the next sendReport start a new thread.
            reportThread = null;
        }
    }

}

package com.zenrivio.verizon.analytics;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.schedule.DailyTrigger;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;
import com.zenrivio.schedule.Scheduler;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.StyleUtils;
import com.zenrivio.verizon.models.GracePeriodTrackerRequest;
import com.zenrivio.verizon.models.GracePeriodTrackerResponse;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * Reports the grace period state to the backend once, and retries through a scheduled reminder
 * until a report succeeds.
 */
public class GracePeriodNotificationTracker {

    private static final String logTag = GracePeriodNotificationTracker.class.getSimpleName();
    private Context context;

    public GracePeriodNotificationTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    private String getReportingMdn(boolean isFormattedMdn) {
        return isFormattedMdn ? StorageSettings.getInstance(context).getFormattedMdn() : StorageSettings.getInstance(context).getMdn();
    }

    private void trackEvent(VZGAEvent trackerEvent) {
        AnalyticsTracker.track(context, trackerEvent);
    }

    static String getLogTag() {
        return logTag;
    }

    /**
     * generates retry Uri
     */
    private static String buildRetryUri(int interval) {
        // The URI embeds the configured interval. Cancel and delete must read the same config
        // value, or they miss an alarm scheduled under an older interval.
        return "mfe.verizon.grace.tracker." + interval;
    }

    /**
     * Determines whether the grace period state should be reported. Reporting happens only when all of these
     * conditions are met:
     * <p/>
     * 1. The app runs under the legacy VSP package name
     * 2. The previous report did not succeed
     * 3. Grace period is started
     * 4. Phone state permission is granted and an MDN is available
     *
     * @return true if the grace period should be reported, false otherwise
     */
    private boolean shouldReportGracePeriod() {
        boolean isLegacyVspPackage = "com.asurion.android.verizon.vms".equals(context.getPackageName());//checks with existing VSP package name
        String prevReportSuccess = StorageSettings.getInstance(context).getGracePeriodReportStatus();
        // Any stored value other than "Success", including one from a previous failure, makes a
        // resend due. This assumes the stored status is non-null.
        boolean isResendNeeded = !prevReportSuccess.equals("Success");

        Logger.d(logTag, "Is legacy VSP package name: " + isLegacyVspPackage);
        Logger.d(logTag, "Is grace period reporting failure or resending after EULA flag change: " + isResendNeeded);

        boolean isResendEligible = false;

        // The cheap checks run first. The grace period and MDN checks run only when these pass.
        if (isLegacyVspPackage && isResendNeeded) {
            isResendEligible = true;
        }

        if (isResendEligible) {

            boolean isGracePeriodStarted = isGracePeriodStarted();
            boolean isMdnValid = isMdnValid();

            Logger.d(logTag, "Is MDN valid: " + isMdnValid);
            Logger.d(logTag, "Is grace period started: " + isGracePeriodStarted);

            isResendEligible = (isGracePeriodStarted && isMdnValid);
        }

        Logger.d(logTag, "Report grace period: " + isResendEligible);

        return isResendEligible;
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Checks if grace period is started for user.
     *
     * @return true if grace period is started, false otherwise
     */
    private boolean isGracePeriodStarted() {
        return DeviceUtils2.isGracePeriodStarted(context);
    }

    /**
     * Checks if phone state permission is granted, and if so whether an MDN is available.
     *
     * @return true if permission is granted and the mdn is not empty, false otherwise
     */
    private boolean isMdnValid() {
        boolean hasPhoneStatePermission = hasPhoneStatePermission();
        Logger.d(logTag, "Phone permission granted: " + hasPhoneStatePermission);

        boolean isMdnValid = false;
        if (hasPhoneStatePermission) {
            String rawMdn = StyleUtils.getMdn(context);
            isMdnValid = !TextUtils.isEmpty(rawMdn);
        }

        return isMdnValid;
    }

    /**
     * Sends the grace period state of the user and stores whether the report succeeded.
     */
    private void sendGracePeriodReport() {
        GracePeriodTrackerResponse response;
        GracePeriodTrackerRequest trackerRequest = buildTrackerRequest();
        String wasSuccessful = "Failure";

        try {
            response = DeviceUtils2.reportGracePeriod(context, trackerRequest);
            // A null response counts as a failure and schedules a retry.
            if (response == null || !response.isSuccess()) {
                onReportFailure();
            } else {
                wasSuccessful = "Success";
                onReportSuccess();
            }
            // Runs only when no exception occurred. If the call throws, neither the status nor a
            // retry alarm is recorded, so the next reportIfNeeded tries again.
            StorageSettings.getInstance(context).setGracePeriodReportStatus(wasSuccessful);
        } catch (Exception ex) {
            Logger.e(logTag, "Exception while grace period tracker API call: ", ex);
        }
    }

    private void cancelRetryAlarm() {
        Logger.d(logTag, "Cancel Retry Reporting Alarm");
        String configuredSchedulerUri = buildRetryUri(ConfigManager.getInstance(context).getConfigInt(ConfigManager.Configuration.GRACE_PERIOD_NOTIFICATION_TRACKER_INTERVAL));
        Scheduler scheduler = new Scheduler(context);
        if (null != scheduler.getSchedule(configuredSchedulerUri)) {
            Logger.d(logTag, "Schedule for URI: " + configuredSchedulerUri + " is not null, so deleting alarm");
            scheduler.delete(configuredSchedulerUri);
        }
    }

    /**
     * Build Tracker Request
     *
     * @return TrackerRequest
     */
    private GracePeriodTrackerRequest buildTrackerRequest() {

        BrandingStoreLoader brandingStoreLoader = new BrandingStoreLoader(context);
        // Both the branding flag and the locally stored EULA acceptance must be true. That result
        // also decides whether the formatted or the raw MDN is sent.
        boolean isEulaAccepted = ((BrandingStore) brandingStoreLoader.getStore("grace.period.cfg")).getBoolean("upgrade_eula_accepted", false)
                && StorageSettings.getInstance(context).isEulaAccepted();

        //format MDN if EULA was accepted
        final String mdn = getReportingMdn(isEulaAccepted);

        return new GracePeriodTrackerRequest(isEulaAccepted, mdn);
    }

    /**
     * When API call executed successfully
     */
    private void onReportSuccess() {
        cancelRetryAlarm();
        trackEvent(VZGAEvent.GRACE_PERIOD_REPORTING_SUCCESS);
    }

    /**
     * When no success was found in the response; sets the retry alarm
     */
    private void onReportFailure() {
        // Removes any existing alarm before scheduling, so only one retry alarm exists per URI.
        cancelRetryAlarm();
        scheduleRetryAlarm();
        trackEvent(VZGAEvent.GRACE_PERIOD_REPORTING_FAILED);
    }

    private void scheduleRetryAlarm() {
        Logger.d(getClass().getSimpleName(), "Scheduling alarm");
        int interval = ConfigManager.getInstance(context).getConfigInt(ConfigManager.Configuration.GRACE_PERIOD_NOTIFICATION_TRACKER_INTERVAL);
        // The configured interval is passed to DailyTrigger together with a 0 offset.
        DailyTrigger dailyTrigger = new DailyTrigger(interval, 0L);
        String reminderURI = buildRetryUri(interval);
        Scheduler scheduler = new Scheduler(context);
        ScheduleReminder scheduleReminder = new GracePeriodTrackerReminder();
        scheduler.schedule(reminderURI, dailyTrigger, scheduleReminder);
    }

    /** Handle reminder callback to resume sending report **/
    private static class GracePeriodTrackerReminder implements ScheduleReminder {

        private Context mContext;

        private ScheduleCallback mScheduleCallback;

        @Override
        public void fire(final Context context, final int triggerType, final ScheduleCallback scheduleCallback) {
            Logger.d(getLogTag(), "GracePeriod reminder scheduler is triggered.");
            mContext = context;
            mScheduleCallback = scheduleCallback;

            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    int interval = ConfigManager.getInstance(mContext)
                            .getConfigInt(ConfigManager.Configuration.GRACE_PERIOD_NOTIFICATION_TRACKER_INTERVAL);
                    new Scheduler(mContext).delete(buildRetryUri(interval));
                    new GracePeriodNotificationTracker(mContext).reportIfNeeded();
                    if (mScheduleCallback != null) {
                        // Signals the scheduler that the reminder work has finished.
                        mScheduleCallback.onFinish();
                    }
                }
            });
        }

    }

    /**
     * Determines whether the grace period should be reported, and if so reports it via API call
     */
    public void reportIfNeeded() {
        boolean isGracePeriodReportEligible = shouldReportGracePeriod();
        if (isGracePeriodReportEligible) {
            sendGracePeriodReport();
        }
    }

}

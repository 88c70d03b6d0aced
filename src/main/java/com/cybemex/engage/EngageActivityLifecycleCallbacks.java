/*
 * Tracks activity start and stop events to know whether the app is in the foreground and which
 * activity is current. It is a single shared instance that keeps a count of started activities
 * plus flags carried from one callback to the next. The first start after returning from the
 * background shows pending in-app notifications. The first started activity may also submit a
 * polling task once the stored interval has passed. When the last activity stops outside a
 * configuration change, the tracked state is reset and stored users are re-registered on the next
 * foreground.
 */
package com.cybemex.engage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class EngageActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    private static EngageActivityLifecycleCallbacks instance;
    /**
     * Goes up in onActivityStarted and down in onActivityStopped; 0 means no activity is started,
     * and onActivityDestroyed checks for that.
     */
    private int startedActivityCount = 0;
    /**
     * Holds the value from the most recent onActivityStopped and is not reset on start, so every
     * start until the next stop follows that value.
     */
    private boolean changingConfigurations = false;
    private boolean appInForeground = false;
    /**
     * Set on start and resume, and set to null when the app goes to the background.
     */
    private Activity currentActivity;
    private boolean displayInAppNotificationsOnStartup = true;
    /**
     * True at first and after any destroy, false after any stop; it picks the show mode passed for
     * pending notifications.
     */
    private boolean freshLaunch = true;
    /**
     * Set when the app goes to the background and cleared after stored users are re-registered.
     */
    private boolean pollOnForeground = false;

    public static EngageActivityLifecycleCallbacks getInstance(){
        if(instance == null) {
            instance = new EngageActivityLifecycleCallbacks();
        }
        return instance;
    }

    public Activity getCurrentActivity(){
        return this.currentActivity;
    }

    public boolean isAppInForeground(){
        return this.appInForeground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Nothing to do here
    }

    @Override
    public void onActivityStarted(Activity activity) {
        String.format(Locale.US, "Activity=%s started", activity.getLocalClassName());
        startedActivityCount++;
        if(startedActivityCount > 0) { // started
            // A start that follows a configuration-change stop, such as a rotation, skips all
            // foreground work, so notifications are not shown again and no polling task is
            // submitted.
            if(!changingConfigurations) {
                this.appInForeground = true;
                this.currentActivity = activity;

                // Example: the first launch gives 3; after any stop with no destroy since, it
                // gives 0.
                int showMode = freshLaunch ? 3 : 0;
                // Runs on every counted foreground start, not only for the first activity, as long
                // as pending notifications exist and the setter has not turned this off.
                if (SdkPreferences.forContext(activity).getPendingNotifications() != null && displayInAppNotificationsOnStartup) {
                    InAppNotificationManager.getInstance().show(
                            activity,
                            null,
                            SdkPreferences.forContext(activity).getPendingNotifications(),
                            showMode,
                            false,
                            false,
                            null);
                }

                // Only start polling on the 1st started Activity
                if (startedActivityCount == 1) {
                    InAppNotificationManager inAppMgr = InAppNotificationManager.getInstance();

                    boolean canPoll = false;
                    if (SdkPreferences.forContext(activity.getApplicationContext()).getBoolean("pollingEnabled", true)) {
                        Date lastPolled = SdkPreferences.forContext(activity.getApplicationContext()).getLastPolledDate();
                        // The interval is stored in seconds and defaults to 259200 (3 days); in
                        // milliseconds that is 259,200,000. With a last poll 2 days ago, the
                        // difference is 172,800,000, which is not greater, so no task is
                        // submitted.
                        long pollingInterval = TimeUnit.SECONDS.toMillis(SdkPreferences.forContext(activity.getApplicationContext()).preferences.getLong("pollingInterval", 259200L));
                        // With no recorded poll the difference is measured from 0, but the null
                        // check below allows polling in that case anyway.
                        long pollingDifference = new Date().getTime() - (lastPolled != null ? lastPolled.getTime() : 0);
                        String.format(Locale.US, "Checking to determine InApp polling LastPolledDate=%s, PollingDifference=%d, PollingInterval=%d", lastPolled, pollingDifference, pollingInterval);
                        if (lastPolled == null || pollingDifference > pollingInterval) {
                            canPoll = true;
                            String.format(Locale.US, "Polling interval has passed. PollingInterval=%d, PollingDifference=%d", pollingInterval, pollingDifference);
                        } else {
                            String.format(Locale.US, "Polling interval has not passed. PollingInterval=%d, PollingDifference=%d", pollingInterval, pollingDifference);
                        }
                    }
                    String.format(Locale.US, "PollingEnabled=%s, CanPoll=%s", SdkPreferences.forContext(activity.getApplicationContext()).getBoolean("pollingEnabled", true), canPoll);
                    if (canPoll) {
                        Engage.EngageTask taskInfo = new Engage.EngageTask(Constants.Engage.TaskType.IN_APP_POLLING);
                        // The callback keeps the starting activity and runs as the work of the
                        // submitted polling task.
                        taskInfo.work = inAppMgr.new PollCallback(activity);
                        Engage.submitTask(taskInfo);
                    }
                }

                // The flag is cleared only when stored users exist, so if there are none, the
                // re-registration is tried again on the next foreground.
                if(pollOnForeground && SdkPreferences.forContext(activity.getApplicationContext()).getStoredUsers() != null) {
                    Engage.registerStoredUsers();
                    pollOnForeground = false;
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String.format(Locale.US, "Activity=%s resumed", activity.getLocalClassName());
        // Resume also updates the current activity, so it follows the resumed activity even when
        // onActivityStarted skipped its block.
        this.currentActivity = activity;

    }

    @Override
    public void onActivityPaused(Activity activity) {
        String.format(Locale.US, "Activity=%s paused", activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        String.format(Locale.US, "Activity=%s stopped", activity.getLocalClassName());
        // Must be read before the count check, because both this check and the next start depend
        // on it.
        changingConfigurations = activity.isChangingConfigurations();

        startedActivityCount--;
        // Only the last started activity stopping for a reason other than a configuration change
        // counts as leaving the foreground.
        if(startedActivityCount == 0 && !changingConfigurations) { // stopped
            this.appInForeground = false;
            this.currentActivity = null;
            this.pollOnForeground = true;
            InAppNotificationManager.getInstance().clearRequested = true;
        }
        // Cleared on every stop, including configuration-change stops.
        this.freshLaunch = false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Nothing to do here
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        String.format(Locale.US, "Activity=%s destroyed", activity.getLocalClassName());
        // Any destroy marks the next start as a fresh launch, so it uses show mode 3.
        freshLaunch = true;
        // With no started activity left, the current notifications are emptied and a clear is
        // requested.
        if(startedActivityCount == 0) {
            InAppNotificationManager inAppMgr = InAppNotificationManager.getInstance();
            inAppMgr.currentNotifications.clear();
            inAppMgr.clearRequested = true;
            String.format(Locale.US, "Clearing currentNotifications=%s", inAppMgr.currentNotifications);
        }
    }

    public void setDisplayInAppNotiicationsOnStatup(boolean isSet){
        this.displayInAppNotificationsOnStartup = isSet;
    }
}

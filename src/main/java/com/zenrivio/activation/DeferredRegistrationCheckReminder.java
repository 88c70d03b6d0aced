/*
 * When a scheduled reminder fires and the stored license type is 5, rewrites the license info to
 * type 6 and then, on a background thread, notifies license listeners, launches the activation
 * activity group and, if this app's activity is on top of the front task, starts the phone
 * activation screen. isOurAppActivityInTop is used only from that background task. The schedule
 * callback is told the work is finished once the synchronous part returns, without waiting for the
 * background task.
 */
package com.zenrivio.activation;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.zenrivio.activitystack.ActivityGroup;
import com.zenrivio.activitystack.ActivityStackLauncher;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.List;

public final class DeferredRegistrationCheckReminder implements ScheduleReminder {
    private static final long serialVersionUID = 5076452965421043439L;

    /**
     * Compares the package of the top activity in the front running task with this app's package.
     * Returns false when the activity manager is missing or reports no tasks, so the caller then
     * skips the activation launch.
     */
    private boolean isOurAppActivityInTop(Context context) {
        boolean isOurAppActivityInTop = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            // Asking for one task returns at most the front task, and its top activity is the one
            // checked below.
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
            if (list != null && list.size() > 0) {

                isOurAppActivityInTop = true;
                ApplicationInfo info = context.getApplicationInfo();
                if (!info.packageName.equals(list.get(0).topActivity.getPackageName())) {
                    isOurAppActivityInTop = false;
                }

                if (Logger.isLoggable("DeferredRegistrationCheckReminder", 3)) {
                    Logger.debug("DeferredRegistrationCheckReminder", "top app:"
                            + list.get(0).topActivity.getPackageName());
                    Logger.debug("DeferredRegistrationCheckReminder", "info.packageName:" + info.packageName);
                }

            }
        }
        return isOurAppActivityInTop;
    }

    @Override
    public void fire(final Context context, int requestCode, ScheduleCallback callback) {
        // Any other license type leaves the configuration untouched and only reports completion.
        if (ConfigManager.getInstance(context).getLicenseTypeOrDefault() == 5) {
            ConfigManager cm = ConfigManager.getInstance(context);
            // Both timestamps use the current time. This write happens before the background task
            // is submitted, so listeners notified there read the new values.
            cm.setLicenseInfo(6, 999999,
                    System.currentTimeMillis(), System.currentTimeMillis(), true);
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("DeferredRegistrationCheckReminder", "Response Handler notifiy lic changed");
                    LicenseManager lm = new LicenseManagerDelegate(context);
                    lm.notifyLicenseChanged();

                    ActivityStackLauncher launcher = new ActivityStackLauncher(context);
                    launcher.launch(ActivityGroup.ACTIVATION);

                    Logger.debug("DeferredRegistrationCheckReminder", "check is running");
                    if (isOurAppActivityInTop(context)) {
                        Logger.debug("DeferredRegistrationCheckReminder", "launch registration.");
                        // Failures here, such as no activity handling the intent, are logged and
                        // swallowed so the background task ends normally.
                        try {
                            Intent intent = IntentFactory.create(context, QuaveVexIntents.ACTIVATE_PHONE
                                    .toString());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Logger.error("DeferredRegistrationCheckReminder", "startActivity", e);
                        }
                    }
                }
            });
        }

        // Reached on both branches, so the scheduler is always told the reminder finished.
        callback.onFinish();
    }

}

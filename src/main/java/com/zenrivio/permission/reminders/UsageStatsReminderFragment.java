/*
 * Reminds the user about usage-stats access. When the observer's onChange fires, it opens a
 * reminder screen half a second later, but only if the app is in the foreground, the permission
 * checker says a reminder is due, and usage-stats access is missing. On each resume it also adds
 * the missing-permission notification if the notification item or the ReminderNotifier instance is
 * absent. onCreate sets the application context and checker that both the observer and onResume
 * rely on.
 */
package com.zenrivio.permission.reminders;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.notificationtray.NotificationItem;
import com.zenrivio.notificationtray.NotificationModel;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.utils.PermissionChecker;

import java.util.List;

/**
 * Usage stats permission reminder fragment
 */
public class UsageStatsReminderFragment extends BaseFragment {
    private Context appContext = null;
    private PermissionChecker permissionChecker;

    /**
     * Change callbacks are delivered on the handler supplied by BackgroundExecutor.
     */
    private ContentObserver usageObserver = new ContentObserver(
            BackgroundExecutor.getHandler()) {
        @Override
        public void onChange(boolean selfChange) {
            Logger.debug("UsageStatsReminderFragment",
                    "Receive onChange.");
            FragmentActivity r = getActivity();
            // The observer can fire after the fragment has been detached, so a null result from
            // getActivity() stops the check early.
            if (r == null) {
                // activity not attached, return
                Logger.error("UsageStatsReminderFragment", "activity not attached, fail");
                return;
            }
            try {
                // in foreground with usage stats still missing, launch the reminder
                boolean shouldRemind = permissionChecker.shouldShowReminder();
                boolean usageMissing = permissionChecker.isUsageStatsMissing();
                if (Logger.isLoggable("UsageStatsReminderFragment", 3)) {
                    Logger.debug("UsageStatsReminderFragment", "shouldShowReminder "
                            + shouldRemind);
                    Logger.debug("UsageStatsReminderFragment", "usageStatsMissing "
                            + usageMissing);
                    Logger.debug("UsageStatsReminderFragment", "isForeground "
                            + isAppForeground(r));

                }
                // All three conditions must hold. For example, foreground true, reminder due true
                // but usage stats not missing launches nothing.
                if (isAppForeground(r) && shouldRemind
                        && usageMissing) {
                    launchReminderActivity();
                }
            } catch (Exception e) {
                // launch accessibility failed
                Logger.error("UsageStatsReminderFragment", "launch accessibility failed", e);
            }
        }
    };

    private static boolean isAppForeground(Context context) {
        // A null context gives false.
        if (context != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                    .getRunningAppProcesses();
            // Only the first process whose name equals this package decides the result. If none
            // matches, the method returns false.
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.processName.equals(context.getPackageName())) {
                    // Only IMPORTANCE_FOREGROUND counts, so a visible or background process reads
                    // as not foreground.
                    return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    private void launchReminderActivity() {
        // The launch runs after a 500 ms delay, and the intents are built from the application
        // context rather than the activity.
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Intent intent = IntentFactory.create(appContext,
                        "mcafee.intent.action.usagestats_reminder");
                intent.putExtra("launched_frm", "Home Screen");
                // A second intent for the main action is nested as the redirect_intent extra
                // alongside the launched_frm source label.
                intent.putExtra("redirect_intent", IntentFactory.create(appContext,
                        "mcafee.intent.action.main"));
                try {
                    // Any exception here is caught and only logged when error logging is enabled.
                    // This covers the case where the fragment has detached during the delay or no
                    // activity matches the action.
                    startActivity(intent);
                } catch (Exception exception) {
                    if (Logger.isLoggable("UsageStatsReminderFragment", 6)) {
                        Logger.error("UsageStatsReminderFragment", exception.getMessage(),
                                exception);
                    }
                }
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on appContext from onCreate. The notification id comes from an integer resource.
        int notificationId = appContext.getResources().getInteger(
                R.integer.ws_ntf_missing_usage_per_id);

        NotificationItem ntf = NotificationModel.getInstance(getContext()).getNotification(notificationId);
        ReminderNotifier reminderNotifier = ReminderNotifier.getInstance();

        // The notification is re-added when either the stored item or the notifier singleton is
        // missing, so a resume after either is cleared restores it.
        if (ntf == null || reminderNotifier == null) {
            if (Logger.isLoggable("UsageStatsReminderFragment", 3)) {
                Logger.debug("UsageStatsReminderFragment", "adding notification for Usage Stats/Phone permission");
            }
            ReminderNotifier.addNotification(getContext());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context and checker are set here, and both the observer and onResume() depend
        // on them.
        appContext = getActivity().getApplicationContext();
        permissionChecker = new PermissionChecker(appContext);
    }
}

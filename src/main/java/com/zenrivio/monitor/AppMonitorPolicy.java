package com.zenrivio.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides how the foreground app can be monitored, based on whether the top-app permission is
 * granted and whether the accessibility service is enabled.
 */
public final class AppMonitorPolicy {
    private static final String TAG = "AppMonitorPolicy";

    public static final int ANDROID_CODE_ACCESSIBILITY = 16 + 6;

    public static final int ANDROID_L_CODE = 21;

    public static final String ANDROID_L_EXCEPTION = "5.1";

    private Context mContext = null;

    private Condition mCondition = new Condition();

    public List<MonitorPolicy> availablePolicies = new ArrayList<MonitorPolicy>(2);

    private static volatile AppMonitorPolicy sInstance = null;

    public MonitorPolicy currentPolicy = MonitorPolicy.POLICY_GET_RUNNING_TASKS;

    // true when a well-known system process shows up in the running process list
    private boolean mIsProcessAvailable = false;

    /**
     * Ways of monitoring the foreground app.
     *
     * @see AppMonitorPolicy#getCurrentPolicy()
     */
    public enum MonitorPolicy {
        POLICY_GET_RUNNING_TASKS,
        POLICY_ACCESSIBILITY_SERVICE,
        POLICY_GET_RUNNING_PROCESSES,
        POLICY_UNAVAILABLE,
    }

    /** Permission and accessibility state used to choose a policy. **/
    public static class Condition {
        public boolean isFullPermissionGranted = false;

        public boolean isAccessibilityEnabled = false;

        /** constructor. **/
        public Condition() {
        }

        /** setFullPermissionGranted.
         * @param isFullPermissionGranted whether the top-app permission is granted
         **/
        public void setFullPermissionGranted(final boolean isFullPermissionGranted) {
            this.isFullPermissionGranted = isFullPermissionGranted;
        }

        /** setAccessibilityEnabled.
         * @param isAccessibilityEnabled whether the accessibility service is enabled
         **/
        public void setAccessibilityEnabled(final boolean isAccessibilityEnabled) {
            this.isAccessibilityEnabled = isAccessibilityEnabled;
        }

    }

    /** constructor. **/
    private AppMonitorPolicy(Context context) {
        mContext = context.getApplicationContext();
        // check whether the processes of other apps can be seen on this device.
        ActivityManager activityManager =
                (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (null != activityManager) {
            List<ActivityManager.RunningAppProcessInfo> list =
                    activityManager.getRunningAppProcesses();
            if (null != list) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    final String appName = info.processName;
                    McLog.INSTANCE.d(TAG, "processName = " + appName);
                    if (TextUtils.equals(appName, "android.process.media")
                            || TextUtils.equals(appName, "system")
                            || TextUtils.equals(appName, "com.android.phone")
                            || TextUtils.equals(appName, "com.android.systemui")) {
                        mIsProcessAvailable = true;
                        break;
                    }
                }
            }

            McLog.INSTANCE.d(TAG, "is Process available = " + mIsProcessAvailable);

        }
    }

    /**
     * getInstance
     * 
     * @param context any context
     * @return the singleton, or null if it does not exist yet and context is null
     */
    public static AppMonitorPolicy getInstance(Context context) {
        if (null == sInstance) {
            synchronized (AppMonitorPolicy.class) {
                if (sInstance == null) {
                    if (context != null) {
                        sInstance = new AppMonitorPolicy(context);
                    } else {
                        return null;
                    }
                }
            }
        }
        return sInstance;
    }

    private void acquireCurrentCondition() {

        final boolean stat = TopAppUtils.isTopAppPermissionGranted(mContext);

        MMSAccessibilityManager mgr = MMSAccessibilityManager.getInstance(mContext);

        mCondition.setFullPermissionGranted(stat);

        mCondition.setAccessibilityEnabled(mgr.isAccessibilityEnabled());

    }

    /**
     * getCurrentPolicy.
     * 
     * @return current monitor strategy
     */
    public final MonitorPolicy getCurrentPolicy() {
        return checkMonitorPolicy();
    }

    /** The current monitor strategy (same as {@link #getCurrentPolicy()}). */
    public final MonitorPolicy getPolicy() {
        return getCurrentPolicy();
    }

    private MonitorPolicy checkMonitorPolicy() {

        acquireCurrentCondition();
        if (mCondition.isFullPermissionGranted) {
            return MonitorPolicy.POLICY_GET_RUNNING_TASKS;
        } else if (!needAccessibilityPolicy()) {
            return MonitorPolicy.POLICY_GET_RUNNING_PROCESSES;
        } else if (mCondition.isAccessibilityEnabled) {
            return MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE;
        } else {
            return MonitorPolicy.POLICY_UNAVAILABLE;
        }
    }

    /** needAccessibilityPolicy.
     * @return true or false
     **/
    public final boolean needAccessibilityPolicy() {
        return true;
    }

    /** Whether foreground-app monitoring is in force here, so that its permissions must be granted. **/
    public final boolean isEnabled() {
        return needAccessibilityPolicy();
    }


    /** isRunningTaskAvailable.
     * @return true or false
     **/
    public static boolean isRunningTaskAvailable() {
        return false;
    }

    /**
     * @return the monitor policies that can be used with the current permission and
     * accessibility state.
     */
    public final List<MonitorPolicy> getAvailablePolicies() {
        availablePolicies.clear();
        acquireCurrentCondition();

        if (mCondition.isFullPermissionGranted) {
            if (!TopAppUtils.isSystemApp(mContext)) {
                availablePolicies.add(MonitorPolicy.POLICY_GET_RUNNING_TASKS);
                availablePolicies.add(MonitorPolicy.POLICY_GET_RUNNING_PROCESSES);
            } else {
                availablePolicies.add(MonitorPolicy.POLICY_GET_RUNNING_TASKS);
                availablePolicies.add(MonitorPolicy.POLICY_GET_RUNNING_PROCESSES);
                availablePolicies.add(MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE);
            }
        } else if (!mCondition.isAccessibilityEnabled) {

            if (!needAccessibilityPolicy()) {
                availablePolicies.add(MonitorPolicy.POLICY_GET_RUNNING_PROCESSES);
            } else {
                availablePolicies.add(MonitorPolicy.POLICY_UNAVAILABLE);
            }
        } else {
            availablePolicies.add(MonitorPolicy.POLICY_GET_RUNNING_PROCESSES);
            availablePolicies.add(MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE);
        }

        return availablePolicies;

    }

}

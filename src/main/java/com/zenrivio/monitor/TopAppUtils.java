package com.zenrivio.monitor;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.util.StringHashes;

import com.zenrivio.android.debug.McLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for checking task permissions and resolving activity names of the foreground app.
 */
public final class TopAppUtils {
    public static final String OLD_TASKS_PERMISSION = "android.permission.GET_TASKS";
    public static final String NEW_TASKS_PERMISSION = "android.permission.REAL_GET_TASKS";
    public static final int ANDROID_L_CODE = 21;

    private static final String TAG = "TopAppUtils";

    /**
     * Both flags are guarded by the class lock of isTopAppPermissionGranted.
     */
    private static boolean sIsGranted;
    private static boolean sChecked;

    /**
     * Is top app permission granted? Both the old and the new task permissions must be
     * granted. The result is cached after the first check.
     *
     * @param context context
     * @return if top app permission is granted, it returns true.
     */
    public static synchronized boolean isTopAppPermissionGranted(Context context) {
        // The answer is computed once; a permission granted later is not picked up.
        if (sChecked) {
            return sIsGranted;
        }

        ArrayList<String> permsToCheck = new ArrayList<>(2);
        permsToCheck.add(OLD_TASKS_PERMISSION);
        permsToCheck.add(NEW_TASKS_PERMISSION);

        PackageManager pm = context.getPackageManager();
        // With no PackageManager nothing is checked, sIsGranted stays false, and that false is
        // cached.
        if (pm != null) {
            for (String perm : permsToCheck) {
                int result = pm.checkPermission(perm, context.getPackageName());
                if (result == PackageManager.PERMISSION_GRANTED) {
                    sIsGranted = true;
                } else {
                    McLog.INSTANCE.w(TAG, "This permission is not granted: " + perm);
                    sIsGranted = false;
                    // Stops at the first denied permission so a later grant cannot overwrite the
                    // false result.
                    break;
                }
            }
        }

        sChecked = true;

        return sIsGranted;
    }

    /**
     * Whether this applications is system application or not.
     *
     * @param context context
     * @return true if this application is a system app
     */
    public static boolean isSystemApp(Context context) {
        int flag = context.getApplicationInfo().flags;
        // Zero under the FLAG_SYSTEM mask means the app is not installed as a system app.
        if (0 == (flag & ApplicationInfo.FLAG_SYSTEM)) {
            McLog.INSTANCE.d(TAG, "non-system application");
            return false;
        } else {
            McLog.INSTANCE.d(TAG, "system application");
            return true;
        }
    }

    /**
     * This method is created to get all package names of launcher applications installed in the
     * device irrespective of which is set to be default.
     *
     * @param context: Context
     * @return: list of package names of all possible launcher applications
     */
    private static List<String> getHomePackages(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }

        ArrayList<String> home = new ArrayList<String>();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> homes = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (homes == null) {
            return null;
        }

        for (ResolveInfo ri : homes) {
            if (null != ri && null != ri.activityInfo) {
                home.add(ri.activityInfo.packageName);
                McLog.INSTANCE.d(TAG, "Home package: " + ri.activityInfo.packageName);
            }
        }
        return home;
    }

    /**
     * This method is created to find out if a package is a launcher application.
     *
     * @param context: Context
     * @return: true if package is listed in the list of launcher applications
     */
    private static boolean isHomePackage(Context context, String packageName) {
        List<String> homes = getHomePackages(context);
        if (null != packageName && homes != null) {
            return homes.contains(packageName);
        } else {
            return false;
        }
    }

    /**
     * Get base activity name
     *
     * @param context   application context
     * @param appInfo   TopApp information
     * @param defClsName default class name
     * @return base activity name
     */
    public static String getBaseActivityName(Context context, TopAppMonitor.TopAppInfo appInfo, String defClsName) {
        String clsName = defClsName;

        if (appInfo != null && appInfo.policy != null) {
            switch (appInfo.policy) {
                // This policy assumes appInfo.task is set.
                case POLICY_GET_RUNNING_TASKS:
                    clsName = appInfo.task.baseActivity.getClassName();
                    break;
                case POLICY_GET_RUNNING_PROCESSES:
                // These policies carry no task, so the running task is queried; the result is used
                // only if its package matches.
                case POLICY_ACCESSIBILITY_SERVICE:
                    // Our own package is looked up among up to two tasks, since our task may not
                    // be the frontmost one.
                    if (appInfo.packageName.equals(context.getPackageName())) {
                        clsName = getSelfBaseActivity(context, clsName);
                    } else {
                        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        if (am != null) {
                            // Only the frontmost task is examined.
                            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);

                            if (!tasks.isEmpty()) {
                                ComponentName topActivity = tasks.get(0).baseActivity;
                                String topPkgName = topActivity.getPackageName();
                                if (topPkgName.equals(appInfo.packageName)) {
                                    clsName = topActivity.getClassName();
                                }
                            }
                        }
                    }
                    break;

                default:
                    break;
            }

            McLog.INSTANCE.d(TAG, StringHashes.concat("Base activity name: ", clsName));
        }

        return clsName;
    }

    /**
     * Get the base activity class name of this application's own task;
     *
     * @return base activity name
     */
    private static String getSelfBaseActivity(Context context, String defClsName) {
        // get the info from the currently running task
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // Up to two tasks are scanned; the first whose base activity belongs to this package
            // wins.
            List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(2);

            if (taskInfos != null && taskInfos.size() > 0) {
                for (int i = 0; i < taskInfos.size(); ++i) {
                    ActivityManager.RunningTaskInfo ti = taskInfos.get(i);
                    String pkg = ti.baseActivity.getPackageName();

                    if (context.getPackageName().equals(pkg)) {
                        defClsName = ti.baseActivity.getClassName();
                        break;
                    }

                }
            }
        }

        return defClsName;
    }

    /**
     * Get top activity name
     *
     * @param context   application context
     * @param appInfo   TopApp information
     * @param defClsName default class name
     * @return top activity name
     */
    public static String getTopActivityName(Context context, TopAppMonitor.TopAppInfo appInfo, String defClsName) {
        String clsName = defClsName;

        if (appInfo != null && appInfo.policy != null) {
            switch (appInfo.policy) {
                // This policy assumes appInfo.task is set.
                case POLICY_GET_RUNNING_TASKS:
                    clsName = appInfo.task.topActivity.getClassName();
                    break;
                case POLICY_GET_RUNNING_PROCESSES:
                case POLICY_ACCESSIBILITY_SERVICE:
                    if (appInfo.packageName.equals(context.getPackageName())) {
                        clsName = getSelfTopActivity(context, clsName);
                    } else {
                        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        if (am != null) {

                            // Only the frontmost task is checked; its package must match
                            // appInfo.packageName.
                            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);

                            if (!tasks.isEmpty()) {
                                ComponentName topActivity = tasks.get(0).topActivity;
                                String topPkgName = topActivity.getPackageName();

                                if (topPkgName.equals(appInfo.packageName)) {
                                    clsName = topActivity.getClassName();
                                }
                            }
                        }
                    }
                    break;

                default:
                    break;
            }

            McLog.INSTANCE.d(TAG, StringHashes.concat("Top activity name: ", clsName));
        }

        return clsName;
    }

    /**
     * Get the top activity class name of this application's own task;
     *
     * @return top activity name
     */
    private static String getSelfTopActivity(Context context, String defClsName) {
        // get the info from the currently running task
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // Matches tasks by base activity package but returns that task's top activity.
            List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(2);

            if (taskInfos != null && taskInfos.size() > 0) {
                for (int i = 0; i < taskInfos.size(); ++i) {
                    ActivityManager.RunningTaskInfo ti = taskInfos.get(i);
                    String pkg = ti.baseActivity.getPackageName();

                    McLog.INSTANCE.d(TAG, i + " running pkg: " + pkg +
                            ", running top: " + ti.topActivity.getClassName());

                    if (context.getPackageName().equals(pkg)) {
                        defClsName = ti.topActivity.getClassName();
                        break;
                    }
                }
            }
        }

        return defClsName;
    }

}

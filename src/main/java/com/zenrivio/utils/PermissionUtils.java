package com.zenrivio.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import com.zenrivio.android.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks of runtime permissions and of the special accesses (usage access, drawing over apps,
 * modifying system settings), and the log of what the features asked for and what the user
 * granted.
 */
public final class PermissionUtils {
    private static final String TAG = "PermissionUtils";

    /** Group keys of the special accesses, used with the permission group names. */
    public static final String GROUP_ACCESSIBILITY = "Accessibility";
    public static final String GROUP_DRAW_OVER_APPS = "Draw Over Apps";
    public static final String GROUP_MODIFY_SYSTEM_SETTINGS = "Modify System Settings";
    public static final String GROUP_APP_USAGE = "App Usage";

    private static final Map<String, String> PERMISSION_GROUPS = new HashMap<String, String>();
    private static final Map<String, String[]> FEATURE_PERMISSIONS = new HashMap<String, String[]>();

    static {
        group("android.permission-group.CONTACTS", Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        group("android.permission-group.CAMERA", Manifest.permission.CAMERA);
        group("android.permission-group.LOCATION", Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.ACCESS_BACKGROUND_LOCATION");
        group("android.permission-group.SMS", Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_MMS, Manifest.permission.RECEIVE_WAP_PUSH);
        group("android.permission-group.STORAGE", Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        group("android.permission-group.PHONE", Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                "android.permission.READ_PHONE_NUMBERS", "android.permission.ANSWER_PHONE_CALLS");
        group(GROUP_ACCESSIBILITY, Manifest.permission.BIND_ACCESSIBILITY_SERVICE);
        group(GROUP_DRAW_OVER_APPS, Manifest.permission.SYSTEM_ALERT_WINDOW);
        group(GROUP_MODIFY_SYSTEM_SETTINGS, Manifest.permission.WRITE_SETTINGS);
        group(GROUP_APP_USAGE, Manifest.permission.PACKAGE_USAGE_STATS);
    }

    private static void group(String group, String... permissions) {
        for (String permission : permissions) {
            PERMISSION_GROUPS.put(permission, group);
        }
    }

    private PermissionUtils() {
    }

    // ---- platform ----

    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Usage access is a special access from Lollipop on. */
    public static boolean needsUsageAccess() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Toast windows may still be used as overlays before Oreo. */
    public static boolean isToastWindowAllowed() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    public static boolean shouldUseToastWindow() {
        return isToastWindowAllowed();
    }

    // ---- runtime permissions ----

    public static boolean hasPermission(Context context, String permission) {
        if (context == null || permission == null) {
            return false;
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return canDrawOverlays(context);
        }
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return canWriteSettings(context);
        }
        if (Manifest.permission.PACKAGE_USAGE_STATS.equals(permission)) {
            return hasUsageAccess(context);
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static boolean isPermissionGranted(Context context, String[] permissions) {
        return hasPermissions(context, permissions);
    }

    /** Whether all the permissions are granted; true for none. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        return getMissingPermissions(context, permissions).length == 0;
    }

    /** Whether the phone state permission (read the phone number and SIM state) is granted. */
    public static boolean isPhonePermissionGranted(Context context) {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean isAnyPermissionMissing(Context context, String[] permissions) {
        return !hasPermissions(context, permissions);
    }

    /** The permissions that are not granted, in their order. */
    public static String[] getMissingPermissions(Context context, String[] permissions) {
        if (permissions == null) {
            return new String[0];
        }
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        return getMissingPermissions(context, permissions);
    }

    public static String[] getUngrantedPermissions(Context context, String[] permissions) {
        return getMissingPermissions(context, permissions);
    }

    public static String[] filterMissingPermissions(Context context, String[] permissions) {
        return getMissingPermissions(context, permissions);
    }

    public static String[] filterPermissions(Context context, String[] permissions) {
        return getMissingPermissions(context, permissions);
    }

    /** "permission=granted" or "permission=denied" for each permission. */
    public static String[] getPermissionStates(Context context, String[] permissions) {
        if (permissions == null) {
            return new String[0];
        }
        String[] states = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            states[i] = permissions[i] + (hasPermission(context, permissions[i]) ? "=granted" : "=denied");
        }
        return states;
    }

    /** The label the system gives each permission, or the permission name when it has none. */
    public static String[] getPermissionLabels(Context context, String[] permissions) {
        if (permissions == null) {
            return new String[0];
        }
        PackageManager pm = context.getPackageManager();
        String[] labels = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            labels[i] = permissions[i];
            try {
                CharSequence label = pm.getPermissionInfo(permissions[i], 0).loadLabel(pm);
                if (label != null) {
                    labels[i] = label.toString();
                }
            } catch (Exception e) {
                // keep the name
            }
        }
        return labels;
    }

    /**
     * Groups the permissions by their permission group (or special access); extraGroups may map
     * more permissions to group keys. The keys keep the order of first appearance.
     */
    public static Map<String, List<String>> groupPermissions(String[] permissions, Map<String, String> extraGroups) {
        Map<String, List<String>> groups = new LinkedHashMap<String, List<String>>();
        if (permissions == null) {
            return groups;
        }
        for (String permission : permissions) {
            String group = extraGroups != null ? extraGroups.get(permission) : null;
            if (group == null) {
                group = PERMISSION_GROUPS.get(permission);
            }
            if (group == null) {
                group = permission;
            }
            List<String> list = groups.get(group);
            if (list == null) {
                list = new ArrayList<String>();
                groups.put(group, list);
            }
            list.add(permission);
        }
        return groups;
    }

    /** Whether every result of a permission request is a grant; false for none. */
    public static boolean allGranted(boolean[] results) {
        if (results == null || results.length == 0) {
            return false;
        }
        for (boolean result : results) {
            if (!result) {
                return false;
            }
        }
        return true;
    }

    public static boolean areAllGranted(boolean[] results) {
        return allGranted(results);
    }

    public static boolean isAllGranted(boolean[] results) {
        return allGranted(results);
    }

    // ---- special accesses ----

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean canWriteSettings(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    public static boolean canModifySystemSettings(Context context) {
        return canWriteSettings(context);
    }

    public static boolean canWriteSystemSettings(Context context) {
        return canWriteSettings(context);
    }

    /** Whether the app may read the usage statistics of other apps. */
    public static boolean hasUsageAccess(Context context) {
        if (!needsUsageAccess()) {
            return true;
        }
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                    context.getPackageName());
            if (mode == AppOpsManager.MODE_DEFAULT) {
                return context.checkPermission(Manifest.permission.PACKAGE_USAGE_STATS, Process.myPid(),
                        Process.myUid()) == PackageManager.PERMISSION_GRANTED;
            }
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Logger.warn(TAG, "hasUsageAccess()", e);
            return false;
        }
    }

    public static boolean hasAppUsagePermission(Context context) {
        return hasUsageAccess(context);
    }

    public static boolean isUsageAccessGranted(Context context) {
        return hasUsageAccess(context);
    }

    public static boolean isAccessGranted(Context context) {
        return hasUsageAccess(context);
    }

    /** The access the battery optimizer needs (usage access). */
    public static boolean isGranted(Context context) {
        return hasUsageAccess(context);
    }

    /** Whether the optimization can run: it modifies system settings and reads app usage. */
    public static boolean hasRequiredPermissions(Context context, Object requester) {
        return canWriteSettings(context) && hasUsageAccess(context);
    }

    /** Whether the app may read and write the shared storage. */
    public static boolean hasStorageAccess(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager()
                    || hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    // ---- features ----

    /** Records the permissions a feature needs; the flags add the special accesses it needs. */
    public static void registerPermissions(String featureUri, boolean modifySettings, boolean drawOverApps,
                                           boolean usageAccess, String[] permissions) {
        List<String> all = new ArrayList<String>();
        if (permissions != null) {
            all.addAll(Arrays.asList(permissions));
        }
        if (modifySettings) {
            all.add(Manifest.permission.WRITE_SETTINGS);
        }
        if (drawOverApps) {
            all.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
        }
        if (usageAccess) {
            all.add(Manifest.permission.PACKAGE_USAGE_STATS);
        }
        synchronized (FEATURE_PERMISSIONS) {
            FEATURE_PERMISSIONS.put(featureUri, all.toArray(new String[0]));
        }
    }

    public static void registerFeature(String featureUri, boolean modifySettings, boolean drawOverApps,
                                       boolean usageAccess, String[] permissions) {
        registerPermissions(featureUri, modifySettings, drawOverApps, usageAccess, permissions);
    }

    /** The permissions registered for the feature; none when it registered nothing. */
    public static String[] getFeaturePermissions(String featureUri) {
        synchronized (FEATURE_PERMISSIONS) {
            String[] permissions = FEATURE_PERMISSIONS.get(featureUri);
            return permissions != null ? permissions.clone() : new String[0];
        }
    }

    // ---- the log of requests and results ----

    /**
     * Logs that a feature asked for permissions, or the results of the request when results is
     * given (one flag per permission).
     */
    public static void reportPermissions(Context context, String feature, String[] permissions, boolean[] results) {
        if (!Logger.isLoggable(TAG, 3)) {
            return;
        }
        StringBuilder sb = new StringBuilder(feature).append(results == null ? " requests " : " results ");
        if (permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                sb.append(i > 0 ? ", " : "").append(permissions[i]);
                if (results != null && i < results.length) {
                    sb.append(results[i] ? "=granted" : "=denied");
                }
            }
        }
        Logger.debug(TAG, sb.toString());
    }

    public static void reportPermissionResults(Context context, String feature, String[] permissions, boolean[] results) {
        reportPermissions(context, feature, permissions, results);
    }

    public static void reportPermissionResult(Context context, String feature, String[] permissions, boolean[] results) {
        reportPermissions(context, feature, permissions, results);
    }

    public static void recordPermissionRequest(Context context, String feature, String[] permissions, boolean[] results) {
        reportPermissions(context, feature, permissions, results);
    }

    public static void recordPermissionResults(Context context, String feature, String[] permissions, boolean[] results) {
        reportPermissions(context, feature, permissions, results);
    }

    public static void trackPermissionRequest(Context context, String feature, String[] permissions, boolean[] results) {
        reportPermissions(context, feature, permissions, results);
    }

    public static void trackPermissionResult(Context context, String feature, String[] permissions, boolean[] results) {
        reportPermissions(context, feature, permissions, results);
    }

    public static void trackPermissions(Context context, String feature, String[] permissions, boolean[] results) {
        reportPermissions(context, feature, permissions, results);
    }

    public static void showPermissionStatus(Context context, String feature, String[] permissions, boolean[] results) {
        reportPermissions(context, feature, permissions, results);
    }

    /** Logs that a special access (e.g. "Modify system settings") was granted on a screen. */
    public static void reportPermissionGranted(Context context, String access, String screen) {
        Logger.debug(TAG, access + " granted on " + screen);
    }

    public static void trackUsageStatsReminder(Context context, String launchedFrom) {
        Logger.debug(TAG, "Usage access reminder shown from " + launchedFrom);
    }

    public static void trackUsageStatsResult(Context context, String launchedFrom, boolean granted) {
        Logger.debug(TAG, "Usage access " + (granted ? "granted" : "not granted") + " from " + launchedFrom);
    }

    public static void notifyUsageAccessRequested(Context context, String trigger) {
        Logger.debug(TAG, "Usage access requested from " + trigger);
    }

    public static void notifyPermissionGuideShown(Context context, String trigger) {
        Logger.debug(TAG, "Permission guide shown from " + trigger);
    }

    /** Whether the app may change the system settings that the battery optimization changes. */
    public static boolean hasPermissions(Context context) {
        return android.os.Build.VERSION.SDK_INT < 23 || android.provider.Settings.System.canWrite(context);
    }

    /** Asks for the permissions of the list that are not granted yet (none asked for an empty list). */
    public static void requestPermissions(android.app.Activity activity, String[] permissions) {
        String[] missing = getMissingPermissions(activity, permissions);
        if (missing.length > 0) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, missing, 0);
        }
    }
}

/*
 * Static helpers that report whether the app holds Android runtime permissions and special
 * accesses (overlay drawing, system-settings writes, usage-stats access, battery-optimization
 * exemption), and which of them a set of features still lacks. Feature URIs are registered through
 * updatePermissionFeatureConfig into a shared map. getPermissions2Check, getFeaturePermissions and
 * the need* methods look those configs up, filter by FeaturesUri.isEnable where they do so, and
 * ask each config which of its requirements are still ungranted. Static tables map each permission
 * to a platform group name, each group back to its permissions, and each group to a label.
 * Observers registered with addObserver learn of changes when notifyChange fires a toggled
 * property from a background task.
 */
package com.zenrivio.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.license.FeaturesUri;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class PermissionUtil {
    private static final String TAG = "PermissionUtil";
    /**
     * Fires "permission_status" events to observers; the last static block creates it with the
     * Boolean status as its source bean.
     */
    private static final PropertyChangeSupport propertyChangeSupport;

    public static final int REQUEST_CODE_DRAW_OVER_APPS = 0x75;

    public static final String PERMISSION_TRIGGER_EXTRA_KEY = "permission_trigger_extra";
    public static final String TRIGGER = "Trigger";
    public static final String TRIGGER_WIPE = "Wipe";
    public static final String TRIGGER_WIFI_SECURITY = "Wi-Fi Security";
    public static final String TRIGGER_OPTIMIZE = "Optimize";
    public static final String TRIGGER_REGISTRATION = "Registration";
    public static final String TRIGGER_BLOCK_CALLS = "Block Calls";
    public static final String TRIGGER_SECURITY_SCAN = "Security Scan";
    public static final String TRIGGER_BACKUP = "Backup";
    public static final String TRIGGER_RESTORE = "Restore";
    public static final String TRIGGER_BUDDY = "Buddy";
    public static final String TRIGGER_STORAGE_CLEANUP = "Storage Cleanup";
    public static final String TRIGGER_FIND_DEVICE = "Find Device";
    public static final String TRIGGER_CAPTURECAM = "CaptureCam";
    public static final String TRIGGER_LIFECYCLE_FORCE = "Force Registration";
    public static final String TRIGGER_LIFECYCLE_FTUE = "Frictionless FTUE";
    public static final String TRIGGER_LOCK_DEVICE = "Lock device";
    public static final String TRIGGER_LOCATE = "Locate";

    public static final int REQUEST_ID_SYSTEM_PERMISSION = 0x271D; // 10013
    public static final int REQUEST_ID_USAGE_PERMISSION = 0x271C; // 10012

    /**
     * Maps a feature URI to its registered requirements and is filled only by
     * updatePermissionFeatureConfig, so getFeatureConfig returns null for a feature never
     * registered and every lookup that uses it skips that feature.
     */
    private static Map<String, FeaturePermissionsConfig> sFeaturePermissionMap = new HashMap<String, FeaturePermissionsConfig>();
    /**
     * required by tutorial requests.
     */
    public final static int TUTORIAL_REQUEST_ID_INITIAL_SCAN = 0x2711; // 10001
    public final static int TUTORIAL_REQUEST_ID_FIND_DEVICE = 0x2712; // 10002
    public final static int TUTORIAL_REQUEST_ID_MANAGE_DATA = 0x2713; // 10003
    public final static int TUTORIAL_REQUEST_ID_WIFI_PROTECTION = 0x2714; // 10004
    public final static int TUTORIAL_REQUEST_ID_BLOCK_CALL = 0x2715; // 10005
    public final static int TUTORIAL_REQUEST_ID_SECURITY_SCAN = 0x2716; // 10006
    public final static int TUTORIAL_REQUEST_ID_BA = 0x2717; // 10007
    public final static int TUTORIAL_REQUEST_ID_BA_OPTIMIZE = 0x2718; // 10008
    public final static int TUTORIAL_REQUEST_ID_BA_ENTRY = 0x2719; // 10009
    public final static int TUTORIAL_REQUEST_ID_BA_ENTRY_SETTING = 0x271A; // 10010
    public final static int TUTORIAL_REQUEST_ID_USAGE_SETTING= 0x271B; // 10011

    //new permission apis
    public static final String ACTION_MANAGE_WRITE_SETTINGS = "android.settings.action.MANAGE_WRITE_SETTINGS";
    /**
     * With the line above, these are the literal action strings of the platform Settings screens
     * for the write-settings, overlay and usage-access grants.
     */
    public static final String ACTION_MANAGE_OVERLAY_PERMISSION = "android.settings.action.MANAGE_OVERLAY_PERMISSION";
    public static final String ACTION_USAGE_ACESS_SETTINGS = "android.settings.USAGE_ACCESS_SETTINGS";


    /**
     * Toggled by notifyChange() so that observers receive a property change.
     */
    private static Boolean permissionStatus;

    /**
     * The permission groupings.
     */
    public static class PermissionGroup {
        /**
         * CONTACTS permission group
         * 
         * @see android.Manifest.permission_group#CONTACTS
         */
        public static final String GROUP_CONTACTS = "android.permission-group.CONTACTS";

        /**
         * PHONE permission group
         * 
         * @see android.Manifest.permission_group#PHONE
         */
        public static final String GROUP_PHONE = "android.permission-group.PHONE";

        /**
         * CALL_LOG permission group
         * 
         * @see android.Manifest.permission_group#CALL_LOG
         */
        public static final String GROUP_CALL_LOG = "android.permission-group.CALL_LOG";

        /**
         * CALENDAR permission group
         * 
         * @see android.Manifest.permission_group#CALENDAR
         */
        public static final String GROUP_CALENDAR = "android.permission-group.CALENDAR";

        /**
         * LOCATION permission group
         * 
         * @see android.Manifest.permission_group#LOCATION
         */
        public static final String GROUP_LOCATION = "android.permission-group.LOCATION";

        /**
         * MICROPHONE permission group
         * 
         * @see android.Manifest.permission_group#MICROPHONE
         */
        public static final String GROUP_MICROPHONE = "android.permission-group.MICROPHONE";

        /**
         * SMS permission group
         * 
         * @see android.Manifest.permission_group#SMS
         */
        public static final String GROUP_SMS = "android.permission-group.SMS";

        /**
         * SENSOR permission group
         * 
         * @see android.Manifest.permission_group#SENSORS
         */
        public static final String GROUP_SENSORS = "android.permission-group.SENSORS";

        /**
         * STORAGE permission group
         * 
         * @see android.Manifest.permission_group#STORAGE
         */
        public static final String GROUP_STORAGE = "android.permission-group.STORAGE";

        /**
         * CAMERA permission group
         * 
         * @see android.Manifest.permission_group#CAMERA
         */
        public static final String GROUP_CAMERA = "android.permission-group.CAMERA";
    }

    /**
     * Maps an individual permission name to its platform group name and is filled by
     * updatePermissionMap in the static block below; allPermissionGranted and getPermissionsNeeded
     * also use its keys as the set of permissions to consider.
     */
    public static Map<String, String> sPermissionMap = new HashMap<String, String>();
    static {
        // Static initializers run in source order, so this block must stay above the one that
        // builds groupToPermissionsMap, or that loop would iterate an empty map.
        updatePermissionMap(sPermissionMap);
    }
    /**
     * Inverse of sPermissionMap: maps a group name to every permission mapped to it; list order
     * follows HashMap iteration and is not fixed.
     */
    public static Map<String, ArrayList<String>> groupToPermissionsMap = new HashMap<String, ArrayList<String>>();

    static {
        for (Map.Entry<String, String> entry : sPermissionMap.entrySet()) {
            String perm = entry.getKey();
            String group = entry.getValue();

            // The first permission seen for a group creates its list and later ones append, e.g.
            // READ_SMS and SEND_SMS both end up in the GROUP_SMS list.
            if (groupToPermissionsMap.containsKey(group)) {
                groupToPermissionsMap.get(group).add(perm);
            } else {
                ArrayList<String> permList = new ArrayList<String>();
                permList.add(perm);
                groupToPermissionsMap.put(group, permList);
            }
        }
    }

    /**
     * Maps a group name to its short label; GROUP_CALL_LOG has no entry, so get() returns null for
     * that group.
     */
    public static Map<String, String> sGroupMapping = new HashMap<String, String>();
    static {
        sGroupMapping.put(PermissionGroup.GROUP_STORAGE, "Storage");
        sGroupMapping.put(PermissionGroup.GROUP_SMS, "SMS");
        sGroupMapping.put(PermissionGroup.GROUP_PHONE, "Phone");
        sGroupMapping.put(PermissionGroup.GROUP_LOCATION, "Location");
        sGroupMapping.put(PermissionGroup.GROUP_CONTACTS, "Contacts");
        sGroupMapping.put(PermissionGroup.GROUP_CAMERA, "Camera");
        sGroupMapping.put(PermissionGroup.GROUP_CALENDAR, "Calendar");
        sGroupMapping.put(PermissionGroup.GROUP_MICROPHONE, "Microphone");
        sGroupMapping.put(PermissionGroup.GROUP_SENSORS, "Sensors");
    }

    static {
        // Starts false; notifyChange flips it on each call so the fired old and new values always
        // differ.
        permissionStatus = false;
        // The Boolean serves only as the event source bean; setPermissionStatus later reassigns
        // the field to another object and does not change this source.
        propertyChangeSupport = new PropertyChangeSupport(permissionStatus);
    }

    /**
     * Collapses per-permission grant results into one result per group. grantResults[i] belongs to
     * indivPermissions[i], so a non-null grantResults must be at least as long; a null one marks
     * every group false. Permissions absent from sPermissionMap are dropped. When several
     * permissions share a group, the last one wins: {READ_CONTACTS granted, WRITE_CONTACTS denied}
     * gives {GROUP_CONTACTS: false}, and the reverse order gives true.
     */
    public static Map<String, Boolean> mapToGroupPermissions(String[] indivPermissions,
            boolean[] grantResults) {
        Map<String, Boolean> permMap = new HashMap<String, Boolean>();
        for (int i = 0; i < indivPermissions.length; i++) {
            String indivPerm = indivPermissions[i];
            String groupPerm = PermissionUtil.sPermissionMap.get(indivPerm);
            McLog.INSTANCE.d(TAG, "permission indivPerm: "+indivPerm+", groupPerm: "+groupPerm);

            if (groupPerm != null) {
                permMap.put(groupPerm, grantResults != null ? grantResults[i] : false);
            }
        }

        return permMap;
    }

    /**
     * Keeps only the features whose FeaturesUri reports enabled, then returns their ungranted
     * runtime permissions, deduplicated through getFeaturePermissions; an empty or fully disabled
     * feature list gives an empty array.
     */
    public static String[] getPermissions2Check(Context context, String[] features) {
        ArrayList<String> enableFeatures = new ArrayList<String>();
        for(String uri : features) {
            FeaturesUri fu = new FeaturesUri(context, uri);
            if(fu.isEnable()) {
                enableFeatures.add(uri);
            }
        }

        return getFeaturePermissions(context, enableFeatures.toArray(new String[0]));
    }

    /**
     * Get permissions needed for granted.
     * 
     * @param features
     * @return permissions
     */
    public static String[] getFeaturePermissions(Context context, String[] features) {
        // A HashSet merges permissions shared by several features, so each appears once and the
        // returned order is unspecified; unlike getPermissions2Check, this method does not check
        // whether a feature is enabled.
        Set<String> permissions = new HashSet<String>();
        for (String feature : features) {
            FeaturePermissionsConfig config = getFeatureConfig(feature);
            if (config != null) {
                permissions.addAll(Arrays.asList(config.getUngranted(context)));
            }
        }
        return permissions.toArray(new String[] {});
    }

    /**
     * Settings.canDrawOverlays is reached through reflection; if the lookup or invocation throws,
     * including on a platform without the method, the failure is logged and false is returned,
     * which callers read as not granted.
     */
    public static boolean canDrawOverlays(Context context) {
        boolean isGranted = false;
        try {
            Method method = Settings.class.getMethod("canDrawOverlays",
                    new Class[] {
                        Context.class
                    });
            isGranted = (Boolean) method.invoke(null, context);
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "error");
        }

        return isGranted;
    }

    /**
     * Same pattern for Settings.System.canWrite, loaded by its nested-class binary name; any
     * exception leaves the result false.
     */
    public static boolean canWriteSystemSettings(Context context) {
        boolean isGranted = false;
        try {
            Class c = Class.forName("android.provider.Settings$System");
            Method method = c.getMethod("canWrite", new Class[] {
                Context.class
            });
            isGranted = (Boolean) method.invoke(null, context);
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "error");
        }

        return isGranted;
    }

    /**
     * Returns false at the first denied entry; an empty array gives true.
     */
    public static boolean isAllTrue(boolean[] results) {
        boolean allTrue = true;
        for (boolean r : results) {
            if (!r) {
                return false;
            }
        }

        return allTrue;
    }

    /**
     * Picks out the results for the subset perms by matching names in allPermissions and reading
     * allGrantedResults at the same index. Returns null when any array is null, when perms is
     * longer than allPermissions, or when allPermissions and allGrantedResults differ in length. A
     * name not found keeps the default false, and a repeated name uses its first match. Example:
     * perms {B}, all {A, B}, results {true, false} gives {false}.
     */
    public static boolean[] getSubGrantResults(String[] perms, String[] allPermissions,
            boolean[] allGrantedResults) {
        if (perms == null || allPermissions == null || allGrantedResults == null || 
                perms.length > allPermissions.length  || allPermissions.length !=  allGrantedResults.length) {
            return null;
        }
        
        boolean[] results = new boolean[perms.length];
        for (int i = 0; i < perms.length; i++) {
            for (int j = 0; j < allPermissions.length; j++) {
                if (TextUtils.equals(perms[i], allPermissions[j])) {
                    results[i]= allGrantedResults[j];
                    break;
                }
            }
        }

        return results;
    }

    /**
     * Returns true as soon as one feature has a registered config, is enabled and still lacks
     * usage-stats access; unregistered features are skipped before any FeaturesUri is built.
     */
    public static boolean needUsageAcess(Context context, String[] features) {
        for(String uri : features) {
            FeaturePermissionsConfig c = getFeatureConfig(uri);
            if (c != null) {
                FeaturesUri featureUri = new FeaturesUri(context, uri);
                if(featureUri.isEnable() && c.needUsageAcess(context)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan for overlay drawing, decided by each config's needDrawApps.
     */
    public static boolean needDrawApps(Context context, String[] features) {
        for(String uri : features) {
            FeaturePermissionsConfig c = getFeatureConfig(uri);
            if (c != null) {
                FeaturesUri featureUri = new FeaturesUri(context, uri);
                if(featureUri.isEnable() && c.needDrawApps(context)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan for writing system settings, decided by each config's needSettings.
     */
    public static boolean needSystemSettings(Context context, String[] features) {
        for(String uri : features) {
            FeaturePermissionsConfig c = getFeatureConfig(uri);
            if (c != null) {
                FeaturesUri featureUri = new FeaturesUri(context, uri);
                if(featureUri.isEnable() && c.needSettings(context)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Since isMNCAndAbove returns true, every listed permission is checked; a null or empty list
     * from checker.getPermissions counts as granted.
     */
    public static boolean hasSelfPermission(Context context, PermissionsChecker checker) {
        if (!isMNCAndAbove()) {
            return true;
        }

        String[] perms = checker.getPermissions();
        if (perms != null && perms.length != 0) {
            for (String permission : perms) {
                if (checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Single-permission form; the grant state comes from Context.checkPermission for this process.
     */
    public static boolean hasSelfPermission(Context context, String permission) {
        if (!isMNCAndAbove()) {
            return true;
        }

        return checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A null array and null entries are skipped, so {null} yields true; the first ungranted entry
     * returns false.
     */
    public static boolean hasSelfPermission(Context context, String[] permissions) {
        if (!isMNCAndAbove()) {
            return true;
        }

        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null) {
                    if (checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Checks the permission against this process's own pid and uid.
     */
    private static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process
                .myUid());
    }

    /**
     * Runtime permissions are always assumed to apply.
     *
     * @return always <code>true</code>.
     */
    public static boolean isMNCAndAbove() {
        "MNC".equals(Build.VERSION.CODENAME);
        return true;
    }

    /**
     * Null listeners are ignored; PropertyChangeSupport keeps duplicates, so a listener added
     * twice is notified twice.
     */
    public static void addObserver(final PropertyChangeListener listener) {
        if (listener != null) {
            try {
                propertyChangeSupport.addPropertyChangeListener(listener);
            } catch (Exception ex) {
                McLog.INSTANCE.d(TAG, "Error adding change listener");
            }
        }
    }

    /**
     * Removes one registration of the listener; null is ignored and errors are only logged.
     */
    public static void deleteObserver(final PropertyChangeListener listener) {
        if (listener != null) {
            try {
                propertyChangeSupport.removePropertyChangeListener(listener);
            } catch (Exception ex) {
                McLog.INSTANCE.d(TAG, "Error removing change listener");
            }
        }
    }
    
    /**
     * The work runs inside a task submitted to BackgroundWorker, and listeners are called from
     * that task. PropertyChangeSupport skips firing when the old and new values are equal and
     * non-null, so the status is flipped first. Each call therefore fires one event with opposite
     * Booleans, e.g. false then true.
     */
    public static void notifyChange() {
        BackgroundWorker.submit(new TraceableRunnable("PermissionUtil", "notify_change") {

            @Override
            public void run() {
                try {
                    Boolean oldvalue = getPermissionStatus();
                    setPermissionStatus(!oldvalue);
                    getPropertyChangeSupport().firePropertyChange(
                            "permission_status", oldvalue,
                            PermissionUtil.getPermissionStatus());
                } catch (Exception ex) {
                    McLog.INSTANCE.d(TAG, "Error posting property change");
                }
            }
        });
    }

    /**
     * Checks only permissions that are both requested in this app's manifest and present in
     * sPermissionMap; the first ungranted one returns false. If the package lookup throws, the
     * error is logged and true is returned.
     */
    public static boolean allPermissionGranted(Context context) {
        String[] permission2Manifest;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            permission2Manifest = info.requestedPermissions;

            if (permission2Manifest != null) {
                for (String perm : permission2Manifest) {
                    if (PermissionUtil.sPermissionMap.containsKey(perm)) {
                        if (!PermissionUtil.hasSelfPermission(context, perm)) {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, e, e.getMessage());
        }
        return true;
    }

    /**
     * Same manifest scan as allPermissionGranted, but it collects every ungranted mapped
     * permission in manifest order.
     */
    public static String[] getPermissionsNeeded(Context context) {
        ArrayList<String> permissionsNeeded = new ArrayList<String>();
        String[] needed = new String[0];
        String[] permission2Manifest;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            permission2Manifest = info.requestedPermissions;
            if (permission2Manifest != null) {
                for (String perm : permission2Manifest) {
                    if (PermissionUtil.sPermissionMap.containsKey(perm)) {
                        if (!PermissionUtil.hasSelfPermission(context, perm)) {
                            permissionsNeeded.add(perm);
                        }
                    }
                }
            }
            // Assigned only after the loop succeeds, so an exception leaves needed as the empty
            // array set above.
            needed = permissionsNeeded
                    .toArray(new String[permissionsNeeded.size()]);
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, e, e.getMessage());
        }
        return needed;
    }

    /**
     * Fills the permission-to-group table that all the lookups above read; moving a permission to
     * another group changes which group mapToGroupPermissions and groupToPermissionsMap report for
     * it.
     */
    private static void updatePermissionMap(Map<String, String> map) {
        map.put(Manifest.permission.READ_CALENDAR, PermissionGroup.GROUP_CALENDAR);
        map.put(Manifest.permission.WRITE_CALENDAR, PermissionGroup.GROUP_CALENDAR);
        map.put(Manifest.permission.CAMERA, PermissionGroup.GROUP_CAMERA);
        map.put(Manifest.permission.READ_CONTACTS, PermissionGroup.GROUP_CONTACTS);
        map.put(Manifest.permission.WRITE_CONTACTS, PermissionGroup.GROUP_CONTACTS);
        map.put(Manifest.permission.GET_ACCOUNTS, PermissionGroup.GROUP_CONTACTS);
        map.put(Manifest.permission.ACCESS_FINE_LOCATION, PermissionGroup.GROUP_LOCATION);
        map.put(Manifest.permission.ACCESS_COARSE_LOCATION, PermissionGroup.GROUP_LOCATION);
        map.put(Manifest.permission.ACCESS_BACKGROUND_LOCATION, PermissionGroup.GROUP_LOCATION);
        map.put(Manifest.permission.RECORD_AUDIO, PermissionGroup.GROUP_MICROPHONE);
        map.put(Manifest.permission.READ_PHONE_STATE, PermissionGroup.GROUP_PHONE);
        map.put(Manifest.permission.USE_SIP, PermissionGroup.GROUP_PHONE);
        map.put(Manifest.permission.ANSWER_PHONE_CALLS, PermissionGroup.GROUP_PHONE);
        map.put("com.android.voicemail.permission.ADD_VOICEMAIL", PermissionGroup.GROUP_PHONE);
        map.put(Manifest.permission.CALL_PHONE, PermissionGroup.GROUP_CALL_LOG);
        map.put(Manifest.permission.READ_CALL_LOG, PermissionGroup.GROUP_CALL_LOG);
        map.put(Manifest.permission.WRITE_CALL_LOG, PermissionGroup.GROUP_CALL_LOG);
        map.put(Manifest.permission.PROCESS_OUTGOING_CALLS, PermissionGroup.GROUP_CALL_LOG);
        map.put(Manifest.permission.BODY_SENSORS, PermissionGroup.GROUP_SENSORS);
        map.put(Manifest.permission.SEND_SMS, PermissionGroup.GROUP_SMS);
        map.put(Manifest.permission.RECEIVE_SMS, PermissionGroup.GROUP_SMS);
        map.put(Manifest.permission.READ_SMS, PermissionGroup.GROUP_SMS);
        map.put(Manifest.permission.RECEIVE_WAP_PUSH, PermissionGroup.GROUP_SMS);
        map.put(Manifest.permission.RECEIVE_MMS, PermissionGroup.GROUP_SMS);
        map.put("android.permission.READ_CELL_BROADCASTS", PermissionUtil.PermissionGroup.GROUP_SMS);
        map.put(Manifest.permission.READ_EXTERNAL_STORAGE, PermissionGroup.GROUP_STORAGE);
        map.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionGroup.GROUP_STORAGE);
    }

    /**
     * An empty array returns true.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Boolean getPermissionStatus() {
        return permissionStatus;
    }

    /**
     * Replaces the status without firing an event; only notifyChange notifies observers.
     */
    public static void setPermissionStatus(Boolean permissionStatus) {
        PermissionUtil.permissionStatus = permissionStatus;
    }

    public static PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }

    /**
     * PowerManager.isIgnoringBatteryOptimizations is called through reflection with this package
     * name; a non-Boolean result or any exception, including a missing method, gives false.
     */
    public static boolean isBatteryOptimizaIgnored(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        try {
            Class[] paramClass = new Class[1];
            paramClass[0] = String.class;
            Method method = PowerManager.class.getMethod("isIgnoringBatteryOptimizations",
                    paramClass);
            Object result = method.invoke(pm, context.getPackageName());
            if(result instanceof Boolean) {
                return (Boolean)result;
            }
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, e,"update visibility...");
        }
        return false;
    }


    public static boolean isUsagePermissionRequired() {
        return true;
    }

    /**
     * A null context gives false. The ApplicationInfo is fetched with the flags overload on
     * TIRAMISU and above and with the int overload below it. The usage-stats app-op is then
     * checked for that uid and package, and only MODE_ALLOWED counts, so MODE_DEFAULT,
     * MODE_IGNORED and MODE_ERRORED all give false. A missing package also gives false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isUsageAccessGranted(Context context) {
        if (context == null) {
            return false;
        }

        final int sdk = Build.VERSION.SDK_INT;
        try {
            ApplicationInfo applicationInfo = null;
            final PackageManager packageManager = context.getPackageManager();
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.ApplicationInfoFlags.of(0));
            } else {
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            }
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Holds the requirements registered for one feature URI: runtime permissions plus flags for
     * system-settings, overlay and usage-access needs. Each need* method returns true only when
     * its flag is set and the special access is currently missing, so a feature without the flag
     * never asks for that access.
     */
    public static class FeaturePermissionsConfig {
        private String featureUri;
        private String[] permissions;
        private boolean systemSettings;
        private boolean drawApps;
        private boolean usageAcess;

        public FeaturePermissionsConfig(String featureUri, boolean systemSettings, boolean drawApps, boolean usageAcess, String... perms) {
            this.featureUri = featureUri;
            // The varargs array is stored by reference, so a caller that passes an array and later
            // changes it also changes this config.
            this.permissions = perms;
            this.systemSettings = systemSettings;
            this.drawApps = drawApps;
            this.usageAcess = usageAcess;
        }

        public String getFeatureUri() {
            return featureUri;
        }

        /**
         * Recomputed from the current grant state on every call; a null permissions array yields
         * an empty result through getUngrantedPermissions.
         */
        public String[] getUngranted(Context context) {
            return getUngrantedPermissions(context, permissions);
        }

        public boolean needSettings(Context context) {
            return systemSettings && !canWriteSystemSettings(context);
        }

        public boolean needDrawApps(Context context) {
            return drawApps && !canDrawOverlays(context);
        }

        public boolean needUsageAcess(Context context) {
            return usageAcess && !isUsageAccessGranted(context);
        }
    }

    /**
     * A null array and null entries are skipped; permissions not held are returned in input order.
     * Each permission is checked twice, once for the log line and once for the decision.
     */
    public static String[] getUngrantedPermissions(Context context, String[] permissions) {
        ArrayList<String> ungranted = new ArrayList<String>();
        if (permissions != null) {
            for (String perm : permissions) {
                if (perm != null) {
                    McLog.INSTANCE.d(TAG, "checking permission "+perm+" and granted "+hasSelfPermission(context, perm));
                    if (!hasSelfPermission(context, perm)) {
                        ungranted.add(perm);
                    }
                }
            }
        }

        return ungranted.toArray(new String[0]);
    }

    /**
     * A config for a URI already present replaces the old one; a feature must be registered here
     * before the lookups above can see it.
     */
    public static void updatePermissionFeatureConfig(String featureUri, boolean ss, boolean da, boolean ua, String[] perms) {
        McLog.INSTANCE.d(TAG, "featureUri = " + featureUri);
        McLog.INSTANCE.d(TAG, "drawapps = " + da);
        sFeaturePermissionMap.put(featureUri, new FeaturePermissionsConfig(featureUri, ss, da, ua, perms));
    }

    /**
     * Returns null for any URI not registered through updatePermissionFeatureConfig.
     */
    public static FeaturePermissionsConfig getFeatureConfig(String featureUri) {
        return sFeaturePermissionMap.get(featureUri);
    }

}

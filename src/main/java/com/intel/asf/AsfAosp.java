/*
 * Forwards platform hooks to security clients and turns their answers into allow or deny
 * decisions. The hooks cover app start and stop, package install, update and delete, activity
 * starts, broadcasts, Bluetooth, location and mounts. Each send method builds an event, passes it
 * to SecurityEventSender.sendEvent and maps the response: a missing answer allows, while timeouts
 * and delivery errors allow or deny depending on the method and, for several, on the FLAG_SYSTEM
 * bit. Packages with an active device admin can override denials in start, install, activity and
 * broadcast handling. Two pieces of static state are shared: a calling-package name that the next
 * application event consumes and clears, and a five-minute PackageInfo cache filled on allowed
 * deletes so a later stop event can still describe the removed package. Most send methods catch
 * any exception and then allow.
 */
package com.intel.asf;

import android.app.AppGlobals;
import android.app.admin.IDevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;
import android.content.pm.UserInfo;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.UserHandle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AsfAosp {
    private static final String TAG = "AsfAosp";

    public static final boolean ENABLE = true;

    public static final int ASF_VERSION_1 = 1;
    public static final int ASF_VERSION_2 = 2;
    public static final int PLATFORM_ASF_VERSION = ASF_VERSION_2;

    public final static int BT_IN = 0;
    public final static int BT_OUT = 1;

    /**
     * Flag bits passed to every getPackageInfo lookup in this class, so start, stop and system-app
     * update events carry the same PackageInfo detail.
     */
    public static final int SECURITY_PACKAGEINFO_FLAGS = 29023;

    /**
     * Only MOUNT and UNMOUNT are read here. sendMountUnmountEvents compares its int argument with
     * their ordinal() values, 5 and 6, so reordering or inserting constants changes which integers
     * callers must pass.
     */
    public enum Type {
        MODIFY,
        CLOSE_WRITE,
        DELETE,
        QUEUE_OVERFLOW,
        SERVICE_TERMINATED,
        MOUNT,
        UNMOUNT
    }

    public final static String ACTION_LAUNCH_SECURITY_MANAGER =
            "com.intel.asf.intent.action.LAUNCH_SECURITY_MANAGER";

    public final static String LAUNCH_SECURITY_MANAGER_PERMISSION =
            "com.intel.asf.permission.LAUNCH_SECURITY_MANAGER";

    public final static String ACTION_LAUNCH_SECURITY_CLIENT =
            "com.intel.asf.intent.action.LAUNCH_SECURITY_CLIENT";

    /**
     * Private class for caching package information.
     */
    private static class PackageInfoCacheEntry {
        /** PackageInfo object. */
        private PackageInfo mPackageInfo;
        /** Expiration time in nanoseconds. */
        private long mExpirationTime;

        /**
         * Constructor.
         * @param packageInfo The PackageInfo object to cache.
         */
        public PackageInfoCacheEntry(PackageInfo packageInfo) {
            mPackageInfo = packageInfo;
            // Expiry is fixed at creation. With CACHE_TIMEOUT_NS at 300,000,000,000 ns, an entry
            // made at nanoTime t stays usable until t plus five minutes. nanoTime is monotonic, so
            // wall-clock changes do not move it.
            mExpirationTime = System.nanoTime() + CACHE_TIMEOUT_NS;
        }

        /**
         * Get the cached PackageInfo object.
         * @return The cached PackageInfo object.
         */
        public PackageInfo getPackageInfo() {
            return mPackageInfo;
        }

        // Returns true while the entry has not yet reached its expiration time.
        public boolean isExpired(long timeNs) {
            // The comparison is strict: at exactly the expiry instant this returns false, so
            // expirePackageInfoCache drops the entry.
            if (timeNs < mExpirationTime) {
                return true;
            }
            return false;
        }
    }

    /**
     * Used when no client answered (null or NONE) in start, delete and install handling, letting
     * the operation through.
     */
    private static final SecurityEventResponse DEFAULT_ACTION = SecurityEventResponse.ALLOW;
    /**
     * Timeout or delivery-error result for system apps, decided by appInfo's FLAG_SYSTEM for
     * start, or by isSystemApp(pkg) for install and delete.
     */
    private static final SecurityEventResponse SYSTEM_ERROR_ACTION = SecurityEventResponse.ALLOW;
    /**
     * Timeout or delivery-error result for every other app. It blocks the operation, though start
     * and install still proceed if the package has an active admin.
     */
    private static final SecurityEventResponse NON_SYSTEM_ERROR_ACTION = SecurityEventResponse.DENY;

    private static SecurityManager sSecurityManager = null;
    private static InterprocessSecurityManager sInterprocessSecurityManager = null;
    /**
     * Calling package for the next application event. setCallingPackage fills it, and each
     * application-event sender resets it to null once its event is built, so a name is reported at
     * most once.
     */
    private static String sCallingPackageName;

    /** Time after which to expire a cached PackageInfo object. */
    private static final long ONE_SECOND_NS = 1000000000;
    private static final long ONE_MINUTE_NS = 60 * ONE_SECOND_NS;
    /**
     * Works out to 5 × 60 × 1,000,000,000 = 300,000,000,000 ns. Because ONE_SECOND_NS is a long,
     * the product is computed in long arithmetic.
     */
    private static final long CACHE_TIMEOUT_NS = ONE_MINUTE_NS * 5;
    /** Cache for PackageInfo objects. Key is package name. */
    private static Map<String, PackageInfoCacheEntry> mPackageInfoCache =
        new HashMap<String, PackageInfoCacheEntry>();

    /**
     * Expire package info cache entries.
     */
    private static void expirePackageInfoCache() {
        // The caller must hold the mPackageInfoCache lock, as both callers do. Entries are removed
        // through the iterator so the map can change during the walk without a
        // ConcurrentModificationException. An entry is dropped once isExpired reports false,
        // meaning its expiry time has been reached.
        Iterator<Map.Entry<String, PackageInfoCacheEntry>> iter =
            mPackageInfoCache.entrySet().iterator();
        // A single timestamp for the whole sweep, so every entry is judged against the same
        // instant.
        long timeNs = System.nanoTime();
        while (iter.hasNext()) {
            if (!iter.next().getValue().isExpired(timeNs)) {
                iter.remove();
            }
        }
    }

    /**
     * Get an Intent that will launch ASF.
     * @param launchFailureCallback Callback handed to the launcher.
     * @return Intent that will launch ASF.
     */
    public static Intent getLaunchIntent(Runnable launchFailureCallback) {
        // Delegates directly to AsfLaunch with no handling of its own.
        return AsfLaunch.getLaunchIntent(launchFailureCallback);
    }

    /**
     * True only when the device policy service reports an active admin in this package for the
     * calling process's user (UserHandle.myUserId()), not the user the event concerns. A missing
     * service or a RemoteException yields false, so the override it grants is simply not applied.
     */
    private static boolean isDaPackage(String packageName) {
        final IDevicePolicyManager dpm =
            IDevicePolicyManager.Stub.asInterface(
                    ServiceManager.getService(Context.DEVICE_POLICY_SERVICE));
        if (dpm != null) {
            try {
                if (dpm.packageHasActiveAdmins(packageName, UserHandle.myUserId())) {
                    return true;
                }
            } catch (RemoteException e) {
                Log.e(TAG, "Exception while retrieving DA package names.");
            }
        }
        return false;
    }

    /**
     * Determines if the specified package is for a system application or not.
     *
     * @param pkg May be null.
     * @return Returns true if the package is for a system application.
     */
    private static boolean isSystemApp(PackageParser.Package pkg) {
        // A null pkg or a missing applicationInfo counts as non-system, so timeouts for such
        // packages fall to NON_SYSTEM_ERROR_ACTION.
        if (pkg != null && pkg.applicationInfo != null) {
            if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Launch ASF in the specified container.
     * @param context The context used for launching.
     * @param userId The user ID of the container in which ASF should be launched.
     */
    public static void launchAsfForContainer(Context context, int userId) {
        // Delegates directly to AsfLaunch with the given context and user id.
        AsfLaunch.launchAsfForContainer(context, userId);
    }

    /**
     * Send an application start event to the security clients.
     *
     * @param appInfo The ApplicationInfo object corresponding to the application.
     * @param uid The user ID for which the app is being started.
     * @param userInfo The UserInfo object corresponding to the user for which the app is being
     *                 started, or null.
     * @return Returns true if the application is allowed to start.
     */
    public static boolean sendAppStartEvent(ApplicationInfo appInfo, int uid, UserInfo userInfo) {
        // Starts as allow. Only a non-ALLOW policy result without an active admin sets it to
        // false; any exception leaves it true.
        boolean retval = true;
        try {
            IPackageManager pm = AppGlobals.getPackageManager();
            // With no package manager, no event is sent and the start is allowed.
            if (pm == null) {
                Log.e(TAG, "packagemanager is not available");
            } else {
                PackageInfo info = null;

                try {
                    // A RemoteException here allows the start without sending an event, and the
                    // pending calling-package name is left in place.
                    info = pm.getPackageInfo(appInfo.packageName, SECURITY_PACKAGEINFO_FLAGS, uid);
                } catch (RemoteException e1) {
                    Log.w(TAG, "no package info available while sending security event.");
                    return true;
                }

                AsfUserInfo usr = null;
                if (userInfo != null) {
                    usr = new AsfUserInfo(userInfo.id, userInfo.name, userInfo.flags);
                }

                int containerId;
                try {
                    // If the container id cannot be resolved (IllegalStateException), the start is
                    // allowed without an event.
                    containerId = Container.getContainerIdFromUserId(uid);
                } catch (IllegalStateException e) {
                    Log.e(TAG, "error while resolving container id.", e);
                    return true;
                }

                ApplicationSecurityEvent event = new ApplicationSecurityEvent(
                        ApplicationSecurityEvent.Type.START, info, appInfo.sourceDir,
                        usr, sCallingPackageName, containerId);
                // Cleared right after the event captures it, so the name is not attached to a
                // later event.
                sCallingPackageName = null;
                SecurityEventResponse response = SecurityEventSender.sendEvent(event);
                // Examples of the mapping: a non-system app on TIMEOUT becomes DENY, a system app
                // on DELIVERY_ERROR becomes ALLOW, and null or NONE becomes ALLOW. Any other
                // value, DENY included, passes through unchanged.
                if (response == null || response == SecurityEventResponse.NONE) {
                    response = DEFAULT_ACTION;
                } else if (response == SecurityEventResponse.TIMEOUT
                        || response == SecurityEventResponse.DELIVERY_ERROR) {
                    if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        response = SYSTEM_ERROR_ACTION;
                    } else {
                        response = NON_SYSTEM_ERROR_ACTION;
                    }
                }
                // isDaPackage is consulted only for non-ALLOW results, so the common allow path
                // makes no device-policy call. A package with an active admin starts even when
                // denied.
                if (response != SecurityEventResponse.ALLOW
                        && !isDaPackage(appInfo.packageName)) {
                    Log.w(TAG, "aborting application start due to security policy");
                    retval = false;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in ASF sendAppStartEvent(): " + e);
            e.printStackTrace();
        }

        return retval;
    }

    /**
     * Tells clients that an app stopped; nothing is blocked, and pid is not placed in the event.
     * Early failures (no package manager, RemoteException, unresolved container) return without
     * sending.
     */
    public static void sendAppStopEvent(ApplicationInfo appInfo, int uid, int pid, UserInfo userInfo) {
        try {
            IPackageManager pm = AppGlobals.getPackageManager();
            if (pm == null) {
                Log.e(TAG, "packagemanager is not available");
            } else {
                PackageInfo packageInfo = null;

                try {
                    packageInfo = pm.getPackageInfo(appInfo.packageName, SECURITY_PACKAGEINFO_FLAGS, uid);
                } catch (RemoteException e1) {
                    Log.w(TAG, "no package info available while sending security event.");
                    return;
                }

                // A null result means the package is gone, so the entry cached by an allowed
                // sendPackageDeleteEvent within the last five minutes supplies the PackageInfo.
                // Expiring first keeps an older entry from being used. If nothing is cached, the
                // event goes out with a null PackageInfo.
                if (packageInfo == null) {
                    // Fall back to the info cached when the package was deleted.
                    synchronized (mPackageInfoCache) {
                        expirePackageInfoCache();
                        PackageInfoCacheEntry pice = mPackageInfoCache.get(appInfo.packageName);
                        if (pice != null) {
                            packageInfo = pice.getPackageInfo();
                        }
                    }
                }

                AsfUserInfo usr = null;
                if (userInfo != null) {
                    usr = new AsfUserInfo(userInfo.id, userInfo.name, userInfo.flags);
                }

                int containerId;
                try {
                    containerId = Container.getContainerIdFromUserId(uid);
                } catch (IllegalStateException e) {
                    Log.e(TAG, "error while resolving container id.", e);
                    return;
                }

                ApplicationSecurityEvent event = new ApplicationSecurityEvent(
                        ApplicationSecurityEvent.Type.STOP, packageInfo, appInfo.sourceDir,
                        usr, sCallingPackageName, containerId);
                sCallingPackageName = null;
                SecurityEventResponse response = SecurityEventSender.sendEvent(event);
                // Null or NONE is the expected answer for a stop event. Anything else is logged by
                // kind and otherwise ignored.
                if (response != null && response != SecurityEventResponse.NONE) {
                    if (response == SecurityEventResponse.DELIVERY_ERROR) {
                        Log.e(TAG, "error while delivering the application stop event.");
                    } else if (response == SecurityEventResponse.TIMEOUT) {
                        Log.e(TAG, "timeout while delivering the application stop event.");
                    } else {
                        Log.e(TAG, "invalid " + response + " response received from security manager"
                              + " -- expected NONE.");
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in ASF sendAppStopEvent(): " + e);
            e.printStackTrace();
        }
    }

    /**
     * Notify security clients about a Bluetooth access.
     */
    public static boolean sendBluetoothAccessEvent(String macAddress, int direction, String tag) {
        Log.d(TAG, "sendBluetoothAccessEvent( " + macAddress + ", " + direction + ", " + tag + ")");
        // With no address there is nothing to report, so access is allowed and no event is sent.
        if (macAddress == null) {
            return true;
        }

        // pid and uid are those of the process running this code, not of any remote requester.
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        DeviceSecurityEvent event
            = new DeviceSecurityEvent(DeviceSecurityEvent.Type.DEVICE_ACCESS,
                                      DeviceSecurityEvent.Device.BLUETOOTH,
                                      pid, uid, macAddress, direction, tag);
        SecurityEventResponse response = SecurityEventSender.sendEvent(event);
        // Missing, timed-out or undelivered responses allow access.
        if (response == null) {
            response = DEFAULT_ACTION;
        } else if (response == SecurityEventResponse.NONE
                || response == SecurityEventResponse.TIMEOUT
                || response == SecurityEventResponse.DELIVERY_ERROR) {
            Log.w(TAG, "No client response, client timeout, or delivery error");
            response = SecurityEventResponse.ALLOW;
        }
        // Only an explicit non-ALLOW answer such as DENY blocks the access.
        if (response != SecurityEventResponse.ALLOW) {
            Log.w(TAG, "aborting Bluetooth access due to security policy");
            return false;
        }

        return true;
    }

    /**
     * Returns the recipients to drop from the broadcast, or null to keep them all. Null also
     * results when no client is connected, on ALLOW, on an unexpected response, and on any
     * exception.
     */
    public static List sendBroadcastIntentEvent(String originatingPackageName,
                                                List<String> intentRecepients, Intent intent,
                                                UserInfo userInfo) {
        try {
            AsfUserInfo usr = null;
            if (userInfo != null) {
                usr = new AsfUserInfo(userInfo.id, userInfo.name, userInfo.flags);
            }
            InterprocessSecurityEvent event
                = new InterprocessSecurityEvent(InterprocessSecurityEvent.Type.BROADCAST_INTENT,
                                                intent, originatingPackageName,
                                                intentRecepients, usr,
												Container.getContainerIdFromUserInfo(userInfo));
            SecurityEventResponse response = SecurityEventSender.sendEvent(event);
            // This empty list is filled only by the TIMEOUT/DELIVERY_ERROR branch; the REMOVE
            // branch replaces it with the response's own list.
            List<String> removedApps = new ArrayList<String>();

            if (response == null || response == SecurityEventResponse.NONE) {
                Log.v(TAG, "No ASF clients are connected");
                return null;
            }

            if (response == SecurityEventResponse.ALLOW) {
                Log.d(TAG, "Allow Response from client for BROADCAST_INTENT.");
                return null;
            }
            if (response == SecurityEventResponse.REMOVE_INTENT_RECIPIENTS) {
                Log.i(TAG, "Remove Response from client for BROADCAST_INTENT.");
                // Recipients with an active admin are taken out of the client's removal list, so
                // they still receive the intent. If the response carries a null list, null is
                // returned and nothing is removed.
                removedApps = response.getRemovedIntentRecipients();
                if (removedApps != null) {
                    Iterator<String> iter = removedApps.iterator();
                    while (iter.hasNext()) {
                        if (isDaPackage(iter.next())) {
                            Log.i(TAG, "DA package, Remove from List");
                            iter.remove();
                        }
                    }
                }
                return removedApps;
            }
            if (response == SecurityEventResponse.TIMEOUT
                    || response == SecurityEventResponse.DELIVERY_ERROR) {
                Log.e(TAG, "timeout or delivery error for BROADCAST_INTENT event.");
                // The decision is made per recipient. For example, recipients [S with FLAG_SYSTEM,
                // P with no flag and no admin] yield [P]. Recipients whose lookup returns null,
                // and all of them when the package manager is missing, are kept. A null recipient
                // list throws here and ends in the catch, which returns null.
                for (String pkgName : intentRecepients) {
                    IPackageManager pm = AppGlobals.getPackageManager();
                    ApplicationInfo appInfo = null;
                    if (pm != null) {
                        // Looked up with flags 0 for user 0, whatever userInfo holds.
                        appInfo = pm.getApplicationInfo(pkgName, 0 , 0);
                    }
                    // DA applications and System apps should be allowed when there is
                    // timeout or delivery error.
                    if (appInfo != null) {
                        if (!isDaPackage(appInfo.packageName) &&
                                (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            removedApps.add(pkgName);
                        }
                    }
                }
                return removedApps;
            }

            Log.e(TAG, "invalid " + response + " response received from security manager");
            return null;
        } catch (Exception e) {
            Log.e(TAG, "Error in ASF sendIntentsBroadcastEvent(): " + e);
            e.printStackTrace();
        }
        return null;
    }

    /**
      * Notify security clients about a location access.
      */
    public static boolean sendLocationEvent(String pkgName, int uid, int pid) {
        Log.d(TAG, "sendLocationEvent( " + pkgName + "," + uid + "," + pid + ")");
        // A null package name is allowed without sending an event.
        if (pkgName == null) {
            return true;
        }

        DeviceSecurityEvent event
        = new DeviceSecurityEvent(DeviceSecurityEvent.Type.DEVICE_ACCESS,
                                  DeviceSecurityEvent.Device.LOCATION, pid, uid, pkgName);
        SecurityEventResponse response = SecurityEventSender.sendEvent(event);
        // Missing, timed-out or undelivered responses allow access.
        if (response == null) {
            response = DEFAULT_ACTION;
        } else if (response == SecurityEventResponse.NONE
                || response == SecurityEventResponse.TIMEOUT
                || response == SecurityEventResponse.DELIVERY_ERROR) {
            Log.w(TAG, "No client response, client timeout, or delivery error");
            response = SecurityEventResponse.ALLOW;
        }
        // Only an explicit non-ALLOW answer denies location access.
        if (response != SecurityEventResponse.ALLOW) {
            Log.w(TAG, "Deny Location access due to security policy");
            return false;
        }
        return true;
    }

    /**
     * eventType is compared against AsfAosp.Type ordinals: 5 (MOUNT) and 6 (UNMOUNT) send an
     * event. Any other value, such as 0 (MODIFY), is logged and allowed with no event.
     */
    public static boolean sendMountUnmountEvents(final int eventType, final String path) {
        boolean retval = true;

        SecurityEventResponse response;

        if (eventType == Type.MOUNT.ordinal()) {
            FilesystemSecurityEvent event = new FilesystemSecurityEvent(FilesystemSecurityEvent.Type.MOUNT, path);
            response = SecurityEventSender.sendEvent(event);
        } else if (eventType == Type.UNMOUNT.ordinal()) {
            FilesystemSecurityEvent event = new FilesystemSecurityEvent(FilesystemSecurityEvent.Type.UNMOUNT, path);
            response = SecurityEventSender.sendEvent(event);
        } else {
            Log.e(TAG, "Invalid event type..");
            return retval;
        }

        // Missing, timed-out or undelivered responses allow the operation.
        if (response == null) {
            response = DEFAULT_ACTION;
        } else if (response == SecurityEventResponse.NONE
                || response == SecurityEventResponse.TIMEOUT
                || response == SecurityEventResponse.DELIVERY_ERROR) {
            response = SecurityEventResponse.ALLOW;
        }
        // Only an explicit non-ALLOW answer returns false; there is no system-app or admin
        // override here.
        if (response != SecurityEventResponse.ALLOW) {
            retval = false;
        }

        return retval;
    }

    /**
     * packageName is used only as the cache key, while the event reports packageInfo. A null
     * packageInfo allows the delete without an event.
     */
    public static boolean sendPackageDeleteEvent(String packageName, PackageParser.Package pkg,
                                                 PackageInfo packageInfo, UserInfo userInfo) {
        if (packageInfo == null) {
            return true;
        }
        boolean retval = true;
        try {
            AsfUserInfo usr = null;
            if (userInfo != null) {
                usr = new AsfUserInfo(userInfo.id, userInfo.name, userInfo.flags);
            }
            // The reported caller is the package's own name. The pending setCallingPackage value
            // is used only when that name is null.
            String callingPackage = packageInfo.packageName;
            if (callingPackage == null) {
                callingPackage = sCallingPackageName;
            }
            ApplicationSecurityEvent event
                = new ApplicationSecurityEvent(ApplicationSecurityEvent.Type.DELETE, packageInfo,
                                               null, usr, callingPackage,
                                               Container.getContainerIdFromUserInfo(userInfo));
            sCallingPackageName = null;
            SecurityEventResponse response = SecurityEventSender.sendEvent(event);
            if (response == null || response == SecurityEventResponse.NONE) {
                response = DEFAULT_ACTION;
            } else if (response == SecurityEventResponse.TIMEOUT
                    || response == SecurityEventResponse.DELIVERY_ERROR) {
                // System status comes from pkg, not packageInfo. A null pkg counts as non-system,
                // so a timeout then denies.
                if (isSystemApp(pkg)) {
                    response = SYSTEM_ERROR_ACTION;
                } else {
                    response = NON_SYSTEM_ERROR_ACTION;
                }
            }
            // Unlike start and install, a non-ALLOW result here gets no active-admin override.
            if (response == SecurityEventResponse.ALLOW) {
                // Cache PackageInfo for application so that sendAppStopEvent()
                // can still find it after the package has been removed.
                synchronized (mPackageInfoCache) {
                    // Written before the sweep, so the new five-minute entry survives it while
                    // older ones are pruned. Deleting the same name again replaces the earlier
                    // entry and restarts its timer.
                    mPackageInfoCache.put(packageName, new PackageInfoCacheEntry(packageInfo));
                    expirePackageInfoCache();
                }
            } else {
                Log.w(TAG, "aborting deletion of package due to security policy");
                retval = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in ASF sendPackageDeleteEvent(): " + e);
            e.printStackTrace();
        }
        return retval;
    }

    public static boolean sendPackageInstallEvent(PackageParser.Package pkg,
                                                  PackageInfo packageInfo, boolean update,
                                                  UserInfo userInfo) {
        boolean retval = true;
        AsfUserInfo usr = null;
        if (userInfo != null) {
            usr = new AsfUserInfo(userInfo.id, userInfo.name, userInfo.flags);
        }
        // The reported caller is packageInfo.packageName when present. The pending
        // setCallingPackage value is used only when packageInfo or its name is null.
        String callingPackage = sCallingPackageName;
        if (packageInfo != null) {
        	if (packageInfo.packageName != null) {
        		callingPackage = packageInfo.packageName;
        	}
        }
        try {
            // update selects UPDATE rather than INSTALL. pkg must be non-null: pkg.mPath is read
            // here and pkg.applicationInfo below, and a NullPointerException lands in the catch,
            // which allows the install.
            ApplicationSecurityEvent event
                = new ApplicationSecurityEvent((update ? ApplicationSecurityEvent.Type.UPDATE
                                                : ApplicationSecurityEvent.Type.INSTALL),
                                               packageInfo, pkg.mPath, usr, callingPackage,
                                               Container.getContainerIdFromUserInfo(userInfo));
            sCallingPackageName = null;
            SecurityEventResponse response = SecurityEventSender.sendEvent(event);
            if (response == null || response == SecurityEventResponse.NONE) {
                response = DEFAULT_ACTION;
            } else if (response == SecurityEventResponse.TIMEOUT
                    || response == SecurityEventResponse.DELIVERY_ERROR) {
                if (isSystemApp(pkg)) {
                    response = SYSTEM_ERROR_ACTION;
                } else {
                    response = NON_SYSTEM_ERROR_ACTION;
                }
            }
            // A denied or failed install still proceeds when the package has an active admin for
            // the calling user.
            if (response != SecurityEventResponse.ALLOW
                    && !isDaPackage(pkg.applicationInfo.packageName)) {
                Log.w(TAG, "aborting installation of package due to security policy");
                retval = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in ASF sendPackageInstallEvent(): " + e);
            e.printStackTrace();
        }
        return retval;
    }

    /**
     * Decides in this order: with no client, allow. On timeout or delivery error, deny unless the
     * current package is a system app. On ALLOW, return true. Otherwise, allow if either package
     * has an active admin, else return false.
     */
    public static boolean sendStartActivityEvent(ActivityInfo ai, String originatingPackageName,
                                                 String currentPackageName, Intent intent,
                                                 final int startAnyPerm, UserInfo userInfo) {
        try {
        bla:
            {
                AsfUserInfo usr = null;
                if (userInfo != null) {
                    usr = new AsfUserInfo(userInfo.id, userInfo.name, userInfo.flags);
                }
                InterprocessSecurityEvent event
                    = new InterprocessSecurityEvent(InterprocessSecurityEvent.Type.START_ACTIVITY,
                                                    ai, originatingPackageName, currentPackageName,
                                                    intent, usr,
													Container.getContainerIdFromUserInfo(userInfo));

                SecurityEventResponse response = SecurityEventSender.sendEvent(event);

                // With no client, break bla skips the decision and the activity start is allowed.
                if (response == null || response == SecurityEventResponse.NONE) {
                    Log.d(TAG, "No ASF clients are connected or NONE response from Asf client");
                    break bla;
                }
                if (response == SecurityEventResponse.TIMEOUT
                        || response == SecurityEventResponse.DELIVERY_ERROR) {
                    // Timeout or delivery error denies by default. It becomes ALLOW only when
                    // currentPackageName resolves (flags 0, user 0) to an app with FLAG_SYSTEM;
                    // the target activity's own app is not checked.
                    response = SecurityEventResponse.DENY;
                    Log.i(TAG, "Timeout from ASF client or delivery error for START_ACTIVITY event");
                    ApplicationInfo appInfo = null;
                    IPackageManager pm = AppGlobals.getPackageManager();
                    if (pm != null) {
                        appInfo = pm.getApplicationInfo(currentPackageName, 0 , 0);
                    }

                    if (appInfo != null) {
                        if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            Log.d(TAG, "System App : " + currentPackageName + " Response: ALLOW");
                            response = SecurityEventResponse.ALLOW;
                        }
                    }
                }
                if (response == SecurityEventResponse.ALLOW) {
                    return true;
                }
                // A non-ALLOW result is overridden when either the current or the originating
                // package has an active admin. For example, a DENY for a plain app launched from
                // an admin package still returns true.
                if (isDaPackage(currentPackageName) ||
                        isDaPackage(originatingPackageName)) {
                    return true;
                }

                Log.w(TAG, "aborting START_ACTIVITY due to security policy");
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in ASF sendDirectedIntentEvent(): " + e);
            e.printStackTrace();
        }
        // Reached after break bla or a caught exception, and both allow the activity start.
        return true;
    }

    public static boolean sendSystemAppDeleteEvent(PackageInfo packageInfo, String path,
                                                   UserInfo userInfo) {
        // A null packageInfo allows the deletion without an event.
        if (packageInfo == null) {
            return true;
        }
        boolean retval = true;
        try {
            AsfUserInfo usr = null;
            if (userInfo != null) {
                usr = new AsfUserInfo(userInfo.id, userInfo.name, userInfo.flags);
            }
            String callingPackage = packageInfo.packageName;
            if (callingPackage == null) {
                callingPackage = sCallingPackageName;
            }
            ApplicationSecurityEvent event
                = new ApplicationSecurityEvent(ApplicationSecurityEvent.Type.SYSAPP_DELETE,
                                               packageInfo, path, usr, callingPackage,
                                               Container.getContainerIdFromUserInfo(userInfo));
            sCallingPackageName = null;
            SecurityEventResponse response = SecurityEventSender.sendEvent(event);
            // Missing, timed-out or undelivered responses allow the deletion.
            if (response == null) {
                response = DEFAULT_ACTION;
            } else if (response == SecurityEventResponse.NONE
                    || response == SecurityEventResponse.TIMEOUT
                    || response == SecurityEventResponse.DELIVERY_ERROR) {
                Log.w(TAG, "No client response, client timeout, or delivery error");
                response = SecurityEventResponse.ALLOW;
            }
            // Only an explicit non-ALLOW answer blocks the deletion; an exception leaves retval
            // true.
            if (response != SecurityEventResponse.ALLOW) {
                Log.w(TAG, "aborting system app delete due to security policy");
                retval = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in ASF sendSystemAppDeleteEvent(): " + e);
            e.printStackTrace();
        }
        return retval;
    }

    /**
     * Looks up the package for UserHandle.USER_OWNER rather than the user in userInfo. A
     * RemoteException or a null result means no event is sent.
     */
    public static void sendSystemAppUpdateEvent(PackageParser.Package pkg, UserInfo userInfo) {
        try {
            IPackageManager pm = AppGlobals.getPackageManager();
            if (pm == null) {
                Log.e(TAG, "packagemanager is not available");
            } else {
                PackageInfo packageInfo = null;
                try {
                    packageInfo = pm.getPackageInfo(pkg.applicationInfo.packageName,
                                                    SECURITY_PACKAGEINFO_FLAGS, UserHandle.USER_OWNER);
                } catch (RemoteException e1) {
                    Log.w(TAG, "no application info available while sending security event.");
                    return;
                }

                if (packageInfo == null) {
                    Log.e(TAG, "package doesn't exist, SystemAppUpdateEvent will not be generated.");
                } else {
                    AsfUserInfo usr = null;
                    if (userInfo != null) {
                        usr = new AsfUserInfo(userInfo.id, userInfo.name, userInfo.flags);
                    }
                    // The reported caller is the package's own name unless that is null, in which
                    // case the pending setCallingPackage value is used.
                    String callingPackage = packageInfo.packageName;
                    if (callingPackage == null) {
                        callingPackage = sCallingPackageName;
                    }
                    ApplicationSecurityEvent event
                        = new ApplicationSecurityEvent(ApplicationSecurityEvent.Type.SYSAPP_UPDATE,
                                                       packageInfo, pkg.mPath, usr, callingPackage,
                                                       Container.getContainerIdFromUserInfo(userInfo));
                    sCallingPackageName = null;
                    SecurityEventResponse response = SecurityEventSender.sendEvent(event);
                    // The response is only logged; the update is not blocked.
                    if (response != null && response != SecurityEventResponse.NONE) {
                        if (response == SecurityEventResponse.DELIVERY_ERROR) {
                            Log.e(TAG, "error while delivering the SYSAPP_UPDATE event.");
                        } else if (response == SecurityEventResponse.TIMEOUT) {
                            Log.e(TAG, "timeout while delivering SYSAPP_UPDATE event.");
                        } else {
                            Log.e(TAG, "invalid " + response + " response received from security"
                            + " manager -- expected NONE.");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in ASF sendSystemAppUpdateEvent(): " + e);
            e.printStackTrace();
        }
    }

    /**
     * Set the name of the calling package.  It is reported with the next
     * application event and cleared afterwards.
     * @param name Name of the calling package.
     */
    public static void setCallingPackage(String name) {
        // Overwrites any name not yet consumed. The next application-event sender reports it,
        // unless the package's own name takes precedence there, and then clears it.
        sCallingPackageName = name;
    }
}

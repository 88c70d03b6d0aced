/*
 * Controls app access to device-related AppOps operations (camera, contacts, call log, calendar,
 * SMS) by calling hidden AppOpsManager methods through reflection, and persists per-app and
 * block-all denials in an AppOpsDeviceAccessDB. The constructor resolves the reflected members.
 * When the feature setting is on, loadData runs a one-time background load: it builds the
 * device-to-op and device-to-permission maps, scans installed packages into mAllAccessStatus,
 * registers a package receiver and overlays stored denials. Public calls wait up to three seconds
 * for that load. Allow, deny and block-all calls push a mode to AppOps, then update the DB and
 * caches under per-structure lock objects. Access values are 1 (no matched permission held), 2
 * (denied by the user) and 4 (a matched permission is held and not user-denied).
 */
package com.zenrivio.appops.devicecontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.BaseLogger;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.capability.devicecontrol.DeviceControlCapability;
import com.zenrivio.systemprovider.storage.SysProviderConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Also listens for settings changes, so a provider built while the feature was off can start its
 * data load later.
 */
public class AppOpsDeviceControlProvider implements SettingsStorage.OnStorageChangeListener,
                                          DeviceControlCapability
{
    private static final String TAG = "AppOpsDeviceControlProvider";

    /**
     * Load states for mDataStatus. Only loadData moves -1 to 0, and it does so by compareAndSet,
     * so at most one load ever runs; 1 is set when it completes and is never reset.
     */
    private final int DATA_NOT_INITIALIZED = -1;
    private final int DATA_INITIALIZING = 0;
    private final int DATA_INITIALIZED = 1;

    /**
     * Monitor that isDataLoaded waits on; the loader notifies it once after setting
     * DATA_INITIALIZED.
     */
    private Object SYNC_DATA = new Object();
    private AtomicInteger mDataStatus = new AtomicInteger(DATA_NOT_INITIALIZED);

    /**
     * Read from SysProviderConfig in the constructor and updated by onStorageChanged; isSupported
     * requires it to be true.
     */
    private boolean mFeatureEnabled = false;

    /**
     * Milliseconds a single isDataLoaded call waits for the background load before giving up.
     */
    private final int TIMEOUT_DATA_LOADING = 3000;

    /**
     * Throttle for the block-all loops: a 200 ms pause whenever the running count is a multiple of
     * 80, i.e. after the 1st, 81st, 161st app; 200 processed apps give three pauses, 600 ms.
     */
    private static int SLEEP_COUNT = 80;
    private static int SLEEP_DURATION = 200;

    /**
     * AppOps op codes passed as the op argument to setMode and opToPermission;
     * initControllableDevices groups them under device ids.
     */
    private static final int DEVICE_ID_OP_CAMERA = 26;
    private static final int DEVICE_ID_OP_READ_CONTACTS = 4;
    private static final int DEVICE_ID_OP_WRITE_CONTACTS = 5;
    private static final int DEVICE_ID_OP_READ_CALL_LOG = 6;
    private static final int DEVICE_ID_OP_WRITE_CALL_LOG = 7;
    private static final int DEVICE_ID_OP_READ_CALENDAR = 8;
    private static final int DEVICE_ID_OP_WRITE_CALENDAR = 9;
    private static final int DEVICE_ID_OP_CALL_PHONE = 13;
    private static final int DEVICE_ID_OP_READ_SMS = 14;
    private static final int DEVICE_ID_OP_WRITE_SMS = 15;
    private static final int DEVICE_ID_OP_RECEIVE_SMS = 16;
    private static final int DEVICE_ID_OP_SEND_SMS = 20;

    private Context mContext = null;
    private PackageManager mPm = null;

    /**
     * Null until isAppOpsAvailable first computes it; from then on the cached answer is reused.
     */
    private Boolean mFeatureAvailable = null;

    /**
     * This app's own package name; it is skipped in scans, in shouldIgnore and in
     * getAccessStatusForApp.
     */
    private String mHolderApplication = "";

    /**
     * AppOps mode constants read by reflection in the constructor; they stay -1 if that reflection
     * fails before reaching them.
     */
    private int mOpModeErrored = -1;
    private int mOpModeAllowed = -1;
    private int mOpModeIgnored = -1;

    /**
     * Reflected AppOpsManager methods. accessControl returns early while mSetmode is null, and the
     * package scans return early while mCheckOp is null.
     */
    private Method mSetmode = null;
    private Method mCheckOp = null;

    /**
     * Value of Context.APP_OPS_SERVICE. It is passed to getSystemService on each call to obtain
     * the AppOpsManager instance. Null means unsupported.
     */
    private String mServiceName = null;
    private Method mOpToPermission = null;
    private Class<?> mAppOpsManagerPriv = null;

    /**
     * Filled while packages are scanned or parsed; consulted by shouldIgnore and
     * getAccessStatusForAll when system apps are excluded from control.
     */
    private HashSet<String> mSysAppSet = new HashSet<>();//system app packages

    /**
     * Package name to (device id to access value). Only packages that request permissions are
     * cached. Guarded by SYNC_ALL_ACCESS_OBJ; getAccessStatusForAll may hand this map out
     * directly.
     */
    private Map<String, SparseIntArray> mAllAccessStatus = new HashMap<String, SparseIntArray>();
    private Object SYNC_ALL_ACCESS_OBJ = new Object();

    /**
     * Device ids in insertion order 6, 7, 8, 10, 1. getControllableDevices returns this list
     * itself.
     */
    private List<Integer> mControllableDevices = new LinkedList<Integer>();
    /**
     * Device id to its AppOps op codes, and device id to the permission names those ops map to;
     * both are filled once during loading.
     */
    private SparseArray<List<Integer>> mDevicesMapping = new SparseArray<List<Integer>>();
    private SparseArray<List<String>> mPermissionsMapping = new SparseArray<List<String>>();

    /**
     * Created in loadData. It holds one record per package with value 2 for each denied device,
     * plus a BLOCK_ALL pseudo-record listing block-all device ids.
     */
    private AppOpsDeviceAccessDB mDatabase = null;//persisted denied accesses per package
    private Object SYNC_DB_ACCESS = new Object();

    /**
     * In-memory copy of the per-package DB records; each value is the same SparseIntArray as the
     * record's permissions.
     */
    private Map<String, SparseIntArray> mDeniedAppAccess = new HashMap<>();
    private Object SYNC_DENIED_APP_OBJ = new Object();
    /**
     * Device ids whose block-all switch is on; it is rebuilt from the BLOCK_ALL record at load
     * time.
     */
    private List<Integer> mBlockAllAccess = new ArrayList<>();
    private Object SYNC_BLOCK_ALL_OBJ = new Object();

    /**
     * Package to uid, recorded during scans so accessControl can skip the getApplicationInfo
     * lookup.
     */
    private Map<String, Integer> mAllAppsUid = new HashMap<>();
    private Object SYNC_UID_OBJ = new Object();

    /**
     * Pseudo package name under which block-all device ids are stored; the per-package load skips
     * it.
     */
    private String BLOCK_ALL = "dc:appops:all";

    /**
     * Looks up the uid with getApplicationInfo and then applies the mode to every op of the
     * device. The whole body holds the instance monitor, so setMode calls from different threads
     * run one at a time. It returns silently for an empty name, a missing setMode method or a
     * failed lookup.
     */
    private void accessControl(int devId, String pkgname, int mode)
    {
        synchronized (AppOpsDeviceControlProvider.this) {
            if (pkgname != null && pkgname.length() > 0) {
                ApplicationInfo pkgInfo = null;

                if (mSetmode == null) {
                    McLog.INSTANCE.d(TAG, "no such api available");

                    try {
                        McLog.INSTANCE.d(TAG, "no such api available");

                        // The exception is thrown and caught on the spot only so the warning log
                        // carries a stack trace.
                        throw (new Exception("AppOps device access fails"));
                    } catch (Exception e) {
                        McLog.INSTANCE.w(TAG, e, "accessControl: ");
                    }

                    return;
                }

                try {
                    pkgInfo = mPm.getApplicationInfo(pkgname, PackageManager.GET_META_DATA);
                } catch (Exception e) {
                    McLog.INSTANCE.d(TAG, "accessControl get appInfo exception: " + e.getMessage());
                }

                if (pkgInfo != null) {
                    controlActions(devId, pkgname, pkgInfo.uid, mode);
                }
            }
        }
    }

    /**
     * Same as the lookup variant, but takes a uid already cached in mAllAppsUid and so needs no
     * PackageManager call.
     */
    private void accessControl(int devId, String pkgname, int mode, int uid)
    {
        synchronized (AppOpsDeviceControlProvider.this) {
            if (pkgname != null && pkgname.length() > 0) {
                if (mSetmode == null) {
                    McLog.INSTANCE.d(TAG, "no such api available");

                    try {
                        McLog.INSTANCE.d(TAG, "no such api available");

                        throw (new Exception("AppOps device access fails"));
                    } catch (Exception e) {
                        McLog.INSTANCE.w(TAG, e, "accessControl: ");
                    }

                    return;
                }

                controlActions(devId, pkgname, uid, mode);
            }
        }
    }

    /**
     * Calls setMode once per op mapped to the device, pausing 30 ms before each call. Device 10
     * maps to four SMS ops, so it makes four calls and takes about 120 ms. A failing op is logged
     * and the rest still run; an unmapped device id does nothing.
     */
    private void controlActions(int devId, String pkgname, int uid, int mode) {
        List<Integer> devs = mDevicesMapping.get(devId);
        if (devs != null && devs.size() > 0) {
            for (int op : devs) {
                try {
                    // The interrupt is swallowed; sleep has already cleared the interrupt flag, so
                    // the loop carries on.
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    //Do nothing
                }

                try {
                    mSetmode.invoke(
                        AppOpsDeviceControlProvider.this.mContext.getSystemService(mServiceName),
                        op, uid,
                        pkgname, mode);
                } catch (Exception e) {
                    McLog.INSTANCE.w(TAG, e, "controlActions: ");
                }
            }
        }
    }

    /**
     * Sets the allowed mode on the device for every cached package, except ignored packages and
     * those valued 1. With onlyAllowed true, packages the user denied (value 2) keep their ignored
     * mode. The cached access values are not changed here.
     */
    private void disableBlockAll(int devId, boolean onlyAllowed) {

        synchronized (SYNC_ALL_ACCESS_OBJ) {
            int count = 0;
            for (Entry<String, SparseIntArray> entry : mAllAccessStatus.entrySet()) {

                String packageName = entry.getKey();
                SparseIntArray accessStatus = entry.getValue();

                if (shouldIgnore(packageName)) {
                    continue;
                }

                // SparseIntArray.get yields 0 for a missing key, so a package cached without this
                // device id is neither 1 nor 2 and is processed.
                int access = accessStatus.get(devId);
                if (access == 1) {
                    // continue as the app doesn't hold the permission
                    continue;
                }

                if (access == 2 && onlyAllowed) {
                    // continue as access denied by the user is kept
                    McLog.INSTANCE.d(TAG, "ignore for package: " + packageName);
                    continue;
                }

                McLog.INSTANCE.d(TAG, "set mOpModeAllowed for package: " + packageName);

                // Uses the cached uid when there is one; otherwise accessControl asks
                // PackageManager.
                Integer uid = null;
                synchronized (SYNC_UID_OBJ) {
                    uid = mAllAppsUid.get(packageName);
                }

                if (uid == null) {
                    accessControl(devId, packageName, mOpModeAllowed);
                } else {
                    accessControl(devId, packageName, mOpModeAllowed, uid);
                }

                // Throttles long runs of setMode calls, as described at SLEEP_COUNT.
                if (count % SLEEP_COUNT == 0) {
                    try {
                        Thread.sleep(SLEEP_DURATION);
                    } catch (Exception e) {
                        //
                    }
                }

                count++;
            }
        }
    }

    /**
     * Logging-only dump of the denied, block-all and full caches; it does nothing when no logger
     * is registered.
     */
    private void dumpAll() {
        if (!isLoggerAvailable()) {
            return;
        }

        McLog.INSTANCE.d(TAG, "dumpAll");

        dumpDeniedAccess();
        dumpBlockAll();
        dumpAllAccess();
    }

    private void dumpAllAccess() {
        if (!isLoggerAvailable()) {
            return;
        }

        McLog.INSTANCE.d(TAG, "dumpAllAccess");

        for (Entry<String, SparseIntArray> entry : mAllAccessStatus.entrySet()) {

            String packageName = entry.getKey();
            SparseIntArray accessStatus = entry.getValue();

            if (isLoggerAvailable()) {
                McLog.INSTANCE.d(TAG, "dumpAllAccess: " + packageName);

                for (int i = 0; i < accessStatus.size(); i++) {
                    McLog.INSTANCE.d(TAG, accessStatus.keyAt(i) + ":" + accessStatus.valueAt(i));
                }
            }
        }
    }

    private void dumpBlockAll() {
        if (!isLoggerAvailable()) {
            return;
        }

        McLog.INSTANCE.d(TAG, "dumpBlockAll");

        for (int item : mBlockAllAccess) {
            McLog.INSTANCE.d(TAG, "" + item);
        }
    }

    private void dumpDeniedAccess() {
        if (!isLoggerAvailable()) {
            return;
        }

        McLog.INSTANCE.d(TAG, "dumpDeniedAccess");
        for (Entry<String, SparseIntArray> entry : mDeniedAppAccess.entrySet()) {
            String packageName = entry.getKey();
            SparseIntArray accessStatus = entry.getValue();

            McLog.INSTANCE.d(TAG, "dumpDeniedAccess: " + packageName);
            for (int i = 0; i < accessStatus.size(); i++) {
                McLog.INSTANCE.d(TAG, accessStatus.keyAt(i) + ":" + accessStatus.valueAt(i));
            }
        }
    }

    /**
     * Sets the ignored mode on the device for every cached package except ignored ones and those
     * valued 1. With onlyDenied true, packages already valued 2 are skipped because
     * denyDeviceAccess has already set them to ignored. Cached values stay as they are; block-all
     * state lives only in mBlockAllAccess.
     */
    private void enableBlockAll(int devId, boolean onlyDenied) {
        synchronized (SYNC_ALL_ACCESS_OBJ) {
            int count = 0;
            for (Entry<String, SparseIntArray> entry : mAllAccessStatus.entrySet()) {

                String packageName = entry.getKey();
                SparseIntArray accessStatus = entry.getValue();

                if (shouldIgnore(packageName)) {
                    continue;
                }

                int access = accessStatus.get(devId);
                if (access == 1) {
                    // continue as the app doesn't hold the permission
                    continue;
                }

                if (access == 2 && onlyDenied) {
                    //continue as access is already denied by the user
                    continue;
                }

                Integer uid = null;
                synchronized (SYNC_UID_OBJ) {
                    uid = mAllAppsUid.get(packageName);
                }

                if (uid == null) {
                    accessControl(devId, packageName, mOpModeIgnored);
                } else {
                    accessControl(devId, packageName, mOpModeIgnored, uid);
                }

                if (count % SLEEP_COUNT == 0) {
                    try {
                        Thread.sleep(SLEEP_DURATION);
                    } catch (Exception e) {
                        //
                    }
                }

                count ++;
            }
        }
    }

    /**
     * Full rescan of installed packages. It clears the cache and refills it inside
     * SYNC_ALL_ACCESS_OBJ, so readers see either the old map or the complete new one. Uids are
     * recorded for every package, even those without permissions. mSysAppSet only grows.
     */
    private void getAllAccessStatus() {
        if (mPm == null || mCheckOp == null) {
            McLog
                .INSTANCE
                .d(TAG, "getAllAccessStatus return as pm or op is null.");
            return;
        }

        List<PackageInfo> apps = mPm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        if (apps == null) {
            return;
        }

        synchronized (SYNC_ALL_ACCESS_OBJ) {
            mAllAccessStatus.clear();
            for (PackageInfo packageInfo : apps) {
                //Ignore held application
                if (packageInfo.packageName.equals(mHolderApplication)) {
                    continue;
                }

                if (isRunningAsSysApp(packageInfo.applicationInfo)) {
                    mSysAppSet.add(packageInfo.packageName);
                }

                // don't add package without permission into cache
                if (packageInfo.requestedPermissions != null) {
                    SparseIntArray status = parsePackagePermissions(packageInfo);
                    if (status != null) {
                        mAllAccessStatus.put(packageInfo.packageName, status);
                    }
                }

                synchronized (SYNC_UID_OBJ) {
                    mAllAppsUid.put(packageInfo.packageName, packageInfo.applicationInfo.uid);
                }
            }
        }

        McLog.INSTANCE.d(TAG, "getAllAccessStatus size: " + mAllAccessStatus.size());
    }

    /**
     * Returns null for a device id that has no permission mapping.
     */
    private List<String> getMatchedPermissions(int devId) {
        if (mPermissionsMapping != null) {
            return mPermissionsMapping.get(devId);
        }

        return null;
    }

    /**
     * Fills both device tables. It must run only once, since a second run would append duplicate
     * ids to mControllableDevices.
     */
    private void initControllableDevices() {
        List<Integer> readContactsList = new ArrayList<Integer>();
        readContactsList.add(DEVICE_ID_OP_READ_CONTACTS);
        readContactsList.add(DEVICE_ID_OP_WRITE_CONTACTS);
        mDevicesMapping.put(6, readContactsList);
        mControllableDevices.add(6);

        List<Integer> readCallLoglist = new ArrayList<Integer>();
        readCallLoglist.add(DEVICE_ID_OP_READ_CALL_LOG);
        readCallLoglist.add(DEVICE_ID_OP_WRITE_CALL_LOG);
        mDevicesMapping.put(7, readCallLoglist);
        mControllableDevices.add(7);

        List<Integer> readCal = new ArrayList<Integer>();
        readCal.add(DEVICE_ID_OP_READ_CALENDAR);
        readCal.add(DEVICE_ID_OP_WRITE_CALENDAR);
        mDevicesMapping.put(8, readCal);
        mControllableDevices.add(8);

        List<Integer> readSmsList = new ArrayList<Integer>();
        readSmsList.add(DEVICE_ID_OP_READ_SMS);
        readSmsList.add(DEVICE_ID_OP_WRITE_SMS);
        readSmsList.add(DEVICE_ID_OP_RECEIVE_SMS);
        readSmsList.add(DEVICE_ID_OP_SEND_SMS);
        mDevicesMapping.put(10, readSmsList);
        mControllableDevices.add(10);

        List<Integer> cameraList = new ArrayList<Integer>();
        cameraList.add(DEVICE_ID_OP_CAMERA);
        mDevicesMapping.put(1, cameraList);
        mControllableDevices.add(1);
    }

    /**
     * Rebuilds mBlockAllAccess and mDeniedAppAccess from the DB. A device is block-all when the
     * BLOCK_ALL record holds 2 for it; a missing key reads as 0 and is skipped.
     */
    private void initDeniedAccessStatus() {
        McLog.INSTANCE.d(TAG, "initDeniedAccessStatus");

        synchronized (SYNC_BLOCK_ALL_OBJ) {
            mBlockAllAccess.clear();
        }
        synchronized (SYNC_DENIED_APP_OBJ) {
            mDeniedAppAccess.clear();
        }

        AppOpsDeviceAccessDB.Record record = null;

        // mDatabase must already exist, so this runs only after loadData has created it.
        synchronized (SYNC_DB_ACCESS) {
            record = mDatabase.get(BLOCK_ALL);
        }

        if (record != null) {
            for (int perm : mControllableDevices) {
                if (record.permissions.get(perm) == 2)
                {
                    synchronized (SYNC_BLOCK_ALL_OBJ) {
                        mBlockAllAccess.add(perm);
                    }
                }
            }
        }

        // The whole beginIteration/next/endIteration walk holds SYNC_DB_ACCESS so no other DB call
        // interleaves with the cursor.
        synchronized (SYNC_DB_ACCESS) {
            mDatabase.beginIteration();
            while (mDatabase.hasNext()) {
                record = mDatabase.next();
                if (record.pkgName.equals(BLOCK_ALL)) {
                    continue;
                }

                synchronized (SYNC_DENIED_APP_OBJ) {
                    mDeniedAppAccess.put(record.pkgName, record.permissions);
                }
            }
            mDatabase.endIteration();
        }
    }

    /**
     * Asks opToPermission for each op of each device and keeps non-empty names; a failing op is
     * logged and skipped. It needs mDevicesMapping filled first. A device ending with an empty
     * list is later treated as always accessible (value 4) by parsePackagePermissions.
     */
    private void initPermissionsMapping() {
        for (int i = 0; i < mDevicesMapping.size(); ++i)
        {
            int capability = mDevicesMapping.keyAt(i);
            List<Integer> opList = mDevicesMapping.valueAt(i);
            LinkedList<String> permissions = new LinkedList<String>();

            for (int op : opList)
            {
                try {
                    String permission = (String)mOpToPermission
                        .invoke(AppOpsDeviceControlProvider.this.mContext.getSystemService(mServiceName), op);

                    if (permission != null && permission.length() > 0) {
                        permissions.add(permission);
                    }
                } catch (Exception e) {
                    McLog.INSTANCE.w(TAG, e, "initPermissionsMapping: ");
                }

                // for device id OP_CALL_PHONE
                if (op == DEVICE_ID_OP_CALL_PHONE) {
                    permissions.add("android.permission.CALL_PRIVILEGED");
                }
            }

            mPermissionsMapping.put(capability, permissions);
        }
    }

    /**
     * Must follow getAllAccessStatus, so stored denials are laid over the freshly scanned statuses
     * rather than over an empty map.
     */
    private void initialize() {
        initDeniedAccessStatus();
        updateAllAccessWithDenied();
    }

    //Check if access control feature is available
    private boolean isAppOpsAvailable() {
        // This app must hold both GET_APP_OPS_STATS and UPDATE_APP_OPS_STATS. When mPm is null the
        // answer is not cached, so a later call tries again.
        if (mFeatureAvailable == null) {
            if (mPm == null) {
                return false;
            }

            boolean getGranted = isPermissionGranted("android.permission.GET_APP_OPS_STATS", mHolderApplication);
            boolean ret = getGranted
                && isPermissionGranted("android.permission.UPDATE_APP_OPS_STATS", mHolderApplication);

            McLog.INSTANCE.d(TAG, "isAppOpsAvailable ret: " + ret);
            mFeatureAvailable = ret;
        }

        return mFeatureAvailable;
    }

    /**
     * Fast path when loading is done; otherwise it waits once, up to TIMEOUT_DATA_LOADING. Status
     * is checked again under SYNC_DATA, and the loader notifies under that same lock, so a
     * completion cannot slip between the check and the wait. notify wakes one waiter; any others
     * return at the timeout and then see the final state.
     */
    private boolean isDataLoaded() {
        if (mDataStatus.get() == DATA_INITIALIZED) {
            return true;
        }

        synchronized (SYNC_DATA) {
            try {
                if (mDataStatus.get() != DATA_INITIALIZED) {
                    SYNC_DATA.wait(TIMEOUT_DATA_LOADING);
                }
            } catch (Exception e) {
                // Do nothing
            }
        }

        return mDataStatus.get() == DATA_INITIALIZED;
    }

    /**
     * True when McLog has at least one logger; the dump methods use it to skip needless work.
     */
    private boolean isLoggerAvailable() {
        BaseLogger[] loggers = McLog.INSTANCE.getLoggers();
        return loggers != null && loggers.length > 0;
    }

    /**
     * Re-fetches the PackageManager if mPm is null, and returns false if that also fails.
     */
    private boolean isPermissionGranted
        (String permName, String pkgName)
    {
        if (mPm == null) {
            mPm = mContext.getPackageManager();
            if (mPm == null) {
                return false;
            }
        }

        return mPm.checkPermission(permName, pkgName)
            == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Counts both preinstalled system apps and updated system apps as system apps.
     */
    private boolean isRunningAsSysApp(ApplicationInfo app) {
        if (mPm == null || app == null) {
            return false;
        }

        return (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
            || (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /**
     * Submits the one-time load to BackgroundWorker. compareAndSet makes repeated calls from the
     * constructor and onStorageChanged into no-ops. The order matters: device and permission maps
     * feed parsePackagePermissions, the DB feeds initialize, and the scan must precede the denial
     * overlay. The status is set before notify so woken waiters see it.
     */
    private void loadData(Context context) {
        if (context == null) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                McLog.INSTANCE.d(TAG, "load data start...");

                if (mDataStatus.compareAndSet(DATA_NOT_INITIALIZED, DATA_INITIALIZING)) {
                    initControllableDevices();
                    initPermissionsMapping();

                    // The DB exists only from this point; public methods reach it only after
                    // isDataLoaded confirms the load.
                    mDatabase = new AppOpsDeviceAccessDB(context);

                    //Register for the broadcast of the package changed
                    registerPackageBroadcastReceiver();

                    //Retrieve the applications which access the devices
                    getAllAccessStatus();

                    initialize();

                    mDataStatus.set(DATA_INITIALIZED);

                    synchronized (SYNC_DATA) {
                        SYNC_DATA.notify();
                    }
                }

                McLog.INSTANCE.d(TAG, "load data end...");
            }
        };

        BackgroundWorker.submit(runnable);
    }

    /**
     * Parses the new package and caches it if it has anything to control. parsePackagePermissions
     * yields only 1 and 4, so the record here stays empty and the else branch removes any stored
     * denial left under this name.
     */
    private void onPackageAdded(String packageName) {
        SparseIntArray accessStatus = parseAccessStatusForApp(packageName);

        // Packages with nothing to control stay uncached, although parseAccessStatusForApp has
        // already recorded their uid.
        if (accessStatus == null || accessStatus.size() <= 0) {
            // don't add package without permission into cache
            return;
        }

        AppOpsDeviceAccessDB.Record record = new AppOpsDeviceAccessDB.Record(packageName);
        if (accessStatus.size() > 0) {
            for (int i = 0; i < accessStatus.size(); i++) {
                int access = accessStatus.valueAt(i);
                if (access == 2) {
                    record.permissions.put(accessStatus.keyAt(i), 2);
                }
            }
        }

        if (record.permissions.size() > 0) {
            synchronized (SYNC_DB_ACCESS) {
                mDatabase.update(record);
            }

            synchronized (SYNC_DENIED_APP_OBJ) {
                mDeniedAppAccess.put(packageName, record.permissions);
            }
        } else {
            synchronized (SYNC_DB_ACCESS) {
                mDatabase.delete(packageName);
            }

            synchronized (SYNC_DENIED_APP_OBJ) {
                mDeniedAppAccess.remove(packageName);
            }
        }

        if (accessStatus.size() > 0) {
            McLog.INSTANCE.d(TAG, "mAllAccessStatus added: " + packageName);

            synchronized (SYNC_ALL_ACCESS_OBJ) {
                mAllAccessStatus.put(packageName, accessStatus);
            }
        }
    }

    /**
     * Moves handling off onReceive onto the background worker, where the PackageManager queries
     * and the 30 ms setMode pauses run. Actions other than added, removed and replaced are
     * dropped.
     */
    private void onPackageChanged(String action, String packageName) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(packageName)) {
                    return;
                }

                if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                    onPackageAdded(packageName);
                } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                    onPackageRemoved(packageName);
                } else if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
                    onPackageReplaced(packageName);
                }
            }
        };
        BackgroundWorker.submit(runnable);
    }

    /**
     * Runs revertDeniedAccessForApp first, because it reads the package's cached statuses; only
     * after that are the caches and the DB record dropped.
     */
    private void onPackageRemoved(String packageName) {
        //Clear the black list
        revertDeniedAccessForApp(packageName);

        //Remove it from the all access cached data
        synchronized (SYNC_ALL_ACCESS_OBJ) {
            mAllAccessStatus.remove(packageName);
        }

        synchronized (SYNC_UID_OBJ) {
            mAllAppsUid.remove(packageName);
        }

        //Remove it from the denied access cached data
        synchronized (SYNC_DENIED_APP_OBJ) {
            mDeniedAppAccess.remove(packageName);
        }

        //Delete it from DB
        synchronized (SYNC_DB_ACCESS) {
            mDatabase.delete(packageName);
        }
    }

    /**
     * Merges the old cached statuses into a fresh parse. Example: old {1:4, 10:2} and new {1:4,
     * 10:4} give {1:4, 10:2}, keeping the user denial. If the update stops holding device 10 (new
     * value 1) while old was 2, allowDeviceAccess is called and the entry stays 1.
     */
    private void onPackageReplaced(String packageName) {
        SparseIntArray org = null;
        synchronized (SYNC_ALL_ACCESS_OBJ) {
            // The old entry is removed first, so the allowDeviceAccess calls below find no cache
            // entry for this package to overwrite.
            org = mAllAccessStatus.remove(packageName);
        }

        SparseIntArray cur = parseAccessStatusForApp(packageName);

        // A package that can no longer be parsed starts from an empty status, so every old non-1
        // value is carried over.
        if (cur == null) {
            cur = new SparseIntArray();
        }

        // carry over the previous access states
        if (org != null && org.size() > 0) {
            for (int i = 0; i < org.size(); i++) {
                int devId = org.keyAt(i);
                int access = org.valueAt(i);

                // no need process if the app didn't hold the permission
                if (access != 1) {
                    // get returns 0 for a device absent from the fresh parse, which counts as not
                    // 1, so the old value is copied.
                    int curAccess = cur.get(devId);

                    if (curAccess != 1) {
                        // keep the previous access in current
                        cur.put(devId, access);
                    } else {
                        // allow access if denied or block all
                        if (access == 2
                            || (access == 4
                                && mBlockAllAccess.contains(devId))) {

                            // allow devid
                            allowDeviceAccess(devId, packageName);
                        }
                    }
                }
            }
        }

        //Save to db
        AppOpsDeviceAccessDB.Record record = new AppOpsDeviceAccessDB.Record(packageName);

        // save accesses preference for package with denied devids
        if (cur.size() > 0) {
            // Only user denials (value 2) are persisted; values 1 and 4 are recomputed from the
            // package's permissions.
            for (int i = 0; i < cur.size(); i++) {
                int access = cur.valueAt(i);

                if (access == 2) {
                    record.permissions.put(cur.keyAt(i), 2);
                }
            }
        }

        // The DB record and the denied cache are updated together, deleting both when no denial
        // remains.
        synchronized (SYNC_DB_ACCESS) {
            if (record.permissions.size() > 0) {
                mDatabase.update(record);

                mDeniedAppAccess.put(packageName, record.permissions);
            } else {
                //Delete it from DB if there's no any denied access
                mDatabase.delete(packageName);

                mDeniedAppAccess.remove(packageName);
            }
        }

        //Add them to the cached data
        if (cur.size() > 0) {
            McLog.INSTANCE.d(TAG, "mAllAccessStatus replaced: " + packageName);

            synchronized (SYNC_ALL_ACCESS_OBJ) {
                mAllAccessStatus.put(packageName, cur);
            }
        }
    }

    //Parse the access status of a single app
    private SparseIntArray parseAccessStatusForApp(String packageName) {
        if (mPm == null || mCheckOp == null) {
            return null;
        }

        SparseIntArray accessStatus = null;
        try {
            PackageInfo packageInfo = mPm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            if (packageInfo != null) {
                if (isRunningAsSysApp(packageInfo.applicationInfo)) {
                    mSysAppSet.add(packageInfo.packageName);
                }

                synchronized (SYNC_UID_OBJ) {
                    mAllAppsUid.put(packageInfo.packageName, packageInfo.applicationInfo.uid);
                }

                if (packageInfo.requestedPermissions == null) {
                    return null;
                }

                accessStatus = parsePackagePermissions(packageInfo);
            }
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, e, "getAccessStatusForApp exception");
        }

        return accessStatus;
    }

    /**
     * For each controllable device, the value is 4 if any mapped permission is granted or the
     * mapping is empty, and 1 otherwise. When the package requests no permissions, grants are not
     * checked at all. Example: camera device 1 with its permission granted gives {1:4}; not
     * granted gives {1:1}. requestedPermissions must be non-null.
     */
    private SparseIntArray parsePackagePermissions(PackageInfo packageInfo) {
        List<Integer> devices = getControllableDevices();
        SparseIntArray accessStatus = new SparseIntArray();

        if (packageInfo.requestedPermissions.length <= 0) {
            for (int device : devices) {
                if (mPermissionsMapping.get(device).size() <= 0) {
                    accessStatus.put(device, 4);
                } else {
                    accessStatus.put(device, 1);
                }
            }
        } else {
            for (int device : devices) {

                // Defaults to 1 and is upgraded to 4 only by falling through to the end of the
                // loop body.
                accessStatus.put(device, 1);

                List<String> permissions = getMatchedPermissions(device);

                if (permissions == null) {
                    continue;
                }

                if (permissions.size() > 0) {
                    boolean granted = false;

                    for (String permission : permissions) {
                        if (isPermissionGranted(permission, packageInfo.packageName)) {
                            granted = true;
                            break;
                        }
                    }

                    // none of the matched permissions is granted
                    if (!granted) {
                        continue;
                    }
                }

                accessStatus.put(device, 4);
            }
        }

        return accessStatus;
    }

    /**
     * Listens for package added, removed and replaced broadcasts, whose data URI uses the package
     * scheme. From Android 14 registerReceiver takes an export flag, so the flagged form is used
     * there.
     */
    private void registerPackageBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addDataScheme("package");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mContext.registerReceiver(mPackageReceiver, intentFilter,
                Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mPackageReceiver, intentFilter);
        }
    }

    /**
     * Turns cached 2 values into 4 in place, so the cache matches AppOps once revertAll has
     * restored the modes and cleared the stored denials.
     */
    private void revertAllAccessWithDenied() {
        synchronized (SYNC_ALL_ACCESS_OBJ) {
            for (Entry<String, SparseIntArray> appEntry : mAllAccessStatus.entrySet()) {
                SparseIntArray allAppAccess = appEntry.getValue();

                synchronized (SYNC_DENIED_APP_OBJ) {
                    if (allAppAccess != null && allAppAccess.size() > 0) {
                        for (int i = 0; i < allAppAccess.size(); i++) {
                            int access = allAppAccess.valueAt(i);
                            if (access == 2) {
                                allAppAccess.put(allAppAccess.keyAt(i), 4);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Block-all devices are restored first; revertBlockApp then skips them.
     */
    private void revertAllDeniedAccess() {
        revertBlockAll();
        revertBlockApp();
    }

    /**
     * Allows each block-all device for every non-ignored holder, including user-denied apps.
     * SYNC_BLOCK_ALL_OBJ is held while disableBlockAll takes SYNC_ALL_ACCESS_OBJ, so this lock
     * order is in use.
     */
    private void revertBlockAll() {

        synchronized (SYNC_BLOCK_ALL_OBJ) {
            for (Integer devId : mBlockAllAccess) {
                // allow access for all apps holding the permission
                disableBlockAll(devId, false);
            }
        }
    }

    /**
     * Sets allowed mode for every stored per-app denial. Devices under block-all are skipped,
     * since revertBlockAll has just handled them.
     */
    private void revertBlockApp() {

        synchronized (SYNC_DENIED_APP_OBJ) {
            for (Entry<String, SparseIntArray> appEntry : mDeniedAppAccess.entrySet()) {

                String packageName = appEntry.getKey();
                SparseIntArray allAppAccess = appEntry.getValue();
                Integer uid = null;

                synchronized (SYNC_UID_OBJ) {
                    uid = mAllAppsUid.get(packageName);
                }

                //Allow all the devices which are not blocked by All
                for (int i = 0; i < allAppAccess.size(); i++) {
                    int deviceId = allAppAccess.keyAt(i);
                    if (!mBlockAllAccess.contains(deviceId)) {
                        if (uid == null) {
                            accessControl(deviceId, packageName, mOpModeAllowed);
                        } else {
                            accessControl(deviceId, packageName, mOpModeAllowed, uid);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the package's cached statuses and passes each denied device, or each held device under
     * block-all, to allowDeviceAccess. That call also clears the stored denial for it.
     */
    private void revertDeniedAccessForApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        SparseIntArray allAppAccess = mAllAccessStatus.get(packageName);
        if (allAppAccess != null && allAppAccess.size() > 0) {
            for (int i = 0; i < allAppAccess.size(); i++) {
                int deviceId = allAppAccess.keyAt(i);
                int access = allAppAccess.valueAt(i);

                // allow all accesses if denied or blocked by all
                if (access == 2
                        || (access == 4
                        && mBlockAllAccess.contains(deviceId))) {
                    allowDeviceAccess(deviceId, packageName);
                }
            }
        }
    }

    /**
     * The holder app is always ignored; system apps are ignored unless the config asks to control
     * them. The config is read on each call.
     */
    private boolean shouldIgnore(String packageName) {
        return (!SysProviderConfig.getInstance(mContext).shouldControlSysApp()
            && mSysAppSet.contains(packageName))
            || packageName.equals(mHolderApplication);
    }

    /**
     * Loads or creates the package's DB record. A grant deletes the device and a denial stores 2.
     * updateRecord deletes records that end up empty. Example: {1:2, 10:2} granting 1 leaves
     * {10:2}; granting 10 then empties it, so the DB row and the denied-cache entry go. The full
     * cache entry is updated only if the package is cached.
     */
    private void syncAccessDBAndCache
        (String pkgName, int devId, boolean grantAccess)
    {
        AppOpsDeviceAccessDB.Record record = null;

        synchronized (SYNC_DB_ACCESS) {
            record = mDatabase.get(pkgName);
        }

        if (record == null) {
            record = new AppOpsDeviceAccessDB.Record(pkgName);
        }

        SparseIntArray pkgPerms = record.permissions;

        // sync DB record
        if (grantAccess) {
            pkgPerms.delete(devId);
        } else {
            pkgPerms.put(devId, 2);
        }

        updateRecord(record);

        // sync denied app access cache
        synchronized (SYNC_DENIED_APP_OBJ) {
            if (record.permissions.size() > 0) {
                // The denied cache shares the record's SparseIntArray instead of copying it.
                mDeniedAppAccess.put(pkgName, record.permissions);
            } else {
                mDeniedAppAccess.remove(record.pkgName);
            }
        }

        // sync app access cache
        synchronized (SYNC_ALL_ACCESS_OBJ) {
            SparseIntArray allAccess = mAllAccessStatus.get(pkgName);

            if (allAccess != null) {
                allAccess.put(devId, grantAccess ? 4 : 2);
            }
        }
    }

    /**
     * Copies each stored denial onto the scanned status of the same package. Stored denials for
     * packages not in the scan are left out of the cache. Locks are taken all-access first, then
     * denied.
     */
    private void updateAllAccessWithDenied() {
        synchronized (SYNC_ALL_ACCESS_OBJ) {
            for (Entry<String, SparseIntArray> allAppAccessEntry : mAllAccessStatus.entrySet()) {

                String packageName = allAppAccessEntry.getKey();
                SparseIntArray allAppAccess = allAppAccessEntry.getValue();

                synchronized (SYNC_DENIED_APP_OBJ) {
                    SparseIntArray deniedAppAccess = mDeniedAppAccess.get(packageName);
                    if (deniedAppAccess != null && deniedAppAccess.size() > 0) {
                        for (int i = 0; i < deniedAppAccess.size(); i++) {
                            allAppAccess.put(deniedAppAccess.keyAt(i), deniedAppAccess.valueAt(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes a record with no denials and otherwise writes it back, so the DB never keeps empty
     * records.
     */
    private void updateRecord(AppOpsDeviceAccessDB.Record record) {
        // sync DB record
        synchronized (SYNC_DB_ACCESS) {
            if (record.permissions.size() <= 0) {
                // remove it from DB if there's no permission for package
                mDatabase.delete(record.pkgName);
            } else {
                // update all the denied permissions of app into DB
                mDatabase.update(record);
            }
        }
    }

    /**
     * Takes the package name from the scheme-specific part of the package URI. Added and removed
     * broadcasts flagged EXTRA_REPLACING are dropped, because an update also sends
     * ACTION_PACKAGE_REPLACED and is handled once there.
     */
    private final BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            boolean replacing;
            String pkgName;

            Uri uri = intent.getData();
            pkgName = uri != null ? uri.getSchemeSpecificPart() : null;
            String action = intent.getAction();

            if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(action)) {
                return;
            }

            McLog.INSTANCE.d(TAG, "onReceive: action: " + action + ", pkgName: " + pkgName);

            if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                if (replacing) {
                    return;
                }
            } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                if (replacing) {
                    return;
                }
            } else if (!action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
                return;
            }

            onPackageChanged(action, pkgName);
        }
    };

    /**
     * Uses the application context so the provider does not hold a shorter-lived context.
     * Reflection runs only when this app holds the AppOps permissions, and any reflection failure
     * sets mServiceName to null, which keeps isSupported false. Then the data loads at once if the
     * feature is enabled; otherwise the provider waits for the setting.
     */
    public AppOpsDeviceControlProvider(Context context) {
        mContext = context.getApplicationContext();
        mPm = mContext.getPackageManager();
        mHolderApplication = mContext.getPackageName();

        if (isAppOpsAvailable()) {
            try {
                // APP_OPS_SERVICE is read by reflection, like the AppOpsManager members below.
                Class<?> clazz = Class.forName("android.content.Context");
                Field field = clazz.getField("APP_OPS_SERVICE");
                mServiceName = (String) field.get(null);

                mAppOpsManagerPriv = Class.forName("android.app.AppOpsManager");

                Class<?>[] paramSetmode = new Class[4];
                paramSetmode[0] = Integer.TYPE;
                paramSetmode[1] = Integer.TYPE;
                paramSetmode[2] = String.class;
                paramSetmode[3] = Integer.TYPE;

                Class<?>[] paramCheckOp = new Class[3];
                paramCheckOp[0] = Integer.TYPE;
                paramCheckOp[1] = Integer.TYPE;
                paramCheckOp[2] = String.class;

                Class<?>[] paramOptoPermission = new Class[1];
                paramOptoPermission[0] = Integer.TYPE;

                // getMethod needs exact signatures: setMode(int op, int uid, String pkg, int
                // mode), checkOpNoThrow(int, int, String) and opToPermission(int).
                mSetmode = mAppOpsManagerPriv.getMethod("setMode", paramSetmode);
                mCheckOp = mAppOpsManagerPriv.getMethod("checkOpNoThrow", paramCheckOp);
                mOpToPermission = mAppOpsManagerPriv.getMethod("opToPermission", paramOptoPermission);

                mOpModeAllowed = mAppOpsManagerPriv.getField("MODE_ALLOWED").getInt(null);
                mOpModeErrored = mAppOpsManagerPriv.getField("MODE_ERRORED").getInt(null);
                mOpModeIgnored = mAppOpsManagerPriv.getField("MODE_IGNORED").getInt(null);
            } catch (Exception e) {
                mServiceName = null;
                McLog.INSTANCE.d(TAG, "Constructor exception: " + e);
            }
            if (mServiceName != null) {
                McLog.INSTANCE.d(TAG, "mServiceName: " + mServiceName);
            } else {
                McLog.INSTANCE.d(TAG, "mServiceName is NULL.");
            }

            mFeatureEnabled = SysProviderConfig.getInstance(mContext)
                .isAppOpsDeviceControlEnabled();

            if (mFeatureEnabled) {
                loadData(mContext);
            } else {
                // The listener is registered only when the feature starts disabled;
                // onStorageChanged loads the data once it turns on.
                SysProviderConfig.getInstance(mContext)
                    .registerListener(this);
            }
        }
    }

    /**
     * Constructor with an AttributeSet; attrs is ignored.
     */
    public AppOpsDeviceControlProvider(Context context, AttributeSet attrs) {
        this(context);
    }

    /**
     * Sets the allowed mode unless the device is under block-all, which keeps it ignored for
     * everyone. The stored denial is cleared either way, so turning block-all off later lets this
     * app through. Does nothing when unsupported or before loading completes.
     */
    @Override
    public void allowDeviceAccess(int deviceId, String packageName) {
        if (!isSupported() || TextUtils.isEmpty(packageName)) {
            return;
        }

        if (!isDataLoaded()) {
            return;
        }

        Integer uid = null;
        synchronized (SYNC_UID_OBJ) {
            uid = mAllAppsUid.get(packageName);
        }

        synchronized (SYNC_BLOCK_ALL_OBJ) {
            if (!mBlockAllAccess.contains(deviceId)) {
                if (uid == null) {
                    accessControl(deviceId, packageName, mOpModeAllowed);
                } else {
                    accessControl(deviceId, packageName, mOpModeAllowed, uid);
                }
            }
        }

        // Runs even when setMode was skipped, so the preference is recorded while block-all is
        // active.
        syncAccessDBAndCache(packageName, deviceId, true);
    }

    /**
     * Undoes every change made through AppOps, resets the provider config and then dumps the
     * now-cleared state to the log.
     */
    @Override
    public void cleanUp() {
        if (!isSupported()) {
            return;
        }

        if (!isDataLoaded()) {
            return;
        }

        McLog.INSTANCE.d(TAG, "cleanUp.");
        revertAll();

        SysProviderConfig.getInstance(mContext).reset();

        dumpAll();
    }

    /**
     * Mirror of allowDeviceAccess: it sets the ignored mode unless block-all already covers the
     * device, then records 2 in the DB and caches.
     */
    @Override
    public void denyDeviceAccess(int deviceId, String packageName) {
        if (!isSupported() || TextUtils.isEmpty(packageName)) {
            return;
        }

        if (!isDataLoaded()) {
            return;
        }

        Integer uid = null;
        synchronized (SYNC_UID_OBJ) {
            uid = mAllAppsUid.get(packageName);
        }

        synchronized (SYNC_BLOCK_ALL_OBJ) {
            if (!mBlockAllAccess.contains(deviceId)) {
                if (uid == null) {
                    accessControl(deviceId, packageName, mOpModeIgnored);
                } else {
                    accessControl(deviceId, packageName, mOpModeIgnored, uid);
                }
            }
        }

        syncAccessDBAndCache(packageName, deviceId, false);
    }

    /**
     * Returns null when unsupported or not loaded. When system apps are controlled it returns the
     * live cache map itself; otherwise it builds a new map that still shares each package's
     * SparseIntArray.
     */
    @Override
    public Map<String, SparseIntArray> getAccessStatusForAll() {
        if (!isSupported()) {
            return null;
        }

        if (!isDataLoaded()) {
            return null;
        }

        Map<String, SparseIntArray> results = null;

        synchronized (SYNC_ALL_ACCESS_OBJ) {
            McLog.INSTANCE.d(TAG, "getAccessStatusForAll size: " + mAllAccessStatus.size());

            if (SysProviderConfig.getInstance(mContext).shouldControlSysApp()) {
                results = mAllAccessStatus;
            } else {
                results = new HashMap<>();

                for (Entry<String, SparseIntArray> entry : mAllAccessStatus.entrySet()) {

                    String packageName = entry.getKey();
                    SparseIntArray accessStatus = entry.getValue();
                    if (!mSysAppSet.contains(packageName)) {
                        results.put(packageName, accessStatus);
                    }
                }
            }
        }

        return results;
    }

    /**
     * An uncached package is parsed and cached on demand. The ignore check runs after caching, so
     * an ignored package can be cached yet still returns null.
     */
    @Override
    public SparseIntArray getAccessStatusForApp(String packageName) {
        if (!isSupported() || TextUtils.isEmpty(packageName)
            || packageName.equals(mHolderApplication))
        {
            return null;
        }

        if (!isDataLoaded()) {
            return null;
        }

        SparseIntArray accessStatus = null;
        synchronized (SYNC_ALL_ACCESS_OBJ) {
            accessStatus = mAllAccessStatus.get(packageName);
        }

        if (accessStatus == null) {
            accessStatus = parseAccessStatusForApp(packageName);

            if (accessStatus != null) {
                synchronized (SYNC_ALL_ACCESS_OBJ) {
                    mAllAccessStatus.put(packageName, accessStatus);
                }
            }
        }

        if (shouldIgnore(packageName)) {
            return null;
        }

        return accessStatus;
    }

    /**
     * False when unsupported or not loaded, as well as when the device is not under block-all.
     */
    @Override
    public boolean getBlockAllStatus(int deviceId) {
        if (!isSupported()) {
            return false;
        }

        if (!isDataLoaded()) {
            return false;
        }

        boolean inArray = false;

        synchronized (SYNC_BLOCK_ALL_OBJ) {
            inArray = mBlockAllAccess.contains(deviceId);
        }

        return inArray;
    }

    /**
     * Returns the internal list itself, or null when unsupported.
     */
    @Override
    public List<Integer> getControllableDevices() {
        if (isSupported()) {
            return mControllableDevices;
        }

        return null;
    }

    @Override
    public String getName() {
        return "mfe:DeviceControlCapability";
    }

    /**
     * Choices persist in the DB and are restored by the next load.
     */
    @Override
    public boolean isPersistentControl() {
        return true;
    }

    /**
     * Needs the AppOps permissions, the feature setting, the resolved service name and a live
     * AppOps service; getSystemService is queried on every call.
     */
    @Override
    public boolean isSupported() {
        return isAppOpsAvailable()
                    && mFeatureEnabled
                    && mServiceName != null
                    && mContext.getSystemService(mServiceName) != null;
    }

    /**
     * Reacts only to the enabled key. Turning it off just makes isSupported false and leaves the
     * AppOps modes as they are; turning it on starts loadData, which runs at most once.
     */
    @Override
    public void onStorageChanged(SettingsStorage storage, String key)
    {
        if (storage != null && key != null)
        {
            if (key.equals("appops_device_control_enabled"))
            {
                mFeatureEnabled = storage.getBoolean(
                    "appops_device_control_enabled",
                    false);

                McLog.INSTANCE.d(TAG,
                    "receive storage change: " + key + ". " + mFeatureEnabled);

                if (mFeatureEnabled) {
                    loadData(mContext);
                }
            }
        }
    }

    @Override
    public void registerCapabilityObserver
        (DeviceControlCapability.DeviceControlCapabilityObserver cobserver)
    {
    }

    /**
     * The order matters. Modes are restored from the DB-derived caches first, then cached 2 values
     * become 4, and only then are the DB and the denial caches cleared; clearing earlier would
     * lose what needs restoring.
     */
    @Override
    public void revertAll() {
        if (!isSupported()) {
            return;
        }

        if (!isDataLoaded()) {
            return;
        }

        McLog.INSTANCE.d(TAG, "revertAll.");

        revertAllDeniedAccess();
        revertAllAccessWithDenied();

        synchronized (SYNC_DB_ACCESS) {
            mDatabase.clearDB();
        }

        synchronized (SYNC_DENIED_APP_OBJ) {
            mDeniedAppAccess.clear();
        }

        synchronized (SYNC_BLOCK_ALL_OBJ) {
            mBlockAllAccess.clear();
        }
    }

    /**
     * Returns early when the switch is already in the requested state. Turning block-all on
     * ignores the device for all holders not already user-denied; turning it off allows it again
     * but keeps user denials. The BLOCK_ALL record then stores 2 for each blocked device: blocking
     * 1 and 10 gives {1:2, 10:2}, and unblocking both deletes the record.
     */
    @Override
    public void setBlockAllStatus(int deviceId, boolean blocked) {
        if (!isSupported()) {
            return;
        }

        if (!isDataLoaded()) {
            return;
        }

        synchronized (SYNC_BLOCK_ALL_OBJ) {
            if (blocked) {
                if (mBlockAllAccess.contains(deviceId)) {
                    return;
                }
            } else {
                if (!mBlockAllAccess.contains(deviceId)) {
                    return;
                }
            }
        }

        if (blocked) {
            // ignore access for all apps not already denied
            enableBlockAll(deviceId, true);

            synchronized (SYNC_BLOCK_ALL_OBJ) {
                mBlockAllAccess.add(deviceId);
            }
        } else {
            // allow access for all apps not denied by the user
            disableBlockAll(deviceId, true);

            synchronized (SYNC_BLOCK_ALL_OBJ) {
                // The cast makes List.remove remove by value instead of treating deviceId as an
                // index.
                mBlockAllAccess.remove((Integer) deviceId);
            }
        }

        //Update the BLOCK_ALL record into DB
        AppOpsDeviceAccessDB.Record record = null;

        synchronized (SYNC_DB_ACCESS) {
            record = mDatabase.get(BLOCK_ALL);
        }

        if (record == null) {
            record = new AppOpsDeviceAccessDB.Record(BLOCK_ALL);
        }

        if (blocked) {
            record.permissions.put(deviceId, 2);
        } else {
            record.permissions.delete(deviceId);
        }

        // sync DB record
        synchronized (SYNC_DB_ACCESS) {
            if (record.permissions.size() <= 0) {
                // remove it from DB if there's no permission for package
                mDatabase.delete(record.pkgName);
            } else {
                // update all the denied permissions of app into DB
                mDatabase.update(record);
            }
        }
    }

    @Override
    public void unregisterCapabilityObserver
        (DeviceControlCapability.DeviceControlCapabilityObserver cobserver)
    {
    }
}

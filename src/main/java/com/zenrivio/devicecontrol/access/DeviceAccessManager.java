package com.zenrivio.devicecontrol.access;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenrivio.devicecontrol.DeviceInfo;
import com.zenrivio.utils.AppIconLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the device control rules (which apps each device may use), kept in the "device_access"
 * preferences.
 */
public final class DeviceAccessManager {

    private static final String PREFS_NAME = "device_access";

    private static final String[] SU_DIRS = {"/system/bin", "/system/xbin", "/sbin", "/system/sbin", "/vendor/bin"};

    private static DeviceAccessManager sInstance;

    private final SharedPreferences mPrefs;
    private final Context mContext;
    private final CopyOnWriteArrayList<AccessListener> mListeners = new CopyOnWriteArrayList<AccessListener>();

    /** App states kept per app and device: the app may use the device, or it is blocked from it. */
    public static final int STATE_BLOCKED = 2;
    public static final int STATE_ALLOWED = 4;

    /** Hears about changes of the rules (and denied uses) of the devices. */
    public interface AccessListener {
        /** An app was denied the use of a device. */
        default void onDeviceAccessDenied(int deviceId, String packageName) {
        }

        /** The rules of these devices changed. */
        default void onAppsAccessDeviceChanged(List<Integer> deviceIds) {
        }

        /** The same change, as the device pages hear it. */
        default void onDevicesChanged(List<Integer> deviceIds) {
        }

        /** One app's rule for a device changed. */
        default void onAppAccessChanged(int deviceId, String packageName) {
        }
    }

    private DeviceAccessManager(Context context) {
        mContext = context.getApplicationContext();
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DeviceAccessManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceAccessManager(context);
        }
        return sInstance;
    }

    /**
     * Device control needs superuser rights (its caller names the result "root"), so it is
     * available only on a rooted device (an su binary in one of the usual places).
     */
    public boolean isAvailable() {
        for (String dir : SU_DIRS) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** Removes every device's rules, so all devices are back to unrestricted access. */
    public void resetAll() {
        mPrefs.edit().clear().apply();
    }
    public void registerListener(AccessListener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    public void unregisterListener(AccessListener listener) {
        mListeners.remove(listener);
    }

    /** Starts device control: the listeners hear that the rules of every device apply now. */
    public void start() {
        notifyAppsAccessDeviceChanged(getDeviceIds());
    }

    /** Drops every rule and the device notice state (when the component is reset). */
    public void clearData() {
        resetAll();
        DeviceInfo.getInstance(mContext).reset();
    }

    public List<Integer> getDeviceIds() {
        List<Integer> ids = new LinkedList<Integer>();
        for (int id : DeviceInfo.getInstance(mContext).getDeviceIds()) {
            ids.add(id);
        }
        return ids;
    }

    /** The installed apps (other than this one) that hold a permission of the device. */
    private List<PackageInfo> getAppsUsing(int deviceId) {
        List<PackageInfo> apps = new ArrayList<PackageInfo>();
        String[] permissions = DeviceInfo.getInstance(mContext).getPermissions(deviceId);
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> installed;
        try {
            installed = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        } catch (RuntimeException e) {
            return apps;
        }
        for (PackageInfo pkg : installed) {
            if (pkg.requestedPermissions == null || mContext.getPackageName().equals(pkg.packageName)) {
                continue;
            }
            if (pkg.applicationInfo != null && (pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            boolean uses = false;
            for (String requested : pkg.requestedPermissions) {
                for (String permission : permissions) {
                    if (permission.equals(requested)) {
                        uses = true;
                    }
                }
            }
            if (uses) {
                apps.add(pkg);
            }
        }
        return apps;
    }

    private static String ruleKey(int deviceId, String packageName) {
        return deviceId + ":" + packageName;
    }

    private static String blockAllKey(int deviceId) {
        return "block_all:" + deviceId;
    }

    /** The apps that use the device, each with its state ({@link #STATE_ALLOWED} or {@link #STATE_BLOCKED}). */
    public Map<String, Integer> getAppAccess(Integer deviceId) {
        Map<String, Integer> access = new HashMap<String, Integer>();
        for (PackageInfo pkg : getAppsUsing(deviceId)) {
            access.put(pkg.packageName, mPrefs.getInt(ruleKey(deviceId, pkg.packageName), STATE_ALLOWED));
        }
        return access;
    }

    public Map<String, Integer> getAppStates(int deviceId) {
        return getAppAccess(deviceId);
    }

    public List<AppRule> getAppRules(int deviceId) {
        List<AppRule> rules = new ArrayList<AppRule>();
        String device = DeviceInfo.getInstance(mContext).getDeviceName(deviceId);
        for (PackageInfo pkg : getAppsUsing(deviceId)) {
            rules.add(new AppRule(pkg.packageName, AppIconLoader.getAppName(mContext, pkg.packageName), device));
        }
        return rules;
    }

    public boolean isBlockAll(int deviceId) {
        return mPrefs.getBoolean(blockAllKey(deviceId), false);
    }

    public boolean isDeviceBlocked(int deviceId) {
        return isBlockAll(deviceId);
    }

    public void setBlockAll(int deviceId, boolean blocked) {
        mPrefs.edit().putBoolean(blockAllKey(deviceId), blocked).apply();
        List<Integer> ids = new ArrayList<Integer>();
        ids.add(deviceId);
        notifyAppsAccessDeviceChanged(ids);
    }

    public void allowApp(int deviceId, String packageName) {
        setAppState(deviceId, packageName, STATE_ALLOWED);
    }

    public void blockApp(int deviceId, String packageName) {
        setAppState(deviceId, packageName, STATE_BLOCKED);
    }

    private void setAppState(int deviceId, String packageName, int state) {
        mPrefs.edit().putInt(ruleKey(deviceId, packageName), state).apply();
        for (AccessListener listener : mListeners) {
            listener.onAppAccessChanged(deviceId, packageName);
        }
    }

    public void notifyAppsAccessDeviceChanged(List<Integer> deviceIds) {
        for (AccessListener listener : mListeners) {
            listener.onAppsAccessDeviceChanged(deviceIds);
            listener.onDevicesChanged(deviceIds);
        }
    }
}

package com.ixsarix.managers;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The suite's device administrator (its receiver, com.quavevex.suite.core.WSDeviceReceiver): whether
 * the user has activated it.
 */
public class DeviceAdminManager {
    private static final String ADMIN_RECEIVER = "com.quavevex.suite.core.WSDeviceReceiver";
    private static DeviceAdminManager instance;

    private final Context context;
    private final ComponentName admin;
    private final MutableLiveData<Boolean> adminState = new MutableLiveData<Boolean>();

    private DeviceAdminManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.admin = new ComponentName(this.context, ADMIN_RECEIVER);
    }

    public static synchronized DeviceAdminManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceAdminManager(context);
        }
        return instance;
    }

    /** True while the suite is an active device administrator. */
    public boolean isAdminActive() {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return dpm != null && dpm.isAdminActive(admin);
    }

    /** True when the device has a screen lock password that meets the policy. */
    public boolean isPasswordSet() {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return dpm != null && isAdminActive() && dpm.isActivePasswordSufficient();
    }

    /** Asks the user to make the suite a device administrator. */
    public void activateAdmin(Activity activity) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin);
        activity.startActivity(intent);
    }

    /** Gives up the device administrator rights (before an uninstall). */
    public void disableDeviceAdmin() {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (dpm != null && isAdminActive()) {
            dpm.removeActiveAdmin(admin);
        }
        refreshState();
    }

    /** The administrator state, told to its observers whenever {@link #refreshState()} reads it. */
    public LiveData<Boolean> getAdminStateLiveData() {
        return adminState;
    }

    /** Reads the administrator state again (the receiver calls this when it changes). */
    public void refreshState() {
        adminState.postValue(isAdminActive());
    }
}

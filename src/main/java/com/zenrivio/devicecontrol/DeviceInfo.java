package com.zenrivio.devicecontrol;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.devicecontrol.resources.R;

/**
 * The devices whose use device control watches (camera, microphone, location, Bluetooth): their
 * ids, names, icons and the permission through which an app uses each one, plus the one-time
 * feature notice state.
 */
public final class DeviceInfo {

    public static final int DEVICE_CAMERA = 1;
    public static final int DEVICE_MICROPHONE = 2;
    public static final int DEVICE_LOCATION = 3;
    public static final int DEVICE_BLUETOOTH = 4;

    private static final int[] DEVICE_IDS = {DEVICE_CAMERA, DEVICE_MICROPHONE, DEVICE_LOCATION, DEVICE_BLUETOOTH};

    private static final String PREFS_NAME = "device_info";
    private static final String KEY_NOTICE_SHOWN = "feature_notice_shown";

    private static DeviceInfo sInstance;

    private final Context mContext;
    private final SharedPreferences mPrefs;

    private DeviceInfo(Context context) {
        mContext = context.getApplicationContext();
        mPrefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceInfo(context);
        }
        return sInstance;
    }

    public int[] getDeviceIds() {
        return DEVICE_IDS.clone();
    }

    /** The permissions through which an app uses the device; empty for an unknown id. */
    public String[] getPermissions(int deviceId) {
        switch (deviceId) {
            case DEVICE_CAMERA:
                return new String[]{Manifest.permission.CAMERA};
            case DEVICE_MICROPHONE:
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case DEVICE_LOCATION:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case DEVICE_BLUETOOTH:
                return new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT};
            default:
                return new String[0];
        }
    }

    public String getDeviceName(int deviceId) {
        switch (deviceId) {
            case DEVICE_CAMERA:
                return mContext.getString(R.string.dc_device_camera);
            case DEVICE_MICROPHONE:
                return mContext.getString(R.string.dc_device_microphone);
            case DEVICE_LOCATION:
                return mContext.getString(R.string.dc_device_location);
            case DEVICE_BLUETOOTH:
                return mContext.getString(R.string.dc_device_bluetooth);
            default:
                return "";
        }
    }

    public int getDeviceIcon(int deviceId) {
        return deviceId == DEVICE_LOCATION ? R.drawable.ic_pdc_location : R.drawable.ic_dc_device;
    }

    /** The line under a device's page title; it speaks of one app or of several. */
    public String getSummary(int deviceId, boolean multi) {
        return mContext.getString(multi ? R.string.dc_group_summary_many : R.string.dc_group_summary_one,
                getDeviceName(deviceId));
    }

    public boolean shouldShowFeatureNotice() {
        return !mPrefs.getBoolean(KEY_NOTICE_SHOWN, false);
    }

    public void setFeatureNoticeShown(boolean shown) {
        mPrefs.edit().putBoolean(KEY_NOTICE_SHOWN, shown).apply();
    }

    public void reset() {
        mPrefs.edit().clear().apply();
    }
}

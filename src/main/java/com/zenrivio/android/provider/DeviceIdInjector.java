/*
 * Keeps the device id in the settings storage named fm_device_id, under two keys: an id injected
 * by the app and a default id generated on demand. Reads prefer the injected id. Only when it is
 * empty, and generation is allowed, is the default used; it is created as a random UUID and saved
 * on first need, so later calls return the same value.
 */
package com.zenrivio.android.provider;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;

import java.util.UUID;

public class DeviceIdInjector {
    private static final String STORAGE_NAME = "fm_device_id";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_DEFAULT_DEVICE_ID = "default_device_id";

    private static DeviceIdInjector sInstance;

    public DeviceIdInjector(){}

    public String getDeviceId(final Context context) {
        return getDeviceId(context, true);
    }

    /**
     * With generateDefault false and nothing injected, the stored value is returned as is, which
     * may be null or empty.
     */
    public String getDeviceId(final Context context, final boolean generateDefault) {
        final SettingsStorage energy = (SettingsStorage) new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
        String deviceId = energy.getString(KEY_DEVICE_ID, null);
        if (generateDefault && TextUtils.isEmpty(deviceId)) {
            deviceId = getDefaultDeviceId(context);
        }
        return deviceId;
    }

    private String getDefaultDeviceId(final Context context) {
        final SettingsStorage energy = (SettingsStorage) new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
        String value = energy.getString(KEY_DEFAULT_DEVICE_ID, null);
        if (TextUtils.isEmpty(value)) {
            value = UUID.randomUUID().toString();
            ((SettingsStorage) new StorageManagerDelegate(context).getStorage(STORAGE_NAME)).transaction()
                    .putString(KEY_DEFAULT_DEVICE_ID, value).apply();
        }
        return value;
    }

    /**
     * Lazy singleton; since all state lives in storage, separately constructed instances read and
     * write the same values.
     */
    public static synchronized DeviceIdInjector getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceIdInjector();
        }
        return sInstance;
    }

    public void injectDeviceId(final Context context, final String deviceId) {
        ((SettingsStorage) new StorageManagerDelegate(context).getStorage(STORAGE_NAME)).transaction()
                .putString(KEY_DEVICE_ID, deviceId).apply();
    }
}

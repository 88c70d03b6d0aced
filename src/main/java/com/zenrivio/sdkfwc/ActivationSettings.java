/*
 * Stores activation state in the preferences storage com.zenrivio.stp_act: the device id used for
 * the encryption key and whether the installation has been reported. Every static accessor
 * resolves the storage by name through StorageManagerDelegate and casts it to SettingsStorage.
 * Each setter commits its own transaction right away.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.zenrivio.stp.storage.PreferencesSettings;
import com.zenrivio.stp.storage.SettingsStorage;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

public final class ActivationSettings extends PreferencesSettings {
    private static final String DEFAULT_DEVICE_ID_FOR_ENC_KEY = "";
    private static final boolean DEFAULT_REPORT_INSTALLATION = false;
    /**
     * Same key as DeviceIdSettings, but in another storage, "com.zenrivio.stp_act", so the two
     * values are independent.
     */
    private static final String DEVICE_ID_FOR_ENC_KEY = "DevId";
    /**
     * Key of the flag that records whether the installation was reported.
     */
    private static final String REPORT_INSTALLATION = "b_reported_installation";
    private static final String STORAGE_NAME = "com.zenrivio.stp_act";

    public ActivationSettings(Context context) {
        super(context, STORAGE_NAME);
    }

    private static boolean getBoolean(Context context, String str, boolean zZ) {
        return ((SettingsStorage) getStorage(context)).getBoolean(str, zZ);
    }

    /**
     * Returns the stored id, or DEFAULT_DEVICE_ID_FOR_ENC_KEY when nothing has been written.
     */
    public static String getDeviceId(Context context) {
        return getString(context, DEVICE_ID_FOR_ENC_KEY, DEFAULT_DEVICE_ID_FOR_ENC_KEY);
    }

    /**
     * Reports false until setReportInstallation(context, true) has been committed.
     */
    public static boolean getReportInstallation(Context context) {
        return getBoolean(context, REPORT_INSTALLATION, false);
    }

    @VisibleForTesting
    public static Storage getStorage(Context context) {
        return new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
    }

    private static String getString(Context context, String str, String str2) {
        return ((SettingsStorage) getStorage(context)).getString(str, str2);
    }

    private static void setBoolean(Context context, String str, boolean z) {
        Transaction transaction = ((SettingsStorage) getStorage(context)).transaction();
        transaction.putBoolean(str, z);
        transaction.commit();
    }

    /**
     * Replaces any earlier id in this storage only; the id read by DeviceIdSettings is left
     * untouched.
     */
    public static void setDeviceId(Context context, String str) {
        setString(context, DEVICE_ID_FOR_ENC_KEY, str);
    }

    public static void setReportInstallation(Context context, boolean z) {
        setBoolean(context, REPORT_INSTALLATION, z);
    }

    /**
     * Writes the string in a transaction of its own, used here only for the device id.
     */
    private static void setString(Context context, String str, String str2) {
        Transaction transaction = ((SettingsStorage) getStorage(context)).transaction();
        transaction.putString(str, str2);
        transaction.commit();
    }
}

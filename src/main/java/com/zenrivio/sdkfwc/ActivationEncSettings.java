/*
 * Persists whether the EULA was accepted, and when, in the encrypted preferences storage
 * com.zenrivio.stp_qam_e. The constructor passes the Encryptor to the base class. The static
 * accessors look the storage up by name through StorageManagerDelegate on each call and cast it to
 * SettingsStorage, so callers need no instance.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.zenrivio.stp.storage.EncryptedPreferencesSettings;
import com.zenrivio.stp.storage.SettingsStorage;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

public final class ActivationEncSettings extends EncryptedPreferencesSettings {
    private static final String EULA_ACCEPTED = "eula_accepted";
    private static final String EULA_ACCEPTED_UTC_TIME = "eula_accepted_utc_time";
    private static final String STORAGE_NAME = "com.zenrivio.stp_qam_e";

    public ActivationEncSettings(Context context, Encryptor encryptor) {
        super(context, STORAGE_NAME, encryptor);
    }

    /**
     * Returns the long written by setAcceptedUtcDate, or the caller's default when none was
     * stored.
     */
    public static long getAcceptedUtcDate(Context context, long defaultValue) {
        return getLong(context, EULA_ACCEPTED_UTC_TIME, defaultValue);
    }

    private static boolean getBoolean(Context context, String str, boolean zZ) {
        return ((SettingsStorage) getStorage(context)).getBoolean(str, zZ);
    }

    public static boolean getEulaAccepted(Context context, boolean zZ) {
        return getBoolean(context, EULA_ACCEPTED, zZ);
    }

    /**
     * Shared reader for the acceptance time; the lookup is repeated on every call rather than
     * cached.
     */
    private static long getLong(Context context, String str, long defaultValue) {
        return ((SettingsStorage) getStorage(context)).getLong(str, defaultValue);
    }

    @VisibleForTesting
    public static Storage getStorage(Context context) {
        return new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
    }

    public static void setAcceptedUtcDate(Context context, long j) {
        setLong(context, EULA_ACCEPTED_UTC_TIME, j);
    }

    /**
     * Each write opens its own transaction and commits it at once, so the flag and the time are
     * saved separately, not together.
     */
    private static void setBoolean(Context context, String str, boolean z) {
        Transaction transaction = ((SettingsStorage) getStorage(context)).transaction();
        transaction.putBoolean(str, z);
        transaction.commit();
    }

    public static void setEulaAccepted(Context context, boolean z) {
        setBoolean(context, EULA_ACCEPTED, z);
    }

    private static void setLong(Context context, String str, long j) {
        Transaction transaction = ((SettingsStorage) getStorage(context)).transaction();
        transaction.putLong(str, j);
        transaction.commit();
    }
}

/*
 * Reads and writes typed values in one settings storage, whose name the concrete subclass supplies
 * at construction. Each call looks the storage up again through a new StorageManagerDelegate and
 * casts it to SettingsStorage, so nothing is cached between calls.
 */
package com.zenrivio.stp.prop;

import android.content.Context;

import com.zenrivio.stp.storage.SettingsStorage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

/**
 * This abstract class is the base of all SDK property manager. The concrete SDK property manager
 * must extends this class.
 */
public abstract class SDKProperty {

    /**
     * Names the storage that every accessor resolves; it is fixed for the object's lifetime.
     */
    private final String mName;

    protected final Context mContext;

    public SDKProperty (Context context, String name) {
        // Keeps the application context, so the object does not hold on to a shorter-lived context
        // passed in by the caller.
        mContext = context.getApplicationContext();
        mName = name;
    }

    public boolean contains(String key) {
        SettingsStorage ds;
        // The cast throws ClassCastException if the storage registered under this name is not a
        // SettingsStorage.
        ds = (SettingsStorage) (new StorageManagerDelegate(mContext)).getStorage(mName);

        return ds.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        SettingsStorage ds;
        ds = (SettingsStorage) (new StorageManagerDelegate(mContext)).getStorage(mName);

        return ds.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        SettingsStorage ds;
        ds = (SettingsStorage) (new StorageManagerDelegate(mContext)).getStorage(mName);

        return ds.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        SettingsStorage ds;
        ds = (SettingsStorage) (new StorageManagerDelegate(mContext)).getStorage(mName);

        return ds.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        SettingsStorage ds;
        ds = (SettingsStorage) (new StorageManagerDelegate(mContext)).getStorage(mName);

        return ds.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SettingsStorage ds;
        ds = (SettingsStorage) (new StorageManagerDelegate(mContext)).getStorage(mName);

        // Each put opens its own transaction and commits it at once, so writing several keys takes
        // several commits rather than one batch.
        ds.transaction().putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        SettingsStorage ds;
        ds = (SettingsStorage) (new StorageManagerDelegate(mContext)).getStorage(mName);

        ds.transaction().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        SettingsStorage ds;
        ds = (SettingsStorage) (new StorageManagerDelegate(mContext)).getStorage(mName);

        ds.transaction().putLong(key, value).commit();
    }

    public void putString(String key, String value) {
        SettingsStorage ds;
        ds = (SettingsStorage) (new StorageManagerDelegate(mContext)).getStorage(mName);

        ds.transaction().putString(key, value).commit();
    }

    public void reset() {
        SettingsStorage ds;
        ds = (SettingsStorage) (new StorageManagerDelegate(mContext)).getStorage(mName);

        // Commits a single clear transaction on the named storage rather than removing keys one by
        // one.
        ds.transaction().clear().commit();
    }

}

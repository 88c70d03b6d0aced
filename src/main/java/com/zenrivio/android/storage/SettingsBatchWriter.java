package com.zenrivio.android.storage;

import android.content.Context;

import com.zenrivio.android.attributes.Attributes;
import com.zenrivio.android.debug.McLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gathers writes to several settings storages and commits them together, one transaction per
 * storage.
 */
public final class SettingsBatchWriter {
    private static final String TAG = "SettingsBatchWriter";

    private final StorageManager mStorageManager;
    private final Map<SettingsStorage, SettingsStorage.Transaction> mTransactions =
            new LinkedHashMap<SettingsStorage, SettingsStorage.Transaction>();

    public SettingsBatchWriter(Context context) {
        mStorageManager = new StorageManagerDelegate(context);
    }

    private SettingsStorage.Transaction transactionOf(SettingsStorage storage) {
        SettingsStorage.Transaction transaction = mTransactions.get(storage);
        if (transaction == null) {
            transaction = storage.transaction();
            mTransactions.put(storage, transaction);
        }
        return transaction;
    }

    /** Writes the values into the settings storage with the name; an unknown name is skipped. */
    public void set(Map<String, String> values, String storageName) {
        final Storage storage = mStorageManager.getStorage(storageName);
        if (!(storage instanceof SettingsStorage)) {
            McLog.INSTANCE.w(TAG, "set() no settings storage " + storageName);
            return;
        }
        final SettingsStorage.Transaction transaction = transactionOf((SettingsStorage) storage);
        for (Map.Entry<String, String> entry : values.entrySet()) {
            transaction.putString(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Writes every attribute, as text, into the storage; with overwrite off, keys the storage
     * already holds keep their values.
     */
    public void set(SettingsStorage storage, Attributes attributes, boolean overwrite) {
        if (storage == null || attributes == null) {
            return;
        }
        final SettingsStorage.Transaction transaction = transactionOf(storage);
        final String[] keys = attributes.keys();
        if (keys == null) {
            return;
        }
        for (String key : keys) {
            if (overwrite || !storage.contains(key)) {
                transaction.putString(key, attributes.getString(key, null));
            }
        }
    }

    /** Commits every storage's changes. */
    public void commit() {
        for (SettingsStorage.Transaction transaction : mTransactions.values()) {
            transaction.commit();
        }
        mTransactions.clear();
    }
}

package com.zenrivio.android.storage;

import androidx.annotation.NonNull;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A named unit of persisted data that can be backed up, restored, reset and upgraded.
 */
public interface Storage {
    boolean isBackupable();
    /**
     * Self-managed storages are skipped by the manager's reset.
     */
    boolean isSelfManaged();
    void backup(@NonNull ObjectOutputStream stream) throws StorageException;
    @NonNull String getName();
    void reset();
    void restore(@NonNull ObjectInputStream stream,int version) throws StorageException;
    /**
     * Called when the stored app version differs from the current one.
     */
    void upgrade(long oldVersion, long newVersion);
}

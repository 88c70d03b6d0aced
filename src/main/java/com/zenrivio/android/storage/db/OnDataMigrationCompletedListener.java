package com.zenrivio.android.storage.db;

/**
 * Hears when MigrationManager.migratePlainDataToEncryptedAsync has gone through every table.
 */
public interface OnDataMigrationCompletedListener {
    void onDataMigrationCompleted(boolean completed);
}

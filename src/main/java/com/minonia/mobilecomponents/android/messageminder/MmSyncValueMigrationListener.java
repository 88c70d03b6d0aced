/*
 * Declares one callback, migrateMmsSyncValuesIfNecessary, which takes no arguments and returns
 * nothing.
 */
package com.minonia.mobilecomponents.android.messageminder;

public interface MmSyncValueMigrationListener {

    void migrateMmsSyncValuesIfNecessary();
}

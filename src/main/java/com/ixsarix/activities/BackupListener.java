package com.ixsarix.activities;

import com.ixsarix.backup.DataTypes;

/**
 * Hears a backup or restore run of one kind of data (BaseBackup, BaseRestore): its state changed
 * (started, finished, failed: read from the run) and how far it got. Called off the UI thread.
 */
public interface BackupListener {

    void onStateChanged(DataTypes type);

    /** progress out of max (percent: max is 100). */
    void onProgress(DataTypes type, int progress, int max);

    /** A file upload (BackupManager2) got progress out of max; screens without file rows ignore it. */
    default void onUploadProgress(int mediaId, int progress, int max) {
    }

    /** A file of the upload changed (queued, started, ended); screens without file rows ignore it. */
    default void onItemUpdate(int mediaId) {
    }
}

/*
 * Extends the sync notification listener with callbacks for contacts backup progress, media backup
 * availability with an image resource id, and contacts share downloads.
 */
package com.minonia.android.notification;

public interface CloudAppSyncNotificationListener extends SyncNotificationListener {

    void contactsBackupInProgress(boolean isBackup);

    void mediaBackupAvailable(int imageSrcResId);

    void mediaBackupNotAvailable(int imageSrcResId);

    void contactsShareDownloadStarted();

    void contactsShareDownloadCompleted();
}

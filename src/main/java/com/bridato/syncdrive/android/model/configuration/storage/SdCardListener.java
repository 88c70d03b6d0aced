/*
 * Callbacks for SD card state changes: removal, which receives the backup, sync and login flags as
 * plain booleans; mounting; and a locked, unavailable card.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;

public interface SdCardListener {

    void onSdCardRemoved(Context context, boolean isAutoBackupEnabled, boolean isAutoBackupPhotosEnabled,
                        boolean isAutoBackupVideosEnabled, boolean isAutoSyncEnabled, boolean isSyncPhotosEnabled,
                        boolean isSyncVideosEnabled, boolean isLoggedIn);

    void onSdCardMounted(boolean isAutoBackupRunning);

    void onSdCardLockedAndUnavailable(Context context);

}

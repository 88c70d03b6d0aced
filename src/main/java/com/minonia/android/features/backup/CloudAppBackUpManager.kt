/*
 * Changes only how a backup start is handled for this app. A request whose flags carry 0x800 goes
 * straight to the launcher's contacts check and skips the base class. Any other request is dropped
 * while the local file cache hash database reports a hash update in progress. Otherwise it passes
 * unchanged to the base start through superStart. The BackUpObserving callbacks and stop are
 * inherited unchanged.
 */
package com.minonia.android.features.backup

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.thumbnails.CloudAppLocalFileCacheHashDb
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.android.accounts.AndroidAccountHelper
import com.minonia.android.notification.SyncNotificationListener
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics
import com.minonia.mobilecomponents.android.backup.ParcelableBackupSession
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Injected as a singleton. Every dependency except localFileCacheHashDb is passed through to the
 * base class, whose public log and backupLauncher properties this subclass reuses.
 */
@Singleton
class CloudAppBackUpManager @Inject constructor(
    context: Context,
    syncNotificationListener: SyncNotificationListener,
    log: Log,
    apiConfigManager: ApiConfigManager,
    syncPreferences: SyncPreferences,
    syncState: SyncState,
    nabUtil: NabUtil,
    preferenceManager: PreferenceManager,
    preferencesEndPoint: PreferencesEndPoint,
    androidAccountHelper: AndroidAccountHelper,
    backupAttributeUtil: BackupAttributeUtil,
    syncUtils: SyncUtils,
    backupLauncher: BackUpLauncher,
    val localFileCacheHashDb: CloudAppLocalFileCacheHashDb,
    vaultSyncManager: VaultSyncManager,
    backgroundUploadAnalyticsProvider: Provider<BackgroundUploadAnalytics>
) : CloudBackUpManager(context,
                       syncNotificationListener,
                       log,
                       apiConfigManager,
                       syncPreferences,
                       syncState,
                       nabUtil,
                       preferenceManager,
                       preferencesEndPoint,
                       androidAccountHelper,
                       backupAttributeUtil,
                       syncUtils,
                       backupLauncher,
                       vaultSyncManager,
                       backgroundUploadAnalyticsProvider
) {

    /**
     * Builds a session with flags 0, so none of the caller's flags reach the contacts check. Both
     * switches default to true, and start relies on those defaults. The launcher's Boolean is
     * returned here, but start discards it.
     */
    private fun startContactsBackupIfNeeded(anyConnection: Boolean = true, isInitial: Boolean = true): Boolean {
        log.d(LOG_TAG, "startContactsBackupIfNeeded")
        return backupLauncher.startContactsBackupIfNeeded(ParcelableBackupSession(0), anyConnection, isInitial)
    }

    override fun start(context: Context, parameters: BackupParameter) {
        log.d(LOG_TAG, "start")
        // 0x800: only back up contacts if needed
        if (parameters.flags and 0x800 > 0) {
            startContactsBackupIfNeeded()
        } else {
            // Only non-contacts requests are checked. The request is returned from, not queued, so
            // a backup asked for during the hash update runs only if start is called again later.
            if (localFileCacheHashDb.isHashUpdateForQInProgress) {
                log.w(LOG_TAG, "LocalFileCacheHashDb Hash update in progress, ignore backup")
                return
            }

            superStart(context, parameters)
        }
    }

    /**
     * Public route to the inherited start, which wraps parameters.flags in a session and chooses
     * between a sync request and the launcher.
     */
    @VisibleForTesting
    @ExcludeNotGeneratedFromCodeCoverage
    fun superStart(context: Context, parameters: BackupParameter) {
        super.start(context, parameters)
    }

    companion object {
        private const val LOG_TAG = "CloudAppBackUpManager"
    }
}

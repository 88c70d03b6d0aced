/*
 * Starts, observes and stops content backups. start passes the parameter flags to startBackup,
 * which either asks the Android sync framework to run a backup for the app account or starts
 * BackUpLauncher directly. As the BackUpObserving for those backups, it records their outcomes.
 * Completion and unrecognized errors store transfer totals in SyncState's media attribute model.
 * Every completion or failure unregisters this observer and ends with the launcher's
 * mediaBackupFinished. stop records cancellation and error markers around stopping the launcher.
 */
package com.minonia.android.features.backup

import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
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
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemBackupService
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
open class CloudBackUpManager @Inject constructor(
    private val context: Context,
    private val syncNotificationListener: SyncNotificationListener,
    val log: Log,
    private val apiConfigManager: ApiConfigManager,
    private val syncPreferences: SyncPreferences,
    private val syncState: SyncState,
    private val nabUtil: NabUtil,
    private val preferenceManager: PreferenceManager,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val androidAccountHelper: AndroidAccountHelper,
    private val backupAttributeUtil: BackupAttributeUtil,
    private val syncUtils: SyncUtils,
    val backupLauncher: BackUpLauncher,
    private val vaultSyncManager: VaultSyncManager,
    private val backgroundUploadAnalyticsProvider: Provider<BackgroundUploadAnalytics>
) : BackUpObserving {

    /**
     * When content backup is switched off in ApiConfigManager, the request ends here with only a
     * log and a "Background Upload Disabled" analytics event.
     */
    private fun startBackup(context: Context, backupSession: ParcelableBackupSession) {
        log.d(LOG_TAG, "startBackup ")
        if (apiConfigManager.isContentBackupEnabled) {
            val flags = backupSession.flags
            // The sync request path needs all four of these: Marshmallow or above; the alarm flag
            // or a configuration preferring the sync adapter; no sync-adapter flag in the session;
            // and a DV account not marked deactivated. Example: an alarm session on Marshmallow is
            // requested as a sync. The same session carrying the sync-adapter flag goes to the
            // launcher instead, so a run started by the sync adapter does not request another
            // sync.
            if (apiConfigManager.isMarshmallowOrAbove && (syncUtils.getFromAlarm(flags) || apiConfigManager.useSyncAdapterForBackups())
                && !syncUtils.getFromSyncAdapter(flags)
                && !preferenceManager.readDvAccountDeactivated()) {
                requestBackup(backupSession.flags)
            } else {
                backupLauncher.start(context, backupSession)
            }
        } else {
            log.d(LOG_TAG, "Backup not starting since content backup disabled")
            tagBackgroundUploadAnalyticsEvent("Background Upload Disabled")
        }
    }

    /**
     * Also used by the restart after error 321.
     */
    private fun startBackup(context: Context, flags: Int) {
        log.d(LOG_TAG, "startBackup")
        startBackup(context, ParcelableBackupSession(flags))
    }

    /**
     * Yields a new empty Bundle on every read, so each sync request starts from fresh extras.
     */
    private val bundle: Bundle
        get() = Bundle()

    private fun requestBackup(flags: Int) {
        log.d(LOG_TAG, "requestBackup ")
        val extras = bundle
        // Expedited and manual are the standard ContentResolver extras. Manual makes the framework
        // ignore the user's sync settings and backoff for this request.
        extras.putBoolean(
            ContentResolver.SYNC_EXTRAS_EXPEDITED,
            true
        )
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
        extras.putBoolean("com.bridato.syncdrive.android.model.util.sync.extra.FLAG_SYNC_FROM_APP", true)
        extras.putInt("com.bridato.syncdrive.android.model.util.sync.extra.FLAGS", flags)
        requestSync(context.getString(R.string.backup_content_authority), extras)
    }

    private fun tagBackgroundUploadAnalyticsEvent(result: String) {
        // Each event is a one-entry map keyed "Result". The analytics object is fetched from the
        // provider on each call.
        val backgroundUploadTaskEventsMap: MutableMap<String, String> = LinkedHashMap()
        backgroundUploadTaskEventsMap["Result"] = result
        backgroundUploadAnalyticsProvider.get()
            .tagBackgroundUploadTaskExecuted(backgroundUploadTaskEventsMap)
    }

    override fun onBackUpProgress(backUpService: BackUpService, progress: Float) {
        log.d(LOG_TAG, "onBackUpProgress")
    }

    override fun onBackUpStarted(backUpService: BackUpService) {}

    /**
     * The attribute model is filled with the consolidated transferred size, transferred count and
     * pending count from the service's transfers. This happens before markBackupMediaFinished
     * receives the model, and the launcher's mediaBackupFinished comes last.
     */
    override fun onBackUpCompleted(backUpService: BackUpService) {
        backupAttributeUtil.completeMediaBackupAttributeModel(
            syncState.mediaBackupAttributeModel,
            syncUtils.getConsolidatedTransferredSize(
                backUpService.backupTransfers
            ),
            syncUtils.getConsolidatedTransferredCount(
                backUpService.backupTransfers
            ),
            syncUtils.getConsolidatedPendingCount(backUpService.backupTransfers),
            syncUtils.isScheduledSync
        )
        syncUtils.markBackupMediaFinished(syncState.mediaBackupAttributeModel)
        backUpService.unregister(this)
        // Completion is reported only when the launcher asks for it, while every failure path tags
        // its result.
        if (backupLauncher.isReportToAnalytics()) {
            tagBackgroundUploadAnalyticsEvent("Files Uploaded")
        }
        backupLauncher.mediaBackupFinished()
    }

    override fun onBackUpFailed(backUpService: BackUpService, error: Int) {
        // The flags are read from SyncPreferences, not from the failing service.
        val backupFlags = syncPreferences.backupFlags
        val isRemoteOrManualStart = syncUtils.isRemoteOrManualStart(
            backupFlags
        )
        // Bit 2 is the flag set by setManualConfirmed.
        val isManualConfirmed =
            backupFlags and 2 > 0
        // This default stays as the result for error 311 and for the WiFi-wait branch of 302; the
        // other branches overwrite it.
        var result = "No Suitable Connection Available"
        when (error) {
            // No suitable connection
            302 -> {
                // Example: with backupFlags 2, the confirmed bit makes this test true whatever
                // isRemoteOrManualStart returns. So a confirmed manual start waits for WiFi and
                // keeps the default result. Only an unconfirmed remote or manual start takes the
                // else branch.
                if (!isRemoteOrManualStart || isManualConfirmed) {
                    log.w(LOG_TAG, "Can't make scheduled backup without WiFi.")
                    syncUtils.startWaitingForWifi(backupFlags)
                    if (backUpService is FolderItemBackupService) {
                        preferencesEndPoint.saveIntPreference(
                            "backup_status",
                            3
                        )
                    }
                } else {
                    val errorListener = syncUtils.getErrorListener(context)
                    // The user-facing error needs both anyMediaOrMsgDCEnabled and an available
                    // error listener. The result is changed either way.
                    if (syncUtils.anyMediaOrMsgDCEnabled() && errorListener != null) {
                        errorListener.onError("err_backup_on_mobile")
                    }
                    result = "Files Failed To Upload"
                }
            }
            // No connection at all
            311 -> {
                log.w(
                    LOG_TAG,
                    "Error! Can't make backup without WiFi or Mobile Network connected. Turn on WiFi or Mobile Network"
                )
                syncNotificationListener.syncStateChanged(
                    if (isRemoteOrManualStart) 6558034
                    else 6558018
                )
                val errorListener = syncUtils.getErrorListener(context)
                // The connection error is shown only while the app is in the foreground and the
                // run is not a scheduled sync.
                if (errorListener != null && syncUtils.isAppOnForeground && !syncUtils.isScheduledSync) {
                    errorListener.onError("err_conn")
                }
            }
            // Background task terminated by the OS: restart the backup
            321 -> {
                // The restart uses a new session with flags 16 instead of the failed flags. It is
                // requested before this observer is unregistered and before mediaBackupFinished
                // runs below.
                startBackup(context, 16)
                result = "Background Task Terminated By OS"
            }
            // Backup cancelled
            322 -> {
                syncUtils.markBackupCancelled()
                result = "Files Failed To Upload"
            }
            else -> {
                // Any other error code fills the attribute model as onBackUpCompleted does, but
                // marks it as an error.
                backupAttributeUtil.completeMediaBackupAttributeModel(
                    syncState.mediaBackupAttributeModel,
                    syncUtils.getConsolidatedTransferredSize(
                        backUpService.backupTransfers
                    ),
                    syncUtils.getConsolidatedTransferredCount(
                        backUpService.backupTransfers
                    ),
                    syncUtils.getConsolidatedPendingCount(backUpService.backupTransfers),
                    syncUtils.isScheduledSync
                )
                syncUtils.markMediaBackupError(syncState.mediaBackupAttributeModel)
                result = "Files Failed To Upload"
            }
        }
        backUpService.unregister(this)
        tagBackgroundUploadAnalyticsEvent(result)
        backupLauncher.mediaBackupFinished()
    }

    override fun onContentTransferCompleted(backUpService: BackUpService) {
        log.d(LOG_TAG, "onContentTransferCompleted")
        vaultSyncManager.deltaSync()
    }

    @ExcludeNotGeneratedFromCodeCoverage
    internal fun requestSync(authority: String?, extras: Bundle?) {
        ContentResolver.requestSync(androidAccountHelper.account, authority, extras)
    }

    /**
     * Only parameters.flags is used; CloudAppBackUpManager overrides this to filter requests
     * first.
     */
    open fun start(context: Context, parameters: BackupParameter) {
        log.d(LOG_TAG, "start")
        startBackup(context, parameters.flags)
    }

    /**
     * Both switches default to false. isCancelledByUser is set to true whoever calls stop.
     */
    fun stop(forceCancelAllUploads: Boolean = false, stoppedBySystem: Boolean = false) {
        log.d(LOG_TAG, "stopBackup.called")
        syncUtils.markBackupCancelled()
        syncState.isCancelledByUser = true
        nabUtil.nabPreferences.edit().putBoolean("BACKUP_CANCELLED_NEEDED", true).apply()
        // If an MM backup is in progress or the stored contacts status is 1, the current time is
        // saved as the last scheduled sync success time. -1 is the fallback when no contacts
        // status is stored.
        if (syncPreferences.isMMBackupInProgress || 1 == preferenceManager.getContactsBackupStatus(
                "contacts_backup_status",
                -1
            )
        ) {
            preferencesEndPoint.saveLongPreference(
                "last_schedule_sync_sucess_time",
                System.currentTimeMillis()
            )
        }
        if (stoppedBySystem) {
            tagBackgroundUploadAnalyticsEvent("Background Task Terminated By OS")
        }
        // The launcher is stopped only after the cancellation markers are set. The backup and MM
        // error markers are written after it.
        backupLauncher.stop(forceCancelAllUploads)
        syncUtils.markBackupError()
        syncUtils.markMMBackupError(syncState.messageMinderBackupAttributeModel)
    }

    companion object {
        private const val LOG_TAG = "CloudBackUpManager"
    }
}

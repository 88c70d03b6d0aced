/*
 * Runs one backup cycle for a BackupSession, covering a contacts part and a media part. start()
 * stores the session, may trigger an early changes call, and branches on bit 4 of the flags. The
 * scheduled branch passes the auth, network and permission gates, an optional global config
 * download, blocked-domain recovery, an optional live-server login and a contacts pending-count
 * lookup. Both branches then reach checkPermissionAndStartBackup, which either calls
 * backupAfterChecking directly or runs a SyncTask whose Boolean result decides the next step;
 * backupAfterChecking starts contact sync and then media backup through SyncService or
 * BackUpHelper. The class also observes contact backups, config updates, network recovery and
 * media transfers, and reports through contactsBackupFinished, mediaBackupFinished or finished on
 * the stored session.
 */
package com.minonia.android.features.backup

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractGuiCallback
import com.bridato.syncdrive.android.model.datalayer.gui.callback.SimpleGuiCallback
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.nab.Exceptions.NabError
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory
import com.bridato.syncdrive.android.model.nab.callback.EmptyNabCallback
import com.bridato.syncdrive.android.model.nab.callback.NabCallback
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.tasks.SyncTask
import com.bridato.syncdrive.android.model.util.AuthenticationStatus
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.BackUpHelper
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences
import com.bridato.syncdrive.android.model.util.sync.SyncService
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.bridato.syncdrive.android.model.util.sync.SyncUtilsListener
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.features.refinepaths.MediaNewFolderHandler
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.utils.NetworkRecoveryCallback
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.notification.SyncNotificationListener
import com.minonia.android.preferences.SharedPreferenceDocumentStore
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics
import com.minonia.mobilecomponents.android.backup.BackupSession
import com.minonia.mobilecomponents.android.backup.ParcelableBackupSession
import com.minonia.mobilecomponents.android.backup.finished
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.dataclasses.transfer.DataClassTransferObserving
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.nab.sync.ContactService
import com.minonia.nab.sync.NabSyncManager
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * There is one instance per injection graph, so backupSession, syncTask, deltaCount and
 * isInitialBackup are shared by every caller. A second start() replaces the session that later
 * asynchronous callbacks report to.
 */
@Singleton
open class BackUpLauncher
/**
 * syncUtilsListener may be null and is only invoked with a safe call. Each Provider is resolved
 * with get() at the point of use, so every read can see the current FeatureManager, helper or
 * permission manager.
 */
@Inject constructor(
    private val context: Context,
    private val syncNotificationListener: SyncNotificationListener,
    private val syncTaskFactory: SyncTask.Factory,
    val log: Log,
    private val reachability: Reachability,
    private val apiConfigManager: ApiConfigManager,
    private val syncPreferences: SyncPreferences,
    val syncConfigurationPrefHelperProvider: Provider<SyncConfigurationPrefHelper>,
    private val uploadManagerFactory: UploadManagerFactory,
    private val syncState: SyncState,
    private val nabUtil: NabUtil,
    private val preferenceManager: PreferenceManager,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val nabSyncServiceHandlerFactory: NabSyncServiceHandlerFactory,
    private val analytics: AnalyticsBackup,
    private val notificationManager: NotificationManager,
    private val permissionManager: Provider<PermissionManager>,
    private val backupCompleteAnalyticsAttributeProvider:
    BackupCompleteAnalyticsAttributeProvider,
    private val backupAttributeUtil: BackupAttributeUtil,
    private val contactService: ContactService,
    private val syncUtilsListener: SyncUtilsListener?,
    private val backUpSkipAnalyticsProvider: BackUpSkipAnalyticsProvider,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val intentFactory: IntentFactory,
    private val serviceHelper: ServiceHelper,
    private val backUpHelperProvider: Provider<BackUpHelper>,
    private val syncUtils: SyncUtils,
    private val nabSyncManager: NabSyncManager,
    private val authenticationStorage: AuthenticationStorage,
    private val networkManager: NetworkManager,
    private val userEndpoint: UserEndPoint,
    private val sncConfigRequest: SncConfigRequest,
    private val mediaNewFolderHandlerProvider: Provider<MediaNewFolderHandler>,
    private val backgroundUploadAnalytics: BackgroundUploadAnalytics,
    private val backUpNotification: BackgroundBackUpNotification,
    private val authenticationStatus: AuthenticationStatus,
    private val vaultSyncManager: VaultSyncManager,
    private val mediaDataClassTransfer: MediaDataClassTransfer
) : BackUpObserving, ConfigurationObservable, NetworkRecoveryCallback, DataClassTransferObserving {

    // Only start() sets this field, and only clearSessionOnBackupCompleted clears it. The
    // asynchronous callbacks (configurationUpdated, onNetworkBlocked, onNetworkRecovered,
    // onBackUpCompleted, onBackUpFailed, mediaBackupFinished) act on whatever session is stored
    // here when they fire. When it is null they skip their session calls.
    @get:VisibleForTesting
    internal var backupSession: BackupSession? = null
        // Tests and other callers can read the session through the getter, but they cannot replace
        // it.
        private set
    // Holds the last SyncTask created by checkPermissionAndStartBackup so that stop() can cancel
    // it. A later run replaces it, and nothing here sets it back to null.
    private var syncTask: SyncTask? = null
    // The manager is created on the first read through this getter and then reused. Any read,
    // including the one in stop(), creates it if needed.
    private var uploadManager: UploadManager? = null
        get() {
            if (field == null) {
                field = uploadManagerFactory.get()
            }
            return field
        }
    // Holds the transferred count at the moment of the last mid-upload changes call.
    // deltaSyncOnBackupStart resets it to 0 for each run, and the state callback compares new
    // counts against it.
    private var deltaCount: Int = 0

    // startContactSyncBackup copies the flag here because onBackUpCompleted has no parameter
    // carrying it, yet it must pass it to markContactBackupFinished.
    private var isInitialBackup: Boolean = false

    companion object {
        /**
         * The tag comes from BackUpLauncher itself, so subclasses still log under this name.
         */
        val LOG_TAG: String = BackUpLauncher::class.java.simpleName
    }

    /**
     * The DataClassTransferObserving callback to be notified about the received changes.
     *
     * @param dataClassTransfer
     * the DataClassTransfer that changed
     * @param pendingCount
     * the new count of transfers pending
     * @param pendingSize
     * the new combined size of transfers pending
     */
    override fun updated(dataClassTransfer: DataClassTransfer, pendingCount: Int, pendingSize: Long) {
        // The pending count and size are only logged. The mid-upload changes call is driven by the
        // state callback below.
        log.d(LOG_TAG, "Data class transfer pending count updated")
    }

    /**
     * The state changed message
     *
     * @param dataClassTransfer DataClassTransfer object
     * @param state that the transfer changed to.
     * See DataClassTransfer State
     */
    override fun updated(dataClassTransfer: DataClassTransfer, state: String) {
        // The difference from deltaCount is used, not a modulo. For example, with a threshold of
        // 50 a jump from 40 to 120 transferred items triggers just one call.
        val newTransferredCount: Int = dataClassTransfer.transferredCount
        // A configured threshold of 0 or below disables the mid-upload changes call entirely.
        if (apiConfigManager.triggerChangesCallAfterUploadCount > 0 &&
            (newTransferredCount - deltaCount) >= apiConfigManager.triggerChangesCallAfterUploadCount
        ) {
            // Worked example: with a threshold of 50 and deltaCount 0, counts 1 to 49 do nothing.
            // At 50 a deltaSync runs and deltaCount becomes 50, so the next call waits for 100.
            deltaCount = newTransferredCount
            log.d(LOG_TAG, "Execute changes call between background/foreground upload")
            vaultSyncManager.deltaSync()
        }
    }

    // This is the entry path for scheduled runs. It may reset the network session, handles new
    // media folders and tags skip analytics, then stops if any gate finished the session. When the
    // pin-expiry config download call returns true, this launcher is passed as observer and the
    // run continues later in configurationUpdated with the stored session. Otherwise it continues
    // immediately at the blocked-network check.
    private fun performCheckForAlarm(backupSession: BackupSession) {
        // configurationUpdated sets this flag when the downloaded config changed. It is consumed
        // here once, on the next scheduled run, and removed so the reset is not repeated.
        if (preferenceManager.getResetSessionRequired()) {
            log.d(LOG_TAG, "calling resetSession")
            networkManager.resetSession()
            preferenceManager.removeResetSessionRequired()
        }
        mediaNewFolderHandlerProvider.get().handleNewFolderInsertOnScheduleBackup()
        backUpSkipAnalyticsProvider.checkConditionsAndTag(permissionManager)
        // When finishBackupSessionIfNecessary returns true it has already called finished() on the
        // session, so nothing more happens here.
        if (!finishBackupSessionIfNecessary(backupSession)) {
            if (!sncConfigRequest.downloadGlobalConfigIfPinsExpired(
                this
            )
            ) {
                startBackupFromAlarmIfNetworkNotBlocked(backupSession)
            }
        }
    }

    // This is called only when authentication to the live server fails. With the feature off
    // nothing is shown or tagged, and the caller still finishes the session either way.
    private fun showSignInNotificationBasedOnFeatureFlag() {
        val isFeatureEnabled =
            featureManagerProvider.get().isShowSignInNotificationEnabled()

        if (isFeatureEnabled) {
            log.d(LOG_TAG, "Sign In notification Feature enabled")
            backUpNotification.showSignInNotification()
            tagBackgroundUploadAnalyticsEvent("Need Authentication")
        } else {
            log.d(LOG_TAG, "Sign In notification Feature disabled")
        }
    }

    /**
     * Starts the actual backup, either through the SyncService or through the BackUpHelper.
     *
     * @see SyncService
     */
    private fun startActualBackUp(parcelableBackupSession: BackupSession) {
        log.d(LOG_TAG, "start backup after checking preconditions")
        // The session's flags pick the route. The SyncService route needs a
        // ParcelableBackupSession because the session travels inside the Intent. Any other session
        // type only logs an error, and the session is neither started nor finished here.
        if (syncUtils.shouldUseSyncService(parcelableBackupSession.flags)) {
            log.d(LOG_TAG, "SyncService : backup started ")
            if (parcelableBackupSession is ParcelableBackupSession) {
                startService(context, parcelableBackupSession)
            } else {
                log.e(LOG_TAG, "startActualBackUp, should be a ParcelableBackupSession !!!")
            }
        } else {
            log.d(
                LOG_TAG,
                "backup initiated from alarm and sync adapter, start backup using backup helper"
            )
            // BackUpHelper accepts any BackupSession, so this route needs no type check.
            backUpHelperProvider.get().startBackUp(parcelableBackupSession)
        }
    }

    private fun startBackupFromAlarm(backupSession: BackupSession) {
        // Contacts-only accounts are tagged in analytics here, but the run still continues.
        if (backUpSkipAnalyticsProvider.isContactsOnlyAccount) {
            tagBackgroundUploadAnalyticsEvent("Background Tasks Account Not Eligible")
        }
        // When contact DC is supported, the last sync information is fetched asynchronously first.
        // Every path inside that callback ends in checkPermissionAndStartBackup, including success
        // or failure of the extra service call. The backup therefore proceeds whatever the service
        // result is.
        if (syncUtils.isContactDCSupported) {
            val accName = nabUtil.accountName
            nabSyncManager.retrieveLastSyncInformation(
                    {
                        // The pending count is stored only as a Boolean (above zero).
                        // checkPermissionAndStartBackup later reads it through
                        // getContactPendingCount to decide whether a scheduled contact sync runs.
                        it.pendingItemCount.also { pendingCount ->
                            nabUtil.setContactPendingCount(pendingCount > 0)
                            // The extra service call is made only when contacts are pending and
                            // the first-sync randomize window is over. Otherwise the run goes
                            // straight on.
                            if (pendingCount > 0 && syncUtils.isFirstSyncRandomizeTimeOver(false)) {
                                // These parameters mark the request as coming from the background
                                // and ask for type config. They are passed together with action 26
                                // as given.
                                val map = HashMap<String, Any>()
                                map["appInForeground"] = false
                                map["type"] = "config"
                                nabSyncServiceHandlerFactory.create(object : NabCallback {
                                    override fun onNabCallFail(che: NabError?) {
                                        checkPermissionAndStartBackup(backupSession)
                                    }

                                    override fun onNabCallSuccess(nabAction: Int, values: Map<String?, Any?>?) {
                                        checkPermissionAndStartBackup(backupSession)
                                    }
                                })
                                    .makeServiceCall(26, map)
                            } else {
                                checkPermissionAndStartBackup(backupSession)
                            }
                        }
                    }, accName)
        } else {
            checkPermissionAndStartBackup(backupSession)
        }
    }

    private fun startBackupFromAlarmIfNetworkNotBlocked(backupSession: BackupSession) {
        // When domains are blocked, recovery is attempted instead. The run then resumes in
        // onNetworkRecovered or ends in onNetworkBlocked, and both act on the stored backupSession
        // rather than this parameter.
        if (networkManager.isNetworkBlocked) {
            networkManager.recoverBlockedDomains(this)
        } else {
            startBackupFromAlarmIfRequired(backupSession)
        }
    }

    private fun startContactSyncBackup(
        backupSession: BackupSession,
        isInitialBackup: Boolean
    ) {
        // A stored status of 1 makes this method finish the contacts part of the session and
        // return without calling startBackup again. stop() and onBackUpFailed also single out
        // status 1.
        val contactsBackupStatus = preferencesEndPoint.getIntPreference("contacts_backup_status")
        if (1 == contactsBackupStatus) {
            backupSession.contactsBackupFinished()
            return
        }
        // The status is marked as started and the notification with this id is cancelled before
        // the start notification and analytics are sent.
        syncUtils.markContactsBackupStarted()
        notificationManager.cancel(6558208)
        if (!syncUtils.isScheduledBackup) {
            // The user-facing start notification is posted only for non-scheduled runs.
            syncNotificationListener.contactsBackupStarted(isInitialBackup)
        }
        analytics.sendBackupStartedEventIfNeeded(2)
        // The initiator type is 1 for initial or non-scheduled runs, and 2 only for a scheduled
        // non-initial run. For example, a scheduled initial backup still gets 1.
        val syncInitiatorType =
                if (isInitialBackup || !syncUtils.isScheduledBackup) {
                    1
                } else {
                    2
                }
        this.isInitialBackup = isInitialBackup
        contactService.setSyncInitiatorType(syncInitiatorType)

        // Both observers are registered before startBackup, so callbacks raised during the start
        // reach them. onBackUpCompleted and onBackUpFailed unregister this launcher again.
        contactService.register(backUpSkipAnalyticsProvider)
        contactService.register(this)
        contactService.startBackup()
    }

    private fun startService(context: Context, backupSession: ParcelableBackupSession) {
        val startIntent = intentFactory.create(context, SyncService::class.java)
        // The session is attached as a Parcelable extra under this key.
        startIntent.putExtra("com.bridato.syncdrive.android.model.util.sync.extra.BACKUP_SESSION", backupSession)
        // Any exception from starting the service, such as a platform restriction on background
        // starts, is logged and swallowed. The session is not finished on that path.
        try {
            if (featureManagerProvider.get().isSyncServiceInForeground()) {
                log.d(
                    LOG_TAG,
                    "start SyncService in foreground as configured from feature flag"
                )
                // serviceHelper is used for the foreground start, and the plain
                // Context.startService is used otherwise.
                serviceHelper.startService(SyncService::class.java, startIntent)
            } else {
                log.d(LOG_TAG, "start SyncService in background")
                context.startService(startIntent)
            }
        } catch (e: Exception) {
            log.e(LOG_TAG, "Exception at startService(SyncService.class): %s", e.message)
        }
    }

    private fun tagBackgroundUploadAnalyticsEvent(result: String) {
        // Every background-task result is reported as a single "Result" entry.
        val data = mutableMapOf<String, String>()
        data["Result"] = result
        backgroundUploadAnalytics.tagBackgroundUploadTaskExecuted(data)
    }

    // This hook has an empty body. checkPermissionAndStartBackup calls it for every scheduled run
    // before the contact interval checks, and subclasses can override it.
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    open fun alarmTriggered() {
    }

    @VisibleForTesting
    internal fun backupAfterChecking(backupSession: BackupSession) {
        val flags = backupSession.flags
        val dataConnection = reachability.isReachable("Any")
        // The local names label the bits read here: 2 manual, 4 scheduled, 8 initial, 0x10
        // seamless configuration update, 0x100 unsynched, 0x200 continue session. For example,
        // flags 0x0C describe a scheduled initial backup.
        val isManualBackup = (flags and 2) > 0
        val isInitialBackup = (flags and 8) > 0
        val isSeamlessConfigurationUpdate = (flags and 0x10) > 0
        val isContinueSession = (flags and 0x200) > 0
        val isScheduledBackup = (flags and 4) > 0
        val isUnsynchedExecution = (flags and 0x100) > 0
        // syncUtils decides remote-or-manual from the whole flags value, separately from bit 2,
        // which is why both values are checked below.
        val isRemoteOrManualBackup = (syncUtils.isRemoteOrManualStart(flags))
        syncUtils.setScheduledSync(isScheduledBackup)
        syncPreferences.saveBackupFlags(flags)
        log.d(LOG_TAG, "backupAfterChecking ::flags :%d", flags)

        // Start contact Sync from here, only if contact is supported
        if (!isSeamlessConfigurationUpdate) {
            // This block runs only when bit 0x10 is clear. With the bit set, the connectivity
            // checks and contact starts are skipped and only the media decision below runs.
            val wifiOnly = syncConfigurationPrefHelperProvider.get().getSettingAsBoolean("is.wifi.on")
            val wifiConnection = reachability.isReachable("WiFi")
            log.v(LOG_TAG, "Wi-Fi Only: %b,  data connection: %b,  wifi: %b", wifiOnly, dataConnection, wifiConnection)
            // With no connection at all, the notification code depends on whether the start was
            // remote or manual. The in-app error is shown only for a foreground, non-scheduled
            // run, and then the media part ends. This early return also skips resetBackupsStatus.
            if (!dataConnection) {
                log.w(LOG_TAG, "Error! Can't make backup without WiFi or Mobile Network connected. Turn on WiFi or Mobile Network")
                syncNotificationListener.syncStateChanged(
                    if (isRemoteOrManualBackup) 6558034
                    else 6558018
                )
                val listener = syncUtils.getErrorListener(context)
                if (listener != null && syncUtils.isAppOnForeground && !isScheduledBackup) {
                    listener.onError("err_conn")
                }
                tagBackgroundUploadAnalyticsEvent("No Suitable Connection Available")
                backupSession.mediaBackupFinished()
                return
            }
            log.w(
                LOG_TAG,
                "isRemoteOrManualBackup ::%b---isInitialBackup ::%b -- " +
                    "manualStartConfirmed ::%b ",
                isRemoteOrManualBackup,
                isInitialBackup,
                isManualBackup
            )
            // An initial backup starts contacts unless the session continues an earlier one. A
            // non-initial run starts contacts only for remote or manual starts. The two conditions
            // need opposite values of isInitialBackup, so at most one of them fires.
            if (isInitialBackup && !isContinueSession) {
                prepareAndStartContactSync(
                    backupSession,
                    true,
                    context,
                    wifiOnly,
                        wifiConnection,
                    isManualBackup,
                    isRemoteOrManualBackup,
                    flags
                )
            }
            if (!isInitialBackup && (isRemoteOrManualBackup || isManualBackup)) {
                prepareAndStartContactSync(
                    backupSession,
                    false,
                    context,
                    wifiOnly,
                    wifiConnection,
                    isManualBackup,
                    isRemoteOrManualBackup,
                    flags
                )
            }

            // Media is held back for a remote start on a Wi-Fi-only setting without Wi-Fi and
            // without a confirmed manual start, but only when some media or message data class is
            // enabled. Otherwise the run falls through to the media decision. A listener gets an
            // in-app error; without one a notification is posted, and bit 0x80 chooses between the
            // two codes.
            if (isRemoteOrManualBackup && wifiOnly && !wifiConnection && !isManualBackup) {
                val listener = syncUtils.getErrorListener(context)
                if (syncUtils.anyMediaOrMsgDCEnabled()) {
                    if (listener != null) {
                        log.d(LOG_TAG, "showing backup on mobile data error")
                        listener.onError("err_backup_on_mobile")
                    } else {
                        log.d(LOG_TAG, "showing backup waiting for wifi notification")
                        val code = if ((flags and 0x80) > 0
                        ) 6558042
                        else 6558033
                        syncNotificationListener.syncStateChanged(code)
                    }
                    backupSession.mediaBackupFinished()
                    return
                }
            }
        }
        // Media backup starts only when the account is not deactivated, bit 0x100 is clear and
        // some media or document class is enabled. Otherwise only the media part is finished, so a
        // contact backup started above can still complete the session.
        if (!preferenceManager.readDvAccountDeactivated() &&
            !isUnsynchedExecution &&
            syncUtils.anyMediaDCOrDocumentsEnabled()
        ) {
            // The media attribute model is initialized before the start, so completion analytics
            // begin from a fresh model.
            val attributeModel = syncState.getMediaBackupAttributeModel()
            backupAttributeUtil.initializeBackupCompleteAttributeModel(attributeModel)
            startActualBackUp(backupSession)
        } else {
            log.d(LOG_TAG, "SyncService : backupSession.mediaBackupFinished()")
            tagBackgroundUploadAnalyticsEvent("Background Tasks Account Not Eligible")
            backupSession.mediaBackupFinished()
        }
        // This runs on both branches above, including when media was skipped, but not after the
        // early returns.
        syncPreferences.resetBackupsStatus()
    }

    // Returns true only when the current run is scheduled and the background changes-call feature
    // is on. deltaSyncOnBackupStart uses it to allow a changes call at the start of scheduled
    // runs.
    internal fun canExecuteChangesCallOnScheduledBackupStart(): Boolean =
            syncUtils.isScheduledSync &&
                featureManagerProvider.get().isChangesCallBackgroundTriggerEnabled()

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun checkPermissionAndStartBackup(backupSession: BackupSession) {
        val flags = backupSession.flags
        log.d(LOG_TAG, "checkPermissionAndStartBackup ::flags : $flags")
        if (syncUtils.isContactDCSupported) {
            // Bit 4 (scheduled) gates the seventh-day contact analytics upload, and only when
            // contact DC is supported.
            if ((flags and 4) > 0)
                syncUtils.uploadContactAnalyticsIfItsSeventhDay()
        }
        // Any pending wait for Wi-Fi is cancelled first. A branch further down may start a new
        // wait with the current flags.
        syncUtils.cancelWaitingForWifi()
        // An already running backup ends this whole session through finished(), covering both the
        // contacts and the media part.
        if (syncUtils.isBackupInProgress()) {
            log.d(LOG_TAG, "Backup already in progress")
            tagBackgroundUploadAnalyticsEvent("Already Backup In Progress")
            backupSession.finished()
            return
        }
        val manualStartConfirmed = (flags and 2) > 0
        val isScheduledBackup = (flags and 4) > 0
        val isInitialBackup = (flags and 8) > 0
        // This method reads bit 0x10 as restoreLastFileInProgress, while backupAfterChecking reads
        // the same bit as a seamless configuration update.
        val restoreLastFileInProgress = (flags and 0x10) > 0
        // TextUtils.isEmpty is true for both null and "". A missing location makes maintainConfig
        // true on scheduled runs, whatever the connection type.
        val missingSncLocationUri = TextUtils.isEmpty(apiConfigManager.sncLocationUri)
        val dataConnection = reachability.isReachable("Any")
        val contactSyncOnAnyConnection = syncUtils.isContactSyncOnAnyConnection
        val pref = syncUtils.documentStore
        val isRemoteOrManualBackup = syncUtils.isRemoteOrManualStart(flags)
        log.d(
            LOG_TAG,
            "startBackup start: isRemoteOrManualBackup=%b, manualStartConfirmed=%b, " +
                "fromAlarm=%b, restoreLastFileInProgress=%b",
            isRemoteOrManualBackup,
            manualStartConfirmed,
            isScheduledBackup,
            restoreLastFileInProgress
        )
        syncUtilsListener?.onCheckPermissionAndStartBackup()
        log.d(
            LOG_TAG,
            "checkPermissionAndStartBackup restoreLastFileInProgress : %b",
            restoreLastFileInProgress
        )
        /* if backup is resuming/restoring using session from UI
         * then usage is already made so just set existing usage notification flag to false;
         */
        if (!restoreLastFileInProgress ||
        !featureManagerProvider.get().preventRepeatedUsageCall()
        ) {
            // Usage stays allowed unless the run is a restore (bit 0x10) and the
            // preventRepeatedUsageCall feature is on. For example, a restore with that feature off
            // still sets it.
            syncUtils.setUsageAllowed(true)
        }
        // Remote or manual starts skip the SyncTask and go straight to backupAfterChecking after
        // posting the state notification.
        if (isRemoteOrManualBackup) {
            log.d(
                LOG_TAG,
                "REMOTE_BACKUP : calling syncStateChanged from checkPermissionAndStartBackup "
            )
            syncNotificationListener.syncStateChanged(
                6558018
            )
            backupAfterChecking(backupSession)
        } else {
            // This is the SyncTask callback. True proceeds to backupAfterChecking. False on an
            // initial run tries contacts only, marks the whole backup finished if contacts did not
            // start, and ends the media part. False on any other run finishes the whole session.
            val syncUtilsTaskListener = object : AbstractGuiCallback<Boolean>() {
                override fun onSuccess(response: Boolean) {
                    log.d(
                        LOG_TAG,
                        "AbstractGuiCallback :: onSuccess , response = %s",
                        response
                    )
                    when (response) {
                        true -> {
                            backupAfterChecking(backupSession)
                        }
                        else -> {
                            if (isInitialBackup) {
                                log.d(LOG_TAG, " isInitialBackup : response*******: false")
                                if (!startContactsBackupIfNeeded(
                                        backupSession,
                                        dataConnection,
                                        true
                                    )
                                ) {
                                    syncUtils.markBackupFinished()
                                }
                                log.d(
                                    LOG_TAG,
                                    " media backup is not started -> signal media backup finished "
                                )
                                tagBackgroundUploadAnalyticsEvent("Background Tasks Backup Not Enabled")
                                backupSession.mediaBackupFinished()
                            } else {
                                log.d(LOG_TAG, " backupSession.finished() ")
                                backupSession.finished()
                            }
                        }
                    }
                }
            }
            // maintainConfig is assigned exactly once on each branch below and is then handed to
            // the SyncTask factory.
            val maintainConfig: Boolean
            if (isScheduledBackup) {
                // mobileAllowed only feeds the log below. The maintainConfig formula uses wifiOnly
                // directly.
                val wifiOnly = syncConfigurationPrefHelperProvider.get().getSettingAsBoolean("is.wifi.on")
                val mobileAllowed = !wifiOnly
                val wifiConnection = reachability.isReachable("WiFi")
                log.d(LOG_TAG, "sync: Alarm triggered")
                alarmTriggered()
                // An alarm run starts contacts only when contact DC is supported, the randomize
                // window is over, the sync interval has elapsed and contacts are pending. The two
                // outer failing cases mark status 2 and finish the contacts part, so only media
                // remains. With no pending contacts, only the contacts part is finished.
                if (syncUtils.isContactDCSupported &&
                    syncUtils.isFirstSyncRandomizeTimeOver(true)
                ) {
                    // Check next sync time
                    if (syncUtils.isTimeForScheduleSync(pref)) {
                        if (nabUtil.getContactPendingCount()) {
                            log.d(LOG_TAG, "sync: schedule sync started")
                            syncPreferences.resetContactBackupStatus(preferenceManager)
                            val attributeModel = syncState.getContactsBackupAttributeModel()
                            backupAttributeUtil.initializeBackupCompleteAttributeModel(attributeModel)
                            // The interval start is saved right after the contact start, and
                            // storeNextSyncIntervalTime follows so an override can build on that
                            // value.
                            syncUtils.markScheduledBackup(true)
                            startContactsBackupIfNeeded(backupSession, dataConnection, isInitialBackup)
                            pref.save(
                                "last_sync_interval_time",
                                System.currentTimeMillis()
                            )
                            storeNextSyncIntervalTime(pref)
                            // Both Date objects exist only for logging. A key that was never
                            // stored reads as 0 and shows as the epoch.
                            val currentTime0 = Date()
                            currentTime0.time = pref.get(
                                "last_sync_interval_time",
                                0L
                            )
                            log.d(LOG_TAG, "sync: Last sync Time = $currentTime0")
                            val currentTime1 = Date()
                            currentTime1.time = pref.get(
                                "nextSyncIntervalTime",
                                0L
                            )
                            log.d(
                                LOG_TAG,
                                "sync: Next sync time from UI LastSync + NabSyncInterval = $currentTime1"
                            )
                        } else {
                            log.d(LOG_TAG, "sync: No pending count found, Please add contacts")
                            backupSession.contactsBackupFinished()
                        }
                    } else {
                        // Sync triggered from alarm but nab sync interval
                        // not crossed do not trigger contact delta call and update
                        // to backend
                        syncUtils.markContactBackupFinished(
                            "contacts_backup_status",
                            2,
                            isInitialBackup
                        )
                        backupSession.contactsBackupFinished()
                    }
                } else {
                    // Contact DC is not supported or the first sync randomize time is not over
                    syncUtils.markContactBackupFinished(
                        "contacts_backup_status",
                        2,
                        isInitialBackup
                    )
                    backupSession.contactsBackupFinished()
                }
                // do we start scheduled sync process through config call?
                // Yes provided one of the below is true:
                // - we haven't got the config yet, even there is data connection
                //   we simply cannot know if scheduled sync is enabled or not.
                // - we are in wifi, or we have data connection and
                //   mobile data is allowed.
                maintainConfig = missingSncLocationUri ||
                    wifiConnection || (dataConnection && !wifiOnly)
                // Example: a Wi-Fi-only setting, no Wi-Fi, mobile data up and a config present
                // gives false. The same case with no config location gives true, because the
                // config is needed to know whether scheduled sync is enabled.
                log.d(
                    LOG_TAG,
                    "Starting SyncUtilsTask with maintainConfig=%b (mobileAllowed=%b, anyConnection=%b, "
                        + "wifiConnection=%b, missingSncLocationUri=%b)",
                    maintainConfig,
                    mobileAllowed,
                    dataConnection,
                    wifiConnection,
                    missingSncLocationUri
                )
            } else {
                // Non-scheduled runs never ask the SyncTask to maintain config.
                maintainConfig = false
                log.d(
                    LOG_TAG,
                    "Starting SyncUtilsTask with maintainConfig=false (since we are not started from an Alarm)"
                )
            }
            // For a deactivated account, an initial run only tries contacts and marks the backup
            // finished if they did not start. A non-initial run on a deactivated account creates
            // no SyncTask here.
            if (isInitialBackup && preferenceManager.readDvAccountDeactivated()) {
                if (!startContactsBackupIfNeeded(
                    backupSession,
                    dataConnection,
                    true
                )
                ) {
                    syncUtils.markBackupFinished()
                }
            } else {
                if (!preferenceManager.readDvAccountDeactivated()) {
                    val wifiOnly = syncConfigurationPrefHelperProvider.get().getSettingAsBoolean("is.wifi.on")
                    val wifiConnection = reachability.isReachable("WiFi")
                    log.v(
                        LOG_TAG,
                        "Wi-Fi Only1: %b,  data connection: %b,  wifi: %b, contactSyncOnAnyConnection: %b",
                        wifiOnly,
                        dataConnection,
                        wifiConnection,
                        contactSyncOnAnyConnection
                    )
                    // An initial run on a Wi-Fi-only setting without Wi-Fi waits for Wi-Fi, unless
                    // contacts may sync on any connection. The flags are passed on to the wait.
                    if (isInitialBackup && wifiOnly && !wifiConnection && !contactSyncOnAnyConnection) {
                        log.w(
                            LOG_TAG,
                            "Initial backup requested on WiFi, but no WiFi available, startingWaitingForWifi."
                        )
                        syncUtils.startWaitingForWifi(flags)
                    } else {
                        log.d(LOG_TAG, " mSyncUtilsTaskFactory.create :  ")
                        val syncUtilsTask = syncTaskFactory.create(
                            syncUtilsTaskListener,
                            maintainConfig
                        )
                        syncUtilsTask.executeIfNotRunning()
                        // The created task is kept so stop() can cancel it.
                        syncTask = syncUtilsTask
                    }
                }
            }
        }
    }

    fun clearSessionOnBackupCompleted() {
        // After this, the asynchronous callbacks skip their session calls until the next start().
        this.backupSession = null
        log.d(LOG_TAG, "clearSessionOnBackupCompleted is null")
    }

    // This continues performCheckForAlarm after a global config download. On success, a changed
    // config requests a session reset for the next scheduled run, and the stored session resumes
    // at the blocked-network check. On failure the session is neither resumed nor finished here.
    // The observer is unregistered in both cases.
    override fun configurationUpdated(hasChange: Boolean, sncException: SncException?) {
        if (sncException == null) {
            log.d(LOG_TAG, "configurationUpdated sncException is null")
            if (hasChange) {
                preferenceManager.setResetSessionRequired(true)
            }
            backupSession?.let {
                startBackupFromAlarmIfNetworkNotBlocked(it)
            }
        } else {
            log.e(LOG_TAG, "configurationUpdated globalSnc failed !", sncException)
        }
        sncConfigRequest.unregister(true, this)
    }

    // start() calls this before any gate check, so it runs even for sessions that are finished
    // early. The transfer updates registered here are unregistered in mediaBackupFinished.
    internal fun deltaSyncOnBackupStart(flags: Int) {
        // reset it for the new iteration
        deltaCount = 0
        // Register as the listener to get the notification on changes triggered.
        mediaDataClassTransfer.register(this)
        // Only non-initial runs (bit 8 clear) get the start-of-run changes call. For example,
        // flags 4 with the feature off skip it, while flags 2 trigger it when file sync is enabled
        // and a network is reachable. This relies on start() having already set isScheduledSync.
        if ((flags and 8) <= 0) {
            val sharedPrefs =
                syncConfigurationPrefHelperProvider.get()
            if (sharedPrefs.isAnyFileSyncEnabled &&
                reachability.isReachable("Any") &&
                (canExecuteChangesCallOnScheduledBackupStart() || !syncUtils.isScheduledSync)
            ) {
                log.d(LOG_TAG, "Trigger changes call on foreground/background backup start")
                vaultSyncManager.deltaSync()
            }
        }
    }

    open fun finishBackupSessionIfNecessary(backupSession: BackupSession): Boolean {
        // The checks run in this order: NAB auth, any network, permissions. The first failing
        // check tags its reason, finishes the whole session and returns true. Only when all three
        // pass does it return false and leave the session open.
        return when {
            !preferenceManager.readNabAuthStatus() -> {
                log.w(LOG_TAG, "nab auth not finished yet, ignore")
                tagBackgroundUploadAnalyticsEvent("Need Authentication")
                backupSession.finished()
                true
            }
            !reachability.isReachable("Any") -> {
                log.w(LOG_TAG, "not network")
                tagBackgroundUploadAnalyticsEvent("No Suitable Connection Available")
                backupSession.finished()
                true
            }
            !syncUtils.checkPermissionBeforeStart() -> {
                log.w(LOG_TAG, "no permission")
                tagBackgroundUploadAnalyticsEvent("Need Permissions")
                backupSession.finished()
                true
            }
            else -> false
        }
    }

    fun isReportToAnalytics(): Boolean {
        // Returns false only for a scheduled run on a Wi-Fi-only setting without Wi-Fi.
        // Non-scheduled runs report in every case.
        val wifiOnly = syncConfigurationPrefHelperProvider.get().getSettingAsBoolean("is.wifi.on")
        if (syncUtils.isScheduledSync &&
            wifiOnly &&
            !reachability.isReachable("WiFi")
        ) {
            log.w(LOG_TAG, "isReportToAnalytics not Wifi network")
            return false
        }

        return true
    }

    fun mediaBackupFinished() {
        // Ends the media part of the stored session, if there is one, and stops the transfer
        // updates registered in deltaSyncOnBackupStart.
        log.d(LOG_TAG, "mediaBackupFinished is " + this.backupSession)
        backupSession?.mediaBackupFinished()
        mediaDataClassTransfer.unregister(this)
    }

    // On a successful contact backup, the failure timestamp is reset to 0, so the next scheduled
    // failure only records its time. It also stores the success time, completes the contact
    // attribute model with error 0 and marks status 2. It then unbinds the NAB service when in
    // background and idle, sends analytics, finishes the contacts part and unregisters.
    override fun onBackUpCompleted(backUpService: BackUpService) {

        log.d(LOG_TAG, "onBackUpCompleted")

        // Reset last failure time on successful backup
        val chPrefs = context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE)
        val chEditor = chPrefs.edit()
        chEditor.putLong("last_schedule_sync_failure_time", 0L)
        chEditor.apply()
        preferencesEndPoint.saveLongPreference(
            "last_schedule_sync_sucess_time",
            System.currentTimeMillis()
        )
        val attributeModel = syncState.getContactsBackupAttributeModel()
        backupAttributeUtil.completeBackupAttributeModel(
            attributeModel,
            syncUtils.isScheduledSync, 0
        )
        syncUtils.markContactBackupFinished(
            "contacts_backup_status",
            2,
            isInitialBackup
        )
        // A fresh handler with an empty callback is created only to ask about ongoing tasks and
        // unbind. The service is unbound only when the app is in the background and no task is
        // ongoing.
        val nabSyncServiceHandler = nabSyncServiceHandlerFactory.create(
                EmptyNabCallback()
        )
        if (!syncUtils.isAppOnForeground && !nabSyncServiceHandler.checkForOnGoingTasks()) {
            nabSyncServiceHandler.unBindService()
        }
        val modelBackupAttri = syncState.getContactsBackupAttributeModel()
        analytics.sendBackupCompletedEventIfNeeded(
            "Successful",
            2,
            backupCompleteAnalyticsAttributeProvider.getBackupAnalyticsAttributes(modelBackupAttri)
        )
        backupSession?.contactsBackupFinished()

        contactService.unregister(this)
    }

    override fun onBackUpFailed(backUpService: BackUpService, error: Int) {
        log.d(LOG_TAG, " onBackUpFailed: %d", error)
        // A scheduled failure notifies only if an earlier failure time exists and more than the
        // configured hours have passed; the time is then stamped again. The first failure after a
        // reset only records its time. Example: with a 24-hour limit, a last failure 30 hours ago
        // notifies, and one 5 hours ago changes nothing.
        if (error != 0) {
            // Display failure notification only once per configured number of hours
            if (syncUtils.isScheduledBackup) {
                val chPrefs = context.getSharedPreferences(
                    "ch_prefs",
                    Context.MODE_PRIVATE
                )
                val chEditor = chPrefs.edit()
                val lastFailureTime = chPrefs.getLong(
                    "last_schedule_sync_failure_time",
                    0L
                )
                if (lastFailureTime > 0L &&
                    System.currentTimeMillis() - lastFailureTime >
                    apiConfigManager.numberOfHoursContactsDisplayNotification * SyncUtils.MILLISECONDS_IN_HOUR
                ) {
                    syncNotificationListener.contactsBackupFailed(error)
                    chEditor.putLong(
                        "last_schedule_sync_failure_time",
                        System.currentTimeMillis()
                    )
                    chEditor.apply()
                }
                if (lastFailureTime == 0L) {
                    chEditor.putLong(
                        "last_schedule_sync_failure_time",
                        System.currentTimeMillis()
                    )
                    chEditor.apply()
                }
            } else {
                // Non-scheduled failures always notify, without consulting the timestamp.
                syncNotificationListener.contactsBackupFailed(error)
            }
            // The model is completed with the error code, then read again to build the attributes
            // stored with the error mark.
            val attributeModel = syncState.getContactsBackupAttributeModel()
            backupAttributeUtil.completeBackupAttributeModel(
                attributeModel, syncUtils.isScheduledSync, error
            )
            val modelBackupAttri = syncState.getContactsBackupAttributeModel()
            syncPreferences.markContactsBackupError(
                preferenceManager,
                backupCompleteAnalyticsAttributeProvider.getBackupAnalyticsAttributes(modelBackupAttri)
            )
            log.d(LOG_TAG, "markContactsBackupError.called")
        } else {
            // Error 0 takes this branch. There is no notification, an update-check error is
            // marked, and a contacts status of 1 is rewritten to 3.
            syncUtils.markUpdateCheckStatusError()
            if (1 ==
                preferenceManager.getContactsBackupStatus(
                        "contacts_backup_status",
                        0
                    )
            ) {
                syncUtils.markContactBackupFinished(
                        "contacts_backup_status", 3
                )
            }
        }
        // Both branches unregister first, then finish the contacts part of the stored session.
        contactService.unregister(this)
        backupSession?.contactsBackupFinished()
    }

    override fun onBackUpProgress(backUpService: BackUpService, progress: Float) {
    }

    // The contact attribute model is initialized again when the service reports the start, even
    // though prepareAndStartContactSync already initialized it before starting.
    override fun onBackUpStarted(backUpService: BackUpService) {
        log.d(LOG_TAG, "onBackUpStarted")
        val attributeModel = syncState.getContactsBackupAttributeModel()
        backupAttributeUtil.initializeBackupCompleteAttributeModel(attributeModel)
    }

    override fun onContentTransferCompleted(backUpService: BackUpService) {
        log.d(LOG_TAG, "onContentTransferCompleted")
    }

    override fun onNetworkBlocked() {
        // Blocked-domain recovery failed, so the stored session ends entirely.
        tagBackgroundUploadAnalyticsEvent("Blocked Domains")
        backupSession?.finished()
    }

    override fun onNetworkRecovered() {
        // Recovery succeeded, so the pin mismatch mark is cleared. The stored session resumes at
        // the MDN and login check and skips the gates it already passed.
        preferenceManager.savePinMismatchOccurredWithCurrentPins(false)
        backupSession?.let {
            startBackupFromAlarmIfRequired(it)
        }
    }

    open fun performCheck(context: Context, backupSession: BackupSession) {
        // This is the non-scheduled entry used by start(). It is open for subclasses, and the
        // context parameter is not used here.
        checkPermissionAndStartBackup(backupSession)
    }

    @VisibleForTesting
    internal fun prepareAndStartContactSync(
        backupSession: BackupSession,
        isInitialBackup: Boolean,
        context: Context?,
        wifiOnlyAllowed: Boolean,
        wifiConnection: Boolean,
        manualStartConfirmed: Boolean,
        isRemoteOrManualBackup: Boolean,
        flags: Int
    ) {
        val attributeModel = syncState.getContactsBackupAttributeModel()
        backupAttributeUtil.initializeBackupCompleteAttributeModel(attributeModel)
        log.w(
            LOG_TAG,
            "manualStart ::%b---isInitialBackup ::%b -- " +
                "manualStartConfirmed ::%b ",
            isRemoteOrManualBackup,
            isInitialBackup,
            manualStartConfirmed
        )
        // If it is initial backup or remote start then start contact upload
        if (isRemoteOrManualBackup) {
            if (wifiOnlyAllowed && !wifiConnection && !manualStartConfirmed) {
                // show error only if contact dc is supported and the warning is enabled
                val listener = syncUtils.getErrorListener(context)
                if (syncUtils.isContactDCSupported &&
                    featureManagerProvider.get().isContactBackupWiFiWarningEnabled() &&
                    listener != null
                ) {
                    listener.onError("err_backup_on_mobile")
                    backupSession.mediaBackupFinished()
                    return
                }
            }
        } else {
            if (wifiOnlyAllowed && !wifiConnection &&
                !syncUtils.isContactSyncOnAnyConnection
            ) {
                log.w(LOG_TAG, "Can't make scheduled backup without WiFi.")
                syncUtils.startWaitingForWifi(flags)
                tagBackgroundUploadAnalyticsEvent("No Suitable Connection Available")
                backupSession.mediaBackupFinished()
                return
            }
        }
        // anyConnection is passed as true because backupAfterChecking has already returned when no
        // data connection existed.
        syncUtils.markScheduledBackup(false)
        syncPreferences.resetContactBackupStatus(preferenceManager)
        startContactsBackupIfNeeded(backupSession, true, isInitialBackup)
    }

    fun start(context: Context, backupSession: BackupSession) {
        // This is the public entry point. It stores the session for later callbacks, sets the
        // scheduled state from bit 4 and tags skip analytics. It then takes the alarm path or the
        // direct path; the alarm path tags skip analytics a second time.
        this.backupSession = backupSession
        val flags = backupSession.flags
        syncUtils.setScheduledSync(
            (flags and 4) > 0
        )
        log.d(
            LOG_TAG,
            "start called with isScheduledSync = " + syncUtils.isScheduledSync
        )
        // This call must follow setScheduledSync, because
        // canExecuteChangesCallOnScheduledBackupStart reads isScheduledSync.
        deltaSyncOnBackupStart(flags)
        backUpSkipAnalyticsProvider.checkConditionsAndTag(permissionManager)
        if ((flags and 4) > 0) {
            performCheckForAlarm(backupSession)
        } else {
            performCheck(context, backupSession)
        }
    }

    @VisibleForTesting
    internal fun startBackupFromAlarmIfRequired(backupSession: BackupSession) {
        // The login state is read once, before the MDN check, and that single value is used for
        // the decision below.
        val isLogin = authenticationStatus.isLoggedIn()

        try {
            if (nabUtil.checkMDNChange(false)) {
                syncNotificationListener.syncCanceled(15)
                tagBackgroundUploadAnalyticsEvent("MDN Changed")
                backupSession.finished()
            } else if (isLogin) {
                startBackupFromAlarm(backupSession)
            } else {
                if (!authenticationStorage.isDvAccountDeactivated()) {
                    // Try to auth to live server, if fail user should login again, return.
                    userEndpoint.authUserToLifeServer(
                        object : SimpleGuiCallback<SnsAuthToken?>() {
                            override fun onSuccess(response: SnsAuthToken?) {
                                log.w(LOG_TAG, "auth to live server success")
                                startBackupFromAlarm(backupSession)
                            }

                            override fun onError(exception: Exception?): Boolean {
                                // Show notification if user is not signed in
                                showSignInNotificationBasedOnFeatureFlag()
                                backupSession.finished()
                                return false
                            }
                        }, true
                    )
                } else {
                    log.w(LOG_TAG, "user is not login, just ignore")
                    tagBackgroundUploadAnalyticsEvent("Need Authentication")
                    backupSession.finished()
                }
            }
        } catch (e: SecurityException) {
            syncUtils.checkPermissionBeforeStart()
            log.e(
                LOG_TAG,
                "Permission to read user mdn denied : user is not login, just ignore"
            )
            tagBackgroundUploadAnalyticsEvent("Need Permissions")
            backupSession.finished()
        }
    }

    fun startContactsBackupIfNeeded(
        backupSession: BackupSession,
        anyConnection: Boolean,
        isInitialBackup: Boolean
    ): Boolean {
        val fromAlarm = syncUtils.getFromAlarm(backupSession.flags)
        val pref = syncUtils.documentStore
        var started = false
        log.d(LOG_TAG, " startContactsBackupIfNeeded*******: , fromAlarm = %b", fromAlarm)
        if (syncUtils.isContactDCSupported) {
            if (anyConnection) {
                val status = nabUtil.getContactsSyncStatsFromDatabase()
                // start backup only if flag is 1
                if (1 == status) {
                    // An alarm run before the sync interval has passed starts nothing. A start
                    // also requires some connection and a database status of 1.
                    if (fromAlarm && !syncUtils.isTimeForScheduleSync(pref)) {
                        log.d(
                            LOG_TAG,
                            "Sync triggered from alarm but nab sync interval not crossed"
                        )
                        // Do not upload anything to server
                        // do nothing just return started.
                    } else {
                        startContactSyncBackup(backupSession, isInitialBackup)
                        started = true
                    }
                }
            }
        } else {
            // Without contact DC support, a success time is recorded and the status is marked 2,
            // so the contacts part counts as done.
            preferencesEndPoint.saveLongPreference(
                "last_schedule_sync_sucess_time",
                System.currentTimeMillis()
            )
            syncUtils.markContactBackupFinished(
                "contacts_backup_status",
                2,
                isInitialBackup
            )
        }

        if (!started) {
            backupSession.contactsBackupFinished()
        }

        log.d(
            LOG_TAG,
            " startContactsBackupIfNeeded*******: %s ",
            started
        )

        return started
    }

    // Cancels the SyncTask and cancels a running contact sync (status 1) unless the sync failed
    // because storage was full. It then cancels upload items, passing forceCancelAllUploads on,
    // and resets the sync state. The session is neither finished nor cleared here.
    fun stop(forceCancelAllUploads: Boolean = false) {
        log.d(LOG_TAG, "stopBackup.called")
        syncTask?.let {
            it.cancelTask()
        }
        val status = preferenceManager.getContactsBackupStatus(
            "contacts_backup_status", 0
        )
        if (!syncUtils.isSyncFailedForStorageFull()) {
            if (1 == status) {
                syncUtils.cancelContactSync(status)
            }
        }
        // Reading uploadManager here creates it through the factory if no earlier read did.
        uploadManager?.cancelBackupItems(forceCancelAllUploads)
        syncState.setRunning(false)
        syncState.resetBackup()
    }

    // checkPermissionAndStartBackup calls this right after saving last_sync_interval_time, so an
    // override can derive nextSyncIntervalTime from that stored value.
    open fun storeNextSyncIntervalTime(accountPropSharedPref: SharedPreferenceDocumentStore) {
        // No-op by default; subclasses may store the next sync interval time.
    }
}

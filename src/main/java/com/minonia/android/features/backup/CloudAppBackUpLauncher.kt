/*
 * Specializes the shared backup launcher by adding behaviour around scheduled alarms, session
 * finishing, network recovery, pre-backup permission checks and sync-interval storage, while
 * forwarding nearly every collaborator to the base class. Before a backup starts, the permission
 * check may show an optional data-class permission request when the launch comes from an Activity.
 * When that request returns, the contacts, messages and call-log sync settings are turned off for
 * any permission still missing, and the backup then proceeds. Session finishing first defers to
 * the base launcher's rules and only then adds a mandatory-upgrade stop. The base call is routed
 * through a public wrapper so tests can stub the inherited result.
 */
package com.minonia.android.features.backup

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.permission.CloudAppPermissionManager
import com.bridato.syncdrive.android.model.permission.PermissionCallable
import com.bridato.syncdrive.android.model.permission.PermissionConstant
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.permission.PermissionRequest
import com.bridato.syncdrive.android.model.tasks.SyncTask
import com.bridato.syncdrive.android.model.util.AuthenticationStatus
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.BackUpHelper
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil
import com.bridato.syncdrive.android.model.util.sync.CloudAppSyncUtils
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.model.util.sync.SyncUtilsListener
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.android.analytics.api.AnalyticsEventHandler
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.features.appfeedback.AppFeedbackManager
import com.minonia.android.features.refinepaths.MediaNewFolderHandler
import com.minonia.android.network.NetworkManager
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.notification.SyncNotificationListener
import com.minonia.android.preferences.SharedPreferenceDocumentStore
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics
import com.minonia.mobilecomponents.android.backup.BackupSession
import com.minonia.mobilecomponents.android.backup.finished
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import com.minonia.nab.sync.ContactService
import com.minonia.nab.sync.NabSyncManager
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Only the dependencies this subclass uses in its own overrides are kept as fields; the rest are
 * passed straight to the base constructor. The permission manager is a Provider, so get() is
 * called at each use rather than holding one instance.
 */
@Singleton
class CloudAppBackUpLauncher @Inject constructor(context: Context,
                                                 syncNotificationListener: SyncNotificationListener,
                                                 syncTaskFactory: SyncTask.Factory,
                                                 log: Log,
                                                 reachability: Reachability,
                                                 private val cloudAppApiConfigManager: CloudAppApiConfigManager,
                                                 syncPreferences: SyncPreferences,
                                                 syncConfigurationPrefHelperProvider: Provider<SyncConfigurationPrefHelper>,
                                                 uploadManagerFactory: UploadManagerFactory,
                                                 syncState: SyncState,
                                                 nabUtil: NabUtil,
                                                 preferenceManager: PreferenceManager,
                                                 preferencesEndPoint: PreferencesEndPoint,
                                                 nabSyncServiceHandlerFactory: NabSyncServiceHandlerFactory,
                                                 analytics: AnalyticsBackup,
                                                 private val accountPropertiesManager: AccountPropertiesManager,
                                                 notificationManager: NotificationManager,
                                                 permissionManager: Provider<PermissionManager>,
                                                 backupCompleteAnalyticsAttributeProvider: BackupCompleteAnalyticsAttributeProvider,
                                                 backupAttributeUtil: BackupAttributeUtil,
                                                 contactService: ContactService,
                                                 syncUtilsListener: SyncUtilsListener?,
                                                 backUpSkipAnalyticsProvider: BackUpSkipAnalyticsProvider,
                                                 featureManagerProvider: Provider<FeatureManager>,
                                                 intentFactory: IntentFactory,
                                                 serviceHelper: ServiceHelper,
                                                 backUpHelperProvider: Provider<BackUpHelper>,
                                                 private val cloudAppSyncUtils: CloudAppSyncUtils,
                                                 nabSyncManager: NabSyncManager,
                                                 authenticationStorage: AuthenticationStorage,
                                                 networkManager: NetworkManager,
                                                 userEndpoint: UserEndPoint,
                                                 sncConfigRequest: SncConfigRequest,
                                                 private val analyticsEventHandler: AnalyticsEventHandler,
                                                 mediaNewFolderHandlerProvider: Provider<MediaNewFolderHandler>,
                                                 private val appFeedbackManager: AppFeedbackManager,
                                                 internal val cloudAppPermissionManager: Provider<CloudAppPermissionManager>,
                                                 backgroundUploadAnalytics: BackgroundUploadAnalytics,
                                                 backgroundBackUpNotification: BackgroundBackUpNotification,
                                                 authenticationStatus: AuthenticationStatus,
                                                 vaultSyncManager: VaultSyncManager,
                                                 mediaDataClassTransfer: MediaDataClassTransfer) :
    BackUpLauncher(context, syncNotificationListener, syncTaskFactory, log, reachability, cloudAppApiConfigManager,
        syncPreferences, syncConfigurationPrefHelperProvider, uploadManagerFactory, syncState, nabUtil, preferenceManager,
        preferencesEndPoint, nabSyncServiceHandlerFactory, analytics, notificationManager, permissionManager,
        backupCompleteAnalyticsAttributeProvider, backupAttributeUtil, contactService, syncUtilsListener, backUpSkipAnalyticsProvider,
        featureManagerProvider, intentFactory, serviceHelper, backUpHelperProvider, cloudAppSyncUtils, nabSyncManager, authenticationStorage,
        networkManager, userEndpoint, sncConfigRequest, mediaNewFolderHandlerProvider, backgroundUploadAnalytics, backgroundBackUpNotification,
        authenticationStatus, vaultSyncManager, mediaDataClassTransfer) {

    // A scheduled alarm only reports the "SCHEDULED_BACKUP" event to the app feedback manager; the
    // base implementation is not invoked from here.
    override fun alarmTriggered() {
        appFeedbackManager.emitAppEvent("SCHEDULED_BACKUP")
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    override fun finishBackupSessionIfNecessary(backupSession: BackupSession): Boolean {
        // Goes through the wrapper rather than calling super directly, so a test can replace the
        // base decision and exercise only the branches below.
        val finished = superFinishBackupSessionIfNecessary(backupSession)

        // Order matters: the base decision wins, and the upgrade check is reached only when the
        // base launcher left the session open.
        return when {
            finished -> {
                // Already finished by the base launcher
                finished
            }

            // When a mandatory upgrade is enforced, no backup may run, so the session is closed
            // here even though the base launcher would have continued.
            cloudAppApiConfigManager.shouldEnforceMandatoryUpgrade() -> {
                // Skip backup if mandatory apk upgrade
                log.w(LOG_TAG, "mandatory upgrade")
                // Marks the session finished before returning true, so callers see a closed
                // session and skip the backup.
                backupSession.finished()
                true
            }

            else -> {
                // False tells the caller that the session is still active and the backup should go
                // ahead.
                false
            }
        }
    }

    override fun onNetworkRecovered() {
        // The base recovery handling runs first, and only then is the analytics handler told it
        // may resume.
        super.onNetworkRecovered()
        analyticsEventHandler.onShouldResume()
    }

    // Takes the direct path to the mandatory permission check when any of three things holds: the
    // start is neither remote nor manual and flag bit 2 is clear, neither contacts nor messages
    // are supported, or the context cannot host a dialog. For example, flags = 2 on a scheduled
    // start, with contacts supported and an Activity context, reaches the optional request. Flags
    // = 0 on the same start goes straight to the backup.
    override fun performCheck(context: Context, backupSession: BackupSession) {
        backupSession.flags.let { flags ->
            // flag bit 2 also allows showing the optional permission dialog
            if ((!cloudAppSyncUtils.isRemoteOrManualStart(flags) && (flags and 2) == 0) ||
                (!cloudAppSyncUtils.isContactDCSupported() && !cloudAppSyncUtils.isMessageSupported()) ||
                context !is Activity
            ) {
                // Cannot show feature changes dialog
                checkPermissionAndStartBackup(backupSession)
            } else {
                // A null request means there is nothing optional to ask for, and the backup starts
                // without a dialog.
                val permissionRequest = cloudAppPermissionManager.get().obtainOptionalPermissionRequest(context)
                if (permissionRequest != null) {
                    // The "optionalDataclass" tag is passed back to the callable's methods; the
                    // callable simply hands out the request built above.
                    cloudAppPermissionManager.get().executeOperation(
                        context,
                        object : PermissionCallable {
                            override fun getPermissionRequest(tag: Any): PermissionRequest = permissionRequest

                            // Rather than interpreting grantResult, each permission group is
                            // re-checked against the live permission state. This catches partial
                            // grants, where for example contacts are granted but call logs are
                            // denied.
                            override fun onPermissionHandle(grantResult: Int, tag: Any) {
                                // Turn off data class settings whose permission is not granted
                                if (cloudAppPermissionManager.get().checkSelfPermissions(context, PermissionConstant.PERMISSIONS_CONTACT).not()) {
                                    // A denied group disables only its own data class setting, so
                                    // the next backup does not try to read data it cannot access.
                                    syncConfigurationPrefHelperProvider.get().setSettingAsBoolean("contacts.sync", false)
                                }
                                if (cloudAppPermissionManager.get().checkSelfPermissions(context, PermissionConstant.PERMISSIONS_MESSAGE).not()) {
                                    syncConfigurationPrefHelperProvider.get().setSettingAsBoolean("messages.sync", false)
                                }
                                if (cloudAppPermissionManager.get().checkSelfPermissions(context, PermissionConstant.PERMISSIONS_CALL_LOGS).not()) {
                                    syncConfigurationPrefHelperProvider.get().setSettingAsBoolean("calllogs.sync", false)
                                }
                                // The backup proceeds after the dialog whatever the user chose; a
                                // denial narrows what is backed up but does not cancel the
                                // session.
                                checkPermissionAndStartBackup(backupSession)
                            }
                        },
                        "optionalDataclass"
                    )
                } else {
                    // This is the no-dialog path for an Activity start when the permission manager
                    // has no optional request to make.
                    checkPermissionAndStartBackup(backupSession)
                }
            }
        }
    }

    // Reads the stored last interval, defaulting to 0L when the key is absent, and delegates the
    // calculation and storage of the next time to the sync utilities.
    override fun storeNextSyncIntervalTime(accountPropSharedPref: SharedPreferenceDocumentStore) {
        cloudAppSyncUtils.storeNextSyncIntervalTime(
            accountPropSharedPref,
            accountPropSharedPref.get("last_sync_interval_time", 0L)
        )
        // Logs the account's current NAB sync interval after storage, for tracing how the schedule
        // was set.
        log.d(LOG_TAG, "sync: Nab sync Interval = %d", accountPropertiesManager.nabSyncInterval)
    }

    // Exposes the inherited decision as an overridable call, so tests can stub the base result; it
    // is excluded from coverage because it only forwards to super.
    @VisibleForTesting
    @ExcludeNotGeneratedFromCodeCoverage
    fun superFinishBackupSessionIfNecessary(backupSession: BackupSession): Boolean = super.finishBackupSessionIfNecessary(backupSession)
}

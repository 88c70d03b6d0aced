/*
 * Turns backup settings and current device state into analytics events that explain why a backup
 * did not happen. checkConditionsAndTag reads the sync settings, network state and permissions,
 * then tags at most one reason for each enabled data class. As a BackUpObserving listener it also
 * tags an event with the error code when a backup service reports failure.
 */
package com.minonia.android.backupskip

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.permission.PermissionConstant
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.messageminder.MessagesService
import com.minonia.nab.sync.ContactService
import com.minonia.nab.sync.NabSyncManager
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Tags a "backup skipped" analytics event, with its reason, for each data class whose backup is
 * turned on but could not run: no network, a missing permission or a failed backup.
 */
@Singleton
class BackUpSkipAnalyticsProvider @Inject constructor(
    private val analyticsServiceProvider: Provider<AnalyticsService>,
    private val apiConfigManager: ApiConfigManager,
    private val preferenceManager: PreferenceManager,
    private val syncConfigurationPrefHelperProvider: Provider<SyncConfigurationPrefHelper>,
    private val reachability: Reachability,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val authenticationStorage: AuthenticationStorage,
    private val messagesServiceFactory: MessagesService.Factory,
    private val nabSyncManager: NabSyncManager,
    private val nabUtil: NabUtil,
    private val context: Context,
    private val log: Log,
) : BackUpObserving {

    /**
     * Each event carries one of these reason strings under the attribute key Reason, for example
     * Reason to No Network.
     */
    companion object {
        private const val LOG_TAG = "BackUpSkipAnalyticsProvider"
        const val ATTRIBUTE_REASON = "Reason"
        const val REASON_NO_NETWORK = "No Network"
        const val REASON_PERMISSION_DENIED = "Permission Denied"
        const val REASON_ACCOUNT_DEACTIVATED = "Account Deactivated"
        const val REASON_BACKUP_FAILED = "Backup Failed"
    }

    /**
     * True when the account may only back up contacts (its cloud storage is deactivated).
     */
    val isContactsOnlyAccount: Boolean
        get() = apiConfigManager.isDvAccountDeactivatedForContactsOnly

    /**
     * Checks each enabled data class and tags the reason why its backup cannot start, if any.
     */
    fun checkConditionsAndTag(permissionManagerProvider: Provider<PermissionManager>) {
        // Both objects come from their providers on each call rather than being kept in fields.
        val permissionManager = permissionManagerProvider.get()
        val helper = syncConfigurationPrefHelperProvider.get()
        val contactsOn = helper.getSettingAsBoolean("contacts.sync")
        // Media counts as enabled when either photos or videos backup is on, and both share one
        // media event.
        val mediaOn = helper.getSettingAsBoolean("photos.sync") || helper.getSettingAsBoolean("videos.sync")
        val messagesOn = helper.getSettingAsBoolean("messages.sync")
        val callLogsOn = helper.getSettingAsBoolean("calllogs.sync")
        // Reachability is read once and the same verdict is used for every data class checked
        // below.
        val noNetwork = !reachability.isReachable("Any")
        if (contactsOn) {
            skippedReason(noNetwork, permissionManager.checkSelfPermissions(context, PermissionConstant.PERMISSIONS_CONTACT))
                ?.let { tag(AnalyticsEventConstants.EVENT_BACKUP_SKIPPED_CONTACTS, it) }
        }
        if (mediaOn) {
            // For media, a deactivated account overrides network and permission: with media on,
            // the account deactivated and no network, the reason is Account Deactivated, not No
            // Network.
            val reason = if (authenticationStorage.isDvAccountDeactivated) {
                REASON_ACCOUNT_DEACTIVATED
            } else {
                skippedReason(noNetwork, permissionManager.checkSelfPermissions(context, PermissionConstant.MEDIA_PERMISSIONS))
            }
            reason?.let { tag(AnalyticsEventConstants.EVENT_BACKUP_SKIPPED_MEDIA, it) }
        }
        if (messagesOn) {
            skippedReason(noNetwork, permissionManager.checkSelfPermissions(context, PermissionConstant.PERMISSIONS_MESSAGE))
                ?.let { tag(AnalyticsEventConstants.EVENT_BACKUP_SKIPPED_MESSAGES, it) }
        }
        if (callLogsOn) {
            skippedReason(noNetwork, permissionManager.checkSelfPermissions(context, PermissionConstant.PERMISSIONS_CALL_LOGS))
                ?.let { tag(AnalyticsEventConstants.EVENT_BACKUP_SKIPPED_CALL_LOGS, it) }
        }
    }

    /**
     * No network is checked first, so a device that is offline and lacks the permission reports No
     * Network. With network and permission both present the result is null, and the caller tags
     * nothing.
     */
    private fun skippedReason(noNetwork: Boolean, permissionGranted: Boolean): String? = when {
        noNetwork -> REASON_NO_NETWORK
        !permissionGranted -> REASON_PERMISSION_DENIED
        else -> null
    }

    /**
     * Logs the reason at debug level, then sends one event whose only attribute is Reason.
     */
    private fun tag(eventId: Int, reason: String) {
        log.d(LOG_TAG, "backup skipped, reason: %s", reason)
        analyticsServiceProvider.get().tagEvent(eventId, mapOf(ATTRIBUTE_REASON to reason))
    }

    /**
     * Only failures produce events; the start, progress, transfer-complete and completed callbacks
     * tag nothing.
     */
    override fun onBackUpStarted(backUpService: BackUpService) {
    }

    override fun onBackUpProgress(backUpService: BackUpService, progress: Float) {
    }

    override fun onContentTransferCompleted(backUpService: BackUpService) {
    }

    override fun onBackUpFailed(backUpService: BackUpService, error: Int) {
        // ContactService maps to the contacts event and MessagesService to the messages event.
        // Every other service, whatever its type, is tagged with the media event.
        val eventId = when (backUpService) {
            is ContactService -> AnalyticsEventConstants.EVENT_BACKUP_SKIPPED_CONTACTS
            is MessagesService -> AnalyticsEventConstants.EVENT_BACKUP_SKIPPED_MESSAGES
            else -> AnalyticsEventConstants.EVENT_BACKUP_SKIPPED_MEDIA
        }
        log.d(LOG_TAG, "onBackUpFailed, error: %d", error)
        // Adds the numeric error as a decimal string under Error beside the Backup Failed reason;
        // for example, error 3 is sent as "3".
        analyticsServiceProvider.get().tagEvent(
            eventId,
            mapOf(ATTRIBUTE_REASON to REASON_BACKUP_FAILED, "Error" to error.toString()),
        )
    }

    override fun onBackUpCompleted(backUpService: BackUpService) {
    }
}

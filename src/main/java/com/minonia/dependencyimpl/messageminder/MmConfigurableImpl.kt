/*
 * Supplies the message backup component with configuration by delegating to app managers.
 * Addresses, page sizes and backup windows come from ApiConfigManager, tokens and the user id from
 * AuthenticationManager, client strings from Client, and feature checks from a FeatureManager
 * fetched through a Provider on every call. Storage quota is the one piece of state it holds:
 * initializeUsage fetches a Usage from UsageManager, and checkAvailability, getUsedSpace and
 * setUsedSpace then read or change that object. Until initializeUsage succeeds, availability is
 * false and used space is 0. isOldestMessageFetchRequired is a plain flag that
 * MessageMinderSDKManager sets.
 */
package com.minonia.dependencyimpl.messageminder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.DebugProperties
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.model.usage.Usage
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable
import javax.inject.Inject
import javax.inject.Provider

class MmConfigurableImpl @Inject constructor(
    private val apiConfigManager: ApiConfigManager,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val authenticationManager: AuthenticationManager,
    private val syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
    private val log: Log,
    private val permissionManager: PermissionManager,
    private val userAccount: UserAccount,
    private val usageManager: UsageManager,
    private val debugProperties: DebugProperties,
    private val client: Client,
    private val dataStorage: DataStorage,
    private val nabUtil: NabUtil,
    private val preferencesEndPoint: PreferencesEndPoint,
) : MmConfigurable {

    /**
     * Written by callers before a stats update, and never read within this class.
     */
    override var isOldestMessageFetchRequired: Boolean = false
    private val classLogTag: String = "MmConfigurableImpl"

    /**
     * Free space is totalAllowed minus used. With 100 allowed and 70 used, a request of 30 passes
     * and one of 31 fails. Returns false while usage is null.
     */
    override fun checkAvailability(totalMessagesSize: Long): Boolean {
        return usage?.let {
            it.totalAllowed - it.used >= totalMessagesSize
        } ?: false
    }

    private val deviceModel: String
        get() = Build.MANUFACTURER + "/" + Build.MODEL

    override fun checkSelfPermission(context: Context, permission: String): Boolean {
        return permissionManager.checkSelfPermission(context, permission)
    }

    /**
     * This getter and the other ApiConfigManager-backed members read through on every access
     * rather than caching a value here.
     */
    override val baseUrl: String
        get() = apiConfigManager.mmAddr

    /**
     * Returns 0 until initializeUsage has stored a Usage.
     */
    override fun getUsedSpace(): Long = if (usage != null) usage?.used ?: 0 else 0

    /**
     * Writes into the cached Usage object and is ignored while usage is null.
     */
    override fun setUsedSpace(usedSpace: Long) {
        usage?.let {
            it.used = usedSpace
        }
    }

    override fun getUriUser(): String = apiConfigManager.uriUser

    override fun getMessageDateDelta(): Long = apiConfigManager.messageDateDelta

    override val clientPlatform: String
        get() = client.platform

    override val userAgent: String
        get() = client.userAgent

    override val clientIdentifier: String
        get() = client.identifier

    override val applicationIdentifier: String = ""

    override fun getDeviceMdn(): String? = nabUtil.deviceMdn

    override val localFilesDirectory: String?
        get() = dataStorage.localFilesDirectory

    /**
     * Both accept values are fixed strings rather than values read from configuration.
     */
    override val accept: String
        get() = "application/vnd.bridato.message-1.0+json"

    override val osgContentAccept: String
        get() = "application/vnd.bridato.object-1.0+json"

    override fun getOsgBufferSize(): Long = apiConfigManager.osgBufferSize

    override fun getShortLivedToken(): String = authenticationManager.shortLivedToken

    override fun getAuthTokenIfNeeded(): Boolean = authenticationManager.authTokenIfNeeded

    override fun getUserUid(): String = authenticationManager.userUid

    override fun getMinBatteryLevel(): Float =
            apiConfigManager.minBatteryLevel

    override fun getMmsBackupDaysSince(): Int = apiConfigManager.mmsBackupDaysSince

    override fun getSmsBackupDaysSince(): Int = apiConfigManager.smsBackupDaysSince

    override fun getRcsBackupDaysSince(): Int = apiConfigManager.rcsBackupDaysSince

    /**
     * Set once from the preference when the instance is built. Later preference changes show up in
     * isWifiSettingEnabled but not here, unless wifiOnly is assigned again. The initializer can
     * run here because syncConfigurationPrefHelper is a constructor property and is already
     * assigned.
     */
    override var wifiOnly: Boolean = isWifiSettingEnabled

    /**
     * Read fresh from the sync settings under the IS_WIFI_ON key on every access.
     */
    override val isWifiSettingEnabled: Boolean get() {
        return syncConfigurationPrefHelper.getSettingAsBoolean(IS_WIFI_ON)
    }

    override val messagesDBPageSize: Int
        get() = apiConfigManager.messagesDBPageSize

    override val messageListPageSize: Int
        get() = apiConfigManager.messageListPageSize

    override val osgAddr: String
        get() = apiConfigManager.osgAddr

    override fun isFeatureCodeEmpty(): Boolean = userAccount.isFeatureCodeEmpty

    override fun getFeatureCode(): String = userAccount.featureCode

    /**
     * Null until initializeUsage succeeds. A failed refresh leaves the previous value in place,
     * because the assignment never runs.
     */
    private var usage: Usage? = null

    /**
     * Calls refreshUsage with true and null and caches the result. A ModelException is logged and
     * then rethrown wrapped in MessageException, so callers see a single exception type.
     */
    @Throws(MessageException::class)
    override fun initializeUsage() {
        try {
            log.d(classLogTag, "getUsage - requesting usage update")
            usage = usageManager.refreshUsage(true, null)
        } catch (e: ModelException) {
            log.e(classLogTag, "getUsage - exception getting the usage: $e")
            throw MessageException(e)
        }
    }

    override val isUsageInitialized: Boolean
        get() = usage != null

    /**
     * Two keys go to dedicated FeatureManager checks and every other key goes to the generic
     * isFeatureEnabled. The manager is fetched from the provider on each call instead of being
     * held in a field.
     */
    override fun isFeatureEnabled(key: String): Boolean {
        return when (key) {
            "featureCodeReporting" -> featureManagerProvider.get()
                .isReportingEnabled()
            "restoreTimeRange" -> featureManagerProvider.get()
                .isRestoreTimeRangeEnabled()
            else -> featureManagerProvider.get()
                .isFeatureEnabled(key)
        }
    }

    /**
     * Delegates removal by key to PreferencesEndPoint.
     */
    @SuppressLint("CommitPrefEdits")
    override fun removePreference(key: String) {
        preferencesEndPoint.removePreference(key)
    }

    companion object {
        private const val IS_WIFI_ON = "is.wifi.on"
    }
}

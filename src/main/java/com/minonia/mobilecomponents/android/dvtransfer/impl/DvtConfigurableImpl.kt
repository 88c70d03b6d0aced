/*
 * Adapts the host app's configuration, authentication, preference, usage, notification and sync
 * services to the DvtConfigurable interface used by the transfer layer. Most properties are
 * getters that query an injected service on every read, so nothing is cached here and changes in
 * those services show up on the next access. The class also listens for local cache validation and
 * sync configuration changes, forwarding each event to a callback stored earlier through
 * setLocalCacheValidatorCallback or addSyncConfigurationListener. A few methods write upload state
 * into preferences, map folder items into request objects, or check storage quota before an
 * upload.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl

import android.net.Uri
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.DebugProperties
import com.bridato.syncdrive.android.model.configuration.DeviceProperties
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.timeline.DateHelper
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper.SyncConfigurationListener
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator.LocalCacheValidatorListener
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.common.service.ServiceType
import com.minonia.android.features.restore.RestoreForeGroundService
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.LocalCacheValidatorCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback
import javax.inject.Inject
import javax.inject.Provider

/**
 * Implemented sdk dependencies
 */
@Suppress("TooManyFunctions")
open class DvtConfigurableImpl @Inject constructor(
    private val apiConfigManager: ApiConfigManager,
    private val authenticationManager: AuthenticationManager,
    private val authenticationStorage: AuthenticationStorage,
    private val client: Client,
    private val userAccount: UserAccount,
    private val debugProperties: DebugProperties,
    private val localCacheValidatorFactory: LocalCacheValidator.Factory,
    private val localFileDao: LocalFileDao,
    private val dateHelper: DateHelper,
    private val syncState: SyncState,
    private val deviceProperties: DeviceProperties,
    private val analyticsService: AnalyticsService,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val usageManagerProvider: Provider<UsageManager>,
    private val repositoryManager: RepositoryManager,
    private val remoteFileRequestBuilder: RemoteFileRequestBuilder,
    private val vaultSyncManager: VaultSyncManager,
    private val notificationManager: NotificationManager,
    private val syncConfigurationPrefHelperProvider: Provider<SyncConfigurationPrefHelper>,
    private val log: Log,
    private val clientSyncDataHelper: ClientSyncDataHelper,
    private val serviceHelper: ServiceHelper,
    private val typeRecognized: TypeRecognized
) : DvtConfigurable,
    LocalCacheValidatorListener,
    SyncConfigurationListener {

    /**
     * These fixed values are returned as they stand; unlike most members below, they are not read
     * from a configuration service.
     */
    override val timeOutRetry = 2
    override val restoreDownloadNotificationId = 6559526
    override val accept = ""
    override val applicationIdentifier = ""
    /**
     * Assigned only in addSyncConfigurationListener; if onConfigurationChanged runs before that,
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var syncConfigurationCallback: SyncConfigurationCallback
    /**
     * Replaced by a new validator on each updateLocalCacheValidator call with a DescriptionItem,
     * so only the latest one is kept.
     */
    private lateinit var localCacheValidator: LocalCacheValidator
    /**
     * Assigned only through setLocalCacheValidatorCallback; both validator listener methods below
     * throw UninitializedPropertyAccessException if it is still unset.
     */
    private lateinit var localCacheValidatorCallBack: LocalCacheValidatorCallback

    companion object {
        /**
         * Threshold used by saveLastUploadStatus: a file count must be above this value for the
         * sync timestamps to be written.
         */
        private const val DEFAULT_COUNT = 0
        private const val LOG_TAG = "DvtConfigurableImpl"
    }

    /**
     * The flag is held in the shared SyncState rather than in a field here, so any other holder of
     * that SyncState sees the same value.
     */
    override var isCancelledByUser: Boolean
        get() = syncState.isCancelledByUser
        set(isCancelled) {
            syncState.setCancelledByUser(isCancelled)
        }

    /**
     * Gets a fresh helper from the provider on each read and looks up the key given by
     * settingWifiValue.
     */
    override val wifiSettingAsBoolean
        get() =
        syncConfigurationPrefHelperProvider.get().getSettingAsBoolean(settingWifiValue)
    /**
     * Polling intervals and back-off values come from ApiConfigManager on each access.
     */
    override val jobPollInterval
        get() = apiConfigManager.getJobPollInterval()
    override val backgroundAsyncUploadMaxFileSize
        get() =
        apiConfigManager.getBackgroundAsyncUploadMaxFileSize()

    override val jobPollBaseBackOff: Int
        get() = apiConfigManager.getJobPollBaseBackOff()
    override val jobPollMaximumBackOff
        get() = apiConfigManager.getJobPollMaximumBackOff()

    /**
     * Must be called before updateLocalCacheValidator starts a validation, because the validator
     * reports its result through this callback.
     */
    override fun setLocalCacheValidatorCallback(localCacheValidatorCallback: LocalCacheValidatorCallback) {
        this.localCacheValidatorCallBack = localCacheValidatorCallback
    }

    /**
     * The callback is stored before this object is registered with the helper, so the field is
     * already set when the helper first calls onConfigurationChanged.
     */
    override fun addSyncConfigurationListener(syncConfigurationCallback: SyncConfigurationCallback) {
        this.syncConfigurationCallback = syncConfigurationCallback
        syncConfigurationPrefHelperProvider.get().addSyncConfigurationListener(this)
    }

    /**
     * Passes the list on to the stored callback unchanged.
     */
    override fun onConfigurationChanged(list: MutableList<String>) =
        syncConfigurationCallback.onConfigurationChanged(list)

    /**
     * Called by the validator built in updateLocalCacheValidator, so contextItemId arrives here as
     * -1 in that path.
     */
    override fun onContainsLocalCache(contextItemId: Int, descriptionItem: DescriptionItem, tag: Any?) =
        localCacheValidatorCallBack.onContainsLocalCache(contextItemId, descriptionItem, tag)

    override fun onNoLocalCache(contextItemId: Int, descriptionItem: DescriptionItem, tag: Any?) =
        localCacheValidatorCallBack.onNoLocalCache(contextItemId, descriptionItem, tag)

    override val isServerExpectingTimeline: Boolean
        get() = apiConfigManager.isServerExpectingTimeline()
    override val clientIdentifier: String
        get() = client.identifier
    override val maxFileCreateJobPollCount: Int
        get() =
        apiConfigManager.getMaxFileCreateJobPollCount()

    override val featureCode: String
        get() = userAccount.featureCode
    override val allowedPreviewDataSize: Long
        get() = deviceProperties.allowedPreviewDataSize
    /**
     * The cast throws ClassCastException for any FolderItem that is not a DescriptionItem. The
     * file name comes from transcodedPath, and the modified date comes from creationDate, not from
     * a modification field.
     */
    override fun getFileRequestItemFromFolderItem(folderItem: FolderItem): FileRequestItem {
        val item = folderItem as DescriptionItem
        val fileRequestItem = FileRequestItem()
        fileRequestItem.uri = Uri.parse(item.filePathId)
        fileRequestItem.fileName = item.transcodedPath
        fileRequestItem.systemAttributes = item.systemAttributes
        fileRequestItem.lastModifiedDate = item.creationDate
        fileRequestItem.contentType = item.contentType
        fileRequestItem.parentPath = item.parentFolderPath
        fileRequestItem.checksum = item.checksum
        return fileRequestItem
    }

    override val maxChunkSize
        get() = apiConfigManager.getMaxChunkSize()
    override val minChunkSize
        get() = apiConfigManager.getMinChunkSize()
    override val uploadThreadCount
        get() = apiConfigManager.getUploadThreadCount()
    override val maxParallelFileUploadsCount
        get() =
        apiConfigManager.getMaxParallelFileUploadsCount()

    override val isChunkOptimizationEnabled
        get() = apiConfigManager.isChunkOptimizationEnabled()
    override val asyncUploadMaxFileSizeKb
        get() = apiConfigManager.getAsyncUploadMaxFileSizeKb()
    override val confirmAfterMobileUploadSizeKb
        get() =
        apiConfigManager.getConfirmAfterMobileUploadSizeKb()

    override val fileCreateBatchCount
        get() = apiConfigManager.getFileCreateBatchCount()
    override val maxFolderCreates
        get() = apiConfigManager.getMaxFolderCreates()
    override val isInDebugModeToPrintLog
        get() = apiConfigManager.isInDebugModeToPrintLog()
    /**
     * Extension handling and content type lookup are left to ApiConfigManager.
     */
    override fun addExtensionIfMissed(fileName: String, typeOfItem: String) =
        apiConfigManager.addExtensionIfMissed(fileName, typeOfItem)

    override fun getContentType(extension: String, fileUri: Uri) =
        apiConfigManager.getContentType(extension, fileUri)

    /**
     * This key is the setting that wifiSettingAsBoolean reads.
     */
    override val settingWifiValue
        get() = "is.wifi.on"

    override val dvError2301MaxRetries: Int
        get() = apiConfigManager.getDvError2301MaxRetries()
    override val dvError2301RetryIntervalMilliSecs: Int
        get() =
        apiConfigManager.getDvError2301RetryIntervalMilliSecs()

    /**
     * Delegates to DateHelper. The caller passes the server flag in, so this method does not read
     * isServerExpectingTimeline itself.
     */
    override fun getTimeLineDate(
        fileRequestItem: FileRequestItem,
        isServerExpecting: Boolean
    ) =
        dateHelper.getTimeLineDate(fileRequestItem, isServerExpecting)

    override val httpRetryInitialDelay
        get() = apiConfigManager.getHttpRetryInitialDelay()
    override val downloadMaxSize
        get() = apiConfigManager.getDownloadMaxSize()
    override val isLoggedOut: Boolean
        get() = apiConfigManager.isLoggedOut
    /**
     * Ignores its argument and always returns the injected DAO; the method is open so a subclass
     * can choose a DAO per item.
     */
    open fun getLocalFileDao(folderItem: DescriptionItem) = localFileDao
    override val downloadFolder: String
        get() = apiConfigManager.downloadFolder
    override val uploadFolder: String
        get() = apiConfigManager.uploadFolder
    override val uploadMaxSizeKb: Long
        get() = apiConfigManager.getUploadMaxSizeKb()
    override fun getTypeRecognize(mimeType: String?, extension: String?) =
        typeRecognized.recognizeType(mimeType, extension)

    /**
     * Credentials and client identity are read from their sources on each access, so a refreshed
     * token is picked up without re-creating this object.
     */
    override val userUid: String
        get() = authenticationManager.getUserUid()
    override val shortLivedToken: String
        get() = authenticationStorage.shortLivedToken
    override val clientPlatform: String
        get() = client.platform
    override val userAgent: String
        get() = client.userAgent
    override val baseUrl: String
        get() = apiConfigManager.getDvAddr()
    /**
     * The in-progress flag is cleared in every case. The dirty mark and both timestamps are
     * written only for a positive count: 0 clears just the flag, while 3 also marks vault data
     * dirty and stores the current time under both keys. Each timestamp comes from its own
     * currentTimeMillis call, so the two values can differ slightly.
     */
    override fun saveLastUploadStatus(uploadTotalFilesCount: Int) {
        preferencesEndPoint.saveBooleanPreference("is_upload_in_progress_key", false)
        if (uploadTotalFilesCount > DEFAULT_COUNT) {
            vaultSyncManager.forcesetLocalDataDirty()
            preferencesEndPoint.saveLongPreference(
                "last_schedule_sync_sucess_time",
                System.currentTimeMillis()
            )
            preferencesEndPoint.saveLongPreference(
                "data_change_type_upload_timestamp",
                System.currentTimeMillis()
            )
        }
    }

    /**
     * Stores the value under whatever key the caller supplies; the method name does not limit
     * which keys are used.
     */
    override fun saveMinMaxChunkSizeAndThreadCount(key: String, value: Int) =
        preferencesEndPoint.saveIntPreference(key, value)

    override fun saveServerStatus(key: String, value: Boolean) =
        preferencesEndPoint.saveBooleanPreference(key, value)

    /**
     * Builds new foreground info on every read, with a fixed notification id and the DATA_SYNC
     * service type.
     */
    override val backupUploadForegroundInfo
        get() =
        notificationManager.buildForegroundInfo(
            6558721,
            ServiceType.DATA_SYNC
        )

    /**
     * Reads 0 until a value has been saved under this key.
     */
    override var uploadFolderIndex: Int
        get() = preferencesEndPoint.getIntPreference(
        "upload_folder_index", 0
    )
        set(value) {
            preferencesEndPoint.saveIntPreference("upload_folder_index", value)
        }

    /**
     * Usage is refreshed on every call. The result is true only for a non-null usage whose free
     * space (totalAllowed minus used) is at least fileSize: with 1000 allowed and 400 used, 600
     * passes and 601 fails. A null usage gives false. pendingBytesToUpload goes to refreshUsage
     * but is not subtracted here.
     */
    override fun checkAvailability(
        fileSize: Long,
        isInUploadQueueChecking: Boolean,
        pendingBytesToUpload: Long,
    ): Boolean {
        return try {
            log.d(LOG_TAG, "getUsage - requesting usage update")
            val usage = usageManagerProvider.get().refreshUsage(isInUploadQueueChecking, pendingBytesToUpload)
            (usage != null &&
                    (((usage.totalAllowed - usage.used)) >= fileSize))
        } catch (exception: ModelException) {
            // Only ModelException is logged and rethrown, wrapped in a DvtException; any other
            // exception propagates unwrapped.
            log.e(
                LOG_TAG,
                "ERROR in refreshUsage() $exception"
            )
            throw DvtException(exception)
        }
    }

    /**
     * Whatever create returns is discarded.
     */
    override fun createRepositoryManager(itemRepositoryQuery: ItemRepositoryQuery) {
        repositoryManager.create(
            itemRepositoryQuery
        )
    }

    override fun showNotification(notificationId: Int) {
        notificationManager.notify(notificationId)
    }

    override fun getPicturePreviewUrl(contentToken: String) =
        remoteFileRequestBuilder.getPicturePreviewUrl(contentToken)

    override fun getVideoPreviewUrl(contentToken: String) =
        remoteFileRequestBuilder.getVideoPreviewUrl(contentToken)

    /**
     * Any item that is not a DescriptionItem is ignored. Otherwise a new validator is built with
     * this object as listener and context id -1, switched to download checking, and run; its
     * result comes back through onContainsLocalCache or onNoLocalCache.
     */
    override fun updateLocalCacheValidator(folderItem: FolderItem) {
        if (folderItem is DescriptionItem) {
            localCacheValidator = localCacheValidatorFactory.create(this, -1)
            localCacheValidator.setForDownloadChecking(true)
            localCacheValidator.validate(folderItem)
        }
    }

    override val retryAfterDefaultValueSeconds
        get() =
        apiConfigManager.getRetryAfterDefaultValue()

    /**
     * Reads the "disable.gzip" debug override and uses false as the default.
     */
    override val debugPropertyValue: Boolean
        get() =
        debugProperties.getBooleanOverrideValue("disable.gzip", false)

    /**
     * defValue is passed through to the preference store as the default.
     */
    override fun getOnlineStorageValue(key: String, defValue: Long) =
        preferencesEndPoint.getLongPreference(key, defValue)

    /**
     * Answers from local client sync data matched by checksum; this method makes no network
     * request. If nothing matches, it returns a ContentQueryResponse whose fields keep their
     * defaults, so callers must check for that case.
     */
    override fun existsRemotely(
        checksum: String,
        path: String,
        folderItem: FolderItem
    ): ContentQueryResponse {
        val contentQueryResponse = ContentQueryResponse()
        var clientSyncFolderItems: List<ClientSyncFolderItem>

        val folderItemSourceForCheckSumWithFileProjection: FolderItemSource =
            clientSyncDataHelper.getFolderItemSourceForCheckSumWithFileProjection(checksum)

        // Items are fetched only when the source reports a positive count.
        if (folderItemSourceForCheckSumWithFileProjection.count > 0) {
            clientSyncFolderItems = clientSyncDataHelper.getFolderItems(
                folderItemSourceForCheckSumWithFileProjection
            )

            // The isEmpty check also guards the index below, in case the count and the fetched
            // list disagree.
            if (!clientSyncFolderItems.isEmpty()) {
                // When several items share the checksum, only the first one supplies the content
                // token.
                val clientSyncFolderItem: ClientSyncFolderItem = clientSyncFolderItems[0]
                contentQueryResponse.contentToken = clientSyncFolderItem.contentToken
                contentQueryResponse.location = ContentQueryResponse.Location.ACCOUNT
                // The path, descriptionItem and size come from the arguments, not from the matched
                // sync item; only contentToken is taken from the match.
                contentQueryResponse.path = path
                contentQueryResponse.descriptionItem = folderItem
                contentQueryResponse.size = folderItem.size
            }
        }

        return contentQueryResponse
    }

    /**
     * Stops the restore foreground service through ServiceHelper by its class.
     */
    override fun stopRestoreForeGroundService() {
        serviceHelper.stopService(RestoreForeGroundService::class.java)
    }

    override fun tagDebugEvent() {
        // Values are nullable to match the map type that tagEvent receives here.
        val attributes: MutableMap<String, Any?> = HashMap()
        // Both attributes are fixed, so every call tags the same event payload.
        attributes["chunkResponse"] = "200 response from server"
        attributes["TYPE"] = "DEBUG"
        analyticsService.tagEvent(AnalyticsEventConstants.EVENT_DEBUG_CHUNK_RESPONSE, attributes)
    }
}

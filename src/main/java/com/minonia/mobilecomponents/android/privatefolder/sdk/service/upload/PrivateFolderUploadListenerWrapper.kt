/*
 * Builds an upload action that also listens for file-action and backup events and turns each one
 * into a call to the listener callback. That callback receives a Result<Boolean> and an Int code.
 * Failures carry the service's error code, 307 when none is given, or 304 for a space error.
 * Successes carry 101 when the backup completes and 320 when the user cancelled. Progress events
 * send the percentage in the same Int slot. Size and file-count progress goes to a separate
 * callback. On construction the object registers itself with the DigitalVaultBackUpService it was
 * given, which is how the backup events reach it.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload

import android.content.Context
import com.bridato.syncdrive.android.model.actions.CloudAppUploadFileAction
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider
import com.minonia.android.features.appfeedback.AppFeedbackManager
import com.minonia.android.features.backup.CloudBackUpManager
import com.minonia.android.model.usage.UsageHelper
import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.dvtransfer.action.FileAction
import com.minonia.mobilecomponents.android.dvtransfer.action.FileActionListener
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import javax.inject.Provider

/**
 * Keeps digitalVaultBackUpService and log as private fields and also hands them to
 * CloudAppUploadFileAction. The remaining collaborators are nullable and are only forwarded to the
 * parent.
 */
public class PrivateFolderUploadListenerWrapper(
    private val listener: (Result<Boolean>, Int) -> Unit,
    private val progressCallback: (Int, Int, Int) -> Unit,
    private val digitalVaultBackUpService: DigitalVaultBackUpService,
    private val log: Log,
    syncUtils: SyncUtils?,
    cloudBackUpManager: CloudBackUpManager?,
    preferencesEndPoint: PreferencesEndPoint?,
    converter: Converter?,
    preferenceManager: PreferenceManager?,
    apiConfigManager: ApiConfigManager?,
    syncState: SyncState?,
    assetScannerUtil: AssetScannerUtil?,
    usageHelper: UsageHelper?,
    fileDownloadController: DvtFileDownloadController?,
    uploadFolderItemTransferObserver: UploadFolderItemTransferObserver?,
    onMediaUploadFolderItemTransferObserver: FolderItemTransferObservable?,
    backUpSdk: BackUpSdk?,
    thumbnailCacheManager: ThumbnailCacheManager?,
    backUpSkipAnalyticsProvider: BackUpSkipAnalyticsProvider?,
    featureManagerProvider: Provider<FeatureManager>?,
    context: Context,
    appFeedbackManager: AppFeedbackManager?,
    cloudAppFeatureManagerProvider: Provider<CloudAppFeatureManager>?,
    isSilent: Boolean,
    useWifiOnly: Boolean,
    manualNoWiFiOverride: Boolean,
) : CloudAppUploadFileAction(
    log, syncUtils, cloudBackUpManager, preferencesEndPoint, converter, preferenceManager,
    apiConfigManager, syncState, digitalVaultBackUpService, assetScannerUtil, usageHelper,
    fileDownloadController, appFeedbackManager, uploadFolderItemTransferObserver,
    onMediaUploadFolderItemTransferObserver, backUpSdk, thumbnailCacheManager,
    backUpSkipAnalyticsProvider, featureManagerProvider, cloudAppFeatureManagerProvider, context,
    isSilent, useWifiOnly, manualNoWiFiOverride,
), FileActionListener, BackUpObserving {

    // Runs after the parent constructor has finished, so from this point the service can call back
    // into this object.
    init {
        registerBackUpSdk(digitalVaultBackUpService)
    }

    // BACK_UP_SUCCESS and BACK_UP_ERROR are public so that code receiving the listener's Int can
    // compare against them.
    public companion object {
        private const val LOG_TAG = "PrivateFolderUploadListenerWrapper"
        public const val BACK_UP_SUCCESS: Int = 101
        public const val BACK_UP_ERROR: Int = 0
    }

    private fun registerBackUpSdk(backUpSdk: DigitalVaultBackUpService) {
        backUpSdk.register(this)
    }

    // Has no error code to pass on, so it reports the fixed value 307 together with an "Unknown
    // error" failure.
    override fun actionError(fileAction: FileAction?): Boolean {
        log.d(LOG_TAG, "actionError ")
        listener.invoke(Result.failure(Exception("Unknown error")), 307)
        return false
    }

    // Passes the given code straight through. For example, errorCode 12 reaches the listener as
    // (failure, 12).
    override fun actionError(fileAction: FileAction?, errorCode: Int): Boolean {
        log.d(LOG_TAG, "actionError $errorCode")
        listener.invoke(Result.failure(Exception("Unknown error")), errorCode)
        return false
    }

    // Only logs the pause; neither callback is told.
    override fun actionPause(pauseReason: Int) {
        log.d(LOG_TAG, "actionPause with code $pauseReason")
    }

    // isInstance is checked before the cast, so any other action type, or null, skips the cast and
    // takes the success(true) branch.
    override fun actionPerformed(fileAction: FileAction?): Boolean {
        if (UploadFileAction::class.java.isInstance(fileAction) &&
            (fileAction as UploadFileAction).isCancelledByUser()
        ) {
            // A user cancellation counts as a successful result with the value false and code 320,
            // not as a failure.
            listener.invoke(Result.success(false), 320)
            return false
        } else {
            listener.invoke(Result.success(true), BACK_UP_ERROR)
        }
        // Returns false on every path.
        return false
    }

    // The progress value travels in the code slot. At 45 percent the listener receives
    // (success(true), 45).
    override fun actionProgress(fileAction: FileAction?, progress: Int) {
        log.d(LOG_TAG, "actionProgress $progress")
        listener.invoke(Result.success(true), progress)
    }

    // Calls the inherited private-folder deletion before signalling code 101, so the listener
    // hears of completion only after that call returns.
    override fun onBackUpCompleted(backUpService: BackUpService) {
        deletePrivateFolderFilesAfterBackup()
        listener.invoke(Result.success(true), BACK_UP_SUCCESS)
        log.d(LOG_TAG, "onBackUpCompleted")
    }

    // Puts the code both in the exception message and in the code argument. For example, error 5
    // produces "backup failed with 5" and code 5.
    override fun onBackUpFailed(backUpService: BackUpService, error: Int) {
        listener.invoke(Result.failure(Exception("backup failed with $error")), error)
    }

    // Ignores the Float it is given. Instead it reads the uploaded size, the uploaded file count
    // and the total file count from the service at the moment of the call.
    override fun onBackUpProgress(backUpService: BackUpService, progress: Float) {
        progressCallback.invoke(
            digitalVaultBackUpService.uploadedSizeProgress,
            digitalVaultBackUpService.uploadedFilesCount,
            digitalVaultBackUpService.getUploadTotalFilesCount(),
        )
    }

    override fun onBackUpStarted(backUpService: BackUpService) {
        log.d(LOG_TAG, "onBackUpStarted")
    }

    override fun onContentTransferCompleted(backUpService: BackUpService) {
        log.d(LOG_TAG, "onContentTransferCompleted")
    }

    // Runs the parent's handling first and then reports a failure with code 304.
    override fun triggerAvailableSpaceError() {
        super.triggerAvailableSpaceError()
        listener.invoke(
            Result.failure(Exception("backup failed with 304")),
            304,
        )
    }
}

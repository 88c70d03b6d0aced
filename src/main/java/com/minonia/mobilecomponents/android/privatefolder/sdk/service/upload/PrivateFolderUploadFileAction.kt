/*
 * Defines an upload action for the private folder that adds no behaviour of its own to
 * UploadFileAction. Dagger supplies the shared collaborators, and the caller supplies a Context
 * and three Boolean flags through PrivateFolderUploadFileActionFactory. Every argument goes to the
 * parent constructor unchanged and in the same order. The logger, converter, preference and API
 * config managers, context and flags also stay readable as public properties on the instance.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload

import android.content.Context
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider
import com.minonia.android.features.backup.CloudBackUpManager
import com.minonia.android.model.usage.UsageHelper
import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Provider

class PrivateFolderUploadFileAction @AssistedInject
constructor(
    val log: Log,
    syncUtils: SyncUtils,
    cloudBackUpManager: CloudBackUpManager,
    preferencesEndPoint: PreferencesEndPoint,
    val converter: Converter,
    val preferenceManager: PreferenceManager,
    val apiConfigManager: ApiConfigManager,
    syncState: SyncState,
    digitalVaultBackUpService: DigitalVaultBackUpService,
    assetScannerUtil: AssetScannerUtil,
    usageHelper: UsageHelper,
    fileDownloadController: DvtFileDownloadController,
    uploadFolderItemTransferObserver: UploadFolderItemTransferObserver,
    onMediaUploadFolderItemTransferObserver: FolderItemTransferObservable,
    backUpSdk: BackUpSdk,
    thumbnailCacheManager: ThumbnailCacheManager,
    backUpSkipAnalyticsProvider: BackUpSkipAnalyticsProvider,
    featureManagerProvider: Provider<FeatureManager>,
    @Assisted val context: Context,
    @Assisted("isSilent") val isSilent: Boolean,
    @Assisted("useWifiOnly") val useWifiOnly: Boolean,
    @Assisted("manualNoWiFiOverride") val manualNoWiFiOverride: Boolean,
) : UploadFileAction(
    log,
    syncUtils,
    cloudBackUpManager,
    preferencesEndPoint,
    converter,
    preferenceManager,
    apiConfigManager,
    syncState,
    digitalVaultBackUpService,
    assetScannerUtil,
    usageHelper,
    fileDownloadController,
    uploadFolderItemTransferObserver,
    onMediaUploadFolderItemTransferObserver,
    backUpSdk,
    thumbnailCacheManager,
    backUpSkipAnalyticsProvider,
    featureManagerProvider,
    context,
    isSilent,
    useWifiOnly,
    manualNoWiFiOverride,
)

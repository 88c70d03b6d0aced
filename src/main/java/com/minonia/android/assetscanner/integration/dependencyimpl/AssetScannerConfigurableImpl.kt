/*
 * Implements the asset scanner's configuration interface by forwarding each call to an injected
 * app component, and keeps no state of its own. The asset folder and the document file extensions
 * come from the API configuration manager. The external storage path is built by data storage with
 * a read-only detection reason. New folder inserts found during scanning are passed unchanged to
 * the media new-folder handler, so the scanner never talks to these components directly.
 */
package com.minonia.android.assetscanner.integration.dependencyimpl

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.features.refinepaths.MediaNewFolderHandler
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler
import javax.inject.Inject

class AssetScannerConfigurableImpl @Inject constructor(
    private val log: Log,
    private val apiConfigManager: ApiConfigManager,
    private val syncState: SyncState,
    private val dataStorage: DataStorage,
    private val syncUtils: SyncUtils,
    private val mediaNewFolderHandler: MediaNewFolderHandler
) : AssetScannerConfigurable {

    override fun getApplicationAssetFolder(): String = apiConfigManager.downloadFolder

    override fun getApplicationStoragePathOnExternalFromPhone(): String {
        // The READ_ONLY_ACCESS reason is passed so the storage handler resolves the path for
        // reading.
        return dataStorage.generateApplicationStoragePathOnExternalFromPhone(
            HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS
        )
    }

    override fun getDocumentFileExtensions(): Array<String> = apiConfigManager.getDocumentFileExtensions()


    /**
     * The media type and path are forwarded as received, with no filtering here.
     */
    override fun handleNewFolderInsert(media: LatestMediaLoader.MediaType, path: String) {
        mediaNewFolderHandler.handleNewFolderInsert(media, path)
    }

    companion object {
        private const val LOG_TAG = "AssetScannerConfigurableImpl"
    }
}

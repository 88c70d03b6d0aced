/*
 * Supplies a scanner's folder paths and document file extensions, and is called when a new folder
 * of a given media type appears at a path.
 */
package com.minonia.mobilecomponents.android.assetscanner.interfaces

import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader

interface AssetScannerConfigurable {
    fun getApplicationAssetFolder():String

    fun getApplicationStoragePathOnExternalFromPhone():String

    fun getDocumentFileExtensions(): Array<String>

    fun handleNewFolderInsert(media: LatestMediaLoader.MediaType, path: String)
}

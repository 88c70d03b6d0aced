/*
 * Scans for documents by handing the live validator list and the scanner itself to
 * LocalDescriptionItemsUtils.getLocalDocs. The base class handles storage, lookup and observer
 * notifications. It is a singleton bound to the observer store named for documents, so every
 * document observer registers through that store.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class DocumentAssetScanner @Inject constructor(@Named("document-observer-store") documentObserverStore: AssetObserverStore,
                                                       private val localDescriptionItemsUtils: LocalDescriptionItemsUtils,
                                                       private val assetScannerConfigurable: AssetScannerConfigurable) :
        AbstractMediaAssetScanner(documentObserverStore) {

    private fun getDocuments(): List<AssetFolderItem> {
        // Passes the list object itself, not a snapshot, together with this scanner. Through the
        // base class the scanner is an AddItemObserver.
        return localDescriptionItemsUtils.getLocalDocs(folderItemValidatingList, this)
    }

    override fun getLocalAssets(): List<AssetFolderItem> {
        return getDocuments()
    }

}

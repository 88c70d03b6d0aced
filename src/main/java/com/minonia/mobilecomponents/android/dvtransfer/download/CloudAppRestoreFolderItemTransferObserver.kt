/*
 * Routes completed downloads of private items to the private-folder cache database when their
 * thumbnail SAVE request is built, and leaves all other items to the base class lookup, which
 * returns null. The base observer calls getLocalFileDao during transferCompleted, so this override
 * only changes which DAO goes with the cache request.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class CloudAppRestoreFolderItemTransferObserver @Inject constructor(
    log: Log,
    dataStorage: DataStorage,
    downloadDescriptionItemHolder: DownloadDescriptionItemHolder,
    typeRecognizationUtils: TypeRecognizationUtils,
    thumbnailCacheManager: ThumbnailCacheManager,
    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderLocalCacheDatabase>
) : RestoreFolderItemTransferObserver(
    log,
    dataStorage,
    downloadDescriptionItemHolder,
    typeRecognizationUtils,
    thumbnailCacheManager
) {

    override fun getLocalFileDao(folderItem: DescriptionItem): LocalFileDao? {
        // Private items get the database from the Provider on each call, so the database is
        // obtained only when a private item completes.
        return if (folderItem.isPrivateItem) {
            privateFolderLocalCacheDatabaseProvider.get()
        } else {
            super.getLocalFileDao(folderItem)
        }
    }
}

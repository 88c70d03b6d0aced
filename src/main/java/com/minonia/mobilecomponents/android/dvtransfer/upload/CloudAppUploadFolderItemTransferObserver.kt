/*
 * Upload transfer observer, one instance for the app, that picks which local file DAO to use. The
 * choice depends on the type of the current item repository query. Every constructor argument
 * except the provider is passed straight to the base class.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload

import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mockable.android.text.TextUtils
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class CloudAppUploadFolderItemTransferObserver @Inject constructor (localFileDao: LocalFileDao,
                                                                    thumbnailCacheManager: ThumbnailCacheManager,
                                                                    textUtils: TextUtils,
                                                                    log: Log,
                                                                    syncState: SyncState,
                                                                    remoteDescriptionFactory: RemoteDescriptionFactory,
                                                                    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderLocalCacheDatabase>
) : UploadFolderItemTransferObserver(localFileDao, thumbnailCacheManager, textUtils, log, syncState, remoteDescriptionFactory) {

    /**
     * The getter runs on each access, so the DAO follows the current query type and is not fixed
     * at construction. When the type is "HID", the private-folder cache database is fetched
     * through the provider and cast to LocalFileDao. For any other type, the base class's DAO is
     * used.
     */
    override val localFileDao: LocalFileDao
        get() =
            if ("HID" == itemRepositoryQuery.type) {
                privateFolderLocalCacheDatabaseProvider.get() as LocalFileDao
            } else {
                super.localFileDao
            }
}

/*
 * Receives the outcomes of a copy-then-delete move between the private-folder repository and other
 * storage, and turns them into caller callbacks, thumbnail cache updates and cache evictions. Copy
 * and delete failures send a Result.failure to the visibility listener. A missing repository
 * triggers creation of the private repo and then runs the caller's Runnable. Completion reports
 * success and stores a timestamp. Each successful move issues two thumbnail loads: an IGNORE
 * request against the source side's store and a SAVE request against the destination side's store.
 * Eviction by URL searches an in-memory uid-to-URL cache and an optional disk cache keyed by the
 * same uid.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice

import android.util.LruCache
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils
import com.minonia.android.features.privatefolder.CopyThenDeleteCallback
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateFolderSyncHelper
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import okhttp3.internal.cache.DiskLruCache

/**
 * Built only through Factory: the caller supplies the two assisted callbacks, and every other
 * dependency is injected.
 */
class CopyThenDeleteCallbackListener
@AssistedInject
constructor(
    @Assisted private val itemsVisibilityUpdateListener: (result: Result<Unit>) -> Unit,
    @Assisted private val runOnFailedWithNoRepoFound: Runnable,
    private val log: Log,
    private val privateFolderSyncHelper: PrivateFolderSyncHelper,
    private val apiConfigManager: CloudAppApiConfigManager,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val privateFolderLocalCacheDatabaseProvider: PrivateFolderLocalCacheDatabase,
    private val typeRecognizationUtils: TypeRecognizationUtils,
    private val localFileDao: LocalFileDao,
    private val thumbnailCacheManager: ThumbnailCacheManager
) : CopyThenDeleteCallback {

    // Holds at most 30 uid-to-URL entries, since each entry counts as one unit by default, and
    // evicts the least recently used entry first.
    private val albumCache: LruCache<String, String> = LruCache<String, String>(30)

    companion object {
        private var TAG: String? = CopyThenDeleteCallbackListener::class.simpleName
    }

    @AssistedFactory
    interface Factory {
        fun create(
            itemsVisibilityUpdateListener: (result: Result<Unit>) -> Unit,
            runOnFailedWithNoRepoFound: Runnable
        ): CopyThenDeleteCallbackListener
    }

    override fun copyFailed() {
        // The failure carries a bare Exception with no message, so the listener learns only that
        // the copy failed, not why.
        itemsVisibilityUpdateListener.invoke(Result.failure(Exception()))
    }

    private fun updateCache(sourceRepoName: String, descriptionItem: DescriptionItem) {
        // A move out of the private repo drops the item from the private-folder store and saves it
        // in localFileDao. The else branch does the reverse, so a move from any other repo deletes
        // via localFileDao and saves via the private-folder database.
        if (sourceRepoName == apiConfigManager.privateFolderRepoName) {
            thumbnailCacheManager.loadValue(
                buildValueLoadRequestForDelete(descriptionItem, privateFolderLocalCacheDatabaseProvider)
            )
            thumbnailCacheManager.loadValue(
                buildValueLoadRequestForSave(descriptionItem, localFileDao)
            )
        } else {
            thumbnailCacheManager.loadValue(
                buildValueLoadRequestForDelete(descriptionItem, localFileDao)
            )
            thumbnailCacheManager.loadValue(
                buildValueLoadRequestForSave(descriptionItem, privateFolderLocalCacheDatabaseProvider)
            )
        }

    }

    override fun copyFailedWithNoRepoFoundError(sourceRepoName: String, destRepoName: String) {
        // Creates the repo named by the configuration whatever sourceRepoName and destRepoName
        // are, then hands control back through the caller's Runnable.
        privateFolderSyncHelper.createPrivateRepo(apiConfigManager.privateFolderRepoName)
        runOnFailedWithNoRepoFound.run()
    }

    override fun deleteFailed() {
        // Like copyFailed, this reports a message-less failure, so the two cases look the same to
        // the listener.
        itemsVisibilityUpdateListener.invoke(Result.failure(Exception()))
    }

    internal val currentTimeMillis
        get() = System.currentTimeMillis()

    // The store passed in decides which cache the IGNORE request targets, and updateCache always
    // passes the source side's store here.
    internal fun buildValueLoadRequestForDelete(
        item: DescriptionItem,
        localFileDao: LocalFileDao
    ): ValueLoadRequest =
        ValueLoadRequest(
            item.itemUid,
            typeRecognizationUtils.getValueType(item.extension),
            ValueRequestMode.IGNORE,
            item.localFilePath,
            item.size,
            null,
            localFileDao
        )

    // Identical to the delete request except for SAVE mode, so the same uid, type, path and size
    // go to the given store.
    internal fun buildValueLoadRequestForSave(
        item: DescriptionItem,
        localFileDao: LocalFileDao
    ): ValueLoadRequest =
        ValueLoadRequest(
            item.itemUid,
            typeRecognizationUtils.getValueType(item.extension),
            ValueRequestMode.SAVE,
            item.localFilePath,
            item.size,
            null,
            localFileDao
        )

    internal val snapShotFromAlbumCache: MutableMap<String, String>
        get() {
            // LruCache.snapshot returns a copy, so callers can iterate it while entries are
            // removed from the live cache.
            return albumCache.snapshot()
        }

    internal fun getValueFromAlbumCache(uid: String): String {
        return albumCache.get(uid)
    }

    // Stays null until assigned from outside, and disk removals are skipped while it is null.
    var albumDiskCache: DiskLruCache? = null

    internal val isAlbumDiskCacheNotNull: Boolean
        get() = albumDiskCache != null

    override fun moveAllCompleted() {
        itemsVisibilityUpdateListener.invoke(Result.success(Unit))
        // Records when the batch finished under a fixed preference key, using the time at the
        // moment of the call.
        preferencesEndPoint.saveLongPreference(
            "data_change_type_delete_timestamp",
            currentTimeMillis
        )
    }

    override fun moveSuccess(
        sourceRepoName: String,
        destRepoName: String,
        descriptionItem: DescriptionItem
    ) {
        updateCache(sourceRepoName, descriptionItem)
    }

    internal fun removeFromAlbumCache(uid: String?) {
        // Any exception from removal is logged and swallowed, so eviction never passes an error on
        // to the caller.
        try {
            albumCache.remove(uid)
        } catch (ex: Exception) {
            log.e(TAG, "Exception while removing", ex)
        }
    }

    internal fun removeFromDiskCache(uid: String) {
        try {
            albumDiskCache?.remove(uid)
        } catch (ex: Exception) {
            log.e(TAG, "Exception while removing", ex)
        }
    }

    override fun removeItemFromCache(thumbnailUrl: String) {
        log.d(TAG, "removeFromCache: %s", thumbnailUrl)
        val copy = snapShotFromAlbumCache
        if (copy.containsValue(thumbnailUrl)) {
            run {
                // Scans the snapshot but re-reads each uid from the live cache. The non-local
                // return stops at the first uid whose URL matches, so if uids a and b both map to
                // the URL, only the one met first is evicted from memory and disk.
                copy.keys.iterator().forEach { uid ->
                    if (getValueFromAlbumCache(uid) == thumbnailUrl) {
                        removeFromAlbumCache(uid)
                        if (isAlbumDiskCacheNotNull)
                            removeFromDiskCache(uid)
                        return
                    }
                }
            }
        } else
            log.d(TAG, "URL Not Found  %s", thumbnailUrl)
    }

}

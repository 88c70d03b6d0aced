/*
 * Tracks the upload of folder items and keeps each description item, the thumbnail value cache,
 * the local file records and the backup counters in step with its transfer. A transfer calls
 * transferStarted, then transferProgress, then transferCompleted or transferFailed. On completion,
 * getRequestTagOfDescriptionItem turns the item's media subtype into a request tag.
 * transferCompleted uses that tag to ask the ThumbnailCacheManager to save a value for the item,
 * then copies metadata from the item's fileNode attribute onto it. The injected localFileDao is
 * shared by the cache save requests and the failure path.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload

import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.util.Util
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl
import com.minonia.mockable.android.text.TextUtils
import javax.inject.Inject

/**
 * Dependencies come in through the injected constructor. localFileDao is open, so a subclass can
 * supply another instance, and that instance is the one used by both the cache saves and
 * setAsNotUploaded.
 */
open class UploadFolderItemTransferObserver @Inject constructor(
    open val localFileDao: LocalFileDao,
    private val thumbnailCacheManager: ThumbnailCacheManager,
    private val textUtils: TextUtils,
    private val log: Log,
    private val syncState: SyncState,
    private val remoteDescriptionFactory: RemoteDescriptionFactory,
) : FolderItemTransferObservable {
    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemRepositoryQuery: ItemRepositoryQuery

    /**
     * Builds a tag only for the four description subtypes and returns null otherwise. Pictures
     * need idPathFile, which becomes the tag URI, and also pass id, true, orientation and
     * localFilePath. Video, song and document items need localFilePath and use it as both URI and
     * path. Each null case logs an error and returns null.
     */
    fun getRequestTagOfDescriptionItem(folderItem: FolderItem): ThumbnailCacheManager.ThumbnailRequestTag? {
        var tag: ThumbnailCacheManager.ThumbnailRequestTag? = null

        if (folderItem is PictureDescriptionItem) {
            val pictureDescriptionItem = folderItem
            if (pictureDescriptionItem.idPathFile != null) {
                tag =
                    ThumbnailCacheManager.ThumbnailRequestTag(
                        ThumbnailCacheManager.MediaType.PICTURE,
                        pictureDescriptionItem.itemUid,
                        pictureDescriptionItem.idPathFile,
                        pictureDescriptionItem.id,
                        true,
                        pictureDescriptionItem.orientation,
                        pictureDescriptionItem.localFilePath,
                        folderItem.size,
                    )
            } else {
                log.e(LOG_TAG, "idPathFile is null")
            }
        } else if (folderItem is MovieDescriptionItem) {
            val movieDescriptionItem = folderItem as DescriptionItem
            if (movieDescriptionItem.localFilePath != null) {
                tag =
                    ThumbnailCacheManager.ThumbnailRequestTag(
                        ThumbnailCacheManager.MediaType.VIDEO,
                        movieDescriptionItem.itemUid,
                        movieDescriptionItem.localFilePath,
                        movieDescriptionItem.localFilePath,
                        folderItem.size,
                    )
            } else {
                log.e(LOG_TAG, "localFilePath is null")
            }
        } else if (folderItem is SongDescriptionItem) {
            val songDescriptionItem = folderItem as DescriptionItem
            if (songDescriptionItem.localFilePath != null) {
                tag =
                    ThumbnailCacheManager.ThumbnailRequestTag(
                        ThumbnailCacheManager.MediaType.SONG,
                        songDescriptionItem.itemUid,
                        songDescriptionItem.localFilePath,
                        songDescriptionItem.localFilePath,
                        folderItem.size,
                    )
            } else {
                log.e(LOG_TAG, "localFilePath is null")
            }
        } else if (folderItem is DocumentDescriptionItem) {
            val documentDescriptionItem = folderItem as DescriptionItem
            if (documentDescriptionItem.localFilePath != null) {
                tag =
                    ThumbnailCacheManager.ThumbnailRequestTag(
                        ThumbnailCacheManager.MediaType.DOC,
                        documentDescriptionItem.itemUid,
                        documentDescriptionItem.localFilePath,
                        documentDescriptionItem.localFilePath,
                        folderItem.size,
                    )
            } else {
                log.e(LOG_TAG, "localFilePath is null")
            }
        } else {
            log.e(LOG_TAG, "not supported folderItem: %s", folderItem)
        }
        return tag
    }

    /**
     * Saves at most one cache value for the item and then, if a FileNode is attached, fills the
     * item's remote metadata and marks it uploaded.
     */
    override fun transferCompleted(folderItem: FolderItem) {
        log.d(LOG_TAG, "Transfer completed for folder item %s", folderItem.name)
        val localFileDao = localFileDao
        // The node is read from the item's attributes under the key "fileNode". The safe cast
        // gives null when the attribute is missing or of another type, which skips the metadata
        // block further down.
        val fileNode: FileNode? =
            Util.getAttributeValue("fileNode", folderItem) as? FileNode

        val tag = getRequestTagOfDescriptionItem(folderItem)
        // A null tag, from an unsupported item or a missing path, skips all caching but not the
        // metadata update below.
        if (tag != null && tag.mUri != null) {
            // When the item has no uid, its checksum serves as the cache key. If the checksum is
            // empty too, isEmpty stays true and neither save request runs.
            if (textUtils.isEmpty(tag.mItemUid)) {
                tag.mItemUid = folderItem.checksum
            }
            val isEmpty = textUtils.isEmpty(tag.mItemUid)

            // Pictures are indexed as images first
            if (!isEmpty && ThumbnailCacheManager.MediaType.PICTURE == tag.mMediaType) {
                log.d(
                    LOG_TAG,
                    "handleImageIndex, to index images, itemUid: %s",
                    tag.mItemUid,
                )

                // The picture value is saved with the IMAGE type, keyed by uid, from the tag's
                // local path and size.
                thumbnailCacheManager
                    .loadValue(
                        ThumbnailCacheManagerImpl.ValueLoadRequest(
                            tag.mItemUid,
                            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE,
                            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE,
                            tag.mLocalFilePath,
                            tag.size,
                            null,
                            localFileDao,
                        ),
                    )
            }
            log.d(LOG_TAG, "handleLocalIndexCache, itemUid: %s", tag.mItemUid)
            // This condition is the complement of the picture branch above, so each tag leads to
            // at most one loadValue call.
            if (!isEmpty &&
                ThumbnailCacheManager.MediaType.PICTURE !=
                tag.mMediaType
            ) {
                // IMAGE is only a default here and is always replaced, because non-picture tags
                // are built only as VIDEO, SONG or DOC. For example, a DOC tag maps to DOCS and a
                // SONG tag to SONG.
                var type = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE

                if (ThumbnailCacheManager.MediaType.VIDEO == tag.mMediaType) {
                    type = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO
                } else if (ThumbnailCacheManager.MediaType.SONG == tag.mMediaType) {
                    type = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.SONG
                } else if (ThumbnailCacheManager.MediaType.DOC == tag.mMediaType) {
                    type = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.DOCS
                }

                thumbnailCacheManager
                    .loadValue(
                        ThumbnailCacheManagerImpl.ValueLoadRequest(
                            tag.mItemUid,
                            type,
                            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE,
                            tag.mLocalFilePath,
                            tag.size,
                            null,
                            localFileDao,
                        ),
                    )
            }
        }

        // set fileNode and folder item state to completed
        if (folderItem is DescriptionItem && fileNode != null) {
            folderItem.fileNode = fileNode
            folderItem.setUploaded()

            // The branch is chosen by the fileType string, and the casts assume that string
            // matches the concrete class. A "PICTURE" item that is not a PictureDescriptionItem
            // would throw ClassCastException.
            if ("PICTURE" == folderItem.fileType) {
                val pictureDescriptionItem = folderItem as PictureDescriptionItem
                pictureDescriptionItem.contentToken = fileNode.contentToken
                // The resolution is taken from the fileNode assigned a few lines above, so that
                // assignment must come first.
                pictureDescriptionItem.resolution =
                    remoteDescriptionFactory.getResolution(pictureDescriptionItem.fileNode)
                pictureDescriptionItem.creationDate = fileNode.lastModified
            } else if ("SONG" == folderItem.fileType) {
                val songDescriptionItem = folderItem as SongDescriptionItem
                songDescriptionItem.lenghtTime = fileNode.duration
            } else if ("MOVIE" == folderItem.fileType) {
                val movieDescriptionItem = folderItem as MovieDescriptionItem
                movieDescriptionItem.duration = fileNode.duration
            }
            // The repository name is copied for every description item with a node, including
            // types that matched no branch above.
            folderItem.repoName = fileNode.repository
        }
    }

    /**
     * Marks description items failed and resets the upload flag in the local file store.
     */
    override fun transferFailed(
        folderItem: FolderItem,
        exception: Exception,
    ) {
        log.e(LOG_TAG, "Transfer failed for folder item, name=%s message=%s", folderItem.name, exception.message)

        if (folderItem is DescriptionItem) {
            folderItem.setFailed()
        }

        // set local file dao status for checksum
        log.e(LOG_TAG, "Transfer failed for folder item, name=%s message=%s", folderItem.name, exception.message)
        // Items without a checksum are left untouched in localFileDao.
        if (folderItem.checksum != null) {
            localFileDao.setAsNotUploaded(folderItem)
        }
    }

    /**
     * Only description items record progress; other folder items are just logged.
     */
    override fun transferProgress(
        folderItem: FolderItem,
        transferState: String,
        progress: Float,
    ) {
        log.d(
            LOG_TAG,
            "progress of transfer of FolderItem, name= ${folderItem.name} transferState= $transferState, progress= $progress",
        )

        if (folderItem is DescriptionItem) {
            // Progress is truncated rather than rounded, so 42.9 is stored as 42.
            folderItem.progress = progress.toInt()
        }
    }

    /**
     * Only description items whose dvtFolderItemState equals 1 are moved to pending and counted.
     * Items in any other state, and non-description items, are only logged.
     */
    override fun transferStarted(folderItem: FolderItem) {
        log.d(LOG_TAG, "Transfer started for folder item %s", folderItem.name)

        if (folderItem is DescriptionItem && folderItem.dvtFolderItemState == 1) {
            folderItem.setPending()
            // Exactly one backup counter goes up by one for each of the four known file types. Any
            // other fileType still becomes pending but changes no counter.
            if ("PICTURE" == folderItem.fileType) {
                syncState.mediaBackupAttributeModel.increaseSucceededPhotosBy(1)
            } else if ("MOVIE" == folderItem.fileType) {
                syncState.mediaBackupAttributeModel.increaseSucceededVideosBy(1)
            } else if ("SONG" == folderItem.fileType) {
                syncState.mediaBackupAttributeModel.increaseSucceededMusicsBy(1)
            } else if ("DOCUMENT" == folderItem.fileType) {
                syncState.mediaBackupAttributeModel.increaseSucceededDocumentsBy(1)
            }
        }
    }

    companion object {
        /**
         * Tag passed to every log call in this class.
         */
        private const val LOG_TAG = "UploadFolderItemTransferObserver"
    }
}

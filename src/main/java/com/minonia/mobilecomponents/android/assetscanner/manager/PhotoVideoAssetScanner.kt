/*
 * Collects local photo and video items for the asset scanner and reacts to media-table changes for
 * those two types. Constructing it starts a named handler thread. A full listing scans pictures,
 * then movies, and joins the two results. Inserts of valid photos or videos are tagged and handed
 * to onItemAdded. Deletes reset the full-scan allowance, issue a request and are passed on to an
 * optional listener.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import android.content.Context
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader.MediaType
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
public class PhotoVideoAssetScanner @Inject constructor(
    @Named("photo-video-observer-store") photoVideoAssetObserverStore: AssetObserverStore,
    private val context: Context,
    private val photoVideoHandlerThreadFactory: PhotoVideoHandlerThread.Factory,
    private val localDescriptionItemsUtils: LocalDescriptionItemsUtils
) : AbstractMediaAssetScanner(photoVideoAssetObserverStore), MediaTableObserver.OnMediaEventListener {

    /**
     * Optional downstream listener. It stays null until setOnMediaEventListener is called, and
     * while null, deletes are still handled here but not forwarded.
     */
    private var onMediaEventListener: MediaTableObserver.OnMediaEventListener? = null

    /**
     * Each construction starts a new thread named photo-video, and no reference to it is kept
     * here.
     */
    init {
        photoVideoHandlerThreadFactory.create("photo-video").start()
    }

    public fun setOnMediaEventListener(onMediaEventListener: MediaTableObserver.OnMediaEventListener) {
        this.onMediaEventListener = onMediaEventListener
    }

    /**
     * Synchronized so concurrent callers cannot interleave the two scans. The returned list holds
     * pictures first, then movies.
     */
    @Synchronized
    public override fun getLocalAssets(): List<AssetFolderItem> {
        return getPhotos() + getVideos()
    }

    public override fun onMediaInsert(mediaType: MediaType, assetFolderItem: AssetFolderItem) {
        if (isValidPhotoOrVideo(mediaType, assetFolderItem)) {
            // The media type was filtered to PICTURE or VIDEO above, so dataType becomes 32 for a
            // picture and 64 for a video.
            assetFolderItem.dataType = getDataClassType(mediaType)
            // New items are marked PENDING before being handed to onItemAdded.
            assetFolderItem.addAttribute("file_status", "PENDING")
            onItemAdded(assetFolderItem)
        }
    }

    public override fun onMediaDelete(mediaType: MediaType) {
        if (isPhotoOrVideo(mediaType)) {
            // Any photo or video deletion clears the full-scan allowance before the request. The
            // request is made with an empty callback, so its result is ignored here.
            resetFullScanAllowance()
            request { _, _ -> }
            onMediaEventListener?.onMediaDelete(mediaType)
        }
    }

    private fun getPhotos(): List<AssetFolderItem> {
        return executeScan(ListQueryDto().apply { typeOfItem = "PICTURE" })
    }

    private fun getVideos(): List<AssetFolderItem> {
        return executeScan(ListQueryDto().apply { typeOfItem = "MOVIE" })
    }

    /**
     * Both scans go through here and differ only in typeOfItem. The inherited validating list and
     * this scanner are passed along with the query.
     */
    private fun executeScan(listQueryDto: ListQueryDto): List<AssetFolderItem> =
        localDescriptionItemsUtils.prepareLocalItems(listQueryDto,
            folderItemValidatingList, this)

    private fun isValidPhotoOrVideo(mediaType: MediaType, item: AssetFolderItem): Boolean =
        isPhotoOrVideo(mediaType) && isValidFolderItem(item)

    private fun isPhotoOrVideo(mediaType: MediaType): Boolean =
        mediaType == MediaType.PICTURE || mediaType == MediaType.VIDEO

    @Suppress("MagicNumber")
    private fun getDataClassType(mediaType: MediaType): Long {
        return if (mediaType == MediaType.PICTURE) 32L else 64L
    }
}

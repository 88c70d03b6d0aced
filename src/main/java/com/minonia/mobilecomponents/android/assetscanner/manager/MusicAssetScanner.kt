/*
 * Scans songs through LocalDescriptionItemsUtils and also reacts to media-table events. It adds
 * each valid inserted audio item on its own and rescans fully when audio is deleted. Constructing
 * it starts the injected MusicHandlerThread, whose looper registers the content observers. A
 * delete event is passed on to the optional listener only after the synchronous rescan returns.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import android.content.Context

import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class MusicAssetScanner @Inject constructor(
        @Named("music-observer-store") assetObserverStore: AssetObserverStore,
        private val context: Context,
        private val musicHandlerThread: MusicHandlerThread,
        private val localDescriptionItemsUtils: LocalDescriptionItemsUtils,
        private val assetScannerConfigurable: AssetScannerConfigurable) :
        AbstractMediaAssetScanner(assetObserverStore), MediaTableObserver.OnMediaEventListener {

    private var onMediaEventListener: MediaTableObserver.OnMediaEventListener? = null


    init {
        // Starting the thread leads to onLooperPrepared on that thread, which registers the audio
        // observers.
        musicHandlerThread.start()
    }

    private fun getMusic(): List<AssetFolderItem> {
        val queryDTO = ListQueryDto()
        // Asks the utility for song items only.
        queryDTO.typeOfItem = "SONG"
        return localDescriptionItemsUtils.prepareLocalItems(queryDTO, folderItemValidatingList, this)
    }

    private fun isMusicItem(mediaType: LatestMediaLoader.MediaType): Boolean {
        return mediaType === LatestMediaLoader.MediaType.AUDIO
    }

    private fun isValidMusicItem(mediaType: LatestMediaLoader.MediaType, assetFolderItem: AssetFolderItem): Boolean {
        return isMusicItem(mediaType) && isValidFolderItem(assetFolderItem)
    }

    override fun getLocalAssets(): List<AssetFolderItem> {
        return getMusic()
    }

    override fun onMediaInsert(mediaType: LatestMediaLoader.MediaType, assetFolderItem: AssetFolderItem) {
        // Drops non-audio events and items that fail any registered validator.
        if (isValidMusicItem(mediaType, assetFolderItem)) {
            // Sets the data type and the pending file status before the item is stored and
            // observers are notified.
            assetFolderItem.dataType = 16L
            assetFolderItem.addAttribute("file_status", "PENDING")
            onItemAdded(assetFolderItem)
        }
    }

    override fun onMediaDelete(mediaType: LatestMediaLoader.MediaType) {
        if (isMusicItem(mediaType)) {
            // A delete event names no item, so full scans are re-enabled and request reloads the
            // whole list instead of returning early.
            resetFullScanAllowance()
            request { _, _ -> }
            // Runs after request has finished, so the listener sees the refreshed list.
            onMediaEventListener?.onMediaDelete(mediaType)
        }
    }

    fun setOnMediaEventListener(onMediaEventListener: MediaTableObserver.OnMediaEventListener) {
        this.onMediaEventListener = onMediaEventListener
    }

}

/*
 * Holds the items found while scanning for a media restore, in four category lists, together with
 * total and current counters. Each getter returns the backing mutable list itself, so callers add
 * to it in place. clear() empties all four lists but leaves total and current as they are.
 */
package com.minonia.android.features.restore.model

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

data class MediaRestoreScanState(
    private var photosList:        MutableList<DescriptionItem> = mutableListOf(),
    private var videosList:        MutableList<DescriptionItem> = mutableListOf(),
    private var musicList:         MutableList<DescriptionItem> = mutableListOf(),
    private var documentsList:     MutableList<DescriptionItem> = mutableListOf(),
    var total: Int = 0,
    var current: Int = 0,
) {
    val photos: MutableList<DescriptionItem>
        get() = photosList

    val videos: MutableList<DescriptionItem>
        get() = videosList

    val music: MutableList<DescriptionItem>
        get() = musicList

    val documents: MutableList<DescriptionItem>
        get() = documentsList

    fun clear() {
        photosList.clear()
        videosList.clear()
        musicList.clear()
        documentsList.clear()
    }
}

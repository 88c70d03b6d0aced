/*
 * Declares the local-file lookup that the thumbnail code depends on. It covers resolving a
 * checksum to a Path, marking an item as not uploaded, resetting state, membership checks, and
 * filtering folder and description items. It extends ThumbnailLocalFileDao with a getLocalFilePath
 * overload that takes an extra flag.
 */
package com.bridato.syncdrive.android.model.thumbnails

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao

interface LocalFileDao : ThumbnailLocalFileDao {
    fun getLocalFilePath(mediaType: String, checkSum: String, requiredOriginalUri: Boolean): Path
    fun setAsNotUploaded(folderItem: FolderItem)
    fun reset()
    fun contains(descriptionItem: DescriptionItem): Boolean
    /**
     * The validator is nullable, so implementations must accept a call without one.
     */
    fun filter(items: List<FolderItem>, folderItemValidator: FolderItemValidating?): List<FolderItem>
    fun filterExisting(items: List<DescriptionItem>): List<DescriptionItem>
}

/*
 * Forwards checks and filtering of description and folder items to an injected LocalFileDao, kept
 * as one shared instance by the injector, with every method open so a subclass can replace any
 * single call.
 */
package com.bridato.syncdrive.android.model.util

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class LocalFileDaoWrapper @Inject constructor(private val localFileDao: LocalFileDao) {
    open fun contains(descriptionItem: DescriptionItem) = localFileDao.contains(descriptionItem)

    open fun filterItems(items: List<FolderItem>, folderItemValidator: FolderItemValidating?): MutableList<FolderItem> {
        // The dao's result is copied into a new mutable list, so callers can add or remove entries
        // without touching the list the dao returned.
        return localFileDao.filter(items, folderItemValidator).toMutableList()
    }

    open fun getPendingItems(items: List<DescriptionItem>): List<DescriptionItem> {
        return localFileDao.filterExisting(items)
    }
}

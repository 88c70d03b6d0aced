/*
 * Extends the local-file lookup contract with three cloud-app operations: description items for a
 * file, filtering of folder items, and a hash refresh that takes a media manager and a documents
 * handler. CloudAppNativeMediaDao implements them with empty or pass-through results.
 */
package com.bridato.syncdrive.android.model.thumbnails

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppLocalDocumentsHandler
import com.bridato.syncdrive.android.model.gui.description.local.CloudAppLocalMediaManager
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

interface CloudAppLocalFileDao : LocalFileDao {
    fun getDescriptionItems(mediaType: String, filePath: String, fileSize: Long): List<DescriptionItem>
    fun filterExistingFolderItems(items: List<FolderItem>): List<FolderItem>
    fun updateLocalFileHash(localMediaManager: CloudAppLocalMediaManager,
                            localDocumentsHandler: CloudAppLocalDocumentsHandler)
}

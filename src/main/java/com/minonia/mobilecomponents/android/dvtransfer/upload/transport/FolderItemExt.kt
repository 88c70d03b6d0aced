package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.util.Util
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper

/**
 * Keys read from the item's attribute maps; the last two come from the transient attributes.
 */
private const val IS_BACKUP = "isBackup"
private const val IS_MANUAL_UPLOAD = "is_manual_upload"
private const val ITEM_REPO_NAME = "item_repo_name"
private const val CONTENT_FILE_SIZE = "contentFileSize"
private const val IGNORE_PRECONDITIONS_FOR_UPLOAD = "ignore_preconditions_for_upload"

/**
 * Extension which determines whether the [FolderItem] is requested to be backed up.
 * When this attribute is not present the item is treated as 'will be backed up'.
 */
internal fun FolderItem.isBackup(): Boolean {
    // A missing or non-Boolean value counts as true.
    return Util.getAttributeValue(IS_BACKUP, this) as? Boolean ?: true
}

/**
 * Null when the transient attribute is missing or not a String.
 */
internal fun FolderItem.getItemRepoName(): String? {
    return Util.getTransientAttributeValue(ITEM_REPO_NAME, this) as? String
}

internal fun FolderItem.shouldIgnorePreConditionsForUpload(): Boolean {
    // A missing or non-Boolean value counts as false, so preconditions apply by default.
    return (Util.getTransientAttributeValue(IGNORE_PRECONDITIONS_FOR_UPLOAD, this) as? Boolean) ?: false
}

internal fun FolderItem.isManualBackup(): Boolean {
    // A missing or non-Boolean value counts as false.
    return Util.getAttributeValue(IS_MANUAL_UPLOAD, this) as? Boolean ?: false
}

/**
 * Extension for getting the size of the file represented by the [FolderItem].
 * When the attribute has no valid value the item's own size is used.
 */
fun FolderItem.getFileSize(): Long {
    // do we know the size of file? check in map
    return Util.getAttributeValue(CONTENT_FILE_SIZE, this) as? Long ?: size
}

/**
 * Extension for getting the size of the file represented by the [FolderItem].
 * If the file size is not positive then we get the file request item from {@link DvtConfigurable}.getFileRequestItemFromFolderItem()
 * and then we get the file size from MediaStoreHelper
 */

internal fun FolderItem.getFileSize(
    log: Log,
    dvtConfigurable: DvtConfigurable,
    mediaStoreHelper: MediaStoreHelper
): Long {
    var fileSize = this.getFileSize()
    // Only a positive size is trusted; zero or negative falls through to the media store lookup.
    if (fileSize > 0) {
        return fileSize
    }

    // Bad file size, need to read it
    log.w(UploadManagerImpl.LOG_TAG, "getFileSize(), bad file size, need to read it")
    // The media store result is returned unchecked, so it may also be non-positive.
    val fileRequestItem = dvtConfigurable.getFileRequestItemFromFolderItem(this)
    fileSize = mediaStoreHelper.getFileSize(fileRequestItem.uri, fileRequestItem.fileName)
    return fileSize
}

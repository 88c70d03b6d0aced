/*
 * Decides whether a scanned folder item may be transferred. When size filtering is on, the item
 * must exist as a file, have a positive size and be under the configured upload limit. The
 * existence check runs only when external storage is not scoped. In every case the item must also
 * not match an exclude path for its content type. isValid hands off to checkFileSize, which
 * combines the size verdict with ExcludePathsHelper.match, and the assisted Factory supplies the
 * filtering flag at creation.
 */
package com.minonia.android.assetscanner.integration.validator

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.storage.util.MediaStoreUtils
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.File

class AssetFolderItemValidator @AssistedInject constructor(
    private val log: Log,
    private val excludePathsHelper: ExcludePathsHelper,
    private val apiConfigManager: ApiConfigManager,
    @Assisted val enableSizeFiltering: Boolean = true,
) : FolderItemValidating {

    private fun checkFileSize(folderItem: FolderItem): Boolean {
        val fileSizeValid = if (!enableSizeFiltering) {
            true
        } else {
            // The uri string is used directly as a file path. Under scoped storage the check is
            // skipped and the file is assumed to exist, and any exception counts as a missing file
            // after being logged.
            val fileExists =
                if (!isExternalStorageScoped()) {
                    try {
                        folderItem.uri?.toString()?.let { File(it).exists() } ?: false
                    } catch (throwable: Exception) {
                        log.w(LOG_TAG, "checkFileSize", throwable)
                        false
                    }
                } else {
                    true
                }

            val fileSize = folderItem.size
            // The limit is in KB and is converted to bytes: 2048 KB gives 2,097,152 bytes. Because
            // the comparison is strict, an item of exactly that size fails, and so does a
            // zero-size item.
            val isWithinLimits = fileExists &&
                fileSize > 0L &&
                fileSize < (apiConfigManager.getUploadMaxSizeKb() * 1024L)

            isWithinLimits
        }

        // The exclude-path check applies even when size filtering is off. Any type code other than
        // 16, 32 or 64 is matched as DOCUMENTS.
        return fileSizeValid && !excludePathsHelper.match(
            folderItem,
            getContentType(folderItem.dataClassType),
            enableSizeFiltering,
        )
    }

    @ExcludeNotGeneratedFromCodeCoverage
    fun isExternalStorageScoped(): Boolean = MediaStoreUtils.isExternalStorageScoped

    // Data class type codes: 16 music, 32 pictures, 64 videos
    private fun getContentType(type: Long): ExcludePathsHelper.ContentType = when (type) {
        16L -> ExcludePathsHelper.ContentType.MUSIC
        32L -> ExcludePathsHelper.ContentType.PICTURES
        64L -> ExcludePathsHelper.ContentType.VIDEOS
        else -> ExcludePathsHelper.ContentType.DOCUMENTS
    }

    override fun isValid(folderItem: FolderItem): Boolean = checkFileSize(folderItem)

    companion object {
        val LOG_TAG: String = AssetFolderItemValidator::class.java.simpleName
    }

    /**
     * The default here mirrors the constructor default, so create() with no argument yields a
     * filtering validator.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            enableSizeFiltering: Boolean = true,
        ): AssetFolderItemValidator
    }
}

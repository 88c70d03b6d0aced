/*
 * Tags a description item with a Scan-Path-Source system attribute that names the album source of
 * its path. When the scan-path albums feature is on, the first path segment is looked up among the
 * saved photo and video source selections, and a match is stored. Otherwise, if the download-path
 * feature is on and the path starts with "/" plus the Downloads directory name, that name is
 * stored. Items that match neither rule are left unchanged. The feature flags are read from the
 * provider on every call.
 */
package com.minonia.android.features.scanpathalbums

import android.os.Environment
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.features.refinepaths.BackupPathHelper
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ScanPathAlbumSourceIdentifier @Inject constructor(
    private val log: Log,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val backupPathHelper: BackupPathHelper
) {

    companion object {
        private const val LOG_TAG = "ScanPathAlbumSourceIdentifier"
    }

    private fun getExcludeFileNameFromPath(path: String) : String {
        // The saved photo and video selections are merged into one set. With no saved sources
        // nothing can match, so an empty name is returned and the caller skips the item.
        val filesList = backupPathHelper.getSavedSelectedSourcesArray("photosSources").toMutableSet() + backupPathHelper.getSavedSelectedSourcesArray("videosSources").toMutableSet()
        if (filesList.isEmpty()) {
            return ""
        }
        // The part before the first slash is the folder name, e.g. "Camera/IMG_1.jpg" gives
        // "Camera". A path with no slash is used whole. A path starting with "/" gives an empty
        // folder name.
        val slashIndex = path.indexOf("/")
        val folderName = if (-1 != slashIndex) {
            path.substring(0, slashIndex)
        } else {
            path
        }
         return if (filesList.contains(folderName)) {
            folderName
        } else {
           ""
        }
    }
    private fun isPathFromDownload(path: String): Boolean {
        return path.startsWith("/" + Environment.DIRECTORY_DOWNLOADS)
    }

    fun setScanPathSourceInfo(path: String?, descriptionItem: DescriptionItem) {
        // The two branches are exclusive. The Downloads branch runs only when the scan-path
        // feature is off. With scan-path on, a Downloads path is tagged only if its first segment
        // is a saved source.
        if (path != null && path.isNotEmpty() && featureManagerProvider.get().isScanPathAlbumsFeatureEnabled()) {
            val folderName = getExcludeFileNameFromPath(path)
            if (folderName.isNotEmpty()) {
                log.d(LOG_TAG, "setting system attribute  for the $path")
                descriptionItem.setSystemAttributes("Scan-Path-Source", folderName)
            }
        } else if (path != null && path.isNotEmpty() && featureManagerProvider.get().isDownloadPathAlbumsFeatureEnabled() && isPathFromDownload(path)) {
            log.d(LOG_TAG, "setting system attribute  for the $path")
            descriptionItem.setSystemAttributes("Scan-Path-Source", Environment.DIRECTORY_DOWNLOADS)
        }
    }
}

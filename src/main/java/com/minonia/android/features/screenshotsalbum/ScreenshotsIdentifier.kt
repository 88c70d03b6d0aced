/*
 * Stores a screenshot status on a picture item as a system attribute. The status is SCREENSHOT
 * when the split file path starts with /Screenshot and the file is either a PNG, or a JPEG whose
 * EXIF lacks a date or a non-zero GPS position. Every other case is stored as UNKNOWN. The value
 * is the ordinal of the ScreenshotsAlbumState entry, as text, under the attribute name taken from
 * the API configuration.
 */
package com.minonia.android.features.screenshotsalbum

import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.exifinterface.media.ExifInterface
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.util.Util
import com.minonia.android.stickyalbum.api.util.ScreenshotsAlbumState
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScreenshotsIdentifier @Inject constructor(
        private val log: Log,
        private val apiConfigManager: ApiConfigManager,
        private val mediaStoreHelper: DvtMediaStoreHelper
) {

    companion object {
        private const val SCREENSHOTS_PATH = "/Screenshot"
        private const val LOG_TAG = "ScreenshotsIdentifier"
    }

    /**
     * A prefix test, so "/Screenshots/a.png" also matches.
     */
    private fun isScreenshotPath(path: String) = path.startsWith(SCREENSHOTS_PATH)

    @VisibleForTesting
    fun getExifInterface(filepath: String, uri: Uri?): ExifInterface? {
        // An IOException while reading EXIF is logged and treated as no EXIF. The date and
        // location checks then fail, which marks a JPEG as a screenshot.
        return try {
            mediaStoreHelper.getExifInterface(uri, filepath)
        } catch (ioException: IOException) {
            log.d(LOG_TAG, "exception getting Exif : $ioException")
            null
        }
    }

    @VisibleForTesting
    fun getImageExtension(path: String): String {
        val index = path.lastIndexOf('.')
        // The dot must come after the first character and be followed by at least two characters.
        // "a.png" gives "png", while "a.j" and ".png" both give an empty string.
        return if (index > 0 && index < path.length - 2) {
            path.substring(index + 1)
        } else {
            ""
        }
    }

    @VisibleForTesting
    fun hasValidDateTaken(exifInterface: ExifInterface?): Boolean {
        val dateOfTake = exifInterface?.getAttribute(ExifInterface.TAG_DATETIME)
        log.d(LOG_TAG, "hasValidDateTaken called with $dateOfTake")
        // A missing or blank EXIF date counts as invalid.
        return !(dateOfTake == null || dateOfTake.isBlank())
    }

    @VisibleForTesting
    fun hasValidGeoLocation(exifInterface: ExifInterface?): Boolean {
        val latitude = exifInterface?.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
        val longitude = exifInterface?.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)
        log.d(LOG_TAG, "hasValidGeoLocation called with $latitude and $longitude")
        // Both coordinates must be present and non-empty. They are compared as text, so only the
        // exact string "0.0" counts as a zero position.
        return latitude != null &&
                latitude.isNotEmpty() &&
                longitude != null &&
                longitude.isNotEmpty() &&
                latitude != "0.0" &&
                longitude != "0.0"
    }

    @VisibleForTesting
    fun isJpegImage(extension: String): Boolean =
            extension.equals("jpg", true) || extension.equals("jpeg", true)

    @VisibleForTesting
    fun isPngImage(extension: String): Boolean =
            extension.equals("png", true)

    fun setScreenshotInfo(path: String?, descriptionItem: PictureDescriptionItem) {
        path?.let {
            // The split path is used for the prefix test and the EXIF lookup, but the extension is
            // taken from the unsplit path.
            val filepath = Util.splitFilePathUri(it)!!
            if (isScreenshotPath(filepath)) {
                val extension = getImageExtension(it)
                // A PNG under the screenshot prefix is marked without reading EXIF.
                if (isPngImage(extension)) {
                    setScreenshotStatus(descriptionItem, ScreenshotsAlbumState.SCREENSHOT.ordinal.toString())
                    return
                } else if (isJpegImage(extension)) {
                    val exif = getExifInterface(filepath, descriptionItem.idPathFile?.let { idPath -> Uri.parse(idPath) })
                    // A JPEG needs both a date and a non-zero location to count as a camera photo
                    // and fall through to UNKNOWN. For example, a dated JPEG without GPS is marked
                    // SCREENSHOT.
                    if (!hasValidDateTaken(exif) || !hasValidGeoLocation(exif)) {
                        setScreenshotStatus(descriptionItem, ScreenshotsAlbumState.SCREENSHOT.ordinal.toString())
                        return
                    }
                }
            }
        }
        // Reached for a null path, a path outside the prefix, any other extension, or a JPEG with
        // full EXIF.
        setScreenshotStatus(descriptionItem, ScreenshotsAlbumState.UNKNOWN.ordinal.toString())
    }

    @VisibleForTesting
    fun setScreenshotStatus(descriptionItem: PictureDescriptionItem, status: String) {
        descriptionItem.setSystemAttributes(apiConfigManager.getScreenshotAttr(), status)
    }

}

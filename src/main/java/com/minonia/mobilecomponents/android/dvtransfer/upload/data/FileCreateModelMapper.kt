/*
 * Builds the FileCreateModel used to create an uploaded file from a FileRequestItem, filling in
 * any values the item lacks. createFromMetadata drives the whole path. It copies the system
 * attributes and adds the MIME type, and puts timeline dates and a collage marker into a separate
 * client-attribute map. It hashes the file only when no checksum is supplied, joins the content
 * tokens, and falls back to the configured upload folder when no parent path is given. Argument
 * and I/O failures are rethrown as DvtException with an error code.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.data

import android.annotation.SuppressLint
import android.content.res.Resources
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.R
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.util.Security
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class FileCreateModelMapper @Inject constructor(
    private val resources: Resources,
    private val dvtConfigurable: DvtConfigurable,
    private var security: Security,
    private val log: Log,
    private val mediaStoreHelper: DvtMediaStoreHelper,
    @Named("shouldUseTimelineLib") val shouldUseTimelineLib: Boolean
) {

    @Throws(DvtException::class)
    fun createFromMetadata(metadata: FileRequestItem): FileCreateModel {
        val clientAttributes = mutableMapOf<String, String>()
        return try {
            val fileName = metadata.fileName
            val uri = metadata.uri
            val displayName = Path.retrieveFileNameFromPath(fileName)

            val size = metadata.contentType?.size

            // Copying into a new mutable map leaves the item's own attributes untouched while the
            // MIME type is added. A missing content type leaves out both the MIME type and the
            // size.
            val attributes = metadata.systemAttributes.toMutableMap()
            metadata.contentType?.type?.let { contentType ->
                attributes[MIME_TYPE] = contentType
            }
            val timeLineDate = getTimeLineDate(shouldUseTimelineLib, metadata)

            // The map passed here is clientAttributes, so both timeline dates end up beside the
            // collage marker, not among the system attributes.
            setTimeLineAttributes(shouldUseTimelineLib, timeLineDate, clientAttributes)

            // check if item is a collage photo and mark it in the client attributes
            setCollageMetaTypeIfEligible(fileName, uri, clientAttributes)

            // Set checksum.
            val checksum = metadata.checksum ?: getChecksum(uri, fileName)

            // Set content tokens.
            val contentToken = getContentToken(metadata)

            // Set destination parent path.
            val parentPath = getParentPath(metadata)

            // Return the new instance.
            return FileCreateModel(
                displayName,
                checksum,
                contentToken,
                parentPath,
                size,
                attributes,
                clientAttributes
            )
        } catch (e: IllegalArgumentException) {
            throw DvtException("err_illegalargument", e.message, e)
        } catch (e: FileNotFoundException) {
            // FileNotFoundException is a subclass of IOException, so it must be caught first to
            // get its own code; only the illegal-argument branch keeps the cause.
            throw DvtException("err_filenotfound", e.message)
        } catch (e: IOException) {
            throw DvtException("err_io", e.message)
        }
    }

    private fun setCollageMetaTypeIfEligible(
        filepath: String,
        fileUri: Uri,
        clientAttributes: MutableMap<String, String>
    ) {
        if (fetchExifFromFile(filepath, fileUri)) {
            log.d(LOG_TAG, "collage setting client attr")
            clientAttributes.put(META_TYPE, REALTIMES_PHOTO_COLLAGE)
        }
    }

    /**
     * Reached only when the item carries no checksum; the SHA-256 is computed from both the path
     * and the URI.
     */
    private fun getChecksum(uri: Uri, filePath: String): String {
        log.d(LOG_TAG, "getChecksum")
        return security.sha256(filePath, uri)
    }

    private fun setTimeLineAttributes(
        useTimeLineLib: Boolean,
        timeLineDate: String?,
        systemAttributes: MutableMap<String, String>
    ) {
        // Both dates get the same value, and only when the flag is on and a non-empty date came
        // back.
        if (useTimeLineLib && !timeLineDate.isNullOrEmpty()) {
            systemAttributes.put(CREATION_DATE, timeLineDate)
            systemAttributes.put(CAPTURE_DATE, timeLineDate)
        }
    }

    /**
     * Returning null when the flag is off makes setTimeLineAttributes do nothing.
     */
    private fun getTimeLineDate(useTimeLineLib: Boolean, fileRequestItem: FileRequestItem): String? {
        return if (useTimeLineLib) {
            dvtConfigurable.getTimeLineDate(fileRequestItem, false)
        } else {
            null
        }
    }

    /**
     * Tokens ["a", "b"] become "a,b"; an empty list gives an empty string.
     */
    private fun getContentToken(metadata: FileRequestItem): String {
        return metadata.contentTokens.joinToString(",")
    }

    /**
     * A null or empty parent path becomes "/" plus the upload folder plus a suffix; for example,
     * folder "Uploads" with index 0 gives "/Uploads".
     */
    private fun getParentPath(metadata: FileRequestItem): String {
        return if (metadata.parentPath.isNullOrEmpty()) {
            "/${dvtConfigurable.uploadFolder}${getUploadFolderSuffix()}"
        } else {
            metadata.parentPath
        }
    }

    /**
     * An index of zero or below adds nothing; a positive index is formatted through the
     * dvt_upload_folder_suffix_format string resource.
     */
    private fun getUploadFolderSuffix(): String {
        val uploadFolderIndex = dvtConfigurable.uploadFolderIndex
        return if (uploadFolderIndex > 0) {
            resources.getString(R.string.dvt_upload_folder_suffix_format, uploadFolderIndex)
        } else {
            ""
        }
    }

    /**
     * True only when the EXIF UserComment equals RT_COLLAGE, ignoring case; a missing reader or
     * comment gives false.
     */
    @SuppressLint("ExifInterface")
    fun fetchExifFromFile(filepath: String, fileUri: Uri): Boolean {
        var collageType: String?

        getAExifInterface(filepath, fileUri)?.let { exif ->
            if (exif.getAttribute(USER_COMMENT).also { collageType = it } != null) {
                return RT_COLLAGE.equals(collageType, true)
            }
        }
        return false
    }

    @SuppressLint("ExifInterface")
    fun getAExifInterface(filepath: String, fileUri: Uri): ExifInterface? {
        log.d(LOG_TAG, "getting ExifInterface - filePath: %s - Uri: %s", filepath, fileUri)
        // Any exception from the helper is logged and becomes null, so an unreadable file just
        // counts as not a collage.
        return try {
            mediaStoreHelper.getExifInterface(fileUri, filepath)
        } catch (e: Exception) {
            log.e(LOG_TAG, "fetchEXIFFromFile got an IOException - %s", e.message)
            null
        }
    }

    /**
     * Keys and values written into the attribute maps; USER_COMMENT names the EXIF tag read for
     * collage detection.
     */
    private companion object {
        private const val CAPTURE_DATE = "Capture-Date"
        private const val CREATION_DATE = "Creation-Date"
        private const val META_TYPE = "Meta-Type"
        private const val REALTIMES_PHOTO_COLLAGE = "Realtimes-Photo-Collage"
        private const val USER_COMMENT = "UserComment"
        private const val RT_COLLAGE = "RT_COLLAGE"
        private const val MIME_TYPE = "Mime-Type"
        private val LOG_TAG = FileCreateModelMapper::class.simpleName
    }
}

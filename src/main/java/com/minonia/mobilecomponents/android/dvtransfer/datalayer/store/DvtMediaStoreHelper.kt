/*
 * Builds upload bodies and size, EXIF and path lookups over the Media Store on top of
 * `MediaStoreHelper`. Most methods first ask the base class whether external storage is scoped. If
 * it is, files are reached through content URIs and streams; if not, they are reached through
 * plain file paths. Media Store lookups come back as `Path` values built from the found file's
 * relative path, URI, size and last-modified time, or as null. Request bodies read the file from a
 * given byte offset and check it against a size limit.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.store

import android.annotation.TargetApi
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import com.minonia.android.util.IOUtils
import com.minonia.android.util.Log
import com.minonia.android.util.PackageNameHelper
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.util.skipExactBytes
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlin.math.max
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.BufferedSink
import okio.source

/**
 * A helper to query the Media Store.
 */
@Suppress("TooManyFunctions")
open class DvtMediaStoreHelper (
    log: Log,
    context: Context,
    fileProviderHandler: FileProviderHandler,
    private val packageNameHelper: PackageNameHelper
) : MediaStoreHelper(log, context, fileProviderHandler) {

    companion object {
        internal const val LOG_TAG = "DvtMediaStoreHelper"
    }

    /**
     * Exposes the base class's scoped storage check.
     */
    fun dvtMediaStoreHelperSuperIsExternalStorageScoped(): Boolean = MediaStoreHelper.isExternalStorageScoped()

    /**
     * The base-class overload builds the path from the application name returned by
     * `packageNameHelper`.
     */
    fun getDCIMRelativePath(): String = getDCIMRelativePath(packageNameHelper.getApplicationName())

    fun getDownloadRelativePath(): String = getDownloadRelativePath(packageNameHelper.getApplicationName())

    /**
     * The URI is read only when it is non-null and storage is scoped; otherwise `filePath` is read
     * directly. The descriptor is opened read-only and closed by `use` once the EXIF data is
     * built, and a null descriptor raises IllegalArgumentException.
     */
    fun getExifInterface(uri: Uri?, filePath: String): ExifInterface {
        return if (uri != null && dvtMediaStoreHelperSuperIsExternalStorageScoped()) {
            context.contentResolver.openFileDescriptor(uri, "r").use { parcelFileDescriptor ->
                parcelFileDescriptor?.fileDescriptor?.let {
                    ExifInterface(it)
                } ?: run {
                    throw IllegalArgumentException("Retrieving exif from FileDescriptor under API 24 is not supported")
                }
            }
        } else {
            ExifInterface(filePath)
        }
    }

    /**
     * Turns `typeOfItem` into a numeric Media Store type before searching, then converts a found
     * file into a `Path`; no match yields null.
     */
    fun searchMediaStore(
        fileName: String,
        relativePath: String,
        fileSize: String,
        typeOfItem: String,
        requiredOriginalUri: Boolean = true
    ): Path? =
        searchMediaStoreFile(
            fileName,
            relativePath,
            fileSize,
            getMediaStoreTypeFromQueryDtoType(typeOfItem),
            requiredOriginalUri
        ).let { file ->
            file?.let {
                Path(file.relativePath, file.uri, file.size, file.lastModified)
            }
        }

    @Deprecated("Need to be removed")
    fun getFileSize(folderItem: FolderItem): Long {
        // With scoped storage the item's own `size` is returned unchanged; a FileNotFoundException
        // on the other branch is logged and not rethrown.
        return if (dvtMediaStoreHelperSuperIsExternalStorageScoped()) {
            folderItem.size
        } else {
            try {
                folderItem.uri?.let {
                    getFileSize("${folderItem.uri}")
                }
            } catch (e: FileNotFoundException) {
                folderItem.uri?.let { log.e(LOG_TAG, "file not found at path: %s", e, "${folderItem.uri}") }
            }
            0L
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    fun getPathFromUri(fileUri: Uri): Path? =
        getFile(fileUri)?.let { mediaStoreFile ->
            Path(mediaStoreFile.relativePath, mediaStoreFile.uri, mediaStoreFile.size, mediaStoreFile.lastModified)
        }

    /**
     * Passes a size limit of -1 and an offset of 0. A limit of -1 is never inside `1..<fileSize`,
     * so no size check can fail, and the file is sent from its start.
     */
    fun createRequestBody(metadata: FileRequestItem, contentType: String?): RequestBody =
        createRequestBody(metadata, contentType, -1L, 0L)

    /**
     * Any criterion that is not given is passed to the search as "%".
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun searchMediaStore(
        providerUri: Uri,
        fileName: String = "%",
        relativePath: String = "%",
        fileSize: String = "%",
        requiredOriginalUri: Boolean = true
    ): Path? =
        searchMediaStoreFile(providerUri, fileName, relativePath, fileSize, requiredOriginalUri).let { file ->
            file?.let {
                Path(file.relativePath, file.uri, file.size, file.lastModified)
            }
        }

    /**
     * The match is exact and case-sensitive, so any unlisted string, including lowercase forms,
     * maps to 8.
     */
    fun getMediaStoreTypeFromQueryDtoType(typeOfItems: String): Long = when (typeOfItems) {
        "DOWNLOAD" -> 16L
        "PICTURE" -> 1L
        "MOVIE" -> 2L
        "SONG" -> 4L
        else -> 8L
    }

    fun createRequestBody(metadata: FileRequestItem, contentType: String?, sizeLimit: Long, offset: Long): RequestBody {
        val filePath = metadata.fileName
        val contentTypeValue = contentType?.let { "$it".toMediaTypeOrNull() }
        // A positive offset forces the stream path even without scoped storage, because only that
        // path can skip bytes. Every exception on that path, including the too-large DvtException,
        // is rethrown as "err_filenotfound".
        return if (offset > 0 || dvtMediaStoreHelperSuperIsExternalStorageScoped()) {
            log.d(LOG_TAG, "createRequestBody, input stream used, sizeLimit = $sizeLimit, offset = $offset")
            try {
                createRequestBodyForFileInputStream(contentTypeValue, metadata, sizeLimit, offset)
            } catch (e: Exception) {
                log.e(LOG_TAG, "< buildMultiPartBodyForFinalize(): Exception creating RequestBody or File not found - ", e)
                throw DvtException("err_filenotfound", "Exception creating RequestBody or File not found: $filePath")
            }
        } else {
            log.d(LOG_TAG, "createRequestBody, file used")
            // `fileName` is used as a file path here and must be non-null, or `!!` throws
            // NullPointerException.
            val file = createFile(filePath!!)
            file.asRequestBody(contentTypeValue)
        }
    }

    /**
     * Returns the largest of the three sizes, and a null stream counts as 0. Example: 100, 0 and
     * 120 give 120.
     */
    fun getFileSize(contentType: ContentType, inputStream: FileInputStream?, fileUri: Uri, path: String): Long {
        val dvSize = contentType.size
        val inputStreamSize = inputStream?.channel?.size() ?: 0L
        val fileStoreSize = getFileSize(fileUri, path)
        val maxSize = max(dvSize, max(inputStreamSize, fileStoreSize))
        log.d(LOG_TAG, "Retrieving file size -- file: $path - size: $maxSize")
        return maxSize
    }

    @Suppress("MaxLineLength")
    internal fun createRequestBodyForFileInputStream(
        contentType: MediaType?,
        metadata: FileRequestItem,
        sizeLimit: Long,
        offset: Long = 0
    ): RequestBody {
        val fileUri = metadata.uri
        val fileName = metadata.fileName

        if (fileUri == null || fileName == null) {
            log.e(LOG_TAG, "createRequestBodyForFileInputStream: fileUri is null")
            throw DvtException("err_filenotfound", "File not found: $fileName")
        }

        // The stream is opened and moved past `offset` before the size check, so it has to be
        // closed if the check fails.
        var inputStream = createFileInputStream(fileUri, fileName)
        if (offset > 0) {
            log.d(LOG_TAG, "createRequestBodyForFileInputStream, skipping $offset bytes")
            inputStream.skipExactBytes(offset)
        }

        // The channel size is the size of the whole file, not of the part left after the skip. The
        // declared content size is used only when no channel is available.
        val fileSize = inputStream.channel?.size() ?: metadata.contentType.size
        // The limit is broken only when it lies between 1 and fileSize-1. Example: fileSize 500
        // and limit 100 throw; a limit of 500 or -1 passes, so a limit of 0 or less turns the
        // check off.
        if ((1..<fileSize).contains(sizeLimit)) {
            log.e(LOG_TAG, "createRequestBodyForFileInputStream: file size ($fileSize) greater than size limit ($sizeLimit)")
            IOUtils.closeQuietly(inputStream)
            throw DvtException("err_file_too_large")
        }
        log.d(LOG_TAG, "createRequestBodyForFileInputStream, file size = $fileSize/${metadata.contentType.size}")

        return object : RequestBody() {
            var streamClosed = false
            // Only the bytes after the offset are sent. Example: a 500-byte file at offset 200
            // reports 300.
            override fun contentLength(): Long = fileSize - offset

            override fun contentType(): MediaType? = contentType

            override fun writeTo(sink: BufferedSink) {
                // `writeTo` can be called more than once on the same body. After the first write
                // has closed the stream, a new stream is opened and skipped to the same offset, so
                // every write sends the same bytes.
                if (streamClosed) {
                    inputStream = createFileInputStream(fileUri, fileName).also {
                        if (offset > 0) {
                            log.d(LOG_TAG, "createRequestBodyForFileInputStream, skipping $offset bytes")
                            it.skipExactBytes(offset)
                        }
                    }
                }
                try {
                    // `use` closes the source and the stream under it. The `finally` block marks
                    // the stream closed even when the write fails, so the next call opens a fresh
                    // stream.
                    inputStream.source().use { source -> sink.writeAll(source) }
                } finally {
                    log.w(LOG_TAG, "createRequestBodyForFileInputStream: stream closed for $fileName")
                    streamClosed = true
                }
            }
        }
    }
}

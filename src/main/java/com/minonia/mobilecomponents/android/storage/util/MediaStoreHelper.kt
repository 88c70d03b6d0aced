/*
 * Wraps MediaStore and ContentResolver access so callers can query, size, open, create, publish
 * and delete media either through content Uris or through plain file paths. Most methods branch on
 * isExternalStorageScoped(). When it is true they work through Uris and the relative_path and
 * DISPLAY_NAME columns; otherwise they use the DATA column and java.io.File. Lookups by
 * mediaStoreType go through getStorageUri, which maps the number to an Images, Video, Audio,
 * Downloads or Files collection on a volume, and the external volume is tried before the internal
 * one. Rows inserted by getNewFileUri on scoped storage stay pending until publishFileUri clears
 * IS_PENDING. deleteFiles either deletes at once or returns a PendingIntent for the user to
 * confirm.
 */
package com.minonia.mobilecomponents.android.storage.util

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.PendingIntent
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns

import androidx.annotation.VisibleForTesting
import androidx.collection.ArraySet

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.storage.dao.MediaStoreFile
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory
import com.minonia.mobilecomponents.android.storage.io.IOUtils
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.TimeUnit

/**
 * The only state is the three constructor values, set once. fileCopy is the one open member, so a
 * subclass can change how bytes are copied.
 */
@Suppress("TooGenericExceptionCaught", "LargeClass")
open class MediaStoreHelper(
    val log: Log,
    val context: Context,
    val fileProviderHandler: FileProviderHandler
) {
    /**
     * Returns the name of the data column for the given mime type.
     */
    fun getColumnDataIndexByType(type: String?): String = when {
        // Null is tested first so the later startsWith calls see a non-null type. Matching is by
        // prefix, and any other type, e.g. "application/pdf", falls back to the generic Files DATA
        // column.
        null == type -> MediaStore.Files.FileColumns.DATA
        type.startsWith("image") -> MediaStore.Images.Media.DATA
        type.startsWith("video") -> MediaStore.Video.Media.DATA
        type.startsWith("audio") -> MediaStore.Audio.Media.DATA
        else -> MediaStore.Files.FileColumns.DATA
    }

    /**
     * Returns the name of the id column for the given mime type.
     */
    fun getColumnIdIndexByType(type: String?): String =

        when {
            // Uses the same prefix dispatch as the data-column lookup. prepareContentUriAsFileUri
            // uses it to find the id column on scoped storage.
            null == type -> MediaStore.Files.FileColumns._ID
            type.startsWith("image") -> MediaStore.Images.Media._ID
            type.startsWith("video") -> MediaStore.Video.Media._ID
            type.startsWith("audio") -> MediaStore.Audio.Media._ID
            else -> MediaStore.Files.FileColumns._ID
        }

    /**
     * Prepare projections by type and check different meta data.
     *
     * @return Array<String> the columns of meta data are pushed into projection object
     */
    fun getProjectionByType(type: String?): Array<String> =
        when {
            // Each branch gives the id column, then the data column, with the same names the two
            // lookups above return, so a cursor built from this projection contains both.
            null == type -> arrayOf(
                MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA
            )
            type.startsWith("image") -> arrayOf(
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA
            )
            type.startsWith("video") -> arrayOf(
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA
            )
            type.startsWith("audio") -> arrayOf(
                MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA
            )
            else -> arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA)
        }

    /**
     * On scoped storage only the Uri is checked, by opening it; otherwise only the path is checked
     * as an existing regular file. A null value for whichever argument is used gives false, and
     * any exception is swallowed as false.
     */
    fun isValidFile(uri: Uri?, path: String?): Boolean {
        return try {
            if (isExternalStorageScoped()) {
                uri?.let { isValidFile(it) } ?: false
            } else {
                path?.run {
                    val file = createFile(this)
                    file.exists() && file.isFile
                } ?: false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Picks the Uri or the path by storage mode. Unlike the overload below, a missing file
     * propagates as FileNotFoundException.
     */
    fun getFileSize(uri: Uri, path: String): Long {
        return if (isExternalStorageScoped()) {
            getFileSize(uri)
        } else {
            getFileSize(path)
        }
    }

    /**
     * On scoped storage the given size is returned as-is; otherwise the length at localFilePath is
     * read. When not scoped, a null path or a missing file gives 0, e.g. (500, "/missing") returns
     * 0, while on scoped storage it returns 500.
     */
    fun getFileSize(size: Long, localFilePath: String? = null): Long {
        return if (isExternalStorageScoped()) {
            size
        } else {
            localFilePath?.run {
                try {
                    getFileSize(this)
                } catch (e: FileNotFoundException) {
                    // The null from this catch falls through to the elvis operator, so a missing
                    // file is logged and sized 0.
                    log.e(LOG_TAG, "file not found at path: %s", e, this)
                    null
                }
            } ?: 0
        }
    }

    @Deprecated("Need to be removed")
    fun getFileSize(uri: Uri): Long {
        // Opens a read-only descriptor only to read statSize, and use closes it on every path. A
        // null descriptor or an invalid FileDescriptor becomes FileNotFoundException, which
        // isValidFile(Uri) relies on to reject a Uri.
        context.contentResolver.openFileDescriptor(uri, "r").use { descriptor ->
            val fileDescriptor = descriptor?.fileDescriptor
            if (descriptor == null || fileDescriptor == null || !fileDescriptor.valid()) {
                throw FileNotFoundException("File not found at Uri: $uri")
            }
            return descriptor.statSize
        }
    }

    /**
     * Existence is checked first because File.length() returns 0 for a missing file, which would
     * look the same as an empty file.
     */
    fun getFileSize(path: String): Long {
        val file = File(path)
        if (!file.exists()) {
            throw FileNotFoundException("File not found at path: $path")
        }
        return file.length()
    }

    /**
     * On scoped storage the path is built from relative_path and the display name. Otherwise DATA
     * is read, and a cursor without that column gives null.
     */
    fun getFilePath(cursor: Cursor): String? =
        if (isExternalStorageScoped()) getScopedStorageFilePath(cursor) else getString(cursor, MediaStore.MediaColumns.DATA)

    /**
     * MediaStore.Downloads exists only from API 29, and lint's check is suppressed here, so this
     * must be reached only on such devices.
     */
    @SuppressLint("NewApi")
    fun getDownloadUri(volume: String): Uri =
        MediaStore.Downloads.getContentUri(volume)

    @SuppressLint("NewApi")
    fun getFileUri(
        mediaStoreUri: Uri,
        phoneStorageUri: Uri?,
        fileId: Long,
        requiredOriginalUri: Boolean = true
    ): Uri {
        // Appends fileId to the collection Uri, e.g. .../images/media with id 42 gives
        // .../images/media/42.
        var fileUri = getContentUri(mediaStoreUri, fileId)
        // When an alternative collection is given, the MediaStore Uri is tested first by opening
        // it. If that fails or throws, the id is appended to phoneStorageUri instead, and if that
        // also throws, the first Uri is kept.
        phoneStorageUri?.run {
            log.d(LOG_TAG, "getFileUri, phoneStorageUri = $this")
            val isUriValid = try {
                isValidFile(fileUri)
            } catch (e: Exception) {
                log.e(LOG_TAG, "Exception constructing Uri from MediaStore", e)
                false
            }
            if (!isUriValid) {
                try {
                    fileUri = getContentUri(this, fileId)
                } catch (e: Exception) {
                    log.e(LOG_TAG, "Exception constructing Uri from OEM MediaStore implementation", e)
                }
            }
        }
        // On scoped storage with requiredOriginalUri, the Uri is marked as requiring original
        // content unless isOriginal says it already is, so the marker is not added twice. If
        // marking throws, the unmarked Uri is returned instead.
        return if (isExternalStorageScoped() && requiredOriginalUri) {
            if (isOriginal(fileUri)) {
                fileUri
            } else {
                try {
                    setRequireOriginal(fileUri)
                } catch (e: Exception) {
                    log.e(LOG_TAG, "Exception calling MediaStore.setRequireOriginal - Uri: %s", e, fileUri)
                    fileUri
                }
            }
        } else {
            fileUri
        }
    }

    /**
     * Tries the external volume's collection, then the internal one, and returns the first match,
     * so a file on both resolves to the external entry. The arguments are LIKE patterns passed on
     * unchanged.
     */
    fun searchMediaStoreFile(
        fileName: String,
        relativePath: String,
        fileSize: String,
        mediaStoreType: Long,
        requiredOriginalUri: Boolean = true
    ): MediaStoreFile? {
        val volumes = arrayOf(
            getExternalStorageUri(mediaStoreType),
            getInternalStorageUri(mediaStoreType)
        )
        volumes.forEach { volume ->
            val mediaStoreFile = searchMediaStoreFile(volume, fileName, relativePath, fileSize, requiredOriginalUri)
            if (mediaStoreFile != null) return mediaStoreFile
        }
        return null
    }

    fun getExternalStorageUri(mediaStoreType: Long): Uri {
        return getStorageUri(mediaStoreType, getExternalVolume())
    }

    /**
     * Only the first row is read. The returned Uri always goes through setRequireOriginal, and the
     * modified date is converted to milliseconds. No cursor or no rows gives null.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun getFile(fileUri: Uri): MediaStoreFile? {
        val projection =
            arrayOf(
                MEDIA_COLUMN_RELATIVE_PATH,
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE,
                MediaStore.MediaColumns.DATE_MODIFIED
            )
        context.contentResolver.query(fileUri, projection, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
               return MediaStoreFile(
                   getScopedStorageFilePath(cursor),
                   setRequireOriginal(fileUri),
                   cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)),
                   getDateModified(cursor)
               )
            }
        }
        return null
    }

    @SuppressLint("InlinedApi")
    fun getNewFileUri(fileName: String, path: String, mimeType: String, mediaStoreType: Long): Uri? {
        // TITLE, DISPLAY_NAME and MIME_TYPE are set in both storage modes; the branch below adds
        // the location for the current mode.
        val values = ContentValues().apply {
            put(MediaStore.Images.ImageColumns.TITLE, fileName)
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
            put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType)
        }

        var file: File? = null
        // Scoped storage places the row by relative path and inserts it as pending. It stays that
        // way until publishFileUri writes MEDIA_PUBLISHED.
        if (isExternalStorageScoped()) {
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, path)
            values.put(MediaStore.MediaColumns.IS_PENDING, MEDIA_PENDING)
            // expires one minute from now, in seconds
            values.put(MediaStore.MediaColumns.DATE_EXPIRES, (System.currentTimeMillis() + 60000L) / THOUSAND)
        } else {
            // Without scoped storage the row points at path/fileName through DATA. The File is
            // kept for the FileProvider fallback below.
            file = File(File(path), fileName)
            values.put(MediaStore.Images.ImageColumns.DATA, file.absolutePath)
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis())
        }

        var uri: Uri? = null
        val contentResolver = context.contentResolver
        // Insertion is tried on the external collection first, then on the internal one. An
        // exception is logged and leaves uri null, so the next attempt still runs.
        try {
            uri = contentResolver.insert (getExternalStorageUri(mediaStoreType), values)
        } catch (e: Exception) {
            log.e(LOG_TAG, "Error in getNewFileUri(): Unable to insert into external uri", e)
        }
        if (uri == null) {
            try {
                uri = contentResolver.insert (getInternalStorageUri(mediaStoreType), values)
            } catch (e: Exception) {
                log.e(LOG_TAG, "Error in getNewFileUri(): Unable to insert into external uri", e)
            }
        }
        // file is set only in the non-scoped branch, so the FileProvider fallback never applies on
        // scoped storage, and two failed inserts there return null.
        if ((uri == null) && (file != null)) {
            uri = fileProviderHandler.getUriFromBuildVersion(file)
        }
        return uri
    }

    /**
     * A Uri counts as queryable when queryMediaItem returns a cursor with at least one row. A null
     * cursor gives false, and use closes a non-null one.
     */
    fun isQueryable(contentUri: Uri): Boolean {
        queryMediaItem(contentUri)?.use { cursor ->
            return cursor.moveToFirst()
        } ?: run {
            return false
        }
    }

    /**
     * The scoped branch opens through the ContentResolver and casts the stream; the other branch
     * opens filePath directly.
     */
    fun createFileInputStream(fileUri: Uri, filePath: String): FileInputStream {
        return if (isExternalStorageScoped()) {
            context.contentResolver.openInputStream(fileUri) as FileInputStream
        } else {
            FileInputStream(File(filePath))
        }
    }

    /**
     * Splits the same way as createFileInputStream, but the non-scoped stream comes from the
     * supplied factory, and the scoped result may be null.
     */
    @Throws(FileNotFoundException::class)
    fun createInputStream(
        fileUri: Uri, filePath: String, customFileInputStreamFactory: CustomFileInputStreamFactory
    ): InputStream? {
        return if (isExternalStorageScoped()) {
            context.contentResolver.openInputStream(fileUri)
        } else {
            customFileInputStreamFactory.create(File(filePath))
        }
    }

    /**
     * Resolves a content Uri: on scoped storage the id column is passed to [getUri],
     * otherwise the data column is used to return a file Uri if that file exists.
     * Uris that are not content Uris are returned unchanged.
     */
    fun prepareContentUriAsFileUri(
        streamUri: Uri?,
        type: String?,
        getUri: (Uri, String?, Long) -> Uri
    ): Uri? {

        log.v(LOG_TAG, "starting uri: %s, type: %s", streamUri, type)
        streamUri?.run {
            if (toString().startsWith("content://")) {
                val projection = getProjectionByType(type)
                var fileFound: String? = null
                var fileUri: Uri? = null

                // A row is used only when the query returns exactly one. With zero or several rows
                // both results stay null and the method returns null.
                try {
                    context.contentResolver.query(this, projection, null, null, null)?.use { cursor ->
                        if (cursor.count == 1) {
                            cursor.moveToFirst()
                            // Forcing -1 when not scoped sends the row to the data-column branch,
                            // even though the projection has an id column.
                            val idColumn = if (isExternalStorageScoped()) {
                                cursor.getColumnIndex(getColumnIdIndexByType(type))
                            } else {
                                -1
                            }
                            if (idColumn != -1) {
                                // The caller's getUri receives the original Uri, the type and the
                                // row id, e.g. 42, and builds the result from them.
                                fileUri = getUri(this, type, cursor.getLong(idColumn))
                            } else {
                                val dataColumn = cursor.getColumnIndex(getColumnDataIndexByType(type))
                                fileFound = cursor.getString(dataColumn)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // A failed query is logged and treated the same as no match.
                    log.e(LOG_TAG, "ERROR in prepareContentUriAsFileUri()", ex)
                }

                if (null != fileUri) {
                    return fileUri
                }

                // The DATA path becomes a file Uri only if that file exists on disk; a stale path
                // gives null.
                fileFound?.run {
                    val tmpFile = createFile(this)
                    if (tmpFile.exists()) {
                        return Uri.fromFile(tmpFile)
                    }
                }
                return null
            } else {
                return this
            }
        }
        return null
    }

    @SuppressLint("InlinedApi")
    fun prepareItemId(
        uri: Uri,
        itemType: String?,
        getPhoneStorageUri: (Class<*>) -> Uri?
    ): Pair<Int, String>? {
        // The DATA, _ID and orientation columns are requested whatever itemType is.
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MEDIA_COLUMN_ORIENTATION)

        // A file Uri is looked up first in the standard external collections. If that gives no
        // cursor, it is looked up in the collection returned by getPhoneStorageUri. Other schemes
        // are queried directly.
        val cursorItem = if ("file" == uri.scheme) {
            prepareUriAsContent(uri, context, itemType, projection, true, getPhoneStorageUri) ?: run {
                prepareUriAsContent(uri, context, itemType, projection, false, getPhoneStorageUri)
            }
        } else {
            context.contentResolver.query(uri, projection, null, null, null)
        }

        if (cursorItem != null) {
            cursorItem.use { cursor ->
                if (cursor.moveToFirst()) {
                    val valueIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    val orientationIndex = cursor.getColumnIndex(MEDIA_COLUMN_ORIENTATION)
                    // When the orientation column is not found, or its value is null, "0" is used.
                    val orientation = if (orientationIndex > 0) cursor.getString(orientationIndex) else "0"
                    return Pair(valueIndex, orientation ?: "0")
                }
            }
        }
        return null
    }

    /**
     *物理的に extras Uri を探してきて、画像・動画などが存在しているか確認してから、contentUri で扱うように書き換えます。
     */
    fun prepareUriAsContent(
        streamUri: Uri,
        context: Context,
        dataType: String?,
        projection: Array<String>?,
        useExternalStorage: Boolean,
        getPhoneStorageUri: (Class<*>) -> Uri?
    ): Cursor? {
        log.d(LOG_TAG, "prepareUriAsContent start, dataType: $dataType , useExt: $useExternalStorage, streamUri.getScheme():${streamUri.scheme}")
        var uri: Uri? = null
        // Only file Uris are handled; any other scheme goes straight to the not-found log and
        // null.
        if ("file" == streamUri.scheme) {
            // dataType must equal "audio", "image" or "video", ignoring case, rather than start
            // with it, so a mime type such as "image/jpeg" or a null dataType selects no
            // collection and gives null.
            if (dataType.equals("audio", ignoreCase = true)) {
                // useExternalStorage selects the standard external collection. Otherwise the
                // caller's getPhoneStorageUri maps the media class to a collection, and it may
                // return null.
                uri = if (useExternalStorage) {
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                } else {
                    getPhoneStorageUri(MediaStore.Audio.Media::class.java)
                }
            } else if (dataType.equals("image", ignoreCase = true)) {
                uri = if (useExternalStorage) {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else {
                    getPhoneStorageUri(MediaStore.Images.Media::class.java)
                }
            } else if (dataType.equals("video", ignoreCase = true)) {
                uri = if (useExternalStorage) {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else {
                    getPhoneStorageUri(MediaStore.Video.Media::class.java)
                }
            }

            if (null == uri) {
                log.e(LOG_TAG, "return null cursor! because search type null")
                return null
            }

            // The first query needs an exact match on DATA, so /sdcard/DCIM/a.jpg matches only
            // that exact string.
            val where = arrayOf(streamUri.path)
            val cursor = context.contentResolver.query(uri, projection, "${MediaStore.MediaColumns.DATA}=?", where, null)
            if (cursor != null && cursor.count > 0) {
                return cursor
            }
            // compareAllMedia swaps in the stored spelling of a case-insensitive match, e.g.
            // /sdcard/dcim/A.JPG becomes /sdcard/DCIM/a.jpg, before the second query. If no row
            // matches, the path is unchanged and the second query repeats the first.
            val correctFileName = compareAllMedia(where, uri, projection)
            val cursorFileName = context.contentResolver.query(uri, projection, MediaStore.MediaColumns.DATA + "=?", correctFileName, null)
            if (cursorFileName != null && cursorFileName.count > 0) {
                return cursorFileName
            }
        }
        log.e(LOG_TAG, "return null cursor! because file not found: %s", streamUri.path)
        return null
    }

    fun getInternalStorageUri(mediaStoreType: Long): Uri {
        return getStorageUri(mediaStoreType, getInternalVolume())
    }

    /**
     * Compare all media type files from the internal/external storage to overcome the mismatch names issue.
     *
     * @return Array<String> file name with the difference of capitalize insensitive
     */
    fun compareAllMedia(selectionArguments: Array<String?>, uri: Uri, projection: Array<String>?): Array<String?> {
        // Scans every row with the given projection, so the projection must include DATA. The
        // first case-insensitive hit overwrites element 0 in place and ends the scan, so the
        // caller's array is changed too.
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val data = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                    if (selectionArguments[0].equals(data, ignoreCase = true)) {
                        log.v(LOG_TAG, "where[0]=%s", selectionArguments[0])
                        log.v(LOG_TAG, "_data=%s", data)
                        log.v(LOG_TAG, "filename case difference - autorepair done")
                        selectionArguments[0] = data
                        break
                    }
                } while (cursor.moveToNext())
            }
        }
        return selectionArguments

    }

    /**
     * Uses the same numbers as getStorageUri: 1 selects Images, 2 Video and 4 Audio. Anything
     * else, including null and 16, falls back to the Files columns.
     */
    fun getProjection(mediaStoreType: Long?): Array<String> {
        return when (mediaStoreType) {
            1L -> arrayOf(
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA
            )

            2L -> arrayOf(
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA
            )

            4L -> arrayOf(
                MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA
            )

            else -> arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA)
        }
    }

    /**
     * Copies a content Uri into tmpFolderPath and returns a file Uri to the copy, or null on any
     * failure.
     */
    fun createFileFromStream(
        streamUri: Uri,
        tmpFolderPath: String,
        isFileSizeNotValid: (size: Long, fileName: String?) -> Unit
    ): Uri? {
        // A null stream or an exception while opening returns null before any file is touched.
        val inputStream: InputStream = try {
            val stream = context.contentResolver.openInputStream(streamUri)
            log.v(LOG_TAG, "is: %s", stream)
            stream ?: return null
        } catch (er: Exception) {
            log.e(LOG_TAG, "Can't save file from content Uri", er)
            return null
        }

        return try {
            inputStream.use { inputStreamFile ->
                val available = inputStreamFile.available()
                log.v(LOG_TAG, "inputStream size=%d", available)
                log.v(LOG_TAG, "full dir path=%s", tmpFolderPath)

                // create the directory if it isn't there
                File(tmpFolderPath).mkdirs()

                // The last path segment is the fallback name. Both it and the size are replaced
                // when the provider returns exactly one row of DISPLAY_NAME and SIZE.
                var filename: String? = streamUri.lastPathSegment
                var fileSize: Long = available.toLong()
                val cols = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
                context.contentResolver.query(streamUri, cols, null, null, null)?.use { cursor ->
                    if (cursor.count == 1 && cursor.moveToFirst()) {
                        filename = cursor.getString(0)
                        fileSize = cursor.getLong(1)
                    }
                }

                // let the caller check the size of the file
                isFileSizeNotValid.invoke(fileSize, filename)

                // Save the file (remove old file first)
                val outputFile = File("$tmpFolderPath/${getBaseFileName(filename)}")
                // An existing file with the same name is removed and recreated, so the copy starts
                // from an empty file.
                if (outputFile.exists()) {
                    outputFile.delete()
                }
                outputFile.createNewFile()
                // deleteOnExit removes the copy when the JVM process exits, so the copy is only
                // temporary.
                outputFile.deleteOnExit()
                fileCopy(inputStreamFile, FileOutputStream(outputFile))
                Uri.fromFile(outputFile)
            }
        } catch (e: Exception) {
            log.e(LOG_TAG, "Can't save file from content Uri", e)
            null
        }
    }

    /**
     * isValidFile and prepareContentUriAsFileUri build their File objects through this method.
     */
    fun createFile(tmpFolderPath: String): File {
        return File(tmpFolderPath)
    }

    /**
     * Strips any directory part, so a provider name like "../../x.txt" writes only "x.txt" inside
     * the folder. An empty, "." or ".." name throws IllegalArgumentException, which
     * createFileFromStream catches and turns into null.
     */
    private fun getBaseFileName(fileName: String?): String? =
        fileName?.let {
            val name = File(it).name
            require(name.isNotEmpty() && name != "." && name != "..") { "Invalid file name: $it" }
            name
        }

    @TargetApi(Build.VERSION_CODES.R)
    @VisibleForTesting
    fun createMediaStoreDeleteRequest(uris: List<Uri>): PendingIntent {
        return MediaStore.createDeleteRequest(context.contentResolver, uris)
    }

    /**
     * On API 30+ without all-files access nothing is deleted here, and the result carries a
     * PendingIntent the caller must launch. Otherwise each Uri is deleted directly, and one
     * DeleteResult per Uri is returned in input order.
     */
    fun deleteFiles(uris: List<Uri>): DeleteResults {
        // The && short-circuits, so isExternalStorageManager, which needs API 30, is never called
        // on older devices.
        return if (Build.VERSION.SDK_INT >= VERSION_CODE_R && !isExternalStorageManager()) {
            deleteFilesUserPermissionRequired(uris)
        } else {
            deleteFilesUserPerissionNotRequired(uris)
        }
    }

    /**
     * A delete succeeds when at least one row is removed. An exception is recorded in that Uri's
     * result instead of ending the loop, so later Uris are still tried.
     */
    private fun deleteFilesUserPerissionNotRequired(uris: List<Uri>): DeleteResults {
        val deleteResults = mutableListOf<DeleteResult>()
        uris.forEach { uri ->
            try {
                val success = context.contentResolver.delete(uri, null, null) > 0
                if (!success) {
                    log.e(LOG_TAG, "Failed to delete $uri")
                }
                deleteResults.add(DeleteResult(success))
            } catch (e: Exception) {
                log.e(LOG_TAG, "Failed to delete $uri", e)
                deleteResults.add(DeleteResult(false, e))
            }
        }
        return DeleteResults(deleteResults = deleteResults)
    }

    private fun deleteFilesUserPermissionRequired(uris: List<Uri>): DeleteResults {
        return DeleteResults(deleteAction = createMediaStoreDeleteRequest(uris))
    }

    /**
     * A Uri is valid if a read descriptor opens and reports itself valid; the size is discarded.
     */
    fun isValidFile(uri: Uri): Boolean {
        return try {
            getFileSize(uri)
            true
        } catch (e: Exception) {
            false
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    fun setRequireOriginal(fileUri: Uri): Uri = MediaStore.setRequireOriginal(fileUri)

    internal fun getContentUri(uri: Uri, fileId: Long): Uri {
        return ContentUris.withAppendedId(uri, fileId)
    }

    /**
     * From API 30 MediaStore reports the marker directly. Below that the requireOriginal query
     * parameter is read, and a missing parameter means false.
     */
    internal fun isOriginal(uri: Uri): Boolean {
        return if (Build.VERSION.SDK_INT >= VERSION_CODE_R) {
            MediaStore.getRequireOriginal(uri)
        } else {
            uri.getBooleanQueryParameter(REQUIRE_ORIGINAL, false)
        }
    }

    /**
     * Maps mediaStoreType to a collection on the given volume: 4 gives Audio, 1 Images, 2 Video,
     * 16 Downloads and any other value Files. A NullPointerException while building it gives
     * Uri.EMPTY instead of propagating.
     */
    private fun getStorageUri(mediaStoreType: Long, volume: String): Uri = try {
        if (mediaStoreType == 4L) {
            MediaStore.Audio.Media.getContentUri(volume)
        } else if (mediaStoreType == 1L) {
            MediaStore.Images.Media.getContentUri(volume)
        } else if (mediaStoreType == 2L) {
            MediaStore.Video.Media.getContentUri(volume)
        } else if (mediaStoreType == 16L) {
            getDownloadUri(volume)
        } else {
            MediaStore.Files.getContentUri(volume)
        }
    } catch (e: NullPointerException) {
        Uri.EMPTY
    }

    @TargetApi(Build.VERSION_CODES.Q)
    fun getExternalVolumeNames(): ArraySet<String> {
        return ArraySet(MediaStore.getExternalVolumeNames(context))
    }

    /**
     * Adds "internal" to the external volume names. Because the result is a set, a name already
     * present is not duplicated.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun getStorageVolumes(): ArraySet<String> {
        val externalVolumeNames = getExternalVolumeNames()
        log.d(LOG_TAG, "Inside getStorageVolumes() external volume names :$externalVolumeNames")
        externalVolumeNames.add("internal")
        return externalVolumeNames
    }

    @TargetApi(Build.VERSION_CODES.R)
    fun isExternalStorageManager(): Boolean = Environment.isExternalStorageManager()

    /**
     * The first column depends on storage mode through getPathColumn. The cursor is returned open,
     * and the caller must close it, as isQueryable does with use.
     */
    fun queryMediaItem(contentUri: Uri): Cursor? {
        val projection = arrayOf(
            getPathColumn(),
            OpenableColumns.DISPLAY_NAME,
            OpenableColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.TITLE
        )
        return context.contentResolver.query(contentUri, projection, null, null, null)
    }

    /**
     * Clears IS_PENDING on a row that getNewFileUri inserted as pending; a failed update is only
     * logged.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun publishFileUri(uri: Uri) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.IS_PENDING, MEDIA_PUBLISHED)
        }
        try {
            context.contentResolver.update(uri, values, null, null)
        } catch (e: Exception) {
            log.e(LOG_TAG, "Unable to update uri: $uri", e)
        }
    }

    open fun fileCopy(inputStream: InputStream?, outputStream: OutputStream?) {
        IOUtils.copy(inputStream, outputStream)
    }

    @TargetApi(Build.VERSION_CODES.Q)
    fun searchMediaStoreFile(
        providerUri: Uri,
        fileName: String = "%",
        relativePath: String = "%",
        fileSize: String = "%",
        requiredOriginalUri: Boolean = true
    ): MediaStoreFile? {
        val projection = arrayOf(
            MEDIA_COLUMN_RELATIVE_PATH,
            OpenableColumns.SIZE,
            MediaStore.MediaColumns._ID,
            OpenableColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED
        )
        // All three filters use LIKE, so the "%" defaults match any value. SIZE is compared as
        // text, so "1024" matches only that exact size, and an underscore in a name matches any
        // single character.
        val selection = "$MEDIA_COLUMN_RELATIVE_PATH like ? AND ${OpenableColumns.DISPLAY_NAME} like ? AND ${OpenableColumns.SIZE} like ?"
        val selectionArgs = arrayOf(relativePath, fileName, fileSize)
        // Only the first matching row is used. Its id becomes a Uri through getFileUri with no
        // alternative collection, so requiredOriginalUri alone decides the require-original
        // marker.
        context.contentResolver.query(providerUri, projection, selection, selectionArgs, null, null)?.use { cursor ->
            return if (cursor.moveToFirst()) {
                MediaStoreFile(
                    getScopedStorageFilePath(cursor),
                    getFileUri(
                        providerUri,
                        null,
                        cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)),
                        requiredOriginalUri
                    ),
                    cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)),
                    getDateModified(cursor)
                )
            } else {
                null
            }
        }
        return null
    }

    fun getString(cursor: Cursor, column: String): String? =
        getString(cursor, cursor.getColumnIndex(column))

    /**
     * A column absent from the cursor gives null instead of reading index -1.
     */
    fun getString(cursor: Cursor, columnIndex: Int): String? =
        if (columnIndex < 0) null else cursor.getString(columnIndex)

    /**
     * Treats the stored value as seconds and converts it to milliseconds, e.g. 1700 becomes
     * 1700000.
     */
    internal fun getDateModified(cursor: Cursor): Long =
        TimeUnit.SECONDS.toMillis(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)))

    /**
     * The result always ends in a separator, e.g. DIRECTORY_DCIM "DCIM" with the name "App" gives
     * "DCIM/App/".
     */
    fun getDCIMRelativePath(applicationName: String?): String =
        appendSeparator(appendSeparator(getEnvironmentDCIMDirectoryName()) + applicationName)

    fun getDownloadRelativePath(applicationName: String?): String =
        appendSeparator(appendSeparator(getEnvironmentDownloadDirectoryName()) + applicationName)

    @ExcludeNotGeneratedFromCodeCoverage
    internal fun getEnvironmentDCIMDirectoryName(): String = Environment.DIRECTORY_DCIM

    @ExcludeNotGeneratedFromCodeCoverage
    internal fun getEnvironmentDownloadDirectoryName(): String = Environment.DIRECTORY_DOWNLOADS

    /**
     * Adds "/" only when it is missing, so "DCIM" and "DCIM/" both give "DCIM/".
     */
    private fun appendSeparator(path: String): String =
        if (!path.endsWith("/")) "$path/" else path

    /**
     * Joins relative_path and DISPLAY_NAME with one leading slash and one separating slash, e.g.
     * "DCIM/App" and "a.jpg" give "/DCIM/App/a.jpg". The cursor must contain both columns.
     */
    fun getScopedStorageFilePath(cursor: Cursor): String {
        val relativePath = cursor.getString(cursor.getColumnIndex(MEDIA_COLUMN_RELATIVE_PATH))

        val path = StringBuilder(relativePath)
        if (!relativePath.startsWith("/")) {
            path.insert(0, "/")
        }
        if (!relativePath.endsWith("/")) {
            path.append("/")
        }
        path.append(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)))
        return path.toString()
    }

    /**
     * Holds the outcome for one Uri on the direct delete path, including the caught exception when
     * deleting threw.
     */
    data class DeleteResult(val success: Boolean, val exception: Exception? = null)

    /**
     * deleteFiles sets exactly one of these: deleteAction when the user must confirm,
     * deleteResults otherwise.
     */
    data class DeleteResults(
        val deleteAction: PendingIntent? = null,
        val deleteResults: List<DeleteResult>? = null
    )

    companion object {

        @TargetApi(Build.VERSION_CODES.Q)
        const val MEDIA_COLUMN_DATE_TAKEN = "datetaken"

        @TargetApi(Build.VERSION_CODES.Q)
        const val MEDIA_COLUMN_DURATION = "duration"

        @TargetApi(Build.VERSION_CODES.Q)
        const val MEDIA_COLUMN_ORIENTATION = "orientation"

        /**
         * These column names are used in the projections and selections above.
         */
        @TargetApi(Build.VERSION_CODES.Q)
        const val MEDIA_COLUMN_RELATIVE_PATH = "relative_path"

        // Query parameter that marks a Uri as requiring the original content.
        const val REQUIRE_ORIGINAL = "requireOriginal"

        private const val LOG_TAG = "MediaStoreHelper"

        /**
         * Divides milliseconds into seconds for DATE_EXPIRES in getNewFileUri.
         */
        const val THOUSAND = 1000

        /**
         * getNewFileUri inserts rows with this IS_PENDING value, and publishFileUri later writes
         * MEDIA_PUBLISHED.
         */
        const val MEDIA_PENDING = 1

        const val MEDIA_PUBLISHED = 0

        const val VERSION_CODE_Q = 29

        /**
         * Compared with Build.VERSION.SDK_INT in deleteFiles and isOriginal.
         */
        const val VERSION_CODE_R = 30

        /**
         * Returns the Uri string on scoped storage and the plain path otherwise, matching how each
         * mode identifies files elsewhere in this class.
         */
        fun getUri(uri: Uri, path: String): String =
            if (isExternalStorageScoped()) uri.toString() else path

        @TargetApi(Build.VERSION_CODES.Q)
        fun isExternalStorageScoped() = MediaStoreUtils.isExternalStorageScoped

        @SuppressLint("InlinedApi")
        fun getInternalVolume() = MediaStoreUtils.internalVolume

        @SuppressLint("InlinedApi")
        fun getExternalVolume() = MediaStoreUtils.externalVolume

        /**
         * Scoped storage names a file by DISPLAY_NAME; otherwise the DATA column, which holds the
         * full path, is used.
         */
        fun getNameColumn() = if (isExternalStorageScoped()) OpenableColumns.DISPLAY_NAME else MediaStore.MediaColumns.DATA

        fun getPathColumn() = if (isExternalStorageScoped()) MEDIA_COLUMN_RELATIVE_PATH else MediaStore.MediaColumns.DATA
    }
}

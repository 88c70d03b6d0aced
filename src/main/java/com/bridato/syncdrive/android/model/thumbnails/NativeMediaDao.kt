/*
 * Resolves a remote item's checksum to a matching image in the device's MediaStore; the rest of
 * the LocalFileDao contract gets empty, false or pass-through results. The string-returning lookup
 * queries every external image row and skips rows whose byte size differs. For each remaining row
 * it hashes the file through Security and stops at the first hash equal to the given checksum.
 * Hashes are cached per path in a map that lives as long as the singleton. On devices that report
 * Android R compatibility, the result is a content URI rather than a file path.
 */
package com.bridato.syncdrive.android.model.thumbnails

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.util.Security
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mockable.android.os.Build
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class NativeMediaDao @Inject constructor(private val context: Context, private val security: Security,
                                              private val log: Log,
                                              private val mediaStoreHelper: MediaStoreHelper, private val build: Build) :
        LocalFileDao {

    /**
     * Maps a local file path to its computed hash. Nothing in this class removes entries, since
     * reset does nothing, so each path is hashed at most once per instance.
     */
    private val localFilePathChecksumMap: MutableMap<String, String> = mutableMapOf()

    /**
     * This and removeValue store nothing, so saved values never influence the lookups below.
     */
    override fun saveValue(mediaType: String, checkSum: String, filePath: String, fileSize: Long) {
    }

    override fun removeValue(mediaType: String, checkSum: String) {
    }

    /**
     * Both Path overloads always return a Path with no value; only the string overload queries
     * MediaStore.
     */
    override fun getLocalFilePath(mediaType: String, checkSum: String): Path {
        return Path(null)
    }

    override fun getLocalFilePath(mediaType: String, checkSum: String, requiredOriginalUri: Boolean): Path {
        return Path(null)
    }

    /**
     * This method is used to resolve the checksum in native media. This find the local file path
     * of the item if exist in the device which is in sync.
     */
    override fun getLocalFilePath(mediaType: String, checkSum: String, fileSize: String): String {
        log.d(
                LOG_TAG,
                "getLocalFilePath(), checkSum=%s, mediaType=%s, fileSize=%s",
                checkSum,
                mediaType,
                fileSize
        )
        // Stays empty when there are no rows, no size and hash match, or no cursor.
        var filePath = ""
        // The query can return null; the let block below then skips the scan entirely.
        val cursor = buildCursorBetweenTimeRangeForImageWithLocalDeviceMedia()
        // Declared outside the loop, so after the scan it holds the URI of the last row reached.
        // That is the matching row when the loop broke on a match.
        var uri: Uri? = null
        cursor?.let {
            try {
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        // A null path from the helper becomes an empty string before it is hashed
                        // or cached.
                        val localFilePath = mediaStoreHelper.getFilePath(cursor) ?: ""
                        try {
                            val imageId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                            uri = mediaStoreHelper.getFileUri(mediaStoreUri,
                                    null, imageId)
                            log.d(
                                    LOG_TAG, "getLocalFilePath(),vault_fileSize=%s, local_fileSize=%s",
                                    fileSize,
                                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                            )
                            // Sizes are compared first so that only same-size candidates are
                            // hashed. For example, with fileSize "2048", only rows whose SIZE is
                            // 2048 reach the hash check. A fileSize that does not parse as a Long
                            // throws NumberFormatException, which the handlers below turn into a
                            // logged failure.
                            if (cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)) == fileSize.toLong()) {
                                if (checkSum == getLocalFileChecksum(localFilePath, uri)) {
                                    filePath = localFilePath
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            // the path of the item being checked is kept when the check fails
                            filePath = localFilePath
                            // Rethrowing ends the scan. The outer catch logs the error, so the
                            // method still returns, with this row's path or its URI.
                            throw e
                        }
                    }
                } else {
                    log.e(LOG_TAG, "getLocalFilePath(), No local media items")
                }
            } catch (e: Exception) {
                // Errors raised while scanning are logged here rather than propagated to the
                // caller.
                log.e(LOG_TAG, "getLocalFilePath(), Exception =%s", e)
            } finally {
                // Runs on a match, a normal end of the loop, or an exception, so the cursor is
                // always released once it was opened.
                closeCursor(cursor)
            }
        }
        // The URI is returned only when the build reports Android R compatibility and at least one
        // row set it; otherwise the plain path is returned.
        return if (build.isDeviceCompatibleWithAndroidR() && uri != null) {
            uri.toString()
        } else {
            filePath
        }
    }

    /**
     * Applies no time range; it returns the unfiltered query below as it is.
     */
    private fun buildCursorBetweenTimeRangeForImageWithLocalDeviceMedia(): Cursor? {
        return buildCursorForSelectionWithLocalDeviceMedia()
    }

    private fun buildCursorForSelectionWithLocalDeviceMedia(): Cursor? {
        // On scoped storage the DATA column is replaced by RELATIVE_PATH and DISPLAY_NAME. Both
        // projections contain _ID and SIZE, which the scan reads.
        val projection = if (MediaStoreHelper.isExternalStorageScoped())
                    arrayOf(MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.RELATIVE_PATH,
                            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE)
            else
                         arrayOf(MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID)
        // With no selection, arguments or sort order, every external image row is returned, in the
        // provider's default order.
        return context.contentResolver.query(mediaStoreUri, projection, null, null, null)
    }

    private fun closeCursor(cursor: Cursor) {
        cursor.close()
    }

    private fun generateCheckSum(path: String, uri: Uri?): String {
        return security.sha256(path, uri)
    }

    /**
     * Example: the first call for "/a.jpg" computes and stores its hash; a later call for the same
     * path returns the stored value without touching the file.
     */
    private fun getLocalFileChecksum(path: String, uri: Uri?): String {

        return if (localFilePathChecksumMap.containsKey(path)) {
            log.d(LOG_TAG, "getLocalFilePath(), already map has checksum")
            // Map values are never null, so orEmpty only satisfies the nullable return type of
            // get.
            localFilePathChecksumMap[path].orEmpty()
        } else {
            log.d(LOG_TAG, "getLocalFilePath(), generating checksum")
            val hashCode = generateCheckSum(path, uri)
            localFilePathChecksumMap[path] = hashCode
            hashCode
        }
    }

    override fun setAsNotUploaded(folderItem: FolderItem) {
    }

    override fun reset() {
        //No implementation
    }

    /**
     * Always false, so no description item counts as present locally.
     */
    override fun contains(descriptionItem: DescriptionItem): Boolean {
        return false
    }

    /**
     * The list is returned unchanged and the validator is never consulted.
     */
    override fun filter(items: List<FolderItem>, folderItemValidator: FolderItemValidating?): List<FolderItem> {
        //No implementation
        return items
    }

    override fun filterExisting(items: List<DescriptionItem>): List<DescriptionItem> {
        //No implementation
        return items
    }

    /**
     * Covers external-storage images only; both the query and the per-row content URIs are built
     * from it.
     */
    internal val mediaStoreUri: Uri
        get() = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    companion object {

        private val LOG_TAG = "NativeMediaDao"

    }


}

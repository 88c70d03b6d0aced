/*
 * Moves files out of legacy download folders into dataStorage.downloadAbsolutePath and rewrites
 * their MediaStore DATA paths to match. runMigration checks whether any legacy folder exists and,
 * if so, starts one background coroutine on the IO context that runs migrateExistingDownloads.
 * That pass queries every storage volume's Files collection for rows under each legacy folder,
 * renames each file and applies update operations in batches of at most BATCH_MAX. A folder is
 * deleted only when the number of applied updates reaches the number of matching rows. A failure
 * on one file is logged and skipped, while any other exception ends the pass and is logged.
 */
package com.minonia.android.features.migrate

import android.content.ContentProviderOperation
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.collection.ArraySet
import com.bridato.syncdrive.android.model.util.CloudAppDataStorage
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DownloadMigrator @Inject constructor(
    private val context: Context,
    private val log: Log,
    private val mediaStoreHelper: MediaStoreHelper,
    private val dataStorage: CloudAppDataStorage,
    private val contextPool: CoroutineContextProvider,
    private val storage: Storage)
{
    companion object {
        private const val LOG_TAG = "DownloadMigrator"
        /**
         * Pending updates are flushed once the list holds this many operations.
         */
        const val BATCH_MAX = 490
    }

    /**
     * Exceptions come back as a value rather than being thrown, so the completion line is logged
     * even after a failure.
     */
    internal fun migrateExistingDownloads() {

        log.d(LOG_TAG, "Download migration started")
        val exception = this.migrateLegacyDownloads()
        if (exception != null) {
            log.e(LOG_TAG, "Exception on migration: ", exception)
        }
        log.d(LOG_TAG, "Download migration completed")
    }

    private fun migrateLegacyDownloads () : java.lang.Exception? {

        try {
            // The set removes duplicates, so if the SD card and phone roots resolve to the same
            // path, that folder is processed once.
            getLegacyDownloadDirectories().forEach { legacyDirectory ->
                val vaultDownloadFolder = getFileObject(legacyDirectory!!)
                if (vaultDownloadFolder.exists()) {
                    // These counts are summed over all volumes for the current folder and are
                    // compared only after every volume has been scanned.
                    var totalFiles = 0
                    var filesUpdated = 0
                    mediaStoreHelper.getStorageVolumes().forEach { volume ->
                        val mediaStoreCollectionUri = getMediaStoreUri(volume!!)
                        // A null projection returns every column, which covers both DATA and
                        // DISPLAY_NAME read in migrateFile.
                        val projection = null

                        // get all files belonging to Vault/Downloads
                        var cursor = context.contentResolver.query(
                            mediaStoreCollectionUri,
                            projection,
                            MediaStore.MediaColumns.DATA + " LIKE ?",
                            arrayOf("%${vaultDownloadFolder.absolutePath + "/%"}"),
                            null
                        )

                        if (cursor != null) {
                            cursor.use { cursor ->
                                totalFiles += cursor.count
                                val operations = getUpdateOperationList()
                                while (cursor.moveToNext()) {
                                    val operation = migrateFile(cursor, mediaStoreCollectionUri)
                                    if (operation != null) {
                                        operations.add(operation)
                                    }

                                    // on last file or we have equal or more than BATCH_MAX records, push the changes to MediaStore and clear the operations to start batch processing again
                                    if ((cursor.isLast && !operations.isEmpty()) || (operations.size >= BATCH_MAX)) {
                                        mediaStoreCollectionUri.authority?.let {
                                            val result = context.contentResolver.applyBatch(
                                                it,
                                                operations
                                            )
                                            // applyBatch returns one result per operation applied,
                                            // so this counts successful path updates.
                                            filesUpdated += result.size
                                            operations.clear()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // If no rows matched, both counts are 0, and deletion is still attempted.
                    if (totalFiles > filesUpdated) {
                        log.d(LOG_TAG, "Not all files migrated from Vault/Downloads to Android Download folder: %d", filesUpdated)
                    } else {
                        log.d(LOG_TAG, "Files migrated from Vault/Downloads to Android Download folder: %d", filesUpdated)
                        deleteLegacyDownloadDirectory(vaultDownloadFolder)
                    }
                }
            }
        } catch (exception: java.lang.Exception) {
            return exception
        }

        return null
    }

    /**
     * File.delete removes only an empty directory, so any file left behind, such as one MediaStore
     * never indexed, keeps the folder. The parent is then deleted only if it is empty too.
     */
    private fun deleteLegacyDownloadDirectory(vaultDownloadFolder: File) {

        if (!vaultDownloadFolder.delete()) {
            log.d(LOG_TAG, "Legacy download folder Vault/Downloads could not be deleted")
        } else {

            vaultDownloadFolder.parentFile?.delete()
            log.d(LOG_TAG, "Legacy download folder Vault/Downloads deleted")
        }
    }

    /**
     * Returns the Files collection of the named volume, so one query covers images, video, audio
     * and other files.
     */
    internal fun getMediaStoreUri(volume: String) : Uri {

        return MediaStore.Files.getContentUri(volume)
    }

    /**
     * Builds up to two paths, one under each storage root; a root that is null is left out.
     */
    internal fun getLegacyDownloadDirectories() : ArraySet<String> {

        val legacyDownloadDirectories = ArraySet<String>()
        val storageReason = HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
        val externalSDCard = this.storage.getExternalStorageRoot(storageReason)
        if (externalSDCard != null) {
            legacyDownloadDirectories.add("${externalSDCard.absolutePath}/${dataStorage.legacyDownloadFolder}")
        }
        val phone = this.storage.getPhoneStorageRoot(storageReason)
        if (phone != null) {
            legacyDownloadDirectories.add("${phone.absolutePath}/${dataStorage.legacyDownloadFolder}")
        }

        return legacyDownloadDirectories
    }

    internal fun getUpdateOperationList() : ArrayList<ContentProviderOperation> {

        return ArrayList()
    }

    /**
     * Returns an update operation only after a successful rename. A missing file, a failed rename
     * or any exception, including a null DATA value, yields null.
     */
    private fun migrateFile(cursor: Cursor, mediaStoreCollectionUri: Uri): ContentProviderOperation? {

        try {
            val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            val dataValue = cursor.getString(dataIndex)

            log.d(LOG_TAG, "Migrating downloaded file: %s", dataValue)

            // get file obj from vault legacy downloads path
            val oldLocation = getFileObject(dataValue!!)
            val fileNameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
            val dataName = cursor.getString(fileNameIndex)

            if (oldLocation.exists()) {

                log.d(LOG_TAG, "File exist: %s", dataValue)

                // move file to new location
                val vaultDownloadfolderPath = dataStorage.downloadAbsolutePath
                // Only the display name is kept, so a file from a subfolder such as legacy/x/b.jpg
                // lands directly in the download folder as b.jpg.
                val newLocation = getFileObject (vaultDownloadfolderPath, dataName)
                if (oldLocation.renameTo(newLocation)) {

                    log.d(LOG_TAG, "File renamed successfully: %s", dataName)
                    return createUpdateOperation(mediaStoreCollectionUri, newLocation.absolutePath, dataValue)

                } else {

                    log.d(LOG_TAG, "File rename failed: %s", dataName)
                }
            }
        } catch (exception: Exception) {

            log.e(LOG_TAG, "Exception migrating a downloaded file: ", exception)
        }

        return null // No operation created for the given file row index
    }

    /**
     * The old path is used as the LIKE pattern with no wildcards added, so the update targets the
     * row for that path and sets its DATA to the new location.
     */
    internal fun createUpdateOperation(mediaStoreUri: Uri, newFilePath: String, oldFilePath: String) : ContentProviderOperation {

        return ContentProviderOperation.newUpdate(mediaStoreUri)
            .withValue(MediaStore.Files.FileColumns.DATA, newFilePath)
            .withSelection("${MediaStore.Files.FileColumns.DATA} LIKE ?", arrayOf(oldFilePath))
            .build()
    }

    /**
     * Without a file name the path is used as is; otherwise the name is resolved as a child of the
     * path.
     */
    internal fun getFileObject(path: String, fileName: String? = null) : File {

        return when (fileName) {
            null -> File (path)
            else -> File (path, fileName)
        }
    }

    /**
     * Returns right after starting the coroutine for the first existing folder. A single pass
     * covers all folders, so at most one coroutine starts per call, and the caller does not wait
     * for it.
     */
    fun runMigration() {

        getLegacyDownloadDirectories().forEach { legacyDirectory ->

            if (getFileObject(legacyDirectory!!).exists()) {

                // GlobalScope ties the work to no lifecycle, so the migration keeps running after
                // the caller is gone.
                GlobalScope.launch(contextPool.io) {

                    migrateExistingDownloads()
                }
                // break out when there is a folder that exists to run migration
                return
            }
        }
    }
}

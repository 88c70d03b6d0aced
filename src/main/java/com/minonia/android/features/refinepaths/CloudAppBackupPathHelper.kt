/*
 * Collects media file paths from the MediaStore for the requested source types and drops files
 * sitting directly in device-specific root folders. populateSourceItems queries one content URI
 * per source type with a selection built from the paths to filter. It merges the resulting
 * cursors, turns each row's path column into a File, and then applies
 * filterFilesBasedOnRootDirectories. The URI, projection and selection helpers, along with
 * context, log, dataStorage and sourceItemList, come from BackupPathHelper.
 */
package com.minonia.android.features.refinepaths

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.MergeCursor
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.DataStorage
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mockable.android.os.Build
import java.io.File
import javax.inject.Inject
import javax.inject.Provider

class CloudAppBackupPathHelper @Inject constructor(
    apiConfigManager: ApiConfigManager,
    featureManagerProvider: Provider<FeatureManager>,
    log: Log,
    preferencesEndPoint: PreferencesEndPoint,
    gson: Gson,
    context: Context,
    dataStorage: DataStorage,
    contextPool: CoroutineContextProvider,
    permissionManagerProvider: Provider<PermissionManager>,
    build: Build
) : BackupPathHelper(
    apiConfigManager, featureManagerProvider, log, preferencesEndPoint, gson, context, dataStorage,
    contextPool, permissionManagerProvider, build
) {

    /**
     * Removes files from the list in place when their parent equals a root dir as given or after
     * removeSlash. A null array or empty entries change nothing. Only direct children are removed:
     * with root "/storage/x", "/storage/x/a.jpg" goes but "/storage/x/sub/a.jpg" stays.
     */
    @VisibleForTesting
    internal fun filterFilesBasedOnRootDirectories(files: MutableList<File>, deviceSpecificRootDirs: Array<String>?) {
        deviceSpecificRootDirs?.forEach { exclusionDir ->
            if (exclusionDir.isNotEmpty() && files.isNotEmpty()) {
                files.removeAll { it.parent == exclusionDir || it.parent == this.removeSlash(exclusionDir) }
            }
        }
    }

    /**
     * The Recycle lint warning is suppressed because each queried cursor ends up inside the
     * MergeCursor, and closing that cursor in the finally block also closes them.
     */
    @SuppressLint("Recycle")
    fun populateSourceItems(
        sourceTypes: List<String>,
        pathsToBeFiltered: Array<String>
    ): List<File> {
        // A type with no media URI, or whose query returns null, adds no cursor. If none add one,
        // the merged cursor is empty and an empty list is returned.
        val cursors = arrayListOf<Cursor>()
        sourceTypes.forEach { type ->
            getMediaUriForSource(type)?.let { mediaUri ->
                val projections = getProjectionForSource(type)
                val selection = createSelectionParameter(pathsToBeFiltered)
                val selectionArgs = createSelectionArgsParameter(pathsToBeFiltered)
                context.contentResolver.query(mediaUri, projections, selection, selectionArgs, null)?.let { cursor ->
                    cursors.add(cursor)
                }
            }
        }
        val cursor: Cursor = MergeCursor(cursors.toTypedArray())
        val mediaPaths: MutableList<File> = mutableListOf()
        try {
            // sourceItemList is emptied at the start of every call.
            sourceItemList.clear()
            if (cursor.moveToFirst()) {
                log.d(LOG_TAG, "populateSourceItems(), cursor.count: %d", cursor.count)
                do {
                    // The path column must be in the projection, and its value is asserted
                    // non-null.
                    var dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStoreHelper.getPathColumn()))!!
                    // Relative paths get a leading slash: "DCIM/a.jpg" becomes "/DCIM/a.jpg",
                    // which keeps parent comparisons against absolute roots consistent.
                    if (!dataPath.startsWith("/")) {
                        dataPath = "/$dataPath"
                    }
                    log.d(LOG_TAG, "populateSourceItems(), dataPath: $dataPath")
                    mediaPaths.add(File(dataPath))
                } while (cursor.moveToNext())
            }
        } catch (e: SecurityException) {
            // Paths read before the exception are kept and still filtered and returned.
            log.d(LOG_TAG, "populateSourceItems() - security exception ", e)
        } finally {
            cursor.close()
        }
        // Root filtering runs only after the cursor is closed, on the collected paths.
        filterFilesBasedOnRootDirectories(mediaPaths, dataStorage.deviceSpecificRootFolders)
        return mediaPaths
    }

    companion object {
        private val LOG_TAG = "CloudAppBackupPathHelper"
    }
}

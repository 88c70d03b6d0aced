/*
 * Keeps the user's chosen backup folders for each media kind in preferences as JSON string arrays,
 * and decides which folders may be added to them. checkNewPathAllowedToBackup rejects paths that
 * are configured or download folders, or device root folders; saveFolders and loadFolders use it
 * to split one folder list across the four source-type keys and merge it back. populateSourceItems
 * queries MediaStore for image or video buckets, excludes configured paths through a NOT LIKE
 * selection, and refills the shared sourceItemList. getAllAllowedSourcesBasedOnSourceType adds
 * those bucket paths to sourcesPathList, and saveAllAllowedSourcesBasedOnSourceType stores the
 * result on an IO coroutine. The getLocalIncludePaths* getters merge configured paths with saved
 * selections, depending on feature flags.
 */
package com.minonia.android.features.refinepaths

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.DataStorage
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.features.refinepaths.model.SourceItem
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mockable.android.os.Build
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.apache.commons.lang.ArrayUtils

open class BackupPathHelper @Inject constructor(
    private val apiConfigManager: ApiConfigManager,
    private val featureManagerProvider: Provider<FeatureManager>,
    val log: Log,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val gson: Gson,
    val context: Context,
    val dataStorage: DataStorage,
    private val contextPool: CoroutineContextProvider,
    private val permissionManagerProvider: Provider<PermissionManager>,
    private val build: Build,
) {

    /**
     * Collects bucket paths across every call to getAllAllowedSourcesBasedOnSourceType and is not
     * cleared there, so its contents grow from call to call; callers get a distinct copy.
     */
    private val sourcesPathList: MutableList<String> = ArrayList()

    /**
     * Cleared and refilled by each populateSourceItems run, then pruned in place by
     * filterSourcesBasedOnRootDirectories; the same list object is returned to callers.
     */
    var sourceItemList: MutableList<SourceItem> = ArrayList()

    /**
     * Walks the type keys in ALL_SOURCES_TYPE order and keeps the first occurrence of each path,
     * e.g. photos ["/DCIM"] and videos ["/DCIM", "/Movies"] give ["/DCIM", "/Movies"].
     */
    fun loadFolders(): List<String> {
        val folders = ArrayList<String>()
        for (sourceType in ALL_SOURCES_TYPE) {
            val sourceList = getSavedSelectedSources(sourceType)
            for (folderPath in sourceList) {
                if (!folders.contains(folderPath)) {
                    folders.add(folderPath)
                }
            }
        }
        return folders
    }

    /**
     * Each type's preference is overwritten, even with an empty list, and holds only the folders
     * allowed for that type, so one folder can be saved under videos while photos rejects it.
     */
    fun saveFolders(folders: List<String>) {
        for (sourceType in ALL_SOURCES_TYPE) {
            val sources = ArrayList<String>()
            for (folder in folders) {
                if (checkNewPathAllowedToBackup(sourceType, folder)) {
                    sources.add(folder)
                }
            }
            saveSelectedSources(sourceType, sources)
        }
    }

    /**
     * It checks if the specified path can be backed up
     *
     * @param sourceType the searching parameter
     * @param newPath the specified path that will be checked
     * @return Boolean false if the specified path cannot be backed up
     */
    fun checkNewPathAllowedToBackup(sourceType: String, newPath: String): Boolean {
        log.d(LOG_TAG, "checkNewPathAllowedToBackup(), sourceType: %s, newPath: %s", sourceType, newPath)
        // An unknown sourceType yields no exclude list, so only the device root check below
        // applies.
        val excludeArray = when (sourceType) {
            "photosSources" -> getPhotoExcludePathArray(apiConfigManager)
            "videosSources" -> getVideoExcludePathArray(apiConfigManager)
            "documentsSources" -> getDocumentExcludePathArray(apiConfigManager)
            "musicsSources" -> getMusicExcludePathArray(apiConfigManager)
            else -> null
        }

        // Matches whole paths only: an excluded "/DCIM/" also rejects "/DCIM", but "/DCIM/Camera"
        // passes, and only the excluded entry loses its trailing slash while newPath is compared
        // as given.
        excludeArray?.forEach { excludeFolder ->
            if (excludeFolder.isNotEmpty() &&
                (newPath == excludeFolder || newPath == removeSlash(excludeFolder))
            ) {
                log.d(LOG_TAG, "checkNewPathAllowedToBackup(), contains in: %s", excludeFolder)
                // forEach is inline, so this return leaves checkNewPathAllowedToBackup itself, not
                // just the lambda.
                return false
            }
        }

        // A null root folder array skips this check entirely.
        dataStorage.getDeviceSpecificRootFolders()?.let { rootFolderArray ->
            rootFolderArray.forEach { rootFolder ->
                if (rootFolder.isNotEmpty() &&
                    (newPath == rootFolder ||
                        newPath == removeSlash(rootFolder))
                ) {
                    log.d(LOG_TAG, "checkNewPathAllowedToBackup(), contains in root: %s", rootFolder)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Removes from sourceItemList every item whose sourcePath equals a root folder, with or
     * without one trailing slash; null or empty entries remove nothing.
     */
    @VisibleForTesting
    internal fun filterSourcesBasedOnRootDirectories(rootFolderArray: Array<out String>?) {
        rootFolderArray?.let { folders ->
            folders.forEach { folder ->
                if (folder.isNotEmpty() && sourceItemList.isNotEmpty()) {
                    sourceItemList.removeAll {
                        (it.sourcePath == folder || it.sourcePath == removeSlash(folder))
                    }
                }
            }
        }
    }

    @VisibleForTesting
    internal fun getAllPathsToBeFiltered(sourceType: String): Array<String>? {
        return when (sourceType) {
            "photosSources" -> apiConfigManager.getLocalIncludePathsPictures()
                .plus(apiConfigManager.downloadFolder)
                .plus(apiConfigManager.getLocalExcludePathsPictures())
                .plus(apiConfigManager.legacyDownloadFolder)
            "videosSources" -> apiConfigManager.getLocalIncludePathsVideos()
                .plus(apiConfigManager.downloadFolder)
                .plus(apiConfigManager.getLocalExcludePathsVideos())
                .plus(apiConfigManager.legacyDownloadFolder)
            else -> null
        }
    }

    /**
     * The lock covers both populateSourceItems and the append to sourcesPathList, so concurrent
     * launches from saveAllAllowedSourcesBasedOnSourceType run one after another.
     */
    @Synchronized
    internal fun getAllAllowedSourcesBasedOnSourceType(sourceType: String): List<String> {
        val sources = populateSourceItems(sourceType)
        sources.forEach { item ->
            sourcesPathList.add(item.sourcePath)
        }
        return sourcesPathList.distinct()
    }

    /**
     * Builds one SourceItem per distinct bucket display name, with sourcePath being the parent
     * directory of the first matching file. If the URI is null, the previous list contents are
     * kept and only the root filter runs.
     */
    fun populateSourceItems(sourceType: String): List<SourceItem> {
        getMediaUriForSource(sourceType)?.let { mediaUri ->
            val mediaNamesList = ArrayList<String>()
            val projection = getProjectionForSource(sourceType)
            val allPathsToBeFiltered = getAllPathsToBeFiltered(sourceType)
            // Selection and args are both derived from the same array, so the number of
            // placeholders equals the number of arguments.
            val selection = createSelectionParameter(allPathsToBeFiltered)
            val selectionArgs = createSelectionArgsParameter(allPathsToBeFiltered)

            sourceItemList.clear()

            val permissionManager = permissionManagerProvider.get()
            // Without media permissions no query is made and the list stays empty after the clear
            // above.
            if (permissionManager.checkSelfPermissions(context, permissionManager.mediaPermissions)) {
                context.contentResolver.query(
                    mediaUri,
                    projection,
                    selection,
                    selectionArgs,
                    null,
                )?.let { cursor ->
                    try {
                        cursor.use {
                            // An empty cursor returns false here and adds nothing.
                            if (cursor.moveToFirst()) {
                                log.d(LOG_TAG, "populateSourceItems(), cursor.count: %d", cursor.count)
                                while (true) {
                                    val mediaID =
                                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID))
                                    val mediaName =
                                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME))
                                    val path =
                                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStoreHelper.getPathColumn()))
                                    // Gives the path a leading slash, e.g. "DCIM/Camera/a.jpg"
                                    // becomes "/DCIM/Camera/a.jpg".
                                    val dataPath = if (path.startsWith("/")) path else "/$path"
                                    log.d(
                                        LOG_TAG,
                                        "populateSourceItems(), folder: $mediaName, dataPath: $dataPath",
                                    )

                                    // Deduplicates by display name, not by path, so a second
                                    // bucket also named "Camera" in another directory is skipped;
                                    // a null name adds nothing.
                                    mediaName?.let {
                                        if (!mediaNamesList.contains(it)) {
                                            mediaNamesList.add(it)
                                            // Cuts at the last slash: "/DCIM/Camera/a.jpg" gives
                                            // "/DCIM/Camera", and "/DCIM/Camera/" also gives
                                            // "/DCIM/Camera".
                                            val sourcePath = dataPath.substring(0, dataPath.lastIndexOf("/"))
                                            sourceItemList.add(SourceItem(sourcePath, it, mediaID))
                                        }
                                    }
                                    if (!cursor.moveToNext()) {
                                        break
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while reading rows, such as a missing column from
                        // getColumnIndexOrThrow, is logged, and the items gathered so far are
                        // kept.
                        log.e(LOG_TAG, "Exception in populateSourceItems", e)
                    }
                }
            }
        }

        // Runs on every path, including when no query was made.
        filterSourcesBasedOnRootDirectories(dataStorage.getDeviceSpecificRootFolders())
        return sourceItemList
    }

    @SuppressLint("InlinedApi")
    @VisibleForTesting
    internal fun getImagesExternalContentUri(): Uri? {
        // From Android Q the VOLUME_EXTERNAL URI is used, which covers all external volumes; older
        // devices use the primary external URI.
        return if (build.isDeviceCompatibleWithAndroidQ) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
    }

    @SuppressLint("InlinedApi")
    @VisibleForTesting
    internal fun getVideosExternalContentUri(): Uri? {
        return if (build.isDeviceCompatibleWithAndroidQ) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun getMediaUriForSource(sourceType: String): Uri? {
        // Music, documents and any other type fall back to the images URI.
        return when (sourceType) {
            "photosSources" -> getImagesExternalContentUri()
            "videosSources" -> getVideosExternalContentUri()
            else -> getImagesExternalContentUri()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun getProjectionForSource(sourceType: String): Array<String> {
        return arrayOf(
            MediaStoreHelper.getPathColumn(),
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        )
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun removeSlash(path: String): String {
        return if (path.endsWith("/")) {
            path.substring(0, path.length - 1)
        } else {
            path
        }
    }

    /**
     * Returns the saved list with duplicates removed; a missing or malformed preference yields an
     * empty array.
     */
    fun getSavedSelectedSourcesArray(prefsKey: String): Array<String> {
        val folderString = preferencesEndPoint.getStringPreference(prefsKey)

        if (folderString.isNotEmpty()) {
            try {
                return convertGsonToList(folderString).distinct().toTypedArray()
            } catch (e: JsonSyntaxException) {
                log.e(LOG_TAG, "Exception while creating json array ", e)
            }
        }
        return emptyArray()
    }

    /**
     * Only the first matching branch applies: refine or scan flags add the saved photo selections,
     * otherwise the download flag adds "/Download", otherwise only the configured paths are
     * returned.
     */
    fun getLocalIncludePathsPictures(): Array<String> {
        return when {
            featureManagerProvider.get().isFeatureEnabled("refineBackupPaths") ||
                featureManagerProvider.get().isFeatureEnabled("scanPathFolderBackup") -> {
                apiConfigManager.getLocalIncludePathsPictures().plus(getSavedSelectedSourcesArray("photosSources"))
            }
            featureManagerProvider.get().isFeatureEnabled("downloadFolderPath") -> {
                apiConfigManager.getLocalIncludePathsPictures().plus("/" + Environment.DIRECTORY_DOWNLOADS)
            }
            else -> {
                apiConfigManager.getLocalIncludePathsPictures()
            }
        }
    }

    /**
     * Only the scan flag adds the saved music selections; ArrayUtils.addAll returns a new combined
     * array, which is cast back to Array<String>.
     */
    fun getLocalIncludePathsMusic(): Array<String> {
        return when {
            featureManagerProvider.get().isFeatureEnabled("scanPathFolderBackup") -> {
                ArrayUtils.addAll(apiConfigManager.getLocalIncludePathsMusic(), getSavedSelectedSourcesArray("musicsSources")) as Array<String>
            }
            featureManagerProvider.get().isFeatureEnabled("downloadFolderPath") -> {
                apiConfigManager.getLocalIncludePathsMusic().plus("/" + Environment.DIRECTORY_DOWNLOADS)
            }
            else -> {
                apiConfigManager.getLocalIncludePathsMusic()
            }
        }
    }

    /**
     * Same precedence as pictures, but gated by the video-specific refine flag.
     */
    fun getLocalIncludePathsVideos(): Array<String> {
        return when {
            featureManagerProvider.get().isFeatureEnabled("refineVideosBackupPaths") ||
                featureManagerProvider.get().isFeatureEnabled("scanPathFolderBackup") -> {
                ArrayUtils.addAll(apiConfigManager.getLocalIncludePathsVideos(), getSavedSelectedSourcesArray("videosSources")) as Array<String>
            }
            featureManagerProvider.get().isFeatureEnabled("downloadFolderPath") -> {
                apiConfigManager.getLocalIncludePathsVideos().plus("/" + Environment.DIRECTORY_DOWNLOADS)
            }
            else -> {
                apiConfigManager.getLocalIncludePathsVideos()
            }
        }
    }

    /**
     * Documents have no download-folder branch; only the scan flag adds saved selections.
     */
    fun getLocalIncludePathsDocuments(): Array<String> {
        return when {
            featureManagerProvider.get().isFeatureEnabled("scanPathFolderBackup") -> {
                apiConfigManager.getLocalIncludePathsDocuments().plus(getSavedSelectedSourcesArray("documentsSources"))
            }
            else -> {
                apiConfigManager.getLocalIncludePathsDocuments()
            }
        }
    }

    /**
     * Emits one NOT LIKE ? per path, joined by AND, e.g. three paths give "col NOT LIKE ? AND col
     * NOT  LIKE ? AND col NOT  LIKE ? "; a null or empty array gives null, meaning no filter.
     */
    fun createSelectionParameter(allPathsToBeFiltered: Array<String>?): String? {
        allPathsToBeFiltered?.let { allPaths ->
            if (allPaths.isNotEmpty()) {
                var selection = MediaStoreHelper.getPathColumn() + " NOT LIKE ? "
                for (i in 0 until allPaths.size - 1) {
                    selection += "AND ${MediaStoreHelper.getPathColumn()} NOT  LIKE ? "
                }

                return selection
            }
        }

        return null
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun createSelectionArgsParameter(allPathsToBeFiltered: Array<String>?): Array<String>? {
        allPathsToBeFiltered?.let { allPaths ->
            if (allPaths.isNotEmpty()) {
                for (i in allPaths.indices) {
                    val path = getSqlFilterPathRule(allPaths[i])
                    allPaths[i] = path
                }
                return allPaths
            }
        }

        return null
    }

    /**
     * "/DCIM" and "DCIM" both become "%DCIM%". "//DCIM" becomes the prefix pattern "DCIM%" under
     * scoped storage and "%/DCIM%" otherwise.
     */
    fun getSqlFilterPathRule(path: String): String {
        if (path.startsWith("/")) {
            if (MediaStoreHelper.isExternalStorageScoped() && path.startsWith("//")) {
                return path.removePrefix("//") + "%"
            }
            return "%" + path.removePrefix("/") + "%"
        }
        return "%$path%"
    }

    /**
     * Returns the parsed list without deduplication; it is empty when the preference is missing or
     * malformed.
     */
    internal fun getAllSourcesFromPrefs(prefsKey: String): List<String> {
        var allSourceList: List<String> = listOf()
        val allSource = preferencesEndPoint.getStringPreference(prefsKey)
        if (allSource.isNotEmpty()) {
            try {
                allSourceList = convertGsonToList(allSource)
            } catch (e: JsonSyntaxException) {
                log.e(LOG_TAG, "Exception while creating json array ", e)
            }
        }
        return allSourceList
    }

    /**
     * Overwrites any earlier value under the key with the JSON array.
     */
    internal fun saveSelectedSources(prefsKey: String, selectedSources: List<String>) {
        preferencesEndPoint.saveStringPreference(prefsKey, gson.toJson(selectedSources))
    }

    @VisibleForTesting
    internal fun convertListToGson(list: List<String>): String? {
        return gson.toJson(list)
    }

    /**
     * Parses a JSON string array; malformed input throws JsonSyntaxException, which the preference
     * readers catch and log.
     */
    @VisibleForTesting
    internal fun convertGsonToList(selectedSources: String?): List<String> {
        val arrayOfStings = this.gson.fromJson(selectedSources, Array<String>::class.java)
        return arrayOfStings.toList()
    }

    /**
     * Music, documents and unknown types all share the same "all sources" key.
     */
    internal fun getAllSourcesPrefsKeyBasedOnSourceType(sourceType: String): String {
        return when (sourceType) {
            "photosSources" -> "photosAllSourcesPrefsKey"
            "videosSources" -> "videosAllSourcesPrefsKey"
            else -> "allSourcesPrefsKey"
        }
    }

    /**
     * Same as getSavedSelectedSourcesArray but returns a List and keeps duplicates.
     */
    internal fun getSavedSelectedSources(prefsKey: String): List<String> {
        var folderList: List<String> = listOf()
        val folderString = preferencesEndPoint.getStringPreference(prefsKey)

        if (folderString.isNotEmpty()) {
            try {
                folderList = convertGsonToList(folderString)
            } catch (e: JsonSyntaxException) {
                log.e(LOG_TAG, "Exception while creating json array ", e)
            }
        }
        return folderList
    }

    /**
     * Returns before anything is saved; the stored list is whatever sourcesPathList holds after
     * this run, including paths added by earlier calls.
     */
    fun saveAllAllowedSourcesBasedOnSourceType(sourceType: String) {
        GlobalScope.launch(contextPool.IO) {
            val sourcePathList = getAllAllowedSourcesBasedOnSourceType(sourceType)
            preferencesEndPoint.saveStringPreference(getAllSourcesPrefsKeyBasedOnSourceType(sourceType), convertListToGson(sourcePathList))
        }
    }

    companion object {
        private const val LOG_TAG = "BackupPathHelper"

        /**
         * These strings are also the preference keys for each type's saved selection, as
         * loadFolders and saveFolders use them directly.
         */
        @VisibleForTesting
        internal val ALL_SOURCES_TYPE = arrayOf(
            "photosSources",
            "videosSources",
            "musicsSources",
            "documentsSources",
        )

        /**
         * Combines exclude paths, include paths and both download folders, so
         * checkNewPathAllowedToBackup rejects any path already configured either way.
         */
        fun getVideoExcludePathArray(apiConfigManager: ApiConfigManager): Array<String> {
            return apiConfigManager.getLocalExcludePathsVideos()
                .plus(apiConfigManager.getLocalIncludePathsVideos())
                .plus(apiConfigManager.downloadFolder)
                .plus(apiConfigManager.legacyDownloadFolder)
        }

        fun getPhotoExcludePathArray(apiConfigManager: ApiConfigManager): Array<String> {
            return apiConfigManager.getLocalExcludePathsPictures()
                .plus(apiConfigManager.getLocalIncludePathsPictures())
                .plus(apiConfigManager.downloadFolder)
                .plus(apiConfigManager.legacyDownloadFolder)
        }

        fun getMusicExcludePathArray(apiConfigManager: ApiConfigManager): Array<String> {
            return apiConfigManager.getLocalExcludePathsMusic()
                .plus(apiConfigManager.getLocalIncludePathsMusic())
                .plus(apiConfigManager.downloadFolder)
                .plus(apiConfigManager.legacyDownloadFolder)
        }

        /**
         * Unlike the other three, this omits the legacy download folder.
         */
        fun getDocumentExcludePathArray(apiConfigManager: ApiConfigManager): Array<String> {
            return apiConfigManager.getLocalExcludePathsDocuments()
                .plus(apiConfigManager.getLocalIncludePathsDocuments())
                .plus(apiConfigManager.downloadFolder)
        }
    }
}

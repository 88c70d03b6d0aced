/*
 * Watches for media folders that newly qualify for backup and posts a system notification about
 * them. It has two entry points: handleNewFolderInsert reacts to one inserted media item, and
 * handleNewFolderInsertOnScheduleBackup rescans photo and video sources. Both paths are gated by
 * feature flags and sync settings, and both compare the currently allowed sources with a list
 * saved in preferences. They share the "sourcesNotificationActive" preference: once a notification
 * sets it, every later message becomes the multiple-folder text. After notifying, the current
 * source list is saved so the same folders do not trigger again.
 */
package com.minonia.android.features.refinepaths

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MediaNewFolderHandler @Inject constructor(
    private val log: Log,
    private val notificationManager: NotificationManager,
    private val gson: Gson,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val context: Context,
    private val syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val backupPathHelper: BackupPathHelper,
    private val contextPool: CoroutineContextProvider
) {
    /**
     * Accepts only PICTURE and VIDEO. Each needs both its remote feature flag and its sync setting
     * to be on; every other media type returns false.
     */
    private fun checkRefineBackupPathsAllowed(mediaType: LatestMediaLoader.MediaType) =
        when (mediaType) {
            LatestMediaLoader.MediaType.PICTURE -> {
                featureManagerProvider.get().isFeatureEnabled("refineBackupPaths") &&
                        syncConfigurationPrefHelper.getSettingAsBoolean("photos.sync")
            }
            LatestMediaLoader.MediaType.VIDEO -> {
                featureManagerProvider.get().isFeatureEnabled("refineVideosBackupPaths") &&
                        syncConfigurationPrefHelper.getSettingAsBoolean("videos.sync")
            }
            else -> false
        }

    /**
     * String counterpart of the MediaType check, used by the scheduled path. "photosSources" and
     * "videosSources" get the same flag-and-setting pairs, and any other string returns false.
     */
    @VisibleForTesting
    fun checkRefineBackupPathsAllowed(sourceType: String): Boolean {
        return if (sourceType == "photosSources") {
            featureManagerProvider.get().isFeatureEnabled("refineBackupPaths") &&
                    syncConfigurationPrefHelper.getSettingAsBoolean("photos.sync")
        } else {
            sourceType == "videosSources" &&
                    featureManagerProvider.get().isFeatureEnabled("refineVideosBackupPaths") &&
                    syncConfigurationPrefHelper.getSettingAsBoolean("videos.sync")
        }
    }

    /**
     * Drops everything up to and including the first "/". For example, "DCIM/Camera" becomes
     * "Camera". With no slash, indexOf gives -1, the start becomes 0, and the whole string is
     * returned.
     */
    private fun extractNewFolderPath(path: String) =
        path.substring(path.indexOf("/") + 1, path.length)

    /**
     * The empty string for other media types is never reached from handleNewFolderInsert, because
     * the allowed check has already rejected those types.
     */
    private fun getSourcesTypeBasedOnMediaType(mediaType: LatestMediaLoader.MediaType) =
        when (mediaType) {
            LatestMediaLoader.MediaType.PICTURE -> "photosSources"
            LatestMediaLoader.MediaType.VIDEO -> "videosSources"
            else -> ""
        }

    /**
     * Saves the given list of sources as JSON in preferences under the given key.
     */
    private fun saveNotificationShownSources(prefsKey: String, list: List<String>) {
        preferencesEndPoint.saveStringPreference(prefsKey, gson.toJson(list))
    }

    /**
     * Shows a notification of newly added folder to System Notification Tray
     */
    private fun showNewFolderNotification(message: String, sourceType: String) {
        log.d(LOG_TAG, "showNewFolderNotification(%s)", message)
        // Both single-folder and multiple-folder messages go out under the same fixed id, with the
        // source type passed alongside.
        notificationManager.notify(
            6567168,
            message,
            sourceType
        )
    }

    /**
     * Compares the allowed sources with the ones saved in preferences on the IO context and
     * shows a notification when new folders were added.
     */
    private fun showNotificationIfNewFolderInsert(
        allSourcesPrefsKey: String,
        sourceType: String
    ) {
        // Runs asynchronously on the IO context and returns at once, so callers cannot rely on the
        // notification or the saved list existing when this method returns.
        GlobalScope.launch(contextPool.io) {
            val allSourcesFromPrefs =
                backupPathHelper.getAllSourcesFromPrefs(allSourcesPrefsKey)

            val allSources = backupPathHelper.getAllAllowedSourcesBasedOnSourceType(sourceType)

            val allSourcesCount = allSources.size
            val allSourceFromPrefsCount = allSourcesFromPrefs.size
            log.d(
                LOG_TAG, "handleNewFolderInsertOnScheduleBackup(), " +
                        "allSourcesCount: %d, " +
                        "allSourceFromPrefsCount: %d",
                allSourcesCount, allSourceFromPrefsCount
            )
            // Only the counts are compared. A same-sized list with different folders counts as
            // unchanged.
            if (allSourcesCount != allSourceFromPrefsCount) {
                // Exactly one extra source takes the single-folder path. For example, 5 allowed
                // against 4 saved gives 1, so the list difference supplies the folder named in the
                // message.
                if (allSourcesCount - allSourceFromPrefsCount == 1) {
                    val newFolderPath =
                        allSources - allSourcesFromPrefs
                    showNewFolderNotification(
                        getNotificationMessage(extractNewFolderPath(newFolderPath[0]), sourceType),
                        sourceType
                    )
                    preferencesEndPoint.saveBooleanPreference("sourcesNotificationActive", true)
                } else if (allSourcesCount > allSourceFromPrefsCount) {
                    showNewFolderNotification(
                        context.getString(R.string.sources_selection_notification_message_multiple_folder),
                        sourceType
                    )
                    preferencesEndPoint.saveBooleanPreference("sourcesNotificationActive", true)
                }
                // Runs whenever the counts differ, including when sources shrank. The next
                // comparison therefore starts from the current list.
                saveNotificationShownSources(allSourcesPrefsKey, allSources)
            } else {
                log.d(
                    LOG_TAG,
                    "handleNewFolderInsert() folder already in"
                )
            }
        }
    }

    @VisibleForTesting
    fun checkAndShowNotification(newFolderPath: String, sourceType: String) {
        log.d(LOG_TAG, "checkAndShowNotification(%s, %s)", newFolderPath, sourceType)
        // Runs synchronously on the caller's thread, unlike the scheduled path. It is gated only
        // by the scan-path notification feature here, because the refine checks happen in
        // handleNewFolderInsert.
        if (!featureManagerProvider.get().isScanPathAlbumsNotificationsEnabled()) {
            log.d(LOG_TAG, "ScanPathAlbumsNotifications feature is off")
        } else {
            val allSourcesFromPrefs =
                backupPathHelper.getAllSourcesFromPrefs(
                    backupPathHelper.getAllSourcesPrefsKeyBasedOnSourceType(
                        sourceType
                    )
                )
            log.d(
                LOG_TAG,
                "handleNewFolderInsert(), allSourcesFromPrefs - "
                        + allSourcesFromPrefs
            )
            // A notification needs the folder to be allowed for backup and absent from the saved
            // list. A folder that is already saved is skipped silently.
            if (backupPathHelper.checkNewPathAllowedToBackup(
                    sourceType,
                    newFolderPath
                ) &&
                !allSourcesFromPrefs.contains(newFolderPath)
            ) {
                showNewFolderNotification(
                    getNotificationMessage(newFolderPath, sourceType),
                    sourceType
                )
                preferencesEndPoint.saveBooleanPreference("sourcesNotificationActive", true)
                // Saves the full allowed list rather than appending the one folder. This keeps the
                // scheduled count comparison aligned, so it does not report this folder again.
                backupPathHelper.saveAllAllowedSourcesBasedOnSourceType(sourceType)
            }
        }
    }

    /**
     * While "sourcesNotificationActive" is true, the multiple-folder text always wins, even for a
     * single folder. Otherwise the folder name is taken from the part after the first slash and
     * inserted into the photo or video string. Unknown source types give an empty message.
     */
    internal fun getNotificationMessage(path: String, sourceType: String): String =
        if (preferencesEndPoint.getBooleanPreference("sourcesNotificationActive")) {
            context.getString(R.string.sources_selection_notification_message_multiple_folder)
        } else if (sourceType == "photosSources") {
            context.getString(
                R.string.sources_selection_notification_message_photos,
                extractNewFolderPath(path)
            )
        } else if (sourceType == "videosSources") {
            context.getString(
                R.string.sources_selection_notification_message_videos,
                extractNewFolderPath(path)
            )
        } else ""


    /**
     * Derives the folder of the inserted media item and, if refining backup paths is allowed
     * for its media type, checks whether a new folder notification should be shown.
     */
    fun handleNewFolderInsert(mediaType: LatestMediaLoader.MediaType, path: String?) {
        log.d(
            LOG_TAG, "handleNewFolderInsert(), " +
                    "mediaType.name: %s, path: %s", mediaType.name, path
        )
        log.d(LOG_TAG, mediaType.name)
        // Null paths and disallowed media types stop here, before any substring work.
        if (path == null || !checkRefineBackupPathsAllowed(mediaType)) {
            log.d(LOG_TAG, "handleNewFolderInsert() feature is off or path is null")
        } else {
            // Keeps the text before the first slash as the folder. For example,
            // "DCIM/Camera/a.jpg" gives "DCIM".
            val newFolderPath = path.substring(0, path.indexOf("/"))
            log.d(LOG_TAG, "handleNewFolderInsert(), newFolderPath - $newFolderPath")
            checkAndShowNotification(newFolderPath, getSourcesTypeBasedOnMediaType(mediaType))
        }
    }

    /**
     * Checks photo and video sources for newly added folders when a scheduled backup runs.
     */
    fun handleNewFolderInsertOnScheduleBackup() {
        log.d(LOG_TAG, "handleNewFolderInsertOnScheduleBackup()")
        // Photos and videos are handled one after the other, but each may launch its own
        // background job. Those jobs can run concurrently and both write the shared active flag.
        handleRefineBackupPaths(
            "photosSources",
            "photosAllSourcesPrefsKey"
        )
        handleRefineBackupPaths(
            "videosSources",
            "videosAllSourcesPrefsKey"
        )
    }

    @VisibleForTesting
    fun handleRefineBackupPaths(
        sourceType: String,
        prefsKey: String
    ) {
        log.d(
            LOG_TAG, "handleRefineBackupPaths(%s, %s)",
            sourceType, prefsKey
        )
        // Checked first, so with scan-path notifications off neither the refine check nor any
        // preference read happens.
        if (!featureManagerProvider.get().isScanPathAlbumsNotificationsEnabled()) {
            log.d(LOG_TAG, "ScanPathAlbumsNotifications feature is off")
        } else if (checkRefineBackupPathsAllowed(sourceType)) {
            showNotificationIfNewFolderInsert(
                prefsKey,
                sourceType
            )
        } else {
            log.d(LOG_TAG, "handleNewFolderInsert() refine path feature of %s is off", sourceType)
        }
    }

    companion object {
        private const val LOG_TAG = "MediaNewFolderHandler"
    }

}

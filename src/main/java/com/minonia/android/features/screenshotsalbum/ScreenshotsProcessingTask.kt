/*
 * Finds screenshot files in the client-sync folder data and reports them, or the files that have
 * stopped counting as screenshots, to a sticky album scan listener. Both scans build queries
 * through ClientSyncDataHelper, cast each result to ClientSyncFolderItem and turn the matches into
 * DescriptionItem objects. Each scan runs in an async block on this object's own coroutine
 * context. Neither caller waits for a result. Results reach the caller only through scanCompleted,
 * along with the ordinal of a ScreenshotsAlbumState.
 */
package com.minonia.android.features.screenshotsalbum

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.stickyalbum.api.interfaces.StickyAlbumManagerApi
import com.minonia.android.stickyalbum.api.interfaces.StickyAlbumScanStatusListener
import com.minonia.android.stickyalbum.api.util.ScreenshotsAlbumState
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.matcher.ValueMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

@Singleton
class ScreenshotsProcessingTask @Inject constructor(
    val log: Log,
    val context: Context,
    val vaultDatabase: VaultDatabase,
    val preferenceManager: PreferenceManager,
    val clientSyncDataHelper: ClientSyncDataHelper,
    val stickyAlbumManagerApi: StickyAlbumManagerApi,
    contextPool: CoroutineContextProvider = CoroutineContextProvider()
) : CoroutineScope {
    /**
     * Every async block below starts on this context, the IO context from the provider. Because it
     * is a var, assigning it changes where later scans run.
     */
    override var coroutineContext: CoroutineContext = contextPool.io

    /**
     * Returns the items that are flagged as screenshots with the screenshot state.
     */
    fun getFileListFromScreenshotsTable(): List<ClientSyncFolderItem> {
        // The state is matched by enum ordinal, so reordering ScreenshotsAlbumState constants
        // changes which stored value this selects.
        val matcher1 = ValueMatcher(Field.SCREENSHOT_STATE, ScreenshotsAlbumState.SCREENSHOT.ordinal)
        val matcher2 = StringMatcher(Field.IS_SCREENSHOT, "true")
        val folderItemSource = clientSyncDataHelper.getFolderItemSource(
            emptySet(), emptySet(), matcher1, matcher2, Limit.NO_LIMIT
        )

        // The cast throws ClassCastException if the helper returns any other item type.
        return clientSyncDataHelper.getFolderItems(folderItemSource).map { it as ClientSyncFolderItem }
    }

    /**
     * Returns the entries of file type 32 whose name contains the screenshot keyword.
     */
    fun getFileListBasedOnScreenshotKeyword(): List<ClientSyncFolderItem> {
        // The pattern wraps the keyword in LIKE wildcards, so a name matches when "SCREENSHOT"
        // appears anywhere in it.
        val folderItemSource = clientSyncDataHelper.getFolderItemSource(
            setOf(32L), emptySet(),
            StringMatcher(Field.NAME, "%$SCREENSHOTS_IDENTIFIER_KEY%", StringComparator.LIKE),
            Matcher.NONE, Limit.NO_LIMIT
        )

        return clientSyncDataHelper.getFolderItems(folderItemSource).map { it as ClientSyncFolderItem }
    }

    /**
     * Returns a new empty list.
     */
    fun getDescriptionItemList(): ArrayList<Any> {
        return arrayListOf()
    }

    /**
     * Removes the entries of the screenshots table whose files no longer match the screenshot keyword
     * and reports them to the listener as non-screenshots.
     */
    fun performNonScreenshotsScan(screenshotsScanStatusListener: StickyAlbumScanStatusListener) {
        log.d(LOG_TAG, "${System.currentTimeMillis()} Non screenshot scanning started  ")

        // If writableDatabase is null, no scan starts and the listener is never called.
        vaultDatabase.writableDatabase?.let { database ->
            async {
                // Ids from the screenshots table are compared against ids of keyword-named files.
                // Any table id missing from the keyword list counts as a non-screenshot. For
                // example, table ids [1, 2, 3] and keyword ids [2, 3] lead to id 1 being deleted
                // and reported.
                getFileListFromScreenshotsTable()
                    .map {
                        it.id
                    }.let { screenshotsList ->
                        getFileListBasedOnScreenshotKeyword()
                            .map {
                                it.id
                            }.let { finalFileList ->
                                val nonScreenshotItems = arrayListOf<DescriptionItem>()
                                // Each contains call scans the whole keyword id list, so the cost
                                // grows with the product of both list sizes.
                                screenshotsList.forEach { screenshot ->
                                    if (!finalFileList.contains(screenshot)) {
                                        // delete non-screenshot file ids from screenshots table
                                        deleteNonScreenshotEntry(database, screenshot)

                                        // The item is fetched again by its id to fill the
                                        // DescriptionItem. If no folder item has that id, first()
                                        // throws NoSuchElementException, and the listener is not
                                        // called for this scan.
                                        val nonScreenshotItem = clientSyncDataHelper.getFolderItems(
                                            clientSyncDataHelper.getFolderItemSource(
                                                emptySet(), emptySet(), ValueMatcher(Field.ID, screenshot), Matcher.NONE,
                                                Limit.NO_LIMIT
                                            )
                                        ).map {
                                            it as ClientSyncFolderItem
                                        }.map {
                                            DescriptionItem().apply {
                                                id = it.id
                                                repoName = it.repository
                                                parentFolderPath = it.parentPath
                                                fileName = it.name
                                            }
                                        }.first()
                                        nonScreenshotItems.add(nonScreenshotItem)
                                    }
                                }
                                // The listener is called once per scan, even when
                                // nonScreenshotItems is empty, with NOT_SCREENSHOT's ordinal as
                                // the state.
                                screenshotsScanStatusListener.scanCompleted(
                                    nonScreenshotItems,
                                    ScreenshotsAlbumState.NOT_SCREENSHOT.ordinal )
                                log.d(LOG_TAG, "Non screenshots scanning completed, Item count is: ${nonScreenshotItems.size}")
                            }
                    }
            }
        }
    }

    /**
     * Deletes the given file id from the screenshots table.
     */
    fun deleteNonScreenshotEntry(db: SQLiteDatabase, fileId: Long) {
        val params = arrayOf(fileId.toString())
        // The id is passed as a bound argument for the placeholder rather than joined into the
        // where clause.
        db.delete("screenshots", "file_Id = ?", params)

        log.d(LOG_TAG, "Deleted file id from screenshots table: ${params[0]}")
    }

    /**
     * Scans the screenshot files of the Vault database and publishes the result to the listener.
     */
    fun performScreenshotsScan(stickyAlbumScanStatusListener: StickyAlbumScanStatusListener) {
        log.d(LOG_TAG, "${System.currentTimeMillis()} screen shot scanning started  ")
        // Unlike the non-screenshot scan, this one needs no writable database and deletes nothing.
        async {
            // This collects the ids of every item flagged IS_SCREENSHOT "true", whatever its
            // screenshot state, since the other matcher is Matcher.NONE.
            val screenshots = clientSyncDataHelper
                .getFolderItems(
                    clientSyncDataHelper
                        .getFolderItemSource(
                            emptySet(),
                            emptySet(),
                            Matcher.NONE,
                            StringMatcher(
                                Field.IS_SCREENSHOT,
                                "true"
                            ),
                            Limit.NO_LIMIT
                        )
                ).map {
                    (it as ClientSyncFolderItem).id
                }

            // Only keyword-named files that are also flagged are kept. For example, keyword ids
            // [4, 5] and flagged ids [5, 6] give a single DescriptionItem for id 5.
            val screenshotsList = getFileListBasedOnScreenshotKeyword()
                .filter {
                    screenshots.contains(it.id)
                }.map {
                    DescriptionItem().apply {
                        id = it.id
                        repoName = it.repository
                        parentFolderPath = it.parentPath
                        fileName = it.name
                    }
                }.toList()

            // The listener is called even with an empty list, here with SCREENSHOT's ordinal as
            // the state.
            stickyAlbumScanStatusListener.scanCompleted(
                screenshotsList,
                ScreenshotsAlbumState.SCREENSHOT.ordinal
            )
        }
    }

    companion object {
        /**
         * This keyword is used only inside the LIKE pattern of
         * getFileListBasedOnScreenshotKeyword.
         */
        private const val SCREENSHOTS_IDENTIFIER_KEY = "SCREENSHOT"
        private val LOG_TAG = ScreenshotsProcessingTask::class.java.simpleName
    }
}

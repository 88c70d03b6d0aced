/*
 * Holds the state of a move mode in which selected folder items are carried to another folder, and
 * steers home navigation while that mode is on. Callers store the items with updateItemsToMove,
 * record the starting folders path with updatePathBeforeEnteringMoveMode and turn the mode on with
 * updateMoveState. As navigation changes, updateCanMoveItemsStateIfRequired compares the current
 * back stack entry's path with that starting path and caches the answer in Compose state.
 * popOutFromMoveMode turns the mode off, clears the items, restores the top bar title and pops
 * back stack entries from the first one flagged inMoveMode onward. As a singleton, one instance
 * and its state are shared by everything that injects it.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.viewmodel

import android.content.res.Resources
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MoveViewModel @Inject constructor(
    private val log: Log,
    private val resources: Resources,
    private val globalNavHelper: GlobalNavigationHelper,
    private val integrationConfig: PrivateFolderIntegrationConfig,
    private val navState: HomeNavState
) : MoveState {
    companion object {
        val LOG_TAG = "MoveViewModel"
    }

    /**
     * The same list instance is kept for the object's lifetime; updateItemsToMove replaces its
     * contents in place.
     */
    override val itemsToMove: MutableList<FolderItem> = mutableListOf()
    /**
     * These flags are backed by Compose state, so composables that read them recompose when they
     * change.
     */
    override var moveState: Boolean by mutableStateOf(false)
    override var canMoveItemsState: Boolean by mutableStateOf(false)
    override var moveBack: Boolean by mutableStateOf(false)
    /**
     * This must be set through updatePathBeforeEnteringMoveMode before canMove runs, because
     * reading an unset lateinit property throws.
     */
    override lateinit var foldersPathBeforeEnteringMoveMode: String

    override fun isMoveEnabled(): Boolean = moveState

    /**
     * This is true only when move mode is on and the current entry's path differs from the
     * starting path. For example, starting at /a and still being at /a gives false. With no
     * current entry, the elvis operator yields false.
     */
    internal fun canMove(): Boolean =
        isMoveEnabled() && foldersPathOfLatestEntryWithMoveEnabled?.let { latestPath ->
            foldersPathBeforeEnteringMoveMode != latestPath
        } ?: false

    override fun isMoveModeRoot(): Boolean = isMoveEnabled() && navState.isFoldersCurrentPathRoot()

    override val moveModeRootTopBarTitle: String
        get() = if (integrationConfig.isMoveToLibraryBannerEnabled()) {
            globalNavHelper.getRootTitle()
        } else {
            // Move mode: Top bar default title
            resources.getString(R.string.private_folder_move_mode_top_bar_title)
        }

    /**
     * This returns the value cached by the last updateCanMoveItemsStateIfRequired call, not a
     * fresh canMove result.
     */
    override fun canMoveToCurrentFolder(): Boolean = canMoveItemsState

    override fun canShowMoveBottomBar(): Boolean = isMoveEnabled() && navState.isMoveModeEnabled()

    override val foldersFilterPredicate: (FolderItem) -> Boolean
        get() {
        // The selection is captured each time the getter runs, so a predicate reflects the items
        // present when it was obtained.
        val selectedFolders = itemsToMove.filter { it.isContainer }
        // With no folders selected, every fetched item passes.
        return if (selectedFolders.isNotEmpty()) {
            { fetchedFolderItem ->
                val item = fetchedFolderItem as ClientSyncFolderItem
                // Exclude any fetched folder that is one of the folders being moved.
                val isContainedInSelectedFolders = selectedFolders.any { selectedFolder ->
                    selectedFolder as ClientSyncFolderItem

                    // A fetched item matches a selected folder when name, container flag and
                    // parent path are all equal. For example, selecting folder A under /x hides
                    // the fetched A under /x but not A under /y.
                    item.name == selectedFolder.name && item.isContainer == selectedFolder.isContainer &&
                        item.parentPath == selectedFolder.parentPath
                }

                val isNotContainedInSelectedFolders = !isContainedInSelectedFolders
                if (!isNotContainedInSelectedFolders) {
                    log.d(LOG_TAG, "Item with index = ${item.id} excluded")
                }

                isNotContainedInSelectedFolders
            }
        } else {
            { true }
        }
    }

    /**
     * Returns the folders path of the latest back stack entry
     * @return The folders path of the latest back stack entry, or null if there is no entry
     */
    override val foldersPathOfLatestEntryWithMoveEnabled: String?
        get() {
        val lastBackStackEntry = navState.currentBackStackEntry ?: return null
        log.d(
            LOG_TAG,
            "latest entry move enabled in move mode : ${
                lastBackStackEntry.arguments?.getBoolean(
                    "inMoveMode"
                ) ?: false
            }"
        )
        // The inMoveMode flag is only logged here; the path is returned regardless of it.
        return lastBackStackEntry.arguments?.getString("path")!!
    }

    override fun popOutFromMoveMode() {
        // Reset move mode to off and clear items schedule to move.
        updateMoveState(enable = false)
        itemsToMove.clear()

        // Restore the last top appbar title once the move mode flow gets finished.
        globalNavHelper.restoreLastTitle()

        val currentBackStack = navState.currentBackStack

        // Navigation back to the most recent entry from which initiated the move action.
        val indexOfMoveModeFirstEntry = currentBackStack.indexOfFirst { backStackEntry ->
            backStackEntry.arguments?.getBoolean("inMoveMode") == true
        }

        log.d(LOG_TAG, "indexOfMoveModeFirstEntry : $indexOfMoveModeFirstEntry")
        // A result of -1 means no entry is flagged inMoveMode, so nothing is popped.
        if (indexOfMoveModeFirstEntry >= 0) {
            // For example, with a back stack of size 5 and the first flagged entry at index 2,
            // this gives 2. The loop then navigates back 3 times, removing indices 2 through 4.
            val numberOfMoveModeEntries = (currentBackStack.size - 1) - indexOfMoveModeFirstEntry
            log.d(LOG_TAG, "numberOfMoveModeEntries : $numberOfMoveModeEntries")

            if (numberOfMoveModeEntries >= 0) {
                repeat(numberOfMoveModeEntries + 1) {
                    navState.navigateBack()
                }
            }
        }
    }

    override fun updateCanMoveItemsStateIfRequired() {
        canMoveItemsState = canMove()
    }

    override fun updateItemsToMove(items: List<FolderItem>) {
        itemsToMove.apply {
            clear()
            addAll(items)
        }
    }

    override fun updateMoveState(enable: Boolean) {
        moveState = enable
    }

    override fun updatePathBeforeEnteringMoveMode(path: String) {
        foldersPathBeforeEnteringMoveMode = path
    }
}

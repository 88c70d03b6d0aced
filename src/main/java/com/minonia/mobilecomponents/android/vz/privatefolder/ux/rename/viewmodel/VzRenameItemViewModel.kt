/*
 * Runs the rename screen for the single item held in RenameItemState. It derives the editable name
 * without its extension, picks folder- or file-specific string resources, and turns the save
 * button on or off as the user types. On save it adds the extension back, builds a destination
 * path from the latest folders path in HomeNavState and passes it to the base class renameItem.
 * Folders are checked for an existing item with the same name first. updateGlobalNavigation
 * switches the shared top and bottom bars for this screen with false and restores them with true.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.model.RenameItemModel
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.state.RenameItemState
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.state.RenameUiState
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.viewmodel.RenameItemViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.FileNameHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzMaxCharLengthAllowedForName
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzMinCharLengthAllowedForName
import javax.inject.Inject

/**
 * Each derived property below reads renameItemState again on every access, so the item stored
 * there decides all titles, labels, messages and validation at the moment they are read.
 */
class VzRenameItemViewModel @Inject
constructor(
    private val log: Log,
    private val navState: HomeNavState,
    private val renameItemState: RenameItemState,
    private val globalNavHelper: GlobalNavigationHelper,
    private val apiConfigManager: CloudAppApiConfigManager,
    model: RenameItemModel
) : RenameItemViewModel(log, model) {

    companion object {
        val LOG_TAG = "VzRenameItemViewModel"
    }

    // The user edits this extension-free name, and onNameUpdated compares the typed text against
    // it, so typing back the unchanged name keeps save disabled.
    internal val currentName: String
        get() = FileNameHelper.removeExtension(itemToBeRenamed.name)

    internal val itemToBeRenamed: FolderItem
        get() = renameItemState.itemToRename

    // Every folder-or-file choice of string resource below, and whether onSaveClicked runs the
    // existence check, hangs on this flag.
    internal val isItemToRenameAFolder: Boolean
        get() = itemToBeRenamed.isContainer

    // Adds the original item's extension back to the updated name
    internal fun addExtensionBack(updatedName: String): String =
        FileNameHelper.addExtension(itemToBeRenamed.name, updatedName)

    // Replaces the base class's validity rule with FileNameHelper's, for both files and folders.
    override fun isValidItemName(itemName: String): Boolean =
        FileNameHelper.isValidName(itemName)

    internal val renameItemScreenTitleResId: Int
        get() = when {
            isItemToRenameAFolder -> R.string.private_folder_name_your_folder_title
            else -> R.string.private_folder_name_your_file_title
        }

    internal val textFieldLabelResId: Int
        get() = when {
            isItemToRenameAFolder -> R.string.private_folder_text_field_folder_name_label
            else -> R.string.private_folder_text_field_file_name_label
        }

    internal val textFieldHintResId: Int
        get() = when {
            isItemToRenameAFolder -> R.string.private_folder_folder_name_hint
            else -> R.string.private_folder_text_field_file_name_label
        }

    internal val charLimitToastMessageResId: Int
        get() = if (isItemToRenameAFolder)
            R.string.private_folder_folder_name_max_limit_message
        else
            R.string.private_folder_file_name_max_limit_message
    internal val invalidNameAlertMessageResId: Int
        get() = when {
            isItemToRenameAFolder -> R.string.private_folder_disallowed_folder_name_message
            else -> R.string.private_folder_disallowed_file_name_message
        }

    internal val renameSuccessMessageResId: Int
        get() = when {
            isItemToRenameAFolder -> R.string.private_folder_folder_rename_success_toast_message
            else -> R.string.private_folder_file_rename_success_toast_message
        }

    /**
     * Whether the save button of the rename screen is enabled
     */
    internal var enableSaveButton by mutableStateOf(false)

    /**
     * Exits the rename file/folder screen by navigating back
     */
    internal fun handleExit() {
        log.d(LOG_TAG, "exiting the rename file/folder screen")
        navState.navigateBack()
    }

    // With false it shows the close action, hides the bottom bar and contextual menu, and sets the
    // rename title. With true it disables save, then restores the bars and the previous title only
    // when the current destination is folders, and otherwise leaves the global navigation as it
    // is.
    internal fun updateGlobalNavigation(
        isDisposing: Boolean
    ) {
        log.d(LOG_TAG, "updating global navigation from rename file/folder screen, isDisposing = $isDisposing")
        if (isDisposing) {
            // Resetting here means that if this view model outlives the screen, the save button
            // starts disabled the next time the screen is shown.
            enableSaveButton = false
        }
        with(globalNavHelper) {
            when (isDisposing) {
                false -> {
                    updateTopBarCloseActionVisibility(true)
                    updateBottomBarVisibility(false)
                    updateTitle(renameItemScreenTitleResId)
                    updateTopBarContextualMenuActionVisibility(false)
                }

                true -> {
                    if (navState.isCurrentDestinationFolders()) {
                        updateBottomBarVisibility(true)
                        updateTopBarCloseActionVisibility(false)
                        restoreLastTitle()
                    }
                }
            }
        }
    }

    // Joins the parent folders path and the new name. A parent of "/" with "a.txt" gives "/a.txt",
    // and "/Docs" with "a.txt" gives "/Docs/a.txt".
    internal fun getDestinationPath(updatedName: String): String {
        val parentPath = navState.getFoldersLatestPath()
        // Root gets its own case because the general branch would produce a double slash such as
        // "//a.txt".
        return when (parentPath) {
            "/" -> {
                "$parentPath${updatedName}"
            }
            else -> {
                "$parentPath/$updatedName"
            }
        }
    }

    internal fun onNameUpdated(
        updatedName: String
    ) {
        val nameLength = updatedName.length
        // Save is enabled only for a changed name whose length lies within the min and max bounds,
        // both inclusive. With currentName "report", typing "report" disables save, and "report2"
        // (7 characters) enables it if 7 is within the bounds.
        enableSaveButton = when {
            (updatedName == currentName)
                    || (nameLength > VzMaxCharLengthAllowedForName)
                    || (nameLength < VzMinCharLengthAllowedForName) -> {
                false
            }
            else -> {
                true
            }
        }
    }

    internal fun onSaveClicked(
        updatedName: String
    ) {
        log.d(LOG_TAG, "onSaveClicked from renameItem screen with updatedName: $updatedName")

        // updatedName is the final file name without extension, since the extension is not editable by user
        // Add the extension back to match the format of original file name
        val finalName = addExtensionBack(updatedName)

        if (isItemToRenameAFolder) {
            val repoId = "0"
            val repoName = apiConfigManager.getPrivateFolderRepoName()
            val folderPath = navState.getFoldersLatestPath()
            // The !! operators throw NullPointerException if the repo name or the folders path is
            // null. The check uses finalName, with its extension, inside the current folders path.
            if (!checkItemExists(
                    itemType = repoId,
                    repoName = repoName!!,
                    itemName = finalName,
                    currentPath = folderPath!!
                )
            ) {
                renameItem(
                    destinationPath = getDestinationPath(updatedName = finalName),
                    itemToRename = itemToBeRenamed
                )
            } else {
                // On a clash this sets the base class UI state to Exists and disables save until
                // the next edit, when onNameUpdated decides again.
                renameUiState.value = RenameUiState.Exists
                enableSaveButton = false
            }
        } else {
            // Files are renamed directly, without the existence check that folders go through.
            renameItem(
                destinationPath = getDestinationPath(updatedName = finalName),
                itemToRename = itemToBeRenamed
            )
        }
    }
}

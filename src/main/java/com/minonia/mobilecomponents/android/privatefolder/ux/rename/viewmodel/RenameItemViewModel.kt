/*
 * Runs the rename of a folder item for the UI and publishes its progress as a RenameUiState. A
 * rename sets the state to Renaming, then to Renamed or Failed when the model's callback delivers
 * its Result. resetRenameState puts it back to Idle. Name validation and existence checks run
 * synchronously and leave the state untouched.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.rename.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.model.RenameItemModel
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.state.RenameItemState
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.state.RenameUiState

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class RenameItemViewModel @Inject constructor(
    private val log: Log, private val model: RenameItemModel
) : ViewModel(), RenameItemState {

    /**
     * Must be set through updateItemToRename before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var itemToRename: FolderItem

    override fun updateItemToRename(item: FolderItem) {
        itemToRename = item
    }

    val renameUiState = MutableStateFlow<RenameUiState>(RenameUiState.Idle)
    val renameStatus: StateFlow<RenameUiState> = renameUiState.asStateFlow()

    /**
     * The parameter shadows the itemToRename property, so the item passed in is renamed, not the
     * stored one.
     */
    fun renameItem(destinationPath: String, itemToRename: FolderItem) {
        viewModelScope.launch {
            withContext(viewModelScope.coroutineContext) {
                renameUiState.value = RenameUiState.Renaming
                // On success the state becomes Renamed; on any failure it becomes Failed and the
                // exception is logged.
                model.renameItem(destinationPath, itemToRename) { result ->
                    if (result.isSuccess) {
                        log.d(LOG_TAG, "rename success")
                        renameUiState.value = RenameUiState.Renamed
                    } else {
                        log.d(LOG_TAG, "rename failed with : ${result.exceptionOrNull()}")
                        renameUiState.value = RenameUiState.Failed
                    }
                }
            }
        }
    }

    fun checkItemExists(
        itemType: String = "0",
        repoName: String = "SECURE_REPO",
        itemName: String,
        currentPath: String
    ): Boolean {
        return model.checkItemExists(itemType, repoName, itemName, currentPath)
    }

    open fun isValidItemName(itemName: String) = itemName.matches(
        ITEM_NAME_REGEX
    )

    fun resetRenameState() {
        renameUiState.value = RenameUiState.Idle
    }


    companion object {

        val LOG_TAG = "RenameItemViewModel"
        /**
         * Accepts letters, digits, underscore, apostrophe, hyphen and whitespace, so "My file-1"
         * passes and "a.txt" fails on the dot; because of *, an empty name also matches.
         */
        private val ITEM_NAME_REGEX = "^[0-9A-Za-z_'\\-\\s]*$".toRegex()
    }
}

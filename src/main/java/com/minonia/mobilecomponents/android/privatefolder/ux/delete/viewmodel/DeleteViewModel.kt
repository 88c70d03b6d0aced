/*
 * Runs a delete and exposes its progress as a read-only StateFlow. Callers first map FolderItem
 * lists into PrivateFolderItem lists, then call deleteItems with their own coroutine scope. The
 * state moves to Deleting, and the DeleteModel callback sets it to Success or Failed. A StateFlow
 * gives new collectors its current value, so callers use resetDeleteState to return to Idle once a
 * result has been handled.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.privatefolder.sdk.data.PrivateFolderItem
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.model.DeleteModel
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.state.DeleteUiState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteViewModel @Inject constructor(private val log: Log,
                                                   private val deleteModel: DeleteModel,
                                                   private val privateFolderItemMapper: PrivateFolderItemMapper) {

    //Deleting UI actions
    private val deleteUiState = MutableStateFlow<DeleteUiState>(DeleteUiState.Idle)
    /**
     * Exposed instead of the mutable flow so only this class can change the state.
     */
    private val deleteState = deleteUiState.asStateFlow()

    /**
     * Start deleting files. UI state is updated accordingly
     */
    fun deleteItems(viewModelScope: CoroutineScope,
                    itemsToDelete: List<PrivateFolderItem>) {
        viewModelScope.launch {
            withContext(viewModelScope.coroutineContext) {
                // Set before the model call so the state leaves any earlier Success or Failed,
                // which lets a repeated identical result still register as a change.
                deleteUiState.value = DeleteUiState.Deleting

                // A failed Result's exception is only logged, and the UI state keeps no error
                // detail.
                deleteModel.deleteItems(itemsToDelete) { result ->
                    if (result.isSuccess) {
                        log.d(LOG_TAG, "delete success")
                        deleteUiState.value = DeleteUiState.Success
                    } else {
                        log.d(LOG_TAG, "delete failed with : ${result.exceptionOrNull()}")
                        deleteUiState.value = DeleteUiState.Failed
                    }
                }
            }
        }
    }

    fun getDeleteState(): StateFlow<DeleteUiState> {
        return deleteState
    }

    /**
     * Convert the list of [FolderItem] to list of [PrivateFolderItem]
     * These models have the required information to perform the delete operations
     */
    fun mapFolderItemsToPrivateFolderItems(itemsToDelete: List<FolderItem>): List<PrivateFolderItem> {
        // The result holds one PrivateFolderItem per element returned by
        // getSelectedDescriptionItems, so its size can differ from the input list.
        return privateFolderItemMapper.getSelectedDescriptionItems(itemsToDelete).map {
            privateFolderItemMapper.toPrivateFolderItem(it)
        }
    }

    fun resetDeleteState() {
        deleteUiState.value = DeleteUiState.Idle
    }

    companion object {
        /**
         * Tag for both debug lines written by deleteItems.
         */
        val LOG_TAG: String = "DeleteViewModel"
    }
}

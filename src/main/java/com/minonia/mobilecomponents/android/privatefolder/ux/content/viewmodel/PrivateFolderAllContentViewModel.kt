/*
 * Loads the folder items for a selected path into a Compose-observable list and reports load
 * progress as a flow of UI states. fetchItems sets Loading and asks the model for an item source
 * built with the given sorters. updateContentState then filters that source's items for the path,
 * replaces the list and sets Empty or Content. resetContentState returns the state to Idle, and
 * getGroupedFolderItems groups any item list for display without touching state.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.content.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.GroupedFolderItems
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.NewCloudContentItemViewFactory
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.privatefolder.ux.content.model.PrivateFolderAllContentModel
import com.minonia.mobilecomponents.android.privatefolder.ux.content.view.ContentUiState
import com.minonia.mobilecomponents.android.privatefolder.ux.helpers.SortAndGroupUtil

import java.util.HashSet

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@StabilityInferred(parameters = 0)
open class PrivateFolderAllContentViewModel @Inject constructor(
    private val contentModel: PrivateFolderAllContentModel,
    private val newCloudContentItemViewFactory: NewCloudContentItemViewFactory
) : ViewModel() {
    /**
     * Only this class writes the state; callers see the read-only view below. It starts at Idle
     * until a fetch or reset.
     */
    private val contentAllState: MutableStateFlow<ContentUiState> = MutableStateFlow(ContentUiState.Idle)
    val contentState: StateFlow<ContentUiState> = contentAllState.asStateFlow()
    /**
     * Rebuilt whole on each update, so it only ever holds the latest filtered result.
     */
    val folderItems = mutableStateListOf<ClientSyncFolderItem>()

    val itemViewFactory: NewCloudContentItemViewFactory
        get() = newCloudContentItemViewFactory

    /**
     * With the defaults, no sorters are passed to the model and every item passes the filter.
     */
    fun fetchItems(
        selectedFolderPath: String,
        sorter: HashSet<Sorter> = HashSet(),
        filterPredicate: (FolderItem) -> Boolean = { true }
    ) {
        viewModelScope.launch {
            // Loading is set inside this block, before the model call, so observers see Loading
            // while the source is fetched.
            val folderItemSource: FolderItemSource = withContext(viewModelScope.coroutineContext) {
                contentAllState.value = ContentUiState.Loading
                contentModel.fetchFolderItemSource(sorter)
            }
            // Runs only after the fetch block returns its source.
            updateContentState(folderItemSource, selectedFolderPath, filterPredicate)
        }
    }

    fun getGroupedFolderItems(
        folderItems: List<FolderItem>,
        sortOption: Field = Field.DATE_UPLOADED
    ): GroupedFolderItems {
        // An empty input returns a count of zero and no groups, without calling the grouping
        // helper.
        return if (folderItems.isEmpty()) {
            GroupedFolderItems(0, emptyList())
        } else {
            SortAndGroupUtil.groupFolderList(folderItems.map { FolderItemData(it) }, sortOption)
        }
    }

    fun resetContentState() {
        contentAllState.value = ContentUiState.Idle
    }

    /*
     * Set content state to empty or content
     */
    internal fun updateContentState(
        folderItemSource: FolderItemSource,
        selectedFolderPath: String,
        filterPredicate: (FolderItem) -> Boolean
    ) {
        // Takes the model's items for the path, then keeps those the predicate accepts.
        val filteredList = contentModel.getFolderItems(folderItemSource, selectedFolderPath)
            .applyFilter(filterPredicate)

        // Clearing before adding keeps items from an earlier fetch out of the new list.
        folderItems.clear()
        folderItems.addAll(filteredList)

        // The state follows the filtered list: five items for the path with all five rejected
        // still gives Empty.
        if (folderItems.isEmpty()) {
            contentAllState.value = ContentUiState.Empty
        } else {
            contentAllState.value = ContentUiState.Content
        }
    }

    internal fun List<ClientSyncFolderItem>.applyFilter(
        filterPredicate: (FolderItem) -> Boolean
    ): List<ClientSyncFolderItem> {
        // The predicate takes FolderItem, so each ClientSyncFolderItem is tested through that
        // type.
        return filter(filterPredicate)
    }

    companion object {
        val LOG_TAG: String = PrivateFolderAllContentViewModel::class.java.simpleName
    }
}

/*
 * Shows grouped folder items in a lazily scrolling column: a header first, then either the
 * empty-state slot or, for each section, an optional sticky title followed by one cell per item
 * built by the factory. The click, long-press and selection callbacks are passed unchanged to
 * every cell. When multi-select is off, an effect scrolls to the top and clears every selected
 * item.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.common.ux.folderitem.NewHeaderText
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NewCloudContentFetcherView(
  groupedFolderItems: GroupedFolderItems,
  newCloudContentItemViewFactory: NewCloudContentItemViewFactory,
  isMultiSelectEnabled: Boolean,
  onItemClick: (Offset, FolderItemData) -> Unit,
  onItemLongPressed: (Offset, FolderItemData) -> Unit,
  onItemSelected: (FolderItemData) -> Unit,
  fontFamily: FontFamily,
  type: LayoutType = LayoutType.LIST,
  headerComposable: @Composable () -> Unit,
  emptyStateComposable: @Composable () -> Unit,
) {
  val scrollState = rememberLazyListState()
  val coroutineScope = rememberCoroutineScope()
  // Rebuilt on each recomposition and used for two things: deciding whether to show the empty
  // state, and finding the selected items to clear.
  val flattenedItems = groupedFolderItems.toFlatList()
  // when multi-select is turned off, scroll back to the top and clear any selected items
  LaunchedEffect(key1 = isMultiSelectEnabled) {
    // The effect also runs on first composition, so it clears selection at startup if multi-select
    // starts disabled.
    if (isMultiSelectEnabled.not()) {
      coroutineScope.launch {
        scrollState.animateScrollToItem(0)
      }
      flattenedItems.forEach { item ->
        if (item.isSelected()) {
          // The item is unselected before the callback runs, so the callback sees its cleared
          // state.
          item.unSelect()
          onItemSelected(item)
        }
      }
    }
  }
  LazyColumn(
    modifier = Modifier
      .fillMaxSize()
      .padding(top = dimensionResource(id = R.dimen.commonux_cloud_content)),
    state = scrollState,
  ) {
    item {
      headerComposable.invoke()
    }
    // If every section has no items, the empty state replaces all section titles.
    if (flattenedItems.isEmpty()) {
      item {
        emptyStateComposable.invoke()
      }
    } else {
      groupedFolderItems.sectionItems.forEach { section ->
        if (section.title.isNotEmpty()) {
          stickyHeader {
            NewHeaderText(section.title, fontFamily, type)
          }
        }
        // Lazy keys must be unique across the whole column, so every shown item needs a distinct
        // hashCode, even when the items are in different sections.
        items(section.items.size, key = { index -> section.items[index].hashCode() }) { index ->
          newCloudContentItemViewFactory.CellView(
            section.items[index],
            type,
            isMultiSelectEnabled,
            onItemClick,
            onItemLongPressed,
            onItemSelected,
          )
        }
      }
    }
  }
}

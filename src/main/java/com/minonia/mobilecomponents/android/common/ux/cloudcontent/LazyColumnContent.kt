/*
 * Builds a lazy list's rows from grouped folder items, as a function applied to a LazyListScope.
 * An optional first row shows the given content. Then each section adds a sticky header if it has
 * a title, and one cell per item. The view state's item view draws each cell in list layout and
 * wires it to the state's tap, multi-select and selection callbacks.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController

@OptIn(ExperimentalFoundationApi::class)
internal class LazyColumnContent(
    private val suggestedUploadEnable: Boolean,
    private val folderItems: GroupedFolderItems,
    private val content: @Composable () -> Unit,
    private val fontFamily: FontFamily,
    private val contentViewState: ContentViewState,
    private val navHostController: NavHostController,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) = with(lazyColumn) {
        if (suggestedUploadEnable) item { content() }
        folderItems.sectionItems.forEach { sectionItem ->
            if (sectionItem.title.isNotEmpty()) {
                stickyHeader {
                    HeaderText(sectionItem.title, fontFamily, LayoutType.LIST)
                }
            }
            // Each row's key is the item's hash code, so keys follow item equality rather than
            // list position.
            items(sectionItem.items,
                key = { it.hashCode() }
            ) { data ->
                contentViewState.itemView.CellView(
                    data,
                    LayoutType.LIST,
                    contentViewState.multiSelectEnabled,
                    { contentViewState.onTapped(navHostController, data, getListOfFolderItems(folderItems)) },
                    { },
                    { contentViewState.updateMultiSelectState(it) },
                    { contentViewState.onItemSelected(data) },
                    false
                )
            }
        }
    }
}

/*
 * Builds lazy-grid content from grouped folder items: for each section it adds a header when the
 * title is non-empty, then one cell per item. Each cell sends its taps, checkbox changes and
 * selection to the shared ContentViewState. The class is itself the grid's content lambda, so
 * calling it with a LazyGridScope emits everything.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController

internal class CloudContentGridBuilder(
    private val folderItems: GroupedFolderItems,
    private val fontFamily: FontFamily,
    private val contentViewState: ContentViewState,
    private val navHostController: NavHostController,
) : (LazyGridScope) -> Unit {

    override fun invoke(gridScope: LazyGridScope) {
        folderItems.sectionItems.forEach { sectionItem ->
            if (sectionItem.title.isNotEmpty()) {
                gridScope.header {
                    HeaderText(sectionItem.title, fontFamily, LayoutType.GRID)
                }
            }
            val items = sectionItem.items
            // Keys come from each item's hashCode, and lazy-grid keys must be unique, so items in
            // every section need distinct hash codes.
            gridScope.items(
                items.size,
                key = { items[it].hashCode() },
                contentType = { null },
            ) { index ->
                val folderItem = items[index]
                // A tap passes the item together with a list of all items, which
                // getListOfFolderItems rebuilds from folderItems on each tap.
                contentViewState.itemView.CellView(
                    item = folderItem,
                    layoutType = LayoutType.GRID,
                    multiSelectEnabled = contentViewState.multiSelectEnabled,
                    onTap = {
                        contentViewState.onTapped(
                            navHostController,
                            folderItem,
                            getListOfFolderItems(folderItems),
                        )
                    },
                    onPreview = { },
                    onCheckedChange = { contentViewState.updateMultiSelectState(it) },
                    onItemSelected = { contentViewState.onItemSelected(folderItem) },
                    selected = false,
                )
            }
        }
    }
}

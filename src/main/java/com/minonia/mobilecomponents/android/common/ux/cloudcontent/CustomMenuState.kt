package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.minonia.composables.topbaractions.contextualmenu.ContextualMenuItem
import com.minonia.composables.topbaractions.contextualmenu.ContextualMenuState
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.ux.detailview.viewmodel.DetailViewContentPageState

/**
 * Menu state for one custom menu of a detail page; a pick closes the menu and goes to the page.
 */
internal class CustomMenuState(
    private val title: CustomMenuTitle,
    private val contentViewState: DetailViewContentPageState,
    private val folderItem: FolderItem?,
    items: List<ContextualMenuItem>
) : ContextualMenuState {
    override var visible by mutableStateOf(false)
    override var menuItems by mutableStateOf(items)

    override fun onItemClicked(context: Context, menuItem: ContextualMenuItem, index: Int) {
        visible = false
        contentViewState.onMenuItemClicked(context, title, menuItem, folderItem)
    }
}

/**
 * Builds the named menu from the page's items for it. The first value is the menu, or null when
 * the page offers no items (or is not a detail page); the second is the item list.
 */
internal fun createMenus(
    title: CustomMenuTitle,
    contentViewState: ContentViewState,
    context: Context,
    folderItem: FolderItem?
): Pair<ContextualMenuState?, List<ContextualMenuItem>> {
    val pageState = contentViewState as? DetailViewContentPageState ?: return Pair(null, emptyList())
    val items = pageState.getMenuItems(context, title, folderItem)
    if (items.isEmpty()) return Pair(null, items)
    return Pair(CustomMenuState(title, pageState, folderItem, items), items)
}

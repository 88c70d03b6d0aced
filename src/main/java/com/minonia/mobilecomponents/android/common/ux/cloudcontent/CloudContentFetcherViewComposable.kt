/*
 * Renders a folder's cloud content as a grid, a list, a swipeable single-item preview or an
 * empty-folder message. The choice depends on whether the state's flattened items are empty and on
 * the requested layout type. The state object supplies the items, selection and multi-select
 * flags, and grid column count, and receives selection changes back through onItemSelected. In
 * preview mode a pager follows the current page and, on each page change, rewrites the top bar
 * title and adds or removes the recent-options button in the shared top bar data. The smaller
 * helpers draw section headers and the empty-folder message, flatten grouped items, and add
 * full-width grid headers.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.detailview.viewmodel.DetailViewContentPageState
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.common.ux.topbar.LocalTopAppBarData
import com.minonia.mobilecomponents.android.common.ux.topbar.RightButtonData
import com.minonia.mobilecomponents.android.common.ux.util.fontDimensionResource
import kotlinx.coroutines.launch

/**
 * The Scaffold padding is unused, so the lint warning is suppressed. layoutType defaults to LIST,
 * and emptyListCallback runs only when the preview pager finds no items left.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun CloudContentFetcherView(
    composable: @Composable () -> Unit,
    navHostController: NavHostController,
    contentViewState: ContentViewState,
    fontFamily: FontFamily,
    suggestedUploadEnable: Boolean,
    layoutType: LayoutType? = LayoutType.LIST,
    emptyListCallback: () -> Unit = {}
) {
    val folderItems = contentViewState.folderItems
    val coroutineScope = rememberCoroutineScope()
    val multiSelectEnabled = contentViewState.multiSelectEnabled
    // The same list state backs both the populated LazyColumn and the empty-folder LazyColumn, so
    // the scroll to top in the effect below acts on whichever of them is shown.
    val lazyListState = rememberLazyListState()

    // Reruns each time multi-select is turned on or off. Turning it off walks every flattened
    // item, unselects each selected one and reports it back through onItemSelected, so the state's
    // selection stays in step with the items. For example, with two of five items selected, two
    // unSelect calls and two callbacks happen.
    LaunchedEffect(key1 = multiSelectEnabled) {
        // The scroll is launched in the remembered coroutine scope rather than awaited here, so
        // the unselect loop below runs without waiting for it.
        if(contentViewState.isScrollToTop()){
            coroutineScope.launch {
                lazyListState.scrollListToTop()
            }
        }
        if (!multiSelectEnabled) {
            folderItems.toFlatList().forEach {
                if (it.isSelected()) {
                    it.unSelect()
                    contentViewState.onItemSelected(it)
                }
            }
        }
    }

    // Any item in any section gives a populated view; the PREVIEW pager and the empty-folder list
    // are reached only when the flattened list is empty. Inside the Scaffold, only GRID and LIST
    // draw anything.
    if (folderItems.toFlatList().isNotEmpty()) {
        Scaffold { paddingValues ->

            if (layoutType == LayoutType.GRID) {

                // The column count comes from the state; for example, requiredGridCell 3 lays
                // items out three per row. This grid is not given lazyListState, so the scroll to
                // top in the effect above does not act on it.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(contentViewState.requiredGridCell),
                    contentPadding = PaddingValues(
                        start = dimensionResource(id = R.dimen.commonux_grid_content_padding),
                        end = dimensionResource(id = R.dimen.commonux_grid_content_padding),
                        bottom = dimensionResource(id = R.dimen.commonux_grid_content_padding_bottom)
                    ),
                    content = CloudContentGridBuilder(
                        folderItems = folderItems,
                        fontFamily = fontFamily,
                        contentViewState = contentViewState,
                        navHostController = navHostController
                    )
                )
            } else if (LayoutType.LIST == layoutType) {
                // The caller's composable and the suggested-upload flag are passed on to
                // LazyColumnContent together with the items. The top padding matches the
                // empty-folder list further down.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = dimensionResource(id = R.dimen.commonux_cloud_content)),
                    state = lazyListState,
                    contentPadding = PaddingValues(bottom = dimensionResource(id = R.dimen.commonux_list_content_padding_bottom)),
                    content = LazyColumnContent(
                        suggestedUploadEnable = suggestedUploadEnable,
                        folderItems = folderItems,
                        content = composable,
                        fontFamily = fontFamily,
                        contentViewState = contentViewState,
                        navHostController = navHostController
                    )
                )
            }
        }
    } else {
        // Preview mode draws only when the state is a DetailViewContentPageState, because the
        // pager needs its index, item list and list size. Any other state draws nothing in this
        // branch.
        if (LayoutType.PREVIEW == layoutType ) {
            if(contentViewState is DetailViewContentPageState) {
                // Starts on the state's current index; for example, index 2 of five items opens
                // the third page. pageCount is a lambda, so the pager reads the list size again
                // when items are added or removed.
                val pagerState = rememberPagerState(
                    initialPage = contentViewState.getIndex(),
                    pageCount = { contentViewState.getFolderItemListSize() }
                )
                val topAppBarData = LocalTopAppBarData.current
                val context = LocalContext.current
                // Keyed on the list size as well, so a change in item count restarts the
                // collection and the top bar is rebuilt for the page then showing. snapshotFlow
                // emits the current page at once and again each time it changes.
                LaunchedEffect(key1 = pagerState, key2 = contentViewState.getFolderItemListSize()) {
                    snapshotFlow { pagerState.currentPage }
                        .collect { page ->

                            if (page == -1 && contentViewState.getFolderItemListSize() == 0) {
                                // Page -1 with no items left is handled as an emptied list: the
                                // view backs out, the caller is notified, and no top bar work
                                // follows for that emission.
                                doOnBackPressed(contentViewState, context)
                                emptyListCallback.invoke()
                                return@collect
                            }

                            // The title is updated for every page, even in multi-select mode; only
                            // the options-button handling below is skipped while multi-select is
                            // on.
                            setTopbarTitle(contentViewState, context, page, topAppBarData)
                            if (!contentViewState.multiSelectEnabled) {
                                // Page bounds and a non-empty list are checked before indexing.
                                // isContainer is compared to true, so a null value counts as not a
                                // container.
                                if (page >= 0 && contentViewState.getFolderItemListSize() > 0 && (contentViewState.getFolderItemList()[page].isContainer == true)
                                ) {

                                    // On a container page where the button is already present and
                                    // the flag is set, the button is removed from the group and
                                    // the group is stored back through setData.
                                    if (topAppBarData.rightButtonGroupData
                                            .getData("recentOptions") != null && contentViewState.showMenuOptions
                                    ) {
                                        topAppBarData.rightButtonGroupData
                                            .getData("recentOptions")?.let { it ->
                                                topAppBarData.setData(
                                                    topAppBarData.rightButtonGroupData
                                                        .apply {
                                                            removeData(it)
                                                        })
                                            }
                                    } else {
                                        // In SAVE multi-select mode no options button is added.
                                        if(contentViewState.multiSelectMode != MultiSelectMode.SAVE) {
                                            // The button is offered only for the Documents,
                                            // Recent, Starred and Trash view types, and only when
                                            // the state allows recent options.
                                            if (contentViewState.isShowRecentOption &&
                                                (contentViewState.currentFolderViewType == FolderItemViewType.AssociatedViewType.Documents ||
                                                        contentViewState.currentFolderViewType == FolderItemViewType.AssociatedViewType.Recent ||
                                                        contentViewState.currentFolderViewType == FolderItemViewType.AssociatedViewType.Starred || contentViewState.currentFolderViewType == FolderItemViewType.AssociatedViewType.Trash)
                                            ) {
                                                // The flag is set before the menu is built, so it
                                                // stays true even when createMenus returns no list
                                                // menu and nothing is added.
                                                contentViewState.showMenuOptions = true
                                                val (listMenu, _) = createMenus(
                                                    CustomMenuTitle.RECENT_OPTIONS,
                                                    contentViewState,
                                                    context,
                                                    null
                                                )
                                                if (listMenu != null) {
                                                    // The tag given here matches the key passed to
                                                    // getData elsewhere in this effect, while the group
                                                    // stores the button under the id SelectRecentOption.
                                                    val data = RightButtonData(
                                                        listMenu, resId = R.drawable.mobilecomponents_android_ic_ellipse_vertical,
                                                        tagName = "recentOptions",
                                                        tint = context.colorResource(R.color.options_menu_expand_color)
                                                    )
                                                    topAppBarData.setData(
                                                        topAppBarData.rightButtonGroupData
                                                            .addData(id = "SelectRecentOption", data)
                                                    )
                                                }


                                            }
                                        }
                                    }
                                } else if (contentViewState.getFolderItemListSize() > 0 &&
                                    topAppBarData.rightButtonGroupData.getData("recentOptions") != null &&
                                    contentViewState.showMenuOptions
                                ) {
                                    // On a page that is not a container, a present button with the
                                    // flag set is removed and the flag is cleared, undoing what a
                                    // container page added.
                                    topAppBarData.rightButtonGroupData
                                        .getData("recentOptions")?.let { it ->
                                            contentViewState.showMenuOptions = false
                                            topAppBarData.setData(
                                                topAppBarData.rightButtonGroupData
                                                    .apply {
                                                        removeData(it)
                                                    })
                                        }
                                }

                            }
                        }
                }
                // Each page is wrapped in key on its folder item, so page content follows the item
                // rather than its position when the list changes.
                HorizontalPager(
                    state = pagerState,
                ) { index ->
                    key(contentViewState.getFolderItemList()[index]) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            if (contentViewState.getFolderItemList().size != index) {
                                // Preview cells are never drawn as selected, and checkbox and
                                // selection events are ignored; only the tap and preview handlers,
                                // built for this page index, respond.
                                contentViewState.itemView.CellView(
                                    item = FolderItemData(contentViewState.getFolderItemList()[index]),
                                    layoutType = LayoutType.PREVIEW,
                                    selected = false,
                                    onTap = TapFolderItemHandler(contentViewState, navHostController, index, topAppBarData),
                                    onPreview = PreviewFolderItemHandler(contentViewState, navHostController, index),
                                    onCheckedChange = IgnoreBooleanCallback,
                                    onItemSelected = IgnoreFolderItemCallback,
                                    multiSelectEnabled = contentViewState.multiSelectEnabled
                                )
                            }
                        }
                    }

                }

            }
        }
        else {
            // With no items, the suggested-upload list shows only when suggestions are enabled and
            // save-mode multi-select is off. Otherwise nothing is drawn here, and only the
            // empty-folder message below can appear.
            if (folderItems.toFlatList().isEmpty() && suggestedUploadEnable
                && !contentViewState.multiSelectSaveModeEnabled) {
                // The content lambda is remembered on the composable and the font, so it is
                // rebuilt only when those change. It holds two items: first the caller's
                // composable, then the empty-folder content.
                val emptyFolderContent: LazyListScope.() -> Unit = remember(composable, fontFamily) {
                    return@remember {
                        item {
                            composable()
                        }
                        item(content = EmptyFolderContent(fontFamily).invoke)
                    }
                }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = dimensionResource(id = R.dimen.commonux_cloud_content)),
                    state = lazyListState,
                    content = emptyFolderContent
                )
            }
        }
    }

    // Emitted after whichever branch ran, so the empty-folder message can appear together with the
    // suggested-upload list. It depends on the state's checkFolderEmpty flag rather than on the
    // item count, and is hidden in save mode.
    AnimatedVisibility(visible = contentViewState.checkFolderEmpty && !contentViewState.multiSelectSaveModeEnabled) {
        ShowEmptyFolder(
            fontFamily = fontFamily,
            suggestedUploadEnable = suggestedUploadEnable,
            isCentered = false
        )
    }
}

/**
 * Draws a bold section title in a white full-width box. GRID headers use the grid paddings, and
 * any other layout type, including PREVIEW, uses the list paddings.
 */
@Composable
fun HeaderText(
    headerString: String,
    fontFamily: FontFamily, grid : LayoutType
){
    val gridLayout  = grid == LayoutType.GRID
    val startPadding = if (gridLayout) dimensionResource(id = R.dimen.commonux_content_view_header_start_padding_grid) else dimensionResource(
        id = R.dimen.commonux_content_view_header_start_padding)
    // In grid mode the end padding reuses the grid start-padding dimension, so both sides match;
    // the list uses separate start and end dimensions.
    val endPadding = if (gridLayout) dimensionResource(id = R.dimen.commonux_content_view_header_start_padding_grid) else dimensionResource(
        id = R.dimen.commonux_content_view_header_end_padding)
    val topPadding = if (gridLayout) dimensionResource(id = R.dimen.commonux_content_view_header_top_padding_vertical_grid) else dimensionResource(
        id = R.dimen.commonux_content_view_header_top_padding_vertical_list)
    val bottomPadding = if (gridLayout) dimensionResource(id = R.dimen.commonux_content_view_header_bottom_padding_vertical_grid) else dimensionResource(
        id = R.dimen.commonux_content_view_header_bottom_padding_vertical_list)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                start = startPadding,
                top = topPadding,
                end = endPadding,
                bottom = bottomPadding
            ),
        contentAlignment = Alignment.TopStart
    ) {

        Text(
            text = headerString, fontSize = fontDimensionResource(id = R.dimen.commonux_cloud_content_header_text_font_size),
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )

    }
}

/**
 * Shows the empty-folder message anchored to the top centre. The wording depends on whether
 * suggested uploads are enabled, and the top margin depends on isCentered.
 */
@Composable
fun ShowEmptyFolder(
    fontFamily: FontFamily?,
    suggestedUploadEnable: Boolean,
    isCentered: Boolean
) {
    val message = if (suggestedUploadEnable) {
        stringResource(id = R.string.common_ux_empty_folder_with_suggested_message)
    } else {
        stringResource(id = R.string.common_ux_empty_folder_message)
    }

    val topMargin = if (isCentered) {
        dimensionResource(id = R.dimen.commonux_cloud_content_on_centered)
    } else {
        dimensionResource(id = R.dimen.commonux_cloud_content)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = topMargin),
        contentAlignment = Alignment.TopCenter
    ) {
        Text(
            text = message, color = Color.Black,
            fontSize = fontDimensionResource(id = R.dimen.commonux_private_folder_empty_folder_text_size),
            textAlign = TextAlign.Center,
            fontFamily = fontFamily,
        )
    }
}

/**
 * Flattens grouped items into one list of folder items, keeping section order and then item order
 * within each section. For example, sections of two and three items give five entries, and no
 * sections give an empty list.
 */
internal fun getListOfFolderItems(folderItems: GroupedFolderItems): List<FolderItem> {
        val folderItemList = ArrayList<FolderItem>()
        folderItems.sectionItems.forEach { sectionItem ->
            sectionItem.items.forEach { dataItem ->
                folderItemList.add(dataItem.folderItem)
            }
        }
    return folderItemList
}



// Adds an item that spans the full width of the grid.
public fun LazyGridScope.header(content: @Composable LazyGridItemScope.() -> Unit) {
    // maxLineSpan is the full row width in cells, so with three fixed columns the header takes all
    // three and the next item starts a new row.
    item(span = { GridItemSpan(maxLineSpan) }, content = content)
}

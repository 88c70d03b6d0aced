/*
 * Defines the full contract a detail-view page offers its screen, on top of the content-view and
 * info-page contracts it extends. Callers push events in through callbacks for item changes, taps,
 * preview clicks and activity results. They bracket the page with the vault-sync listener register
 * and unregister pair. They read or write the page's state through explicit getter and setter
 * pairs and a few properties. Building a menu and handling its clicks take the same title and
 * folder-item arguments.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.viewmodel

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavHostController
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import com.minonia.composables.topbaractions.contextualmenu.ContextualMenuItem
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.ContentViewState
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.CustomMenuTitle
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.FolderItemViewType
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.MultiSelectMode
import com.minonia.mobilecomponents.android.common.ux.detailview.model.DetailViewBottomBarModel
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.common.ux.info.model.InfoPageContentState
import com.minonia.mobilecomponents.android.common.ux.topbar.TopAppBarData

interface DetailViewContentPageState : ContentViewState, InfoPageContentState {

    /**
     * Receives a raw FolderItem, whereas onTapped and onPreviewClicked receive FolderItemData, the
     * type createFolderItemData produces from a FolderItem.
     */
    fun onItemChanged(mContext: Context, item: FolderItem)

    fun onTapped(navHostController: NavHostController, item: FolderItemData, topAppBarData: TopAppBarData)

    fun onPreviewClicked(navHostController: NavHostController, item: FolderItemData)

    fun onActivityResult(context: Context, result: ActivityResult)

    fun registerOnVaultSyncedListener()

    fun unRegisterOnVaultSyncedListener()

    fun createFolderItemData(folderItem: FolderItem): FolderItemData

    /**
     * Builds items from a Context, while getBottomBarModelList and setBottomBarModelList hold a
     * list without one; the contract does not say whether one feeds the other.
     */
    fun getBottomBarItems(context: Context): List<DetailViewBottomBarModel>

    /**
     * The return type is nullable, so callers have to handle the case where no CapabilityManager
     * is built.
     */
    fun buildCapabilityManager(context: Context): CapabilityManager?

    fun getTitle(): String

    fun getTitleStyle(): TextStyle

    fun getTitleSubTextStyle(): TextStyle

    fun isFavorite(): Boolean

    fun getFolderItem(): FolderItem?

    fun setFolderItem(folderItem: FolderItem?)

    fun isTopBarTitleMultiLine(): Boolean

    /**
     * Each get/set pair from here on is declared as plain methods rather than a var, so Kotlin
     * callers call them explicitly instead of using property syntax.
     */
    fun getShouldExit(): Boolean

    fun setShouldExit(value: Boolean)

    fun getDisplayBottomBar(): Boolean

    fun setDisplayBottomBar(value: Boolean)

    fun getBottomBarModelList(): List<DetailViewBottomBarModel>

    fun setBottomBarModelList(value: List<DetailViewBottomBarModel>)

    /**
     * Typed as the mutable HashMap, so a returned map can be changed in place by whoever holds it.
     */
    fun getDetailDescriptionItemMap(): HashMap<String, String>

    fun setDetailDescriptionItemMap(value: HashMap<String, String>)

    fun getDisplayTopBar(): Boolean

    fun setDisplayTopBar(value: Boolean)

    fun getRequestAction(): Boolean

    fun setRequestAction(value: Boolean)

    fun getFolderItemList(): List<FolderItem>

    fun setFolderItemList(value: List<FolderItem>)

    /**
     * Nothing here ties this value to the size of getFolderItemList, so keeping the two consistent
     * is up to the implementation.
     */
    fun getFolderItemListSize(): Int

    fun setFolderItemListSize(value: Int)

    fun isPaused(): Boolean

    fun setPaused(value: Boolean)

    fun getShowContextualMenuItems(): Boolean

    fun setShowContextualMenuItems(value: Boolean)

    fun getIntent(): Intent?

    fun setIntent(value: Intent?)

    fun getIndex(): Int
    fun setIndex(value: Int)

    /**
     * Read-only in this contract, so any change of mode happens inside the implementation.
     */
    val multiSelectMode: MultiSelectMode

    /**
     * Whether the recent options menu may be offered on this page.
     */
    val isShowRecentOption: Boolean

    /**
     * The folder view the pages were opened from; null when not opened from one.
     */
    val currentFolderViewType: FolderItemViewType.AssociatedViewType?

    /**
     * True while the top bar carries the recent options button added for this page.
     */
    var showMenuOptions: Boolean

    /**
     * Items of the named custom menu for folderItem (null = the current item).
     */
    fun getMenuItems(context: Context, title: CustomMenuTitle, folderItem: FolderItem?): List<ContextualMenuItem>

    /**
     * Takes the same title and folderItem arguments as getMenuItems, so a click can be matched to
     * the menu that produced menuItem.
     */
    fun onMenuItemClicked(context: Context, title: CustomMenuTitle, menuItem: ContextualMenuItem, folderItem: FolderItem?)
}

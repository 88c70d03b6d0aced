/*
 * Backs a detail screen that shows one private-folder item, kept in the shared DetailModel, and
 * runs its top-bar menu actions. The screen first sets the item with updateDetailItem, then
 * registers this class with updateCurrentContextualMenuListener. After that, a tap on the top-bar
 * menu reaches onContextualMenuClick, which builds an action sheet from a string array. The chosen
 * entry's title is compared with resource strings to start a rename, a download or a delete.
 * Entering and leaving the screen go through updateGlobalNavigation, which changes the shared top
 * bar and bottom bar and restores the previous title on leave. Opening a document item sends the
 * UI states it produces into detailUiLoadState, and resetDetailUiState sets that back to Idle.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.viewmodel

import android.content.res.Resources
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.Converter
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.download.viewmodel.DownloadViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.state.RenameItemState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetLauncher
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.model.ActionSheetItemModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.DetailViewUiState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.DetailModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.document.DocumentDetailModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.video.VideoDetailModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.listener.ContextualMenuActionListener
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzTopBarTitleSubTextStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzTopBarTitleTextStyle
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DetailViewModel
    /**
     * All dependencies come in through constructor injection; downloadViewModel, deleteViewModel,
     * apiConfigManager and converter are not private, so code outside this class can reach them
     * directly.
     */
    @Inject
    constructor(
        private val log: Log,
        private val resources: Resources,
        private val globalNavigationHelper: GlobalNavigationHelper,
        private val homeNavState: HomeNavState,
        private val privateFolderItemMapper: PrivateFolderItemMapper,
        private val documentDetailModel: DocumentDetailModel,
        private val actionSheetLauncher: ActionSheetLauncher,
        private val topBarActionProvider: TopBarActionProvider,
        private val renameItemState: RenameItemState,
        private val detailModel: DetailModel,
        val downloadViewModel: DownloadViewModel,
        val deleteViewModel: DeleteViewModel,
        private val videoDetailModel: VideoDetailModel,
        private val lockFolderAnalytics: LockFolderAnalytics,
        private val authCheckHelper: AuthCheckHelper,
        private val integrationConfig: PrivateFolderIntegrationConfig,
        internal val apiConfigManager: ApiConfigManager,
        internal val converter: Converter
    ) : ViewModel(), ContextualMenuActionListener {
        /**
         * A private mutable state flow for holding the detail ui state.
         */
        private val detailUiState = MutableStateFlow<DetailViewUiState>(DetailViewUiState.Idle)
        // Read-only view of detailUiState; it starts as Idle, takes each state from the
        // document-open callback in onItemDetailClick, and goes back to Idle in
        // resetDetailUiState.
        val detailUiLoadState = detailUiState.asStateFlow()

        /**
         * A private mutable state holder for the delete dialog.
         */
        private val deleteDialogStateHolder = mutableStateOf(false)
        // Backed by Compose state, so composables that read this property recompose when it
        // changes; the delete action sets it to true.
        internal var deleteDialogState: Boolean
            get() = deleteDialogStateHolder.value
            set(value) {
                deleteDialogStateHolder.value = value
            }

        /**
         * Private mutable state holder for showing the toast.
         */
        private val showToastHolder = mutableStateOf(false)
        // Set to true by the download action; nothing in this class sets it back to false.
        internal var showToast: Boolean
            get() = showToastHolder.value
            set(value) {
                showToastHolder.value = value
            }

        /**
         * Handle to find if the last title is to be saved or not
         */
        internal var forceSaveLastTitle: Boolean = true

        /**
         * Function to update the detail item.
         */
        internal fun updateDetailItem(folderItem: FolderItem) {
            // Every menu action, detailFolderItems and both analytics calls read this shared item,
            // so it has to be set before any of them runs.
            detailModel.detailViewItem = folderItem
        }

        /**
         * Function to update the global navigation when entering or leaving the detail view.
         */
        internal fun updateGlobalNavigation(
            isDisposing: Boolean = false,
            screenTitle: String,
        ) {
            with(globalNavigationHelper) {
                // This runs on both enter and leave, so topBarTitleMaxLine is first set to true
                // and, when leaving, set to false again below.
                updateDetailViewTitleStyle()
                // isDisposing is passed straight through: entering passes false and leaving passes
                // true.
                updateBottomBarVisibility(isDisposing)
                // The contextual menu is forced on while the detail view is shown and released
                // when it is disposed.
                forceShowTopBarContextualMenu(!isDisposing)
                if (isDisposing) {
                    getGlobalNavCapability()?.topBarTitleMaxLine = false
                    // The close action is hidden and the saved title restored only when the
                    // current destination is folders; for any other destination the top bar is
                    // left as it is.
                    if (homeNavState.isCurrentDestinationFolders()) {
                        updateTopBarCloseActionVisibility(false)
                        restoreLastTitle()
                    }
                } else {
                    updateTopBarCloseActionVisibility(true)
                    // forceSaveLastTitle starts true; the rename action clears it before
                    // navigating to the rename screen.
                    updateTitle(
                        screenTitle,
                        forceSaveLastTitle,
                    )
                }
            }
        }

        // Turns each string into a title-only action item, keeping the array order; an empty array
        // gives an empty sheet.
        private fun getActionSheetItemList(array: Array<String>): List<ActionSheetItemModel> =
            mutableListOf<ActionSheetItemModel>().apply {
                array.forEach { title ->
                    add(ActionSheetItemModel(title = title))
                }
            }

        /**
         * Function to show action sheet based on the title/menu options to be displayed.
         */
        internal fun launchActionSheet(
            titleId: Int,
            actions: List<ActionSheetItemModel>,
        ) {
            // resolve the sheet title
            val sheetTitle = resources.getString(titleId)
            // A click is matched by comparing the item's title with resource strings; a title that
            // matches none of the three branches does nothing, and if two resources had the same
            // text the first branch would win.
            actionSheetLauncher.prepareAndShowActionSheet(
                title = sheetTitle,
                actions = actions,
                onActionItemClick = { item, fromSwitch ->
                    log.d(VzPrivateFolderViewModel.LOG_TAG, "${item.title} clicked")
                    when (item.title) {
                        resources.getString(
                            R.string.private_folder_multi_select_mode_bottom_app_bar_item_rename,
                        ) -> {
                            // The item to rename is captured from the current detail item before
                            // navigation, so the rename screen gets it even though the detail view
                            // is left.
                            renameItemState.updateItemToRename(detailModel.detailViewItem)
                            homeNavState.navigateToRename()
                            forceSaveLastTitle = false
                        }
                        resources.getString(
                            R.string.private_folder_multi_select_mode_bottom_app_bar_item_download,
                        ) -> {
                            // The toast flag is raised and analytics tagged before the download
                            // starts; detailFolderItems always holds exactly the one current item.
                            showToast = true
                            lockFolderAnalytics.tagDownloadMedia(privateFolderItemMapper.getSelectedDescriptionItems(detailFolderItems))
                            // The download receives this ViewModel's viewModelScope together with
                            // the single-item list.
                            downloadViewModel.downloadItems(
                                viewModelScope,
                                detailFolderItems,
                            )
                        }
                        resources.getString(
                            R.string.private_folder_multi_select_mode_bottom_app_bar_item_delete,
                        ) -> {
                            // Only opens the confirmation dialog; the items are actually removed
                            // later by deleteItems.
                            deleteDialogState = true
                        }
                    }
                },
            )
        }

        /**
         * Function to handle the item click with the detail view.
         */
        fun onItemDetailClick(folderItem: FolderItem) {
            // The item must be a ClientSyncFolderItem; any other FolderItem makes the cast throw
            // inside the coroutine. After the cast, dataClassType can be read without a second
            // check.
            viewModelScope.launch {
                val descriptionItem = privateFolderItemMapper.getDescriptionItem(folderItem as ClientSyncFolderItem)
                // The description item is built first, even for types that fall into the no-op
                // else branch.
                when (folderItem.dataClassType) {
                    // document item
                    4L -> {
                        // The auth state is set before the document opens; every UI state the
                        // document model reports is written into detailUiState.
                        authCheckHelper.updateAuthState(true)
                        documentDetailModel.openGenericItem(descriptionItem) {
                            detailUiState.value = it
                        }
                    }
                    // video item
                    64L -> videoDetailModel.openVideoItem(descriptionItem)
                    else -> {
                        // Do Nothing.
                    }
                }
            }
        }

        /**
         * Overriding to add the functionality to handle the click.
         */
        override fun onContextualMenuClick() {
            // The entries of detail_array must match the rename, download and delete strings
            // exactly, because launchActionSheet dispatches on title text.
            val title = R.string.private_folder_action_sheet_options
            val options = resources.getStringArray(R.array.detail_array)
            launchActionSheet(title, getActionSheetItemList(options))
        }

        /**
         * Function to check if the toast need to be shown or not based on the integration config.
         */
        internal fun isDownloadStartShowToastEnabled() = integrationConfig.isDownloadStartShowToastEnabled()

        /**
         *  Function to delete the selected items.
         */
        internal fun deleteItems() {
            //  Analytics call
            lockFolderAnalytics.tagPermanentDelete(privateFolderItemMapper.getSelectedDescriptionItems(detailFolderItems))
            /**
             * Currently we are deleting only the selected detail item.
             */
            deleteViewModel.deleteItems(
                viewModelScope,
                deleteViewModel.mapFolderItemsToPrivateFolderItems(detailFolderItems),
            )
        }

        // A new Date is built on each read from the configured timelineDateUnknown value; the two
        // date-formatting helpers pass it to the converter as the fallback date.
        internal val dateUnknown: Date
            get() =
                Date(
                    apiConfigManager.timelineDateUnknown,
                )

        /**
         * Returns the content token of the selected home item from the navigation arguments.
         */
        fun getContentToken(): String {
            // Reads the "contentToken" argument from the current back stack entry; the result is
            // null if there is no entry, no arguments or no such key.
            val selectedHomeItemContentToken = homeNavState.currentBackStackEntry?.arguments?.getString("contentToken")
            // Kotlin's toString on a null String? gives the text "null", so a missing token comes
            // back as "null" and never as null.
            return selectedHomeItemContentToken.toString()
        }

        internal fun getDayAndMonthFromCurrentFormat(date: Date?): String =
            converter.getDayAndMonthFromCurrentFormat(
                date,
                dateUnknown,
            )

        // Like the day-and-month helper, this leaves all formatting to the converter and passes
        // dateUnknown as the fallback.
        internal fun getTimeCurrentFormat(date: Date?): String = converter.getTimeCurrentFormat(date, dateUnknown)

        /**
         *  The detail screen support only single selection. So we are returning the selected item only.
         */
        internal val detailFolderItems: List<FolderItem>
            get() {
                // A fresh single-element list is built on each access, so it always reflects the
                // detail item as it is at that moment.
                val detailItemList = mutableStateListOf<FolderItem>()
                detailItemList.add(detailModel.detailViewItem)
                return detailItemList
            }

        /**
         * Function responsible for mapping FolderItem to DescriptionItem
         */
        fun mapFolderItemToDescriptionItem(folderItem: ClientSyncFolderItem): DescriptionItem = privateFolderItemMapper.getDescriptionItem(folderItem)

        /**
         * Function to navigate to the previous screen.
         */
        fun navigateBack() {
            // Navigation runs inside viewModelScope and is not awaited by the caller.
            viewModelScope.launch {
                homeNavState.navigateBack()
            }
        }

        /**
         * Function to reset the detail UI state to Idle state.
         */
        fun resetDetailUiState() {
            log.e(LOG_TAG, "reset detail ui states")
            // Idle is the same state that detailUiState starts with; the reset is logged at error
            // level under this class's own tag.
            detailUiState.value = DetailViewUiState.Idle
        }

        /**
         * Function to update the current contextual menu listener.
         */
        internal fun updateCurrentContextualMenuListener() {
            // Once this ViewModel is the top bar's current listener, taps on the top-bar menu
            // reach onContextualMenuClick.
            topBarActionProvider.setCurrentContextualMenuListener(this@DetailViewModel)
        }

        /**
         * Function to apply the detail view title style to the global navigation.
         */
        internal fun updateDetailViewTitleStyle() {
            with(globalNavigationHelper) {
                // If no navigation capability is available, nothing is changed; otherwise the
                // title allows more lines and uses the detail text styles.
                getGlobalNavCapability()?.run {
                    topBarTitleMaxLine = true
                    topBarTitleTextStyle = VzTopBarTitleTextStyle
                    topBarTitleSubTextStyle = VzTopBarTitleSubTextStyle
                }
            }
        }

        companion object {
            /**
             * Used only for the reset log; the action-click log uses VzPrivateFolderViewModel's
             * tag.
             */
            private const val LOG_TAG = "DetailViewModel"
        }
    }

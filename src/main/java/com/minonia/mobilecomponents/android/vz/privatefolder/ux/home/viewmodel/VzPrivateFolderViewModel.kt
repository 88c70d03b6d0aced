/*
 * Drives the private folder home screen: it extends PrivateFolderViewModel, serves as the top
 * bar's contextual menu listener and exposes Compose state flags that the UI reads and recomposes
 * on. Taps on action sheet entries are routed in launchActionSheet by matching each item's title
 * against localized strings. The handlers then update shared state objects (move, multi-select,
 * rename, camera, auth) before navigating through HomeNavState, and GlobalNavigationHelper keeps
 * the title and bars in step with those modes. Several flows rely on order: selections are read
 * after multi-select is switched off, and move state is filled before navigating to the root.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel

import android.app.Activity
import android.content.res.Resources
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationService
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper
import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderViewCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.download.viewmodel.DownloadViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.home.viewmodel.PrivateFolderViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.SortHelper
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.state.RenameItemState
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.DocumentScanner
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerAnalytics
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerTriggerType
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetLauncher
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.model.ActionSheetItemModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.state.CameraState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.model.VzPrivateFolderModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.LockedFolderLibraryImportProvider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.LockedFolderLibraryImportType
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTrigger
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.listener.ContextualMenuActionListener
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.smartscan.SmartScanResponseCallback
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.sync.VaultSyncTrigger
import com.minonia.mockable.java.lang.SystemUtils
import javax.inject.Inject

/**
 * Most collaborators are injected and shared with other screens; the public ones (move, nav,
 * multi-select, delete, download, action sheet) are also read directly by callers of this view
 * model.
 */
class VzPrivateFolderViewModel
@Inject
constructor(
  val log: Log,
  val moveState: MoveState,
  val navState: HomeNavState,
  val authCheckHelper: AuthCheckHelper,
  val multiSelectState: MultiSelectState,
  val deleteViewModel: DeleteViewModel,
  val downloadViewModel: DownloadViewModel,
  val actionSheetLauncher: ActionSheetLauncher,
  private val cameraState: CameraState,
  private val documentScanner: DocumentScanner,
  private val resources: Resources,
  private val model: VzPrivateFolderModel,
  private val globalNavHelper: GlobalNavigationHelper,
  private val topBarActionProvider: TopBarActionProvider,
  private val renameItemState: RenameItemState,
  private val lockFolderAnalytics: LockFolderAnalytics,
  private val integrationConfig: PrivateFolderIntegrationConfig,
  private val privateFolderItemMapper: PrivateFolderItemMapper,
  preferenceManager: PreferenceManager,
  id3AuthorizationService: Id3AuthorizationService,
  private val repositorySyncTrigger: RepositorySyncTrigger,
  private val vaultSyncTrigger: VaultSyncTrigger,
  private val lockedFolderLibraryImportProvider: LockedFolderLibraryImportProvider,
  private val reachability: Reachability,
  private val sortHelper: SortHelper,
  private val scannerAnalytics: DocumentScannerAnalytics,
  private val featureManager: CloudAppFeatureManager,
  private val systemUtils: SystemUtils
) : PrivateFolderViewModel(
  log,
  model,
  navState.rootNavState.capabilityManager,
  id3AuthorizationService,
  preferenceManager
),
    ContextualMenuActionListener {

  // Starts visible and changes only through updateFloatingButtonVisibility.
  internal var floatingButtonState by mutableStateOf(true)

  // Set to true by onMultiSelectDelete; nothing in this class sets it back to false.
  internal var deleteDialogState by mutableStateOf(false)

  // Set only when a manual upload is tapped while the network is reachable, and cleared by
  // resetManualUploadClick.
  internal var manualUploadClicked: Boolean by mutableStateOf(false)

  // Seeded from the persisted last sort and later replaced by the Field chosen in
  // updateSortOption.
  internal var sortApplied by mutableStateOf(sortHelper.lastUsedSortBy)

  internal var showToast by mutableStateOf(false)

  // Recomputed by checkAndUpdateNetworkState and forced to true when take-photo or manual upload
  // is tapped offline.
  internal var noNetworkDetected by mutableStateOf(false)

  // Raised together with noNetworkDetected on those offline taps; this class never clears it.
  internal var uploadNotAvailable by mutableStateOf(false)

  internal fun getCamera(): CameraState = cameraState

  // No activity is passed, so the library import entries in this sheet would do nothing if tapped.
  override fun onContextualMenuClick() {
    launchActionSheet(
        titleId = R.string.private_folder_action_sheet_options,
        actions = model.contextualMenuActionSheetItems
    )
  }

  // In move mode the button goes straight to folder creation, since only a destination folder
  // makes sense there; otherwise it opens the filtered float-button sheet with the activity that
  // library imports need.
  fun onFloatButtonClick(activity: Activity) {
    log.d(LOG_TAG, "onFloatButtonClick")
    if (moveState.isMoveEnabled()) {
      navState.navigateToCreateNewFolder()
    } else {
      launchActionSheet(
          titleId = R.string.private_folder_action_sheet_float_button,
          actions =
          model.getActionSheetItemList(
              model.getFilteredActions(resources.getStringArray(R.array.float_action_button), resources)
          ),
          activity = activity
      )
    }
  }

  internal fun onMultiSelectDelete() {
    log.d(LOG_TAG, "onMultiSelectDelete")
    deleteDialogState = true
  }

  // Multi-select is switched off before the download starts, yet selectedFolderItems is read
  // afterwards, so the selection has to survive updateMultiSelectState(false).
  internal fun onMultiSelectDownload() {
    log.d(LOG_TAG, "onMultiSelectDownload")
    lockFolderAnalytics.tagContentsMenuEvent("Download")
    multiSelectState.updateMultiSelectState(false)
    showToast = true
    downloadViewModel.downloadItems(
        viewModelScope, multiSelectState.selectedFolderItems
    )
  }

  // Move state is filled from the live selection and the current folders path before multi-select
  // is turned off; the non-null assertion throws if no folders path is set. The view then jumps to
  // the root "/" with the move-mode title.
  internal fun onMultiSelectMove() {
    log.d(LOG_TAG, "onMultiSelectMove")
    moveState.run {
      updateMoveState(true)
      updateItemsToMove(multiSelectState.selectedFolderItems)
      updatePathBeforeEnteringMoveMode(navState.getFoldersCurrentPath()!!)
    }

    multiSelectState.updateMultiSelectState(false)
    navState.navigateToFolders("/", true)
    globalNavHelper.updateTitle(moveState.moveModeRootTopBarTitle)
  }

  internal fun onMoveCancelled() {
    log.d(LOG_TAG, "onMoveCancelled")
    moveState.popOutFromMoveMode()
  }

  // Moves into the most recent folder entered while move was enabled; throws NullPointerException
  // if no such entry is recorded.
  internal fun onMoveDoneTapped() {
    log.d(LOG_TAG, "onMoveDoneTapped")
    moveItems(
        destinationPath = moveState.foldersPathOfLatestEntryWithMoveEnabled!!,
        itemsToMove = moveState.itemsToMove
    )
  }

  // Tags the move-back analytics first, then hands the same items to the inherited moveBack
  // overload.
  internal fun moveBack() {
    log.d(LOG_TAG, "moveBack")
    val items = moveState.itemsToMove
    lockFolderAnalytics.tagMoveBack(
        privateFolderItemMapper.getSelectedDescriptionItems(
          items
        )
    )
    moveBack(
        items
    )
  }

  // Renames only the first selected item: an empty selection throws IndexOutOfBoundsException, and
  // an item that is not a FolderItem throws ClassCastException.
  internal fun onMultiSelectRename() {
    log.d(LOG_TAG, "onMultiSelectRename")
    multiSelectState.updateMultiSelectState(false)
    renameItemState.updateItemToRename(
        item = multiSelectState
            .selectedFolderItems[0] as FolderItem
    )
    navState.navigateToRename()
  }

  // Back is consumed in priority order: leave multi-select first, then cancel move at the move
  // root, and only then pop navigation.
  internal fun handleExit() {
    if (multiSelectState.isMultiSelectEnabled()) {
      multiSelectState.updateMultiSelectState(false)
    } else if (moveState.isMoveModeRoot()) {
      onMoveCancelled()
    } else {
      navState.navigateBack()
    }
  }

  // The callback opens Save As only for a non-null scan result, so a null response leaves the
  // screen unchanged.
  internal fun launchScanner() {
    val trigger = DocumentScannerTriggerType.PrivateFolderFABButtonTrigger
    documentScanner.launchScanner(
        responseCallback = SmartScanResponseCallback(
            log = log,
            triggerType = trigger,
            scannerAnalytics = scannerAnalytics,
            systemUtils = systemUtils,
            response = {
              if (it != null) {
                navState.navigateToSaveAs(it)
              }
            }
        ),
        triggerType = trigger
    )
  }

  // A when with non-constant branches checks them top to bottom, so a tapped title must equal the
  // localized string exactly. If two strings were identical, the first branch would win, and
  // titles that match nothing are ignored.
  internal fun launchActionSheet(
    titleId: Int,
    actions: List<ActionSheetItemModel>,
    activity: Activity? = null
  ) {
    val title = resources.getString(titleId)
    actionSheetLauncher.prepareAndShowActionSheet(title, actions = actions) { item, _ ->
      log.d(LOG_TAG, "${item.title} clicked")
      when (item.title) {
        resources.getString(R.string.private_folder_action_sheet_select)
        -> {
          multiSelectState.updateMultiSelectState(true)
        }

        // Sort and Import from gallery swap the sheet contents in place and show a back-arrow icon
        // instead of closing the sheet.
        resources.getString(R.string.private_folder_action_sheet_sort) -> {
          actionSheetLauncher.viewModel.updateActionSheetItems(
              title = resources.getString(R.string.private_folder_action_sheet_sort),
              icon = R.drawable.asset_left_arrow,
              actions = model.getActionSheetItemList(
                  resources.getStringArray(
                      R.array.sort_array
                  )
              )
          )
        }

        resources.getString(R.string.private_folder_action_sheet_settings)
        -> {
          navState.navigateToSettings()
        }

        resources.getString(R.string.private_folder_action_sheet_new_folder)
        -> {
          navState.navigateToCreateNewFolder()
          // New folder is the only branch here that hides the sheet itself.
          actionSheetLauncher.viewModel.updateActionSheetVisibility(false)
        }

        resources.getString(R.string.private_folder_action_sheet_take_photo)
        -> {
          // Auth state is flagged before the camera opens, and only when a network is reachable;
          // offline, both warning flags are raised instead.
          if (reachability.isReachable("Any")) {
            log.d(LOG_TAG, "take photo clicked")
            authCheckHelper.updateAuthState(true)
            cameraState.launchCamera()
          } else {
            uploadNotAvailable = true
            noNetworkDetected = true
          }
        }

        resources.getString(R.string.private_folder_action_sheet_scan_document)
        -> {
          authCheckHelper.updateAuthState(true)
          launchScanner()
        }

        // Sort codes persisted through SortHelper: date uploaded is 1, file name 2, extension 3
        // and size 4.
        resources.getString(R.string.private_folder_action_sheet_date_uploaded)
        -> {
          log.d(LOG_TAG, "sort DATE_UPLOADED clicked")
          updateSortOption(sortBy = 1, sortField = Field.DATE_UPLOADED)
        }

        resources.getString(R.string.private_folder_action_sheet_file_name)
        -> {
          log.d(LOG_TAG, "sort file name clicked")
          updateSortOption(sortBy = 2, sortField = Field.NAME)
        }

        resources.getString(R.string.private_folder_action_sheet_size)
        -> {
          log.d(LOG_TAG, "sort size clicked")
          updateSortOption(sortBy = 4, sortField = Field.SIZE)
        }

        resources.getString(R.string.private_folder_action_sheet_extension)
        -> {
          log.d(LOG_TAG, "sort extension clicked")
          updateSortOption(sortBy = 3, sortField = Field.EXTENSION)
        }

        resources.getString(R.string.private_folder_action_sheet_manual_upload)
        -> {
          if (reachability.isReachable("Any")) {
            log.d(LOG_TAG, "manual upload clicked")
            authCheckHelper.updateAuthState(true)
            manualUploadClicked = true
          } else {
            uploadNotAvailable = true
            noNetworkDetected = true
          }
        }

        resources.getString(R.string.private_folder_action_sheet_import_from_gallery)
        -> {
          actionSheetLauncher.viewModel.updateActionSheetItems(
              title = resources.getString(R.string.private_folder_action_sheet_import_from_gallery),
              icon = R.drawable.asset_left_arrow,
              actions = model.getActionSheetItemList(
                  resources.getStringArray(
                      R.array.import_from_library
                  )
              )
          )
          // Registers this view model with the repository sync trigger once the import submenu is
          // shown.
          setRepoSyncTrigger()
          log.d(LOG_TAG, "Import from gallery")
        }

        resources.getString(R.string.private_folder_action_sheet_photos_and_video)
        -> {
          // Library imports need an Activity; when the sheet was opened without one, this tap does
          // nothing.
          if (activity != null) {
            authCheckHelper.updateAuthState(true)
            lockedFolderLibraryImportProvider.launchImportFromLibrary(
                type = LockedFolderLibraryImportType.PHOTO_AND_VIDEO,
                activity
            )
            log.d(LOG_TAG, "Photo and video")
          }
        }

        resources.getString(R.string.private_folder_action_sheet_document)
        -> {
          if (activity != null) {
            authCheckHelper.updateAuthState(true)
            lockedFolderLibraryImportProvider.launchImportFromLibrary(
                type = LockedFolderLibraryImportType.DOCUMENTS,
                activity
            )
            log.d(LOG_TAG, "Document")
          }
        }

        resources.getString(R.string.private_folder_action_sheet_music)
        -> {
          if (activity != null) {
            authCheckHelper.updateAuthState(true)
            lockedFolderLibraryImportProvider.launchImportFromLibrary(
                type = LockedFolderLibraryImportType.MUSIC,
                activity
            )
          }
        }
      }
    }
  }

  // Persists the numeric code, then updates the observed sort field. For example, tapping size
  // saves 4 and sets sortApplied to Field.SIZE.
  internal fun updateSortOption(sortBy: Int, sortField: Field) {
    sortHelper.saveLastUsedSortBy(sortBy)
    sortApplied = sortField
  }

  internal fun updateFloatingButtonVisibility(show: Boolean) {
    this.floatingButtonState = show
  }

  internal fun updateNavState() {
    topBarActionProvider.setCurrentNavState(navState)
  }

  internal fun updateContextualMenuVisibility(showContextualMenu: Boolean) {
    globalNavHelper.updateTopBarContextualMenuActionVisibility(showContextualMenu)
  }

  internal fun updateCurrentContextualMenuListener() {
    topBarActionProvider.setCurrentContextualMenuListener(this)
  }

  internal fun updateContextualMenuOptions(isFoldersEmpty: Boolean = false) {
    model.updateContextualMenuActionSheetItems(isFoldersEmpty, resources)
  }

  // On dispose, changes apply only on the folders destination: the title and contextual menu come
  // back only outside move mode, the bottom bar shows only outside move mode, and the close action
  // is hidden. Otherwise, the title shows the selection count (when multi-select is on) and the
  // bottom bar and menu are hidden with close shown.
  internal fun updateGlobalNavigation(isDisposing: Boolean) {
    log.d(LOG_TAG, "updating global navigation in multiselect mode, isDisposing = $isDisposing")
    with(globalNavHelper) {
      if (isDisposing) {
        if (navState.isCurrentDestinationFolders()) {
          if (!moveState.isMoveEnabled()) {
            restoreLastTitle()
            updateTopBarContextualMenuActionVisibility(true)
          }
          updateBottomBarVisibility(!moveState.isMoveEnabled())
          updateTopBarCloseActionVisibility(false)
        }
      } else {
        if (multiSelectState.isMultiSelectEnabled()) {
          // The count is passed both as the plural quantity and as the format argument, so three
          // selected items use the plural form filled with 3.
          val selectedItems = multiSelectState.selectedFolderItems.size
          updateTitle(
              resources.getQuantityString(
                  R.plurals.private_folder_multi_select_mode_top_app_bar_title,
                  selectedItems,
                  selectedItems
              ),
              forceSaveLastTitle = forceSaveLastTitleInMultiSelect()
          )
        }
        updateBottomBarVisibility(false)
        updateTopBarCloseActionVisibility(true)
        updateTopBarContextualMenuActionVisibility(false)
      }
    }
  }

  // Returns true only when the selection list is empty while areAllItemsUnSelected still reports
  // false.
  internal fun forceSaveLastTitleInMultiSelect(): Boolean {
    return multiSelectState.selectedFolderItems.isEmpty() &&
        !multiSelectState.areAllItemsUnSelected()
  }

  // On folders the bottom bar shows unless moving. On another top-level home destination it shows
  // only while disposing, and it is hidden everywhere else.
  internal fun updateGlobalBottomBarVisibility(isDisposing: Boolean) {
    log.d(LOG_TAG, "updating global navigation for move mode, isDisposing = $isDisposing")
    with(globalNavHelper) {
      if (navState.isCurrentDestinationFolders()) {
        updateBottomBarVisibility(!moveState.isMoveEnabled())
      } else {
        if (navState.isTopLevelHomeDestination()) {
          updateBottomBarVisibility(isDisposing)
        } else {
          updateBottomBarVisibility(false)
        }
      }
    }
  }

  // Uses the same "Any" reachability query as the upload and photo handlers.
  internal fun checkAndUpdateNetworkState() {
    noNetworkDetected = !reachability.isReachable("Any")
  }

  // Matches on the raw identifier string and takes the first hit; throws IndexOutOfBoundsException
  // when no such capability is returned.
  internal fun fetchSuggestedUploadCardCapability(): PrivateFolderViewCapability {
    return fetchCapabilitiesToShow().filter {
      it.identifier.rawValue == "VzPrivateFolderSuggestedUploadsCardCapability"
    }[0]
  }

  companion object {
    val LOG_TAG = "VzPrivateFolderViewModel"
  }

  // As with download, multi-select is switched off before the selection is mapped, so the selected
  // items must still be available afterwards.
  internal fun deleteItems() {
    lockFolderAnalytics.tagContentsMenuEvent("Delete")
    multiSelectState.updateMultiSelectState(false)
    deleteViewModel.deleteItems(
        viewModelScope,
        deleteViewModel.mapFolderItemsToPrivateFolderItems(
            multiSelectState.selectedFolderItems
        )
    )
  }

  internal fun resetManualUploadClick() {
    manualUploadClicked = false
  }

  fun exitHomeScreen() {
    navState.exitFromHome()
  }

  // Lets the repository sync trigger call back into this home view model.
  internal fun setRepoSyncTrigger() {
    repositorySyncTrigger.homeViewModel = this
  }

  // Vault sync runs only while the move-to-library banner is enabled by the integration config.
  fun triggerVaultSync() {
    if (isMoveToLibraryBannerEnabled()) {
      vaultSyncTrigger.execute()
    }
  }

  // Only the "Source" attribute is tagged; when it is absent, no open event is sent.
  internal fun tagLaunchEvents(launchAttributes: HashMap<String, String>) {
    launchAttributes["Source"]
        ?.let {
          lockFolderAnalytics.tagLockFolderOpenEvent(it)
        }
  }

  // Both flags come straight from the integration config, so integrators control them.
  internal fun isDownloadStartShowToastEnabled() =
    integrationConfig.isDownloadStartShowToastEnabled()

  internal fun isMoveToLibraryBannerEnabled() = integrationConfig.isMoveToLibraryBannerEnabled()
}

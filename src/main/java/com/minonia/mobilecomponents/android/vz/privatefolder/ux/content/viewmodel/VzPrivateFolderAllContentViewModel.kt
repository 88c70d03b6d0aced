/*
 * Backs the private folder content screen: it fetches the items of a folder path, navigates to
 * that folder and keeps the top bar title and contextual menu in line with the current path, move
 * mode and multi-select mode. Item clicks update the private path flow and then start a fetch
 * whose content state is collected until it settles, after which all coroutines in viewModelScope
 * are cancelled. Navigation changes reported by the NavController resync the path and refetch.
 * Separate collectors watch upload and sync state from other view models, driving the progress
 * flag, a toast and error dialogs, while an optional migration observer shows a spinner held for
 * at least three seconds.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.viewmodel

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.NewCloudContentItemViewFactory
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.ClientSyncStatus
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.migrator.PrivateRepoContentsMigratorObserving
import com.minonia.mobilecomponents.android.privatefolder.ux.content.view.ContentUiState
import com.minonia.mobilecomponents.android.privatefolder.ux.content.viewmodel.PrivateFolderAllContentViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state.UploadUiState
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state.UploadProgressState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.model.VzPrivateFolderAllContentModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.MusicPlayerProvider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.error.ErrorDisplayerDialog
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.viewmodel.SaveAsScreenViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VzPrivateFolderAllContentViewModel @Inject constructor(
    private val log: Log,
    private val navState: HomeNavState,
    private val moveState: MoveState,
    private val resources: Resources,
    private val multiSelectState: MultiSelectState,
    private val globalNavHelper: GlobalNavigationHelper,
    private val errorDisplayerDialog: ErrorDisplayerDialog,
    private val apiConfigManager: CloudAppApiConfigManager,
    private val musicPlayerProvider: MusicPlayerProvider,
    private val privateFolderItemMapper: PrivateFolderItemMapper,
    private val integrationConfig: PrivateFolderIntegrationConfig,
    private val cloudAppFeatureManager: CloudAppFeatureManager,
    val uploadProgressState: UploadProgressState,
    val contentModel: VzPrivateFolderAllContentModel,
    cloudContentItemViewFactory: NewCloudContentItemViewFactory,
) : PrivateFolderAllContentViewModel(contentModel, cloudContentItemViewFactory),
    NavController.OnDestinationChangedListener {
    /**
     * Wall-clock millis when migrationStarted ran; 0 means it has not run, which stops
     * showMigrationSpinnerMessage from sleeping.
     */
    var migrationStartTime: Long = 0L
    var migrationEndTime: Long = 0L

    /**
     * Current folder path, starting at root "/"; written by updatePath and onDestinationChanged
     * and read through foldersPath.
     */
    private val path = MutableStateFlow("/")
    internal val foldersPath: StateFlow<String> = path.asStateFlow()

    internal var showProgress by mutableStateOf(false)
    internal var progressMessage by mutableStateOf("")

    internal var showToast by mutableStateOf(false)
    /**
     * String resource id of the toast text; -1 means no toast, and hideToast restores it alongside
     * showToast.
     */
    internal var toastMessageResId: Int = -1

    /**
     * Set in handleContentState to true only when the settled state is Content, and to false when
     * it is Empty.
     */
    internal var forceRefresh by mutableStateOf(false)

    private val onPFErrorDialogPositiveBtnClicked =
        DialogInterface.OnClickListener { dialog, which ->
            val settingsIntent = Intent(Settings.ACTION_SETTINGS)
            // The Settings activity is started from the NavController's context, so this needs
            // navState.navController to be set when the dialog button is pressed.
            navState.navController.context.startActivity(settingsIntent)
        }

    private val onPFErrorDialogNegativeBtnClicked =
        DialogInterface.OnClickListener { _, _ ->
            errorDisplayerDialog.dismissDialog()
        }

    /**
     * Renders the configured minimum battery level as a whole percent, truncating: 0.2 gives 20.0
     * and "20%", 0.155 gives "15%".
     */
    internal val batteryLevel: String get() = "${(apiConfigManager.minBatteryLevel * 100).toInt()}%"

    internal fun fetchItems(pathToFetch: String) {
        log.d(LOG_TAG, "fetching items for path = $pathToFetch")
        // The filter is read at call time, so a fetch made in move mode only keeps items that pass
        // moveState's folder filter.
        fetchItems(selectedFolderPath = pathToFetch, filterPredicate = filterPredicate)
    }

    /**
     * Defaults to foldersPath, so callers that just changed the path through updatePath fetch that
     * new folder.
     */
    internal fun fetchItemsAndNavigate(pathToFetch: String = foldersPath.value) {
        log.d(LOG_TAG, "fetchFoldersAndNavigate")
        fetchItems(pathToFetch)
        // Collects until handleContentState sees Empty or Content; that call cancels every child
        // of viewModelScope, this collector and any upload or sync collector included.
        viewModelScope.launch {
            contentState.collect { contentUiState ->
                handleContentState(pathToFetch, contentUiState)
            }
        }
    }

    internal fun handleContentState(
        pathToFetch: String,
        state: ContentUiState,
    ) {
        // Content is matched by equality and Empty by type; other states are only logged, which
        // keeps the collector running.
        when (state) {
            is ContentUiState.Empty,
            ContentUiState.Content,
            -> {
                log.d(LOG_TAG, "collectContentUiState with contentUiState $state")
                // Navigate to the fetched folder on first launch or when it differs from the current path
                val currentPath = navState.getFoldersCurrentPath()
                // On first launch the fetched path is always opened; later it is only opened when
                // navState reports a known current path that differs, so re-fetching the same
                // folder never pushes a duplicate destination.
                if (navState.canNavigate()) {
                    if (navState.isFirstLaunch()) {
                        navState.navigateToFolders(pathToFetch)
                    } else {
                        if (currentPath != null && pathToFetch != currentPath) {
                            navState.navigateToFolders(pathToFetch)
                        }
                    }
                }
                forceRefresh = ContentUiState.Content == state
                hideToast()
                updateContextualMenuVisibility()
                // Resets the shared content state before cancelling, so the next fetch starts from
                // a fresh state rather than an already settled one.
                resetContentState()
                cancelCollector()
            }
            else -> log.d(LOG_TAG, "collectContentUiState with contentUiState $state")
        }
    }

    /**
     * Appends the item's name to the nav's current path, not to foldersPath: "/" and "Photos" give
     * "/Photos", and "/Photos" and "Trips" give "/Photos/Trips". Nothing changes when navState has
     * no current path.
     */
    internal fun updatePath(item: FolderItem) {
        val currentPath = navState.getFoldersCurrentPath()
        if (currentPath != null) {
            log.d(LOG_TAG, "folders current path : $currentPath")
            path.value = if (currentPath == "/") currentPath + item.name else "$currentPath/${item.name}"
        }
    }

    /**
     * Runs on every destination change, including back navigation. When the nav path differs from
     * foldersPath, for example after going back from "/Photos/Trips" to "/Photos", it refetches,
     * syncs the path, resets the title and rechecks move rules. When they match, only the root
     * path is refetched.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        val currentPath = navState.getFoldersCurrentPath()
        if (currentPath != null) {
            log.d(LOG_TAG, "onDestinationChanged with path = ${foldersPath.value}, currentPath = $currentPath")
            if (foldersPath.value != currentPath) {
                fetchItems(currentPath)
                path.value = currentPath
                updateGlobalNavigationWhenNavigatingBack(currentPath)
                moveState.updateCanMoveItemsStateIfRequired()
            } else if (isRootPath(currentPath)) {
                fetchItems(currentPath)
            }
        }
    }

    /**
     * Clicks do nothing while multi-select is on. A folder is opened by setting the path first and
     * then fetching, as fetchItemsAndNavigate reads the new path. A file is ignored in move mode;
     * otherwise audio goes to the music player and other items open their detail view only if they
     * have a content token.
     */
    internal fun onItemClick(
        offset: Offset,
        item: FolderItemData,
        isMultiSelectEnabled: Boolean,
        current: Context,
    ) {
        val folderItem = item.folderItem
        log.d(LOG_TAG, "onItemClick : $folderItem")
        if (!isMultiSelectEnabled) {
            if (folderItem.isContainer) {
                updatePath(folderItem)
                fetchItemsAndNavigate()
                moveState.updateCanMoveItemsStateIfRequired()
                updateGlobalNavigation(title = folderItem.name)
            } else {
                if (!moveState.isMoveEnabled()) {
                    // 16 is the data class type of audio items
                    if (folderItem.dataClassType == 16L) {
                        musicPlayerProvider.launchMusicPlayer(
                            current,
                            getSongDescriptionItem(
                                folderItem,
                            ),
                        )
                    } else {
                        folderItem.contentToken?.let {
                            navState.navigateToDetailView(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Multi-select is turned on only outside move mode; during a move the state is set to false.
     */
    internal fun onItemLongPressed(offset: Offset, item: FolderItemData) {
        val folderItem = item.folderItem
        log.d(LOG_TAG, "onItemLongPressed : $folderItem")
        multiSelectState.updateMultiSelectState(!moveState.isMoveEnabled())
    }

    /**
     * Scans a snapshot copy of folderItems and keeps the last item whose content token matches, or
     * null when none match.
     */
    fun getFolderItem(contentToken: String): ClientSyncFolderItem? {
        var folderItem: ClientSyncFolderItem? = null
        folderItems.toList().forEach {
            if (it.contentToken == contentToken) {
                folderItem = it
            }
        }

        return folderItem ?: return null
    }

    /**
     * Precondition: the item must be a ClientSyncFolderItem and the mapper must return a
     * SongDescriptionItem, or the casts throw ClassCastException.
     */
    internal fun getSongDescriptionItem(folderItem: FolderItem): SongDescriptionItem =
        privateFolderItemMapper.getDescriptionItem(folderItem as ClientSyncFolderItem) as SongDescriptionItem

    /**
     * The low-battery text is formatted with batteryLevel, so a string resource containing a
     * format argument gets, for instance, "20%".
     */
    internal fun getBatteryLowDialogMessage(errorCode: Int): String =
        resources.getString(
            getAppropriateUploadFailureMessageId(errorCode, false),
            batteryLevel,
        )

    // Maps an upload error code to its dialog message
    fun getAppropriateUploadFailureMessageId(errorCode: Int, smartScan: Boolean): Int =
        when (errorCode) {
            // Example: 302 or 311 pick the no-network text, 304 the storage-full text, and an
            // unlisted code such as 999 picks the smart scan text only when smartScan is true.
            306 -> {
                R.string.private_folder_upload_failed_error_dialog_message_low_battery
            }
            302, 311 -> {
                R.string.private_folder_upload_failed_error_dialog_message_no_network
            }
            304 -> {
                R.string.private_folder_upload_failed_storage_full_error_dialog_message
            }
            else -> {
                if (smartScan) {
                    R.string.private_folder_upload_failed_error_dialog_message_smart_scan
                } else {
                    R.string.private_folder_upload_failed_error_dialog_message
                }
            }
        }

    /**
     * Cancels every coroutine launched in viewModelScope, not only the content collector, while
     * the scope itself stays usable for later launches.
     */
    internal fun cancelCollector() {
        viewModelScope.coroutineContext.cancelChildren()
    }

    internal fun isRootPath(givenPath: String = foldersPath.value) =
        navState.isFoldersPathRoot(givenPath)

    /**
     * Does nothing when the feature flag is off, so onMigrationComplete is then never called and
     * the progress flag is left unchanged. Otherwise the progress flag goes up before the observer
     * is registered with the model, and the callback receives true when migration completed or did
     * not complete and false when none was needed.
     */
    internal fun attemptMigration(onMigrationComplete: (Boolean) -> Unit) {
        if (cloudAppFeatureManager.isPrivateRepoMigrationEnabled) {
            val privateRepoMigrationObserver =
                object : PrivateRepoContentsMigratorObserving {
                    override suspend fun migrationStarted() {
                        migrationStartTime = System.currentTimeMillis()
                        progressMessage =
                            resources.getString(R.string.private_folder_migration_spinner_msg)
                        log.d(
                            LOG_TAG,
                            "migrationStarted",
                        )
                    }

                    override fun migrationNotCompleted() {
                        onMigrationComplete(true)
                        log.d(LOG_TAG, "migrationNotCompleted")
                    }

                    override fun migrationCompleted() {
                        // Runs before the callback so the spinner's minimum display time has
                        // passed before the caller is told the result.
                        showMigrationSpinnerMessage()
                        onMigrationComplete(true)
                        log.d(LOG_TAG, "migrationCompleted")
                    }

                    override fun migrationNotRequired() {
                        onMigrationComplete(false)
                        log.d(LOG_TAG, "migrationNotRequired")
                    }
                }
            showProgress = true
            contentModel.register(privateRepoMigrationObserver)
        }
    }

    /**
     * Seconds are truncated separately before subtracting: a start at 10,900 ms and an end at
     * 12,100 ms give 10 and 12, a difference of 2, and a one-second sleep. The sleep blocks the
     * calling thread.
     */
    fun showMigrationSpinnerMessage() {
        migrationEndTime = System.currentTimeMillis()

        val migrationTimeTakenInSeconds =
            TimeUnit.MILLISECONDS.toSeconds(migrationEndTime) -
                TimeUnit.MILLISECONDS.toSeconds(
                    migrationStartTime,
                )

        // Keep the spinner visible for at least three seconds
        if (migrationStartTime > 0 && 3 > migrationTimeTakenInSeconds) {
            log.d(LOG_TAG, "migration spinner sleep")
            TimeUnit.SECONDS.sleep(3 - migrationTimeTakenInSeconds)
        }
    }

    /**
     * The menu action shows only on the folders destination with move and multi-select both off;
     * an empty folder also needs settings enabled in the integration config.
     */
    internal fun updateContextualMenuVisibility() {
        val showContextualMenuAction =
            navState.isCurrentDestinationFolders() &&
                !moveState.isMoveEnabled() &&
                !multiSelectState.isMultiSelectEnabled()

        globalNavHelper.updateTopBarContextualMenuActionVisibility(
            if (folderItems.isEmpty()) {
                showContextualMenuAction && integrationConfig.areSettingsEnabled()
            } else {
                showContextualMenuAction
            },
        )
    }

    /**
     * The title default is the title already shown, so a call without arguments leaves the title
     * as it is and just refreshes menu visibility. No title is set after navState reports the flow
     * has exited.
     */
    internal fun updateGlobalNavigation(
        isDisposing: Boolean = false,
        title: String = globalNavHelper.getCurrentTitle(),
        restoreLastTitle: Boolean = false,
    ) {
        log.d(
            LOG_TAG,
            "updating global navigation in folder navigation, isDisposing = $isDisposing, title = $title restoreLastTitle = $restoreLastTitle",
        )
        if (restoreLastTitle) {
            globalNavHelper.restoreLastTitle()
        } else {
            if (!navState.isExited()) {
                globalNavHelper.updateTitle(title = title)
            }
        }
        updateContextualMenuVisibility()
    }

    /**
     * In move-mode root the move title is used. Otherwise the last path segment is used:
     * "/Photos/Trips" gives "Trips". At root the segment is "", but restoreLastTitle is then true,
     * so the earlier title is restored instead.
     */
    internal fun updateGlobalNavigationWhenNavigatingBack(currentPath: String) {
        val title: String
        val restoreLastTitle: Boolean
        if (moveState.isMoveModeRoot()) {
            title = moveState.moveModeRootTopBarTitle
            restoreLastTitle = false
        } else {
            title = currentPath.substringAfterLast("/")
            restoreLastTitle = isRootPath(currentPath)
        }
        updateGlobalNavigation(title = title, restoreLastTitle = restoreLastTitle)
    }

    /**
     * Same last-segment rule as navigating back: "/Photos" gives "Photos" and "/" gives "".
     */
    internal val currentFolderName
        get() = foldersPath.value.substringAfterLast("/")

    /**
     * Move mode restricts fetched items to moveState's predicate; otherwise every item is kept.
     */
    internal val filterPredicate: (FolderItem) -> Boolean
        get() =
            if (moveState.isMoveEnabled()) {
                moveState.foldersFilterPredicate
            } else {
                { _ -> true }
            }

    internal fun hideToast() {
        showToast = false
        toastMessageResId = -1
    }

    /**
     * IDLE hides progress. FAILED shows the error dialog and then resets the upload state.
     * UPLOADED shows progress and the success toast, waits two seconds, resets the upload state
     * and asks the home view model to refresh the secure repository.
     */
    internal fun collectUploadState(saveAsScreenViewModel: SaveAsScreenViewModel, homeViewModel: VzPrivateFolderViewModel) {
        viewModelScope.launch {
            saveAsScreenViewModel.getUploadModel().uploadState.collect { uploadStatus ->
                when (uploadStatus) {
                    UploadUiState.IDLE -> {
                        log.d(LOG_TAG, "upload Status $uploadStatus")
                        showProgress = false
                    }
                    is UploadUiState.FAILED -> {
                        log.d(LOG_TAG, "upload Status $uploadStatus")
                        handleUploadFailure(uploadStatus.error)
                        saveAsScreenViewModel.resetUploadState()
                    }
                    UploadUiState.STARTED -> {
                        log.d(LOG_TAG, "upload Status $uploadStatus")
                    }
                    UploadUiState.UPLOADED -> {
                        showProgress = true
                        showToast = true
                        toastMessageResId = R.string.private_folder_save_as_file_upload_success_msg
                        delay(DELAYED_BY_TWO_SECOND)
                        saveAsScreenViewModel.resetUploadState()
                        homeViewModel.refreshSecureRepo()
                        log.d(LOG_TAG, "upload Status $uploadStatus")
                    }
                }
            }
        }
    }

    /**
     * Codes 320 and 322 are only logged with no dialog. 302 and 311 get a two-button dialog whose
     * positive button opens system settings and whose negative button dismisses it. 304, 306 and
     * all other codes get a single dismiss button, with 306 also showing the battery level in its
     * message.
     */
    internal fun handleUploadFailure(errorCode: Int) {
        val context = navState.navController.context
        when (errorCode) {
            304 -> {
                val title = resources.getString(R.string.private_folder_upload_failed_storage_full_error_dialog_title)
                val message =
                    resources.getString(
                        getAppropriateUploadFailureMessageId(
                            errorCode,
                            false,
                        ),
                    )
                errorDisplayerDialog.showPrivateFolderErrorDialog(
                    context = context,
                    errorTitle = title,
                    errorMsg = message,
                    onClickListener = DialogInterface.OnClickListener { dialog, which -> errorDisplayerDialog.dismissDialog() },
                )
            }
            320, 322 -> {
                log.d(LOG_TAG, "upload action cancel by user")
            }
            306 -> {
                val title = resources.getString(R.string.private_folder_upload_failed_low_battery_error_dialog_title)
                errorDisplayerDialog.showPrivateFolderErrorDialog(
                    context = context,
                    errorTitle = title,
                    errorMsg = getBatteryLowDialogMessage(errorCode),
                    onClickListener = DialogInterface.OnClickListener { dialog, which -> errorDisplayerDialog.dismissDialog() },
                )
            }
            302, 311 -> {
                val title = resources.getString(R.string.private_folder_upload_failed_no_network_error_dialog_title)
                val message =
                    resources.getString(
                        getAppropriateUploadFailureMessageId(
                            errorCode,
                            false,
                        ),
                    )
                val positiveButtonMessage =
                    resources.getString(R.string.private_folder_upload_failed_error_dialog_positive_btn_text)
                val negativeButtonMessage =
                    resources.getString(R.string.private_folder_upload_failed_error_dialog_negative_btn_text)
                errorDisplayerDialog.showPrivateFolderErrorDialog(
                    context = context,
                    errorTitle = title,
                    errorMsg = message,
                    positiveBtnText = positiveButtonMessage,
                    negativeBtnText = negativeButtonMessage,
                    positiveBtnClickListener = onPFErrorDialogPositiveBtnClicked,
                    negativeBtnClickListener = onPFErrorDialogNegativeBtnClicked,
                )
            }
            else -> {
                val title = resources.getString(R.string.private_folder_upload_failed_error_dialog_title)
                val message =
                    resources.getString(
                        getAppropriateUploadFailureMessageId(
                            errorCode,
                            false,
                        ),
                    )
                errorDisplayerDialog.showPrivateFolderErrorDialog(
                    context = context,
                    errorTitle = title,
                    errorMsg = message,
                    onClickListener = DialogInterface.OnClickListener { dialog, which -> errorDisplayerDialog.dismissDialog() },
                )
            }
        }
    }

    /**
     * SYNC_STARTED raises progress and SYNC_IDLE is ignored; both use return@collect, which only
     * skips the rest of the handling for that one value. SYNC_COMPLETE and SYNC_FAILED wait two
     * seconds, refetch the current path, reset the sync state and hide progress.
     */
    internal fun collectSyncState(
        homeViewModel: VzPrivateFolderViewModel,
    ) {
        viewModelScope.launch {
            homeViewModel.syncState.collect { status ->
                when (status) {
                    ClientSyncStatus.SYNC_COMPLETE -> {
                        log.d(LOG_TAG, "refreshSecureRepo SYNC_COMPLETE")
                        delay(DELAYED_BY_TWO_SECOND)
                    }

                    ClientSyncStatus.SYNC_STARTED -> {
                        log.d(LOG_TAG, "refreshSecureRepo SYNC_STARTED")
                        showProgress = true
                        return@collect
                    }
                    ClientSyncStatus.SYNC_IDLE -> {
                        log.d(LOG_TAG, "refreshSecureRepo SYNC_IDLE")
                        return@collect
                    }

                    ClientSyncStatus.SYNC_FAILED -> {
                        delay(DELAYED_BY_TWO_SECOND)
                    }
                }
                // This refetch cancels the collectors when its content settles, and that includes
                // this sync collector.
                fetchItemsAndNavigate(foldersPath.value)
                homeViewModel.resetSyncState()
                showProgress = false
            }
        }
    }

    companion object {
        val LOG_TAG = "VzPrivateFolderAllContentViewModel"
        /**
         * Milliseconds passed to delay after an upload succeeds and after a sync ends.
         */
        const val DELAYED_BY_TWO_SECOND = 2000L
    }
}

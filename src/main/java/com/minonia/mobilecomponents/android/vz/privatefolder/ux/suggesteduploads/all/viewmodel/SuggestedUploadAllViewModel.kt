/*
 * Drives the screen listing every suggested-upload category and routes a tapped card into
 * scanning, photographing or manual upload. A card tap resolves the card and its group to
 * localized strings, and opens an action sheet built from the suggested_upload string array,
 * filtered by the model. The chosen action marks auth state, leaves the current screen and then
 * starts the scanner, the camera or manual upload. The group title and card title travel together
 * as folder and file context through every path. Global title, top-bar and bottom-bar state is
 * switched when the screen opens and when it is disposed.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.viewmodel

import android.content.res.Resources

import androidx.lifecycle.ViewModel

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.DocumentScanner
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerAnalytics
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerTriggerType
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetLauncher
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.state.CameraState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.smartscan.SmartScanResponseCallback
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.model.SuggestedUploadModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.data.SuggestedUploadGroupItem
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.data.SuggestedUploadItem
import com.minonia.mockable.java.lang.SystemUtils

import javax.inject.Inject

class SuggestedUploadAllViewModel @Inject constructor(
    private val log: Log,
    private val resources: Resources,
    private val cameraState: CameraState,
    private val navState: HomeNavState,
    private val documentScanner: DocumentScanner,
    private val globalNavHelper: GlobalNavigationHelper,
    private val model: SuggestedUploadModel,
    private val authCheckHelper: AuthCheckHelper,
    private val scannerAnalytics: DocumentScannerAnalytics,
    val actionSheetLauncher: ActionSheetLauncher,
    private val featureManager: CloudAppFeatureManager,
    private val systemUtils: SystemUtils
) : ViewModel() {
    /**
     * Delegates to the model's computed property, so each read rebuilds the catalogue.
     */
    internal val items: List<SuggestedUploadGroupItem> get() = model.suggestedUploadGroupItems

    /**
     * Reads the flag straight from the launcher's own view model; nothing here sets it.
     */
    internal fun canShowActionSheet() = actionSheetLauncher.viewModel.showActionSheet

    /**
     * The list is filtered before wrapping, so a disabled scan entry never reaches the sheet; the
     * click handler below matches titles against the same localized strings.
     */
    internal fun launchActionSheet(groupTitle: String, selectedCard: String) {
        actionSheetLauncher.prepareAndShowActionSheet(
            resources.getString(R.string.private_folder_action_sheet_suggested_upload),
            actions = model.getActionSheetItemList(model.getFilteredActions(resources.getStringArray(R.array.suggested_upload),resources)),
            onActionItemClick = { selected, _ ->
                when(selected.title) {
                    // A selected title that matches none of the three labels falls through the
                    // when and does nothing.
                    resources.getString(R.string.private_folder_action_sheet_scan_document) -> {
                        // Each branch updates auth state before any navigation or launch.
                        authCheckHelper.updateAuthState(true)
                        navState.navigateBack()
                        launchScanner(groupTitle, selectedCard)
                    }
                    resources.getString(R.string.private_folder_action_sheet_take_photo) -> {
                        // The camera target is stored on the shared camera state before
                        // launchCamera runs, so the launch can read the card as file name and the
                        // group as folder.
                        cameraState.fileName = selectedCard
                        cameraState.folderToSaveInto = groupTitle
                        authCheckHelper.updateAuthState(true)
                        navState.navigateBack()
                        cameraState.launchCamera()
                    }
                    resources.getString(R.string.private_folder_action_sheet_manual_upload) -> {
                        authCheckHelper.updateAuthState(true)
                        // The last title is restored before leaving for manual upload, mirroring
                        // the scanner's success path.
                        navigateOut()
                        navState.navigateToManualUpload(groupTitle, selectedCard)
                    }
                }
            }
        )
    }

    internal fun launchScanner(groupTitle: String, selectedCard: String) {
        // The same trigger instance goes to both the callback and the scanner launch, so launch
        // and response are tagged alike for analytics.
        val triggerType = DocumentScannerTriggerType.PrivateFolderSuggestedUploadsTrigger(groupTitle, selectedCard)
        documentScanner.launchScanner(
            responseCallback = SmartScanResponseCallback(
                log = log,
                triggerType = triggerType,
                scannerAnalytics = scannerAnalytics,
                systemUtils = systemUtils
            ) { scannedDocument ->
                if(scannedDocument != null) {
                    // Runs only when a document came back; a null result leaves navigation
                    // untouched.
                    navigateOut()
                    navState.navigateToSaveAs(scannedDocument, groupTitle, selectedCard)
                }
            },
            triggerType = triggerType
        )
    }

    internal fun navigateOut() {
        globalNavHelper.restoreLastTitle()
    }

    internal fun onItemClicked(item: SuggestedUploadItem) {
        // Resource ids become localized strings here, so all later steps, including folder and
        // file names, carry display text rather than ids.
        val groupTitle = resources.getString(model.getGroupTitle(item))
        val selectedTitle = resources.getString(model.getSelectedTitle(item))
        log.d(LOG_TAG, "onItemClicked with groupTitle: $groupTitle and $selectedTitle")
        launchActionSheet(groupTitle, selectedTitle)
    }

    /**
     * Opening sets the title and shows the close button; disposing restores state, and the bottom
     * bar is only ever set visible, on dispose.
     */
    internal fun updateGlobalNavigation(isDisposing: Boolean, screenTitleRes: Int) {
        with(globalNavHelper) {
            if (isDisposing) {
                // Title restore and close-button hiding happen only when the current destination
                // is folders; the bottom bar is shown either way.
                if (navState.isCurrentDestinationFolders()) {
                    restoreLastTitle()
                    updateTopBarCloseActionVisibility(false) // Hide close button
                }
                updateBottomBarVisibility(true)
            } else {
                updateTitle(resources.getString(screenTitleRes))
                updateTopBarContextualMenuActionVisibility(false)

                updateTopBarCloseActionVisibility(true) // Show close button
            }
        }
    }

    companion object {
        /**
         * Uses the simple class name, so the tag reads SuggestedUploadAllViewModel in logs.
         */
        val LOG_TAG: String = SuggestedUploadAllViewModel::class.java.simpleName
    }
}

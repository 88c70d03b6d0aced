/*
 * Drives the suggested upload cards. Clicking a card turns the item's group and title resource ids
 * into strings and opens an action sheet. The sheet's chosen entry routes to the document scanner,
 * the camera or manual upload, and each route first sets the auth state to true. The group string
 * and card string travel along as the destination folder and file name. Closing the cards hides
 * them through the shared cardsState, and "see more" navigates to the full list.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.viewmodel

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
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.smartscan.SmartScanResponseCallback
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.model.SuggestedUploadModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.state.SuggestedUploadCardState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.data.SuggestedUploadGroupItem
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.data.SuggestedUploadItem

import com.minonia.mockable.java.lang.SystemUtils

import javax.inject.Inject

class SuggestUploadCardViewModel @Inject constructor(
    private val log: Log,
    private val resources: Resources,
    private val navState: HomeNavState,
    private val cameraState: CameraState,
    private val documentScanner: DocumentScanner,
    private val model: SuggestedUploadModel,
    private val authCheckHelper: AuthCheckHelper,
    val cardsState: SuggestedUploadCardState,
    private val actionSheetLauncher: ActionSheetLauncher,
    private val scannerAnalytics: DocumentScannerAnalytics,
    private val featureManager: CloudAppFeatureManager,
    private val systemUtils: SystemUtils,
) : ViewModel() {

    /**
     * Reads the cards from the model's first group. This needs a non-empty collection whose first
     * entry is a SuggestedUploadGroupItem, and otherwise the index access or the cast throws.
     */
    internal val items get() = (model.suggestedUploadGroupItems[0] as SuggestedUploadGroupItem).items

    internal fun launchActionSheet(
        groupTitle: String,
        selectedCard: String,
    ) {
        val title = resources.getString(R.string.private_folder_action_sheet_suggested_upload)
        // The action keys from the suggested_upload array are filtered by the model before being
        // turned into sheet items, so the sheet may offer fewer than all three actions.
        val actionsKeys = resources.getStringArray(R.array.suggested_upload)
        val updatedActionKeys = model.getFilteredActions(actionsKeys, resources)
        val itemsList = model.getActionSheetItemList(updatedActionKeys)
        actionSheetLauncher.prepareAndShowActionSheet(title, actions = itemsList) { item, _ ->
            when (item.title) {
                resources.getString(R.string.private_folder_action_sheet_scan_document) -> {
                    authCheckHelper.updateAuthState(authState = true)
                    launchScanner(groupTitle = groupTitle, selectedCard = selectedCard)
                }

                resources.getString(R.string.private_folder_action_sheet_take_photo) -> {
                    // The camera's target is stored on cameraState before launchCamera is called.
                    // The group title becomes the folder and the card title the file name.
                    cameraState.folderToSaveInto = groupTitle
                    cameraState.fileName = selectedCard
                    authCheckHelper.updateAuthState(authState = true)
                    cameraState.launchCamera()
                }

                resources.getString(R.string.private_folder_action_sheet_manual_upload) -> {
                    authCheckHelper.updateAuthState(authState = true)
                    navState.navigateToManualUpload(groupTitle, selectedCard)
                }
            }

            // Runs for every selection, matched or not.
            log.d(LOG_TAG, item.title)
        }
    }

    internal fun launchScanner(
        groupTitle: String,
        selectedCard: String,
    ) {
        val triggerType =
            DocumentScannerTriggerType.PrivateFolderSuggestedUploadsTrigger(groupTitle, selectedCard)
        documentScanner.launchScanner(
            responseCallback = SmartScanResponseCallback(
                log = log,
                triggerType = triggerType,
                scannerAnalytics = scannerAnalytics,
                systemUtils = systemUtils,
                response = { imageUri ->
                    if (imageUri != null) {
                        val groupTitleString = groupTitle
                        val selectedTitleString = selectedCard

                        // Save-as is only reached when the scanner returns a non-null uri, and a
                        // null uri leaves navigation untouched. For example, a card titled
                        // "Passport" in group "Travel" opens save-as for folder "Travel" with file
                        // name "Passport".
                        navState.navigateToSaveAs(
                            uri = imageUri,
                            folderToSaveInto = groupTitleString,
                            saveAsFileName = selectedTitleString,
                        )
                    }
                },
            ),
            triggerType = triggerType,
        )
    }

    internal fun onCardsClosed() {
        log.d(LOG_TAG, "onCardsClosed")

        // cardsState is public so the view can observe this visibility change.
        cardsState.updateSuggestedUploadCardsVisibility(isVisible = false)
    }

    internal fun onItemClicked(item: SuggestedUploadItem) {
        // Both values are resource ids from the model resolved to localized strings. These
        // strings, not the ids, later serve as folder and file names.
        val groupTitle = resources.getString(model.getGroupTitle(item))
        val selectedTitle = resources.getString(model.getSelectedTitle(item))
        log.d(LOG_TAG, "onItemClicked with groupTitle: $groupTitle and selected card $selectedTitle")
        launchActionSheet(groupTitle, selectedTitle)
    }

    internal fun onSeeMoreClicked() {
        log.d(LOG_TAG, "onSeeMoreClicked")
        navState.navigateToSuggestedUploadsAllView()
    }

    companion object {
        /**
         * Resolves to "SuggestUploadCardViewModel" and tags every log line in this class.
         */
        val LOG_TAG: String = SuggestUploadCardViewModel::class.java.simpleName
    }
}

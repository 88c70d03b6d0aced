/*
 * Adds suggested-upload card visibility to the inherited private folder settings model. The first
 * four constructor dependencies pass straight to PrivateFolderSettingsModel. The two new internal
 * methods delegate to the injected SuggestedUploadCardState, so reads and writes of this
 * visibility go through that one shared object.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.model

import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.model.PrivateFolderSettingsModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.state.SuggestedUploadCardState
import javax.inject.Inject

class VzPrivateFolderSettingsModel
@Inject
constructor(
    log: Log,
    authService: Id3AuthorizationService,
    preferenceManager: PreferenceManager,
    privateFolderService: PrivateFolderService,
    private val suggestedUploadCardState: SuggestedUploadCardState,
) : PrivateFolderSettingsModel(log, authService, preferenceManager, privateFolderService) {

    // Gives the view model the starting on/off state for the suggested uploads toggle. It is read
    // each time the settings list is built, not cached here.
    internal fun getSuggestedUploadsDefaultVisibility() =
        suggestedUploadCardState.getSuggestedUploadCardsVisibility()

    internal fun updateSuggestedUploadsVisibility(isVisible: Boolean) {
        suggestedUploadCardState.updateSuggestedUploadCardsVisibility(isVisible)
    }

    companion object {
        val LOG_TAG = "VzPrivateFolderSettingsModel"
    }
}

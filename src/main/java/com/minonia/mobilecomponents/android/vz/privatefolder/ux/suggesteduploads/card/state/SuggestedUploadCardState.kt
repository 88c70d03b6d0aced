package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.state

import com.bridato.syncdrive.android.model.util.PreferenceManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the suggested upload cards are shown. The choice is kept in the preferences and
 * mirrored in a flow, so the home screen hides the cards as soon as the setting changes.
 */
@Singleton
class SuggestedUploadCardState @Inject constructor(
    private val preferenceManager: PreferenceManager,
) {
    private val _cardsEnabledState = MutableStateFlow(getSuggestedUploadCardsVisibility())

    val cardsEnabledState: StateFlow<Boolean> = _cardsEnabledState.asStateFlow()

    fun getSuggestedUploadCardsVisibility(): Boolean =
        preferenceManager.readPref(SUGGESTED_UPLOAD_CARDS_VISIBLE, true)

    fun updateSuggestedUploadCardsVisibility(isVisible: Boolean) {
        preferenceManager.savePref(SUGGESTED_UPLOAD_CARDS_VISIBLE, isVisible)
        _cardsEnabledState.value = isVisible
    }

    companion object {
        private const val SUGGESTED_UPLOAD_CARDS_VISIBLE = "suggested_upload_cards_visible"
    }
}

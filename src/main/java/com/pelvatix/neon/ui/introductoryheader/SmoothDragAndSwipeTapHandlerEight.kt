/*
 * Makes each tap act on the recommendation at cardItemTwo's current index. It logs that card's
 * action ID under the RecommendationsCard tag, sends the card's action event and then hands the
 * action ID to onRecommendationClick. The class is a suspend function of PointerInputScope whose
 * invoke runs the tap detection.
 */
package com.pelvatix.neon.ui.introductoryheader

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import timber.log.Timber

internal class SmoothDragAndSwipeTapHandlerEight(
    private val recommendationCardsList: List<CardItemData>,
    private val onRecommendationClick: (String) -> Unit,
    private val cardItemTwo: MutableState<Int>
) : suspend (PointerInputScope) -> Unit {
    /**
     * detectTapGestures keeps waiting for taps until the pointer-input coroutine is cancelled, so
     * invoke does not return while the handler is active.
     */
    override suspend fun invoke(p1: PointerInputScope) = with(p1) {
        detectTapGestures(
            onTap = { offset ->
                handleTap(
                    recommendationCardsList,
                    onRecommendationClick,
                    cardItemTwo,
                    offset
                )
            }
        )
    }

    companion object {
        /**
         * The index is read at tap time, so once a drag handler has moved cardItemTwo, the tap
         * acts on the card at the new index. The index must lie within the list or the lookup
         * throws.
         */
        private fun handleTap(
            recommendationCardsList: List<CardItemData>,
            onRecommendationClick: (String) -> Unit,
            cardItemTwo: MutableState<Int>,
            offset: Offset
        ) {
            Timber.tag("RecommendationsCard")
                .d("onRecommendationClick actionID ${recommendationCardsList[cardItemTwo.value].actionID}")
            // The action event goes out before the callback runs, so it is sent even if
            // onRecommendationClick throws.
            recommendationCardsList[cardItemTwo.value].sendRecommendationActionEvent()
            onRecommendationClick(recommendationCardsList[cardItemTwo.value].actionID)
        }
    }
}

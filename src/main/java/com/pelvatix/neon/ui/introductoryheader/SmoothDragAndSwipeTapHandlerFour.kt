/*
 * Makes each tap act on the recommendation at cardItemOne's current index. It logs that card's
 * action ID under the RecommendationsCard tag, sends the card's action event, then passes the
 * action ID to onRecommendationClick. The class is a suspend function of PointerInputScope whose
 * invoke runs the tap detection.
 */
package com.pelvatix.neon.ui.introductoryheader

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import timber.log.Timber

internal class SmoothDragAndSwipeTapHandlerFour(
    private val recommendationCardsList: List<CardItemData>,
    private val onRecommendationClick: (String) -> Unit,
    private val cardItemOne: MutableState<Int>
) : suspend (PointerInputScope) -> Unit {
    /**
     * detectTapGestures keeps waiting for taps until the pointer-input coroutine is cancelled, so
     * invoke stays suspended for the handler's whole life.
     */
    override suspend fun invoke(p1: PointerInputScope) = with(p1) {
        detectTapGestures(
            onTap = { offset ->
                handleTap(
                    recommendationCardsList,
                    onRecommendationClick,
                    cardItemOne,
                    offset
                )
            }
        )
    }

    companion object {
        /**
         * cardItemOne is read at the moment of the tap, so after a drag has advanced it by two,
         * the tap uses the new index. The index must be a valid position in the list or the lookup
         * throws.
         */
        private fun handleTap(
            recommendationCardsList: List<CardItemData>,
            onRecommendationClick: (String) -> Unit,
            cardItemOne: MutableState<Int>,
            offset: Offset
        ) {
            Timber.tag("RecommendationsCard")
                .d("onRecommendationClick actionID ${recommendationCardsList[cardItemOne.value].actionID}")
            // The event is sent before the callback, so it goes out even if onRecommendationClick
            // throws.
            recommendationCardsList[cardItemOne.value].sendRecommendationActionEvent()
            onRecommendationClick(recommendationCardsList[cardItemOne.value].actionID)
        }
    }
}

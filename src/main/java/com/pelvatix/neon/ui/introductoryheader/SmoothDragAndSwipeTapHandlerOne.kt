/*
 * Makes each tap act on the recommendation at cardItemOne's current index. It logs the card's
 * action ID under the RecommendationsCard tag, sends the card's action event and then calls
 * onRecommendationClick with that action ID. The class is a suspend function of PointerInputScope
 * whose invoke body runs the tap detection.
 */
package com.pelvatix.neon.ui.introductoryheader

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import timber.log.Timber

internal class SmoothDragAndSwipeTapHandlerOne(
    private val recommendationCardsList: List<CardItemData>,
    private val onRecommendationClick: (String) -> Unit,
    private val cardItemOne: MutableState<Int>
) : suspend (PointerInputScope) -> Unit {
    /**
     * detectTapGestures keeps waiting for taps until the coroutine is cancelled, so this call does
     * not return while the handler is in use.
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
         * The index is looked up fresh on every tap, so a tap after a drag acts on the card two
         * places further on. Any out-of-range index makes the list lookup throw.
         */
        private fun handleTap(
            recommendationCardsList: List<CardItemData>,
            onRecommendationClick: (String) -> Unit,
            cardItemOne: MutableState<Int>,
            offset: Offset
        ) {
            Timber.tag("RecommendationsCard")
                .d("onRecommendationClick actionID ${recommendationCardsList[cardItemOne.value].actionID}")
            // Sending the action event before calling onRecommendationClick means the event goes
            // out even if the callback throws.
            recommendationCardsList[cardItemOne.value].sendRecommendationActionEvent()
            onRecommendationClick(recommendationCardsList[cardItemOne.value].actionID)
        }
    }
}

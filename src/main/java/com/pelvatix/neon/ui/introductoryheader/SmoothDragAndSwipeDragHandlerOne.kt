/*
 * Turns vertical drags into card swipes by writing only to MutableState holders it shares with
 * whoever built it. Each drag move adds its vertical distance to dragOffset, sets current to 0 and
 * raises both flip flags. When the drag ends, the flags and offset are cleared, cardItemTwo steps
 * two places ahead, and view and next-click events go out for the card at the new index.
 */
package com.pelvatix.neon.ui.introductoryheader

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

internal class SmoothDragAndSwipeDragHandlerOne(
    private val recommendationCardsList: List<CardItemData>,
    private val isFlipped: MutableState<Boolean>,
    private val isFlipped1: MutableState<Boolean>,
    private val cardItemTwo: MutableState<Int>,
    private val showCardTwo: MutableState<Boolean>,
    private val dragOffset: MutableState<Float>,
    private val current: MutableState<Int>
) : suspend (PointerInputScope) -> Unit {
    /**
     * The class is itself a suspend function of PointerInputScope, so this body is the gesture
     * loop and runs inside that scope.
     */
    override suspend fun invoke(p1: PointerInputScope) = with(p1) {
        // In onDragEnd, showCardTwo is computed from the index before it advances, so it turns
        // false only when the card just swiped sat at size minus 2.
        detectDragGestures(
            onDragStart = {
                // No action on drag start
            },
            onDragEnd = {
                // Reset flip and drag state
                isFlipped.value = false
                isFlipped1.value = false
                showCardTwo.value =
                    cardItemTwo.value != recommendationCardsList.size - 2
                dragOffset.value = 0f

                // Advance by two cards, wrapping back to the first odd index
                cardItemTwo.value = cardItemTwo.value + 2
                if (cardItemTwo.value >= recommendationCardsList.size) {
                    // Wrap example with six cards: from 5, adding 2 gives 7, which is at least 6,
                    // so the index resets to 1. The list needs at least two items because index 1
                    // is read right after.
                    cardItemTwo.value = 1
                }

                recommendationCardsList[cardItemTwo.value].sendRecommendationNextClickEvent()
                recommendationCardsList[cardItemTwo.value].sendRecommendationCardViewEvent()
            },
            onDrag = { change, dragAmount ->
                handleDragUpdate(dragOffset, current, isFlipped, isFlipped1, change, dragAmount)
            }
        )
    }

    companion object {
        private fun handleDragUpdate(
            dragOffset: MutableState<Float>,
            current: MutableState<Int>,
            isFlipped: MutableState<Boolean>,
            isFlipped1: MutableState<Boolean>,
            change: PointerInputChange,
            dragAmount: Offset
        ) {
            // Only the vertical component builds up, and the total keeps growing until onDragEnd
            // sets it back to 0.
            dragOffset.value += dragAmount.y
            // This handler writes 0 here; SmoothDragAndSwipeDragHandlerTwo writes 1 instead.
            current.value = 0
            isFlipped.value = true
            isFlipped1.value = true
        }
    }
}

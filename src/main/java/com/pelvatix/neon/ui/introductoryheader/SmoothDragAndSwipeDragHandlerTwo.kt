/*
 * Turns vertical drags into card swipes by writing to shared MutableState holders. Each drag move
 * adds its vertical distance to dragOffset, sets current to 1 and raises both flip flags. When the
 * drag ends, the flags and offset are cleared and cardItemOne steps two places ahead. The view and
 * next-click events go out for the card at cardItemTwo's index, which this handler reads but never
 * changes.
 */
package com.pelvatix.neon.ui.introductoryheader

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

internal class SmoothDragAndSwipeDragHandlerTwo(
    private val recommendationCardsList: List<CardItemData>,
    private val isFlipped: MutableState<Boolean>,
    private val isFlipped2: MutableState<Boolean>,
    private val cardItemOne: MutableState<Int>,
    private val showCardOne: MutableState<Boolean>,
    private val dragOffset: MutableState<Float>,
    private val cardItemTwo: MutableState<Int>,
    private val current: MutableState<Int>
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) = with(p1) {
        // detectDragGestures suspends and keeps handling drags until the coroutine is cancelled.
        // In onDragEnd, showCardOne is set from the old index, so it turns false only when the
        // swiped card sat at size minus 2.
        detectDragGestures(
            onDragStart = {
                // No action on drag start
            },
            onDragEnd = {
                // Reset flip and drag state
                isFlipped.value = false
                isFlipped2.value = false
                showCardOne.value = cardItemOne.value != recommendationCardsList.size - 2
                dragOffset.value = 0f

                // Advance by two cards, wrapping back to the first index
                cardItemOne.value = cardItemOne.value + 2
                if (cardItemOne.value >= recommendationCardsList.size) {
                    // Wrap example with five cards: from 4, adding 2 gives 6, which is at least 5,
                    // so the index resets to 0. showCardOne was already set from 4, and 4 differs
                    // from 3, so it stays true.
                    cardItemOne.value = 0
                }

                recommendationCardsList[cardItemTwo.value].sendRecommendationNextClickEvent()
                recommendationCardsList[cardItemTwo.value].sendRecommendationCardViewEvent()
            },
            onDrag = { change, dragAmount ->
                handleDragUpdate(dragOffset, current, isFlipped, isFlipped2, change, dragAmount)
            }
        )
    }

    companion object {
        private fun handleDragUpdate(
            dragOffset: MutableState<Float>,
            current: MutableState<Int>,
            isFlipped: MutableState<Boolean>,
            isFlipped2: MutableState<Boolean>,
            change: PointerInputChange,
            dragAmount: Offset
        ) {
            // Only the vertical component builds up; onDragEnd sets the total back to 0.
            dragOffset.value += dragAmount.y
            // This handler writes 1 here; SmoothDragAndSwipeDragHandlerOne writes 0.
            current.value = 1
            isFlipped.value = true
            isFlipped2.value = true
        }
    }
}

package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.runtime.MutableState
import com.pelvatix.neon.ui.quizzes.model.CardPositionParams
import kotlin.math.abs

/**
 * Moves, lifts and rotates the card in proportion to its horizontal offset fraction (value), then
 * reports the fraction through onCardOffset. swipeFraction is the vertical lift per unit of
 * horizontal travel and rotationDegree the rotation at a fraction of 1.
 */
internal fun handlePositionChange(
    screenWidthPx: Float,
    onCardOffset: (Float) -> Unit,
    cardPosition: MutableState<CardPositionParams>,
    value: Float,
    swipeFraction: Float = 0.2f,
    rotationDegree: Int = 20,
) {
    cardPosition.value = CardPositionParams(
        screenWidthPx * value,
        abs(value) * (screenWidthPx * swipeFraction),
        rotationDegree * value
    )
    onCardOffset(value)
}

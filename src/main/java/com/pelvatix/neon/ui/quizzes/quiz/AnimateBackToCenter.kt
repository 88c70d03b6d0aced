/*
 * Returns a card's offset to 0 over 1200 ms. Each frame's value goes through handlePositionChange
 * with the caller's screen width, offset callback and position state.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import com.pelvatix.neon.ui.quizzes.model.CardPositionParams

internal suspend fun animateBackToCenter(
    initialValue: Float,
    screenWidthPx: Float,
    onCardOffset: (Float) -> Unit,
    cardPosition: MutableState<CardPositionParams>
) {

    // Velocity starts at zero, so any speed the card had when released is ignored. The call
    // suspends until the value reaches 0 or the coroutine is cancelled.
    animate(
        initialValue = initialValue,
        targetValue = 0f,
        initialVelocity = 0f,
        animationSpec = tween(1200)
    ) { value, _ ->

        handlePositionChange(
            screenWidthPx = screenWidthPx,
            onCardOffset = onCardOffset,
            cardPosition = cardPosition,
            value = value,
        )
    }

}

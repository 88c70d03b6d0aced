/*
 * Animates a card from startValue to endValue over 1200 ms, routing every frame through
 * handlePositionChange. When the animation finishes, it reports the swipe direction unless one of
 * the animateOff flags is set.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import com.pelvatix.neon.ui.quizzes.model.CardPositionParams

internal suspend fun animateCardDismiss(
    startValue: Float,
    endValue: Float,
    animateOffFalse: Boolean,
    animateOffTrue: Boolean,
    onCardSwipedOff: (Boolean) -> Unit,
    screenWidthPx: Float,
    onCardOffset: (Float) -> Unit,
    cardPosition: MutableState<CardPositionParams>
) {

    animate(
        initialValue = startValue,
        targetValue = endValue,
        initialVelocity = 0f,
        animationSpec = tween(1200)
    ) { value, _ ->
        handlePositionChange(
            screenWidthPx = screenWidthPx,
            onCardOffset = onCardOffset,
            cardPosition = cardPosition,
            value = value
        )
    }


    // This runs only after animate returns, so it is skipped if the coroutine is cancelled
    // mid-animation. With both flags false, the direction is the sign of endValue: 1.5 reports
    // true, while -1.5 or 0 reports false.
    if (!animateOffFalse && !animateOffTrue) {
        onCardSwipedOff(endValue > 0f)
    }

}

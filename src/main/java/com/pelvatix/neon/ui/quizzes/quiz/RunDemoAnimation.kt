/*
 * Plays a scripted swipe hint in three sequential animate calls that move the value 0 → 0.3 → -0.3
 * → 0. Every frame goes through handlePositionChange with the same fixed swipeFraction and
 * rotationDegree. Each call suspends until it completes, so the segments never overlap and the
 * card ends at 0.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import com.pelvatix.neon.ui.quizzes.model.CardPositionParams
import kotlinx.coroutines.delay

internal suspend fun runDemoAnimation(
    screenWidthPx: Float,
    onCardOffset: (Float) -> Unit,
    cardPosition: MutableState<CardPositionParams>
) {

    // This wait adds to the first tween's own 400 ms delayMillis, so motion starts about 800 ms
    // after the call.
    delay(400)
    animate(
        initialValue = 0f,
        targetValue = 0.3f,
        initialVelocity = 0f,
        animationSpec = tween(600, delayMillis = 400)
    ) { value, _ ->
        handlePositionChange(
            screenWidthPx = screenWidthPx,
            onCardOffset = onCardOffset,
            cardPosition = cardPosition,
            value = value,
            swipeFraction = -.05f,
            rotationDegree = 40
        )
    }

    // The card crosses from one side to the other, twice the distance of the other segments, over
    // 1000 ms after a 500 ms pause.
    animate(
        initialValue = 0.3f,
        targetValue = -0.3f,
        initialVelocity = 0f,
        animationSpec = tween(1000, delayMillis = 500)
    ) { value, _ ->
        handlePositionChange(
            screenWidthPx = screenWidthPx,
            onCardOffset = onCardOffset,
            cardPosition = cardPosition,
            value = value,
            swipeFraction = -.05f,
            rotationDegree = 40
        )
    }

    // The final segment returns the value to exactly 0, so the card rests centered after the demo.
    animate(
        initialValue = -0.3f,
        targetValue = 0f,
        initialVelocity = 0f,
        animationSpec = tween(600, delayMillis = 500)
    ) { value, _ ->
        handlePositionChange(
            screenWidthPx = screenWidthPx,
            onCardOffset = onCardOffset,
            cardPosition = cardPosition,
            value = value,
            swipeFraction = -.05f,
            rotationDegree = 40
        )

    }

}

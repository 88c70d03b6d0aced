package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs the animation sequence for a single quiz card once [animateOff] is set. The top
 * card nudges right and then flies off to the left; the next card waits briefly and then
 * scales up.
 */
suspend fun animateMultipleChoiceCard(
    animateOff: Boolean,
    isTopCard: Boolean,
    scope: CoroutineScope,
    isNextCard: Boolean,
    offsetX: MutableFloatState,
    scale: MutableFloatState,
) {
    if (!animateOff) return
    when {
        // Launched rather than awaited, so the caller returns at once. Inside, the two animations
        // run in sequence, and the offset snaps from 20 back to 0 before the 400 ms fly-off to
        // -1400.
        isTopCard -> scope.launch {
            animate(
                initialValue = 0f,
                targetValue = 20f,
                animationSpec = tween(durationMillis = 200),
                block = { value, _ -> offsetX.floatValue = value },
            )
            animate(
                initialValue = 0f,
                targetValue = -1400f,
                animationSpec = tween(durationMillis = 400),
                block = { value, _ -> offsetX.floatValue = value },
            )
        }
        // Runs only when not the top card, since the top-card branch is checked first. This branch
        // suspends the caller.
        isNextCard -> {
            // Matches the 200 ms nudge, so scaling starts as the top card flies off.
            delay(200)
            animate(
                initialValue = 0f,
                targetValue = 50f,
                animationSpec = tween(durationMillis = 400),
                // Maps 0..50 onto a scale of 0.95..1.0
                block = { value, _ -> scale.floatValue = (950 + value) / 1000f },
            )
        }
    }
}

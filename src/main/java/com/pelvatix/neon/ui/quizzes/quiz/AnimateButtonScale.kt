package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState

/**
 * Scale rises over 400 ms toward 1.5 but never shows above 1.3; past that value it reports 1, so
 * the button grows, then snaps back.
 */
internal suspend fun animateButtonScale(buttonScale: MutableFloatState) {

    animate(
        initialValue = 1f,
        targetValue = 1.5f,
        initialVelocity = 0f,
        animationSpec = tween(400)
    ) { value, _ ->
        // Snap back to normal size once the scale passes the peak threshold
        buttonScale.floatValue =
            if (value > 1.3) 1f
            else value

    }
}

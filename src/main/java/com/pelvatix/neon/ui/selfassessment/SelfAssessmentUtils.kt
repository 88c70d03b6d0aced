/*
 * Maps a nullable score to one of three band colors, with dark gray for null or out-of-range
 * scores.
 */
package com.pelvatix.neon.ui.selfassessment

import androidx.compose.ui.graphics.Color

object SelfAssessmentUtils {
    private val exposedColor = Color(0xFFFF8027)
    private val onGuardColor = Color(0xFFFED60E)
    private val shieldedColor = Color(0xFF00B845)

    fun getColorForScore(score: Float?) = score.onScore(
        { exposedColor },
        { onGuardColor },
        { shieldedColor },
        { Color.DarkGray }
    )

    /**
     * Only the chosen lambda runs. For example, 0.5 gives onGuard and 0.7 gives shielded. 1.2 or
     * NaN falls to default, and negatives count as exposed.
     */
    fun <T> Float?.onScore(exposed: () -> T, onGuard: () -> T, shielded: () -> T, default: () -> T): T = when {
        this == null -> default()
        this < 0.335f -> exposed()
        this in 0.335f..0.665f -> onGuard()
        this > 0.665f && this <= 1f -> shielded()
        else -> default()
    }
}

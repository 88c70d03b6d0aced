package com.pelvatix.neon.ui.quizzes.model

import androidx.compose.ui.graphics.Color

/**
 * Class to hold card positioning and styling parameters
 */
data class CardPositionParams(
    val xOffset: Float = 0f,
    val yOffset: Float = 0f,
    val rotation: Float = 0f,
    val scale: Float = 1f,
    val color: Color = Color.White
)

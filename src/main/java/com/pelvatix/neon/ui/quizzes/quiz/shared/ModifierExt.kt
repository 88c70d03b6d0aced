/*
 * Modifier helpers for swipeable quiz cards: one reports horizontal drag deltas and the end of a
 * drag, and the other draws a card at the offset, rotation and scale held in CardPositionParams.
 */
package com.pelvatix.neon.ui.quizzes.quiz.shared

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import com.pelvatix.neon.ui.quizzes.model.CardPositionParams

fun Modifier.cardDragDetector(
    onDrag: (Float) -> Unit,
    onRelease: () -> Unit
) = pointerInput(Unit) {
    // Keyed on Unit, so the detector is not restarted on recomposition, and each move passes only
    // the horizontal pixel delta, e.g. 12f then -5f.
    detectHorizontalDragGestures(
        onDragEnd = { onRelease() },
        onHorizontalDrag = { _, dragAmount -> onDrag(dragAmount) }
    )
}

/**
 * graphicsLayer changes only drawing, not the measured layout, and one scale value sets both axes.
 */
fun Modifier.positionableCard(position: CardPositionParams) = graphicsLayer(
    translationX = position.xOffset,
    translationY = position.yOffset,
    rotationZ = position.rotation,
    scaleX = position.scale,
    scaleY = position.scale
)

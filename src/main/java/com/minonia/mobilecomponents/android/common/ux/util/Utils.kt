package com.minonia.mobilecomponents.android.common.ux.util

import androidx.compose.ui.geometry.Offset
import kotlin.math.abs

/**
 * Detects a vertical or horizontal swipe gesture based on the drag amount.
 *
 * This utility determines swipe direction by comparing the absolute values
 * of the drag distances along the x and y axes. A swipe is only recognized
 * when the movement on one axis is more than twice as large as the other,
 * ensuring clear directional intent.
 *
 * @param dragAmount the drag movement vector.
 * @param onSwipeUp callback invoked for a dominant upward swipe.
 * @param onSwipeDown callback invoked for a dominant downward swipe.
 * @param onSwipeRight callback invoked for a dominant rightward swipe.
 * @param onSwipeLeft callback invoked for a dominant leftward swipe.
 */
fun determineSwipeDirection(
    dragAmount: Offset,
    onSwipeUp: () -> Unit,
    onSwipeDown: () -> Unit,
    onSwipeRight: () -> Unit,
    onSwipeLeft: () -> Unit
) {
    val absX = abs(dragAmount.x)
    val absY = abs(dragAmount.y)
    val dominanceFactor = 2f

    // The x movement must be more than twice the y movement, so drags near the diagonal trigger
    // nothing. For example, (30, 10) is a right swipe but (30, 20) is ignored.
    if (absX > dominanceFactor * absY) {
        // Zero movement on both axes fails both checks, so no callback runs.
        if (dragAmount.x > 0) onSwipeRight()
        else onSwipeLeft()
    } else if (absY > dominanceFactor * absX) {
        // Screen y grows downward, so a positive y is a downward swipe.
        if (dragAmount.y > 0) onSwipeDown()
        else onSwipeUp()
    }
}

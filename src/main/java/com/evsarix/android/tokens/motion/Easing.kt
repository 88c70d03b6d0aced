/*
 * Defines the easing curves used by the motion specs, mixing custom cubic Béziers with Compose's
 * built-in curves, and maps each MotionType to one of them.
 */
package com.evsarix.android.tokens.motion

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing

/**
 * Animation easing functions.
 */
object Easing {
    // Basic easing functions
    val linear: androidx.compose.animation.core.Easing = LinearEasing
    /**
     * The arguments are the two control points (x1, y1, x2, y2) of a curve running from (0,0) to
     * (1,1).
     */
    val easeIn: CubicBezierEasing = CubicBezierEasing(0.4f, 0f, 1f, 1f)
    val easeOut: CubicBezierEasing = CubicBezierEasing(0f, 0f, 0.2f, 1f)
    val easeInOut: androidx.compose.animation.core.Easing = FastOutSlowInEasing

    // Complex easing functions
    val emphasizedDecelerate: CubicBezierEasing = 
        CubicBezierEasing(0.05f, 0.7f, 0.1f, 1f)
    val emphasizedAccelerate: CubicBezierEasing = 
        CubicBezierEasing(0.3f, 0f, 0.8f, 0.15f)
    val standard: CubicBezierEasing = 
        CubicBezierEasing(0.2f, 0f, 0f, 1f)
    /**
     * easeInOut and standardDecelerate are the same FastOutSlowInEasing object, so both names give
     * identical motion.
     */
    val standardDecelerate: androidx.compose.animation.core.Easing = 
        FastOutSlowInEasing
    val standardAccelerate: androidx.compose.animation.core.Easing = 
        LinearOutSlowInEasing
    
    /**
     * Get easing function based on motion type.
     */
    fun forMotionType(type: MotionType): androidx.compose.animation.core.Easing = when (type) {
        // The when covers every MotionType value with no else branch, so adding a value will not
        // compile until it is mapped here.
        MotionType.ENTER -> emphasizedDecelerate
        MotionType.EXIT -> emphasizedAccelerate
        MotionType.TRANSITION -> standard
        MotionType.EMPHASIS -> easeInOut
    }
}

package com.evsarix.android.tokens.motion

/**
 * Types of motion for determining appropriate easing.
 */
enum class MotionType {
    /**
     * Easing.forMotionType maps every entry, so adding one requires a new branch there.
     */
    ENTER,      // Elements entering view
    EXIT,       // Elements leaving view
    TRANSITION, // Property changes
    EMPHASIS    // Attention-grabbing animations
}

package com.evsarix.android.tokens.motion

/**
 * Defines animation complexity levels.
 */
enum class MotionComplexity {
    /**
     * Duration.forComplexity maps every entry, so adding one requires a new branch there.
     */
    SIMPLE,     // Quick, minimal motion
    MODERATE,   // Standard transitions
    COMPLEX     // Detailed or multi-part animations
}

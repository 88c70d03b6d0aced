package com.evsarix.android.tokens.motion

/**
 * Animation duration values in milliseconds.
 */
object Duration {
    // Base animation durations
    const val instant = 0
    const val fast = 100
    const val quick = 150
    const val moderate = 250
    const val standard = 300
    const val comfortable = 350
    const val deliberate = 400
    const val slow = 500
    const val leisurely = 600
    const val extended = 800
    const val prolonged = 1000

    // Specialized durations
    const val rapid = 200
    
    /**
     * Provides appropriate duration based on animation complexity.
     * @param complexity The complexity level of the animation
     * @return Duration in milliseconds
     */
    fun forComplexity(complexity: MotionComplexity): Int = when (complexity) {
        // The when has no else branch, so a new MotionComplexity value will not compile until it
        // is mapped here. The results are 100, 300 and 500 ms.
        MotionComplexity.SIMPLE -> fast
        MotionComplexity.MODERATE -> standard
        MotionComplexity.COMPLEX -> slow
    }
}

package com.evsarix.android.components

import androidx.compose.ui.graphics.Color

/**
 * Accordion variants
 */
sealed class VDSAccordionVariant {
    /**
     * Standard accordion - no progress
     */
    object Standard : VDSAccordionVariant()

    /**
     * Progress accordion - shows progress bar
     *
     * @param progress - Progress value
     * @param progressText - Text to display
     * @param showProgressBar - Whether to show progress bar
     * @param progressColor - Color of progress indicator
     * @param trackColor - Background color of progress track
     */
    data class Progress(
        val progress: Float,
        val progressText: String,
        val showProgressBar: Boolean = true,
        val progressColor: Color? = null,
        val trackColor: Color? = null
    ) : VDSAccordionVariant()
}

/*
 * Declares the read-only drawing settings for a progress bar: size, start and sweep angles, stroke
 * widths, colours, percentage-text options, a gradient brush and an observable progress value.
 */
package com.minonia.android.compose.views.progressbar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

interface ProgressbarDecorator {
    val sweepAngle: Float
    val sweepStrokeWidth: Float
    val isShowPercentage: Boolean
    val height: Float
    val width: Float
    val startAngle: Float
    val progressBarBgColor: Color
    val bgStrokeWidth: Float
    val progresBarSweepColor: Color
    val progressPercentageTextSize: Float
    val maxPercentage: Int
    val percentageTextColor: Int
    /**
     * This is the one member whose content can change after construction; composables that read
     * its value recompose when it is written.
     */
    val progress: MutableState<Int>
    val progressGradient: Brush
}

/*
 * Implements ProgressbarDecorator as a plain value holder. Each interface property is overridden
 * directly by a constructor parameter, so every setting is fixed at construction except the value
 * inside the progress state.
 */
package com.minonia.android.compose.views.progressbar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The parameter order differs from the interface's declaration order, so positional callers must
 * follow this constructor; named arguments avoid mixing up same-typed floats.
 */
class ProgressbarDecoratorImpl (
    override val height: Float,
    override val width: Float,
    override val startAngle: Float,
    override val sweepAngle: Float,
    override val progressBarBgColor: Color,
    override val bgStrokeWidth: Float,
    override val progresBarSweepColor: Color,
    override val sweepStrokeWidth: Float,
    override val isShowPercentage: Boolean,
    override val progressPercentageTextSize: Float,
    override val progress: MutableState<Int>,
    override val maxPercentage: Int,
    override val percentageTextColor: Int,
    override val progressGradient: Brush
) : ProgressbarDecorator

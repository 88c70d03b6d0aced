package com.minonia.mobilecomponents.android.common.ux.detailview.view

import androidx.annotation.FloatRange
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

/**
 * Remember the [ZoomState].
 *
 * @param maxZoom The maximum zoom.
 * @param contentSize The initial size of the content.
 * @param decayAnimationSpec Decay animation spec passed to the [ZoomState].
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun rememberZoomState(
    @FloatRange(from = 1.0) maxZoom: Float = 5f,
    contentSize: Size = Size.Zero,
    decayAnimationSpec: DecayAnimationSpec<Float> = exponentialDecay()
): ZoomState =
    remember {
        // remember has no keys, so later changes to maxZoom, contentSize or decayAnimationSpec are
        // ignored after the first composition.
        ZoomState(
            maxZoom = maxZoom,
            initialContentSize = contentSize,
            decayAnimationSpec = decayAnimationSpec
        )
    }

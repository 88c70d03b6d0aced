/*
 * Builds the animation used when bottom-bar content changes between MultiSelectState values.
 * Incoming content fades in while sliding up from below over 500 ms. Outgoing content fades out
 * over 500 ms.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.with
import androidx.compose.animation.core.tween

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState

@OptIn(ExperimentalAnimationApi::class)
internal object BottomBarContentTransform : (AnimatedContentTransitionScope<MultiSelectState>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<MultiSelectState>): ContentTransform {
        // The fade-in keeps its default spec, so its timing can differ from the 500 ms slide;
        // change both if they must stay in step.
        return fadeIn() +
                slideInVertically(
                    animationSpec = tween(500),
                    initialOffsetY = BottomBarSlideOffset
                ) with
                fadeOut(animationSpec = tween(500))
    }
}

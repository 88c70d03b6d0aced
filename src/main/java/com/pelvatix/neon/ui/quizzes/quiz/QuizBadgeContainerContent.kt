/*
 * Draws a square, circle-bordered frame with a circular fill that fades in vertically, and slides
 * the supplied content up into its centre when showContent is true. It implements the composable
 * function type that takes an AnimatedVisibilityScope, so an instance can be passed wherever such
 * a lambda is expected. It keeps no state of its own. Visibility comes only from the constructor
 * flag, so each change of the flag means composing a new instance with the new value.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class QuizBadgeContainerContent(
    private val showContent: Boolean,
    private val content: @Composable () -> Unit
) : (@Composable (AnimatedVisibilityScope) -> Unit) {

    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        // Because padding comes before border, the ring is inset 32 dp vertically, and the 12 dp
        // padding after it keeps the inner circle off the ring.
        Box(
            modifier = Modifier
                .padding(top = 32.dp, bottom = 32.dp)
                .fillMaxWidth()
                .aspectRatio(1f)
                .border(
                    width = 4.dp,
                    color = Color(0xFFECE2D3),
                    shape = CircleShape
                )
                .padding(12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color(0x00ECE2D3),
                                Color(0xFFECE2D3)
                            )
                        ),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // Following AnimatedVisibility's rules, the enter animation plays only when
                // visible changes from false to true; if it is true on first composition, the
                // content appears at once.
                AnimatedVisibility(
                    visible = showContent,
                    enter = slideInVertically(
                        initialOffsetY = { slideInOffset(it) },
                        animationSpec = tween(1000)
                    ),
                ) {
                    content()
                }
            }
        }
    }

    companion object {
        /**
         * Ignores fullHeight and always returns 400, so the content starts 400 px below its
         * resting place and slides up over 1000 ms.
         */
        fun slideInOffset(fullHeight: Int) = 400
    }
}

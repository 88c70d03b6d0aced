/*
 * Shows a decorative image that slides up from 400 px below and fades in, both over 800 ms, when
 * visible turns true.
 */
package com.pelvatix.neon.ui.quizzes.quiz.shared

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

@Composable
fun QuizBackgroundImage(
    painter: Painter,
    modifier: Modifier,
    visible: Boolean
) {
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            initialOffsetY = remember { { 400 } },
            animationSpec = tween(800),
        ) + fadeIn(
            animationSpec = tween(800),
        )
    ) {
        // FillWidth scales to the container width keeping aspect ratio, and TopCenter keeps the
        // top edge in view.
        Image(
            painter = painter,
            contentDescription = null,
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth,
            modifier = modifier
        )
    }
}

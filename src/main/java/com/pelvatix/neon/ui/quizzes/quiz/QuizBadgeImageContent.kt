/*
 * Draws badgeImage inset by 56 dp, and its type matches the content parameter of
 * QuizBadgeContainerContent.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

internal class QuizBadgeImageContent(private val badgeImage: Painter) :
    (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        Image(
            painter = badgeImage,
            contentDescription = "badge",
            modifier = Modifier
                .padding(56.dp)
                .fillMaxSize(),
        )
    }
}

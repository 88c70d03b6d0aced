/*
 * Shows a full-width black button labelled "Get your badge!" that calls onExitToKnowledgeHub when
 * clicked. It is shaped as a composable taking an AnimatedVisibilityScope so it can serve as
 * AnimatedVisibility content, though it does not use the scope.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class QuizBadgeExitButton(
    private val onExitToKnowledgeHub: () -> Unit
) : (@Composable (AnimatedVisibilityScope) -> Unit) {

    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        Button(
            onClick = onExitToKnowledgeHub,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Black
            )
        ) {
            Text(text = "Get your badge!", color = Color.White)
        }
    }
}

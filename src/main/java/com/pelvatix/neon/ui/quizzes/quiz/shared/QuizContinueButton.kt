/*
 * Draws a black, full-width Material 3 button with a bold white label. enabled is passed straight
 * through. The label defaults to the quiz_continue string resource, resolved during composition,
 * so callers pass text only to override it.
 */
package com.pelvatix.neon.ui.quizzes.quiz.shared

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.R

/**
 * The full-width button that submits the selected answer; disabled until an answer is chosen.
 */
@Composable
fun QuizContinueButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String = stringResource(id = R.string.quiz_continue),
    onClick: () -> Unit
) {
    // fillMaxWidth is chained after the caller's modifier, so padding passed in still applies
    // around the full-width button.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Black, contentColor = Color.White)
    ) {
        Text(text = label, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}

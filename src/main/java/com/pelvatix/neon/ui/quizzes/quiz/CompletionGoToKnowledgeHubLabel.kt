/*
 * Renders the localized go-to-knowledge-hub label in bold at 16sp, smaller than the 18sp
 * collection and retake labels, and it likewise needs a RowScope receiver.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.R

@Composable
fun RowScope.CompletionGoToKnowledgeHubLabel() {
    Text(
        text = stringResource(R.string.quiz_go_to_knowledge_hub),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

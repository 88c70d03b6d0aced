/*
 * Renders the localized go-to-collection label as bold 18sp text; as a RowScope extension it can
 * be called only where a RowScope receiver exists, such as a Row.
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
fun RowScope.CompletionGoToCollectionLabel() {
    Text(
        text = stringResource(R.string.quiz_go_to_collection),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

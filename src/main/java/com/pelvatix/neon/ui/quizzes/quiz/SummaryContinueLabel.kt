/*
 * Renders the localized continue label for the summary step as white semi-bold 16sp text within a
 * RowScope receiver.
 */
package com.pelvatix.neon.ui.quizzes.quiz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.R

@Composable
fun RowScope.SummaryContinueLabel() {
    // Unlike the start label, this pads all four sides by 4dp, adding 8dp to both width and
    // height, and uses SemiBold rather than Bold.
    Text(
        stringResource(R.string.sa_continue),
        modifier = Modifier.padding(4.dp),
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

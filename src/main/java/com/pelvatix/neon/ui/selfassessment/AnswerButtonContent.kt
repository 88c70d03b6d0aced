package com.pelvatix.neon.ui.selfassessment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit

/**
 * The label of an answer button, announced with its place in the list ("1 of 4 ...").
 */
@Composable
internal fun RowScope.AnswerButtonContent(
    position: Int,
    totalAnswers: Int,
    text: String,
    buttonFontSize: TextUnit,
    buttonLineHeight: TextUnit,
) {
    with(AnswerButtonFilledContent(position, totalAnswers, text, buttonFontSize, buttonLineHeight)) {
        invoke()
    }
}

/*
 * Bold 16 sp Yes and No labels for the quiz exit confirmation, typed as RowScope content so they
 * can fill a button's content slot.
 */
package com.pelvatix.neon.ui.quizzes.quiz.shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.R

internal val quizExitYesButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.quiz_yes), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold) }

/**
 * Color.Unspecified lets Text take its color from the text style or the surrounding content color.
 */
internal val quizExitNoButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.quiz_no), color = Color.Unspecified, fontSize = 16.sp, fontWeight = FontWeight.Bold) }

/*
 * Holds the quiz top bar's close icon: the Material Close vector with a fixed spoken description.
 */
package com.pelvatix.neon.ui.quizzes.quiz.shared

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val quizCloseIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Close, contentDescription = "Close quiz") }

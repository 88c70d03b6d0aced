/*
 * Keeps the collection screen's back arrow as one shared composable lambda, drawn without a
 * content description.
 */
package com.pelvatix.neon.ui.quizzes.collection

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val backNavigationIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = null
    )
}

package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable

/**
 * Internal data holder for a single tab item inside a [VDSTabs] container.
 *
 * @property title The display label for the tab.
 * @property enabled Whether the tab is interactive.
 * @property content A composable lambda that provides the full visual content for this tab's button.
 */
internal data class VDSTabData(
    val title: String,
    val enabled: Boolean,
    val content: @Composable () -> Unit,
)

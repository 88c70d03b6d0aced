/*
 * Bundles a card's container and content colors for the enabled and disabled states.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
data class VDSCardStyleSet(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color
)

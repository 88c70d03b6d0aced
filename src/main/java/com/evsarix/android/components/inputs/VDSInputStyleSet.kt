/*
 * Bundles colors and spacing; its borderWidth is a separate field, not tied to
 * spacing.borderWidth.
 */
package com.evsarix.android.components.inputs

import androidx.compose.ui.unit.Dp

data class VDSInputStyleSet(
    val colors: VDSInputColorSet,
    val borderWidth: Dp,
    val spacing: VDSInputSpacingSet
)

package com.evsarix.android.components.inputs

import androidx.compose.ui.graphics.Color

/**
 * Couleurs utilisées pour dessiner un stepper.
 */
data class VDSStepperStyleSet(
    val background: Color,
    val border: Color,
    val textColor: Color,
    val iconTint: Color,
    val iconTintDisabled: Color,
    val labelColor: Color,
    val supportingTextColor: Color,
)

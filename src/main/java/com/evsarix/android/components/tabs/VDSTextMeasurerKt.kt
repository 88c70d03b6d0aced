@file:JvmName("VDSTextMeasurerKt")

package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

/**
 * Measures text for a tab, remembering the result across recompositions.
 * 
 * @param text The text string to measure.
 * @param size The [VDSTabSize] of the tab.
 * @param constraints The layout constraints.
 * @return The measured text size.
 */
@Composable
fun measureVDSText(
    text: String,
    size: VDSTabSize,
    constraints: Constraints
): IntSize {
    // The measurer is remembered so the same instance and its layout cache survive recomposition.
    val textMeasurer = rememberTextMeasurer()
    // The result is cached per text, size and constraints, so any change to one of them measures
    // again and otherwise recomposition reuses it.
    return remember(text, size, constraints) {
        VDSTextMeasurer.measureVDSText(text, size, constraints, textMeasurer)
    }
}

/*
 * Maps form control state flags to one colour.
 */
@file:JvmName("VDSFormControlKt")

package com.evsarix.android.foundation.forms

/**
 * Get form control color based on state
 */
fun resolveFormControlColor(
    state: VDSFormControlState,
    colors: VDSFormControlColors
): androidx.compose.ui.graphics.Color {
    // First true case wins, so disabled overrides all; error plus focused yields colors.error.
    // Hovered never affects the result.
    return when {
        !state.enabled -> colors.disabled
        state.error -> colors.error
        state.readOnly -> colors.readOnly
        state.selected -> colors.selected
        state.focused -> colors.focused
        state.pressed -> colors.pressed
        else -> colors.default
    }
}

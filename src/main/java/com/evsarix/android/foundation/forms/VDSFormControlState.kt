/*
 * Holds a form control's state flags and can reduce them to the generic interaction state.
 */
package com.evsarix.android.foundation.forms

import com.evsarix.android.foundation.interactive.VDSInteractionState

/**
 * Form control interaction state
 */
data class VDSFormControlState(
    val enabled: Boolean = true,
    val pressed: Boolean = false,
    val focused: Boolean = false,
    val hovered: Boolean = false,
    val error: Boolean = false,
    val selected: Boolean = false,
    val required: Boolean = false,
    val readOnly: Boolean = false
) {
    /**
     * Copies only enabled, pressed, focused and hovered; error, selected, required and readOnly
     * are dropped.
     */
    fun toInteractionState(): VDSInteractionState {
        return VDSInteractionState(
            enabled = enabled,
            pressed = pressed,
            focused = focused,
            hovered = hovered
        )
    }
}

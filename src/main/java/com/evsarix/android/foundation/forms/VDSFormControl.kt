package com.evsarix.android.foundation.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import com.evsarix.android.foundation.interactive.VDSInteractive
import com.evsarix.android.theme.VDSTheme

/**
 * Form control utilities
 * Provides base form control helpers and theming
 */
object VDSFormControl {
    
    /**
     * Get current VDS theme for forms
     */
    @Composable
    fun rememberVDSTheme(): VDSTheme = VDSInteractive.rememberVDSTheme()
    
    /**
     * Create interaction source for form controls
     */
    @Composable
    fun rememberVDSInteractionSource(): MutableInteractionSource {
        // This delegates to VDSInteractive, so form controls get the same interaction source as
        // other interactive elements.
        return VDSInteractive.rememberVDSInteractionSource()
    }
}

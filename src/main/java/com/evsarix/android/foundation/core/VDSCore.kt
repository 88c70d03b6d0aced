package com.evsarix.android.foundation.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.theme.vdsTheme

/**
 * Core VDS system utilities
 * Provides access to the VDS theme and component semantics
 */
object VDSCore {
    
    /**
     * Get current VDS theme
     */
    @Composable
    fun rememberVDSTheme(): VDSTheme = vdsTheme()
    
    /**
     * Apply VDS semantics to a component
     */
    fun vdsComponentSemantics(
        componentType: String,
        label: String? = null
    ): Modifier {
        // The description is set only when a label is given, so unlabeled components add no
        // description of their own.
        return Modifier.semantics {
            applyContentDescription(label, componentType, this)
        }
    }
    
    private fun applyContentDescription(
        label: String?,
        componentType: String,
        semantics: SemanticsPropertyReceiver
    ) {
        if (label != null) {
            // For example, type "Button" and label "Save" produce "Button: Save".
            semantics.contentDescription = "$componentType: $label"
        }
    }
}

package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.evsarix.android.theme.VDSSurface

internal class VDSAccordionLambda23 {
    /**
     * Emits two light-surface items into the caller's column scope: the first starts unchecked and
     * the second checked. Toggles do nothing, so each checked state stays fixed.
     */
    val accordion_item: @Composable ColumnScope.() -> Unit = {
        VDSAccordion(
            title = "Account Settings",
            content = VDSAccordionPreviews.lambda_1,
            description = "Manage your account preferences",
            checked = false,
            onToggleChanged = {},
            variant = VDSSurface.Light
        )

        VDSAccordion(
            title = "Privacy Settings",
            content = VDSAccordionPreviews.lambda_2,
            description = "Control your privacy options",
            checked = true,
            onToggleChanged = {},
            variant = VDSSurface.Light
        )
    }
}

/*
 * Emits two dark-surface VDSAccordion items with no wrapping layout, so their placement is left to
 * the caller; VDSAccordionLambda59 calls this as the content of its VDSAccordionGroup.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

import com.evsarix.android.theme.VDSSurface

object VDSAccordionLambda58 {

    @Composable
    fun invoke() {
        // First accordion - Collapsed
        VDSAccordion(
            title = "Account Settings",
            content = {
                VDSBody(
                    text = "Update your profile information, change your password, or configure two-factor authentication.",
                    size = VDSBodySize.Medium
                )
            },
            subtitle = "Manage your account preferences",
            expanded = false,
            onExpandedChange = {},
            surface = VDSSurface.Dark
        )

        // Second accordion - Expanded
        VDSAccordion(
            title = "Privacy Settings",
            content = { VDSAccordionLambda56.invoke() },
            subtitle = "Control your privacy options",
            expanded = true,
            onExpandedChange = {},
            surface = VDSSurface.Dark
        )
    }
}

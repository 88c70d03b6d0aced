/*
 * Defines a column-scoped composable lambda that stacks two light-surface accordions, one
 * collapsed and one expanded, each filled from a separate singleton content lambda.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.evsarix.android.theme.VDSSurface

internal class VDSAccordionLambda23 {
    /**
     * Both calls pass handlers that do nothing to onExpandedChange, so each accordion keeps its
     * hard-coded expanded value. The column places Account Settings above Privacy Settings.
     */
    val accordion_item: @Composable ColumnScope.() -> Unit = {
        VDSAccordion(
            title = "Account Settings",
            content = ComposableSingletonsVDSAccordionKt1.lambda,
            subtitle = "Manage your account preferences",
            expanded = false,
            onExpandedChange = {},
            surface = VDSSurface.Light
        )

        VDSAccordion(
            title = "Privacy Settings",
            content = ComposableSingletonsVDSAccordionKt12.lambda,
            subtitle = "Control your privacy options",
            expanded = true,
            onExpandedChange = {},
            surface = VDSSurface.Light
        )
    }
}

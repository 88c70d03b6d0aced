package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.evsarix.android.theme.VDSSurface

/**
 * Declared as a ColumnScope extension, so it can only be invoked from inside a column-like scope,
 * such as the accordion group.
 */
@Suppress("NonSkippableComposable")
internal object ComposableSingletonsVDSAccordionKt13 {

 /**
  * Shows three states side by side. Every onToggle handler ignores its argument, so these
  * accordions never expand or collapse from a tap. Each one stays at its fixed expanded value.
  */
 val lambda: @Composable (ColumnScope.() -> Unit) = {
 VDSAccordion(
                titleText = "Enabled Accordion",
                contentContent = {
                    com.evsarix.android.components.VDSBody(
                        text = "This accordion is enabled and fully interactive.",
                        VDSBodySize.Medium
                    )
                },
                descriptionText = "Interactive and functional",
                expanded = false,
                onToggle = { expanded -> },
                enabled = true,
                surface = VDSSurface.Light
            )

            // Disabled accordion
            VDSAccordion(
                titleText = "Disabled Accordion",
                contentContent = {
                    com.evsarix.android.components.VDSBody(
                        text = "This accordion is disabled and not interactive.",
                        VDSBodySize.Medium
                    )
                },
                descriptionText = "Non-interactive state",
                expanded = false,
                onToggle = { expanded -> },
                enabled = false,
                surface = VDSSurface.Light
            )

            // Static accordion (no toggle handler)
            VDSAccordion(
                titleText = "Static Accordion",
                contentContent = {
                    com.evsarix.android.components.VDSBody(
                        text = "This accordion has no expand/collapse functionality.",
                        VDSBodySize.Medium
                    )
                },
                descriptionText = "Display only, no interaction",
                expanded = true,
                onToggle = null,
                surface = VDSSurface.Light
            )
        }
}

/*
 * Defines one composable lambda with a ColumnScope receiver that emits three light-surface
 * accordions in a fixed order: enabled, disabled, then static. Each has a title, a subtitle and a
 * medium body paragraph. Because the receiver is ColumnScope, it can only be invoked from a scope
 * that supplies one, as VDSAccordionGroup's content does when it passes its receiver along. The
 * expanded values are literals, so the enabled and disabled items are requested collapsed and the
 * static one open.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.evsarix.android.theme.VDSSurface

@Suppress("NonSkippableComposable")
internal object ComposableSingletonsVDSAccordionKt13 {

 /**
  * The two onExpandedChange callbacks ignore their argument, so no state here changes when they
  * fire. The static item passes null instead and leaves enabled at VDSAccordion's default.
  */
 val lambda: @Composable (ColumnScope.() -> Unit) = {
 VDSAccordion(
                title = "Enabled Accordion",
                content = {
                    com.evsarix.android.components.VDSBody(
                        text = "This accordion is enabled and fully interactive.",
                        VDSBodySize.Medium
                    )
                },
                subtitle = "Interactive and functional",
                expanded = false,
                onExpandedChange = { expanded -> },
                enabled = true,
                surface = VDSSurface.Light
            )

            // Disabled accordion
            VDSAccordion(
                title = "Disabled Accordion",
                content = {
                    com.evsarix.android.components.VDSBody(
                        text = "This accordion is disabled and not interactive.",
                        VDSBodySize.Medium
                    )
                },
                subtitle = "Non-interactive state",
                expanded = false,
                onExpandedChange = { expanded -> },
                enabled = false,
                surface = VDSSurface.Light
            )

            // Static accordion (no toggle handler)
            VDSAccordion(
                title = "Static Accordion",
                content = {
                    com.evsarix.android.components.VDSBody(
                        text = "This accordion has no expand/collapse functionality.",
                        VDSBodySize.Medium
                    )
                },
                subtitle = "Display only, no interaction",
                expanded = true,
                onExpandedChange = null,
                surface = VDSSurface.Light
            )
        }
}

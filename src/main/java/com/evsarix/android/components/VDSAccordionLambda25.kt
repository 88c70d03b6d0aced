/*
 * Supplies accordion items for a dark surface: three accordions that contrast enabled, disabled
 * and static behaviour, plus one accordion that starts expanded. Both functions are ColumnScope
 * extensions, so they can only be called inside a column-scoped block, such as the content lambda
 * given to the accordion group. The item bodies come from shared precomputed lambdas, not inline
 * blocks.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.evsarix.android.theme.VDSSurface

@Composable
internal fun ColumnScope.VDSAccordionLambda25() {
    VDSAccordion(
        title = "Enabled Accordion",
        content = ComposableSingletonsVDSAccordionKt15.lambda,
        subtitle = "Interactive and functional",
        onExpandedChange = { ignoreFirstToggle(it) },
        enabled = true,
        surface = VDSSurface.Dark
    )
    // With enabled = false this accordion is marked disabled, and its handler ignores the new
    // value just as the first one does.
    VDSAccordion(
        title = "Disabled Accordion",
        content = ComposableSingletonsVDSAccordionKt16.lambda,
        subtitle = "Non-interactive state",
        onExpandedChange = { ignoreSecondToggle(it) },
        enabled = false,
        surface = VDSSurface.Dark
    )
    // A null onExpandedChange is passed here, and enabled is left at its default; the subtitle
    // calls this accordion display only.
    VDSAccordion(
        title = "Static Accordion",
        content = ComposableSingletonsVDSAccordionKt17.lambda,
        subtitle = "Display only, no interaction",
        onExpandedChange = null,
        surface = VDSSurface.Dark
    )
}

/**
 * Both toggle callbacks take the new expanded flag and drop it, so toggling changes no state in
 * this file.
 */
private fun ignoreFirstToggle(it: Boolean) {}

private fun ignoreSecondToggle(it: Boolean) {}

/**
 * Items of the sample accordion group: one initially open accordion showing [AccordionContent].
 */
@Composable
internal fun ColumnScope.AccordionGroupItems() { VDSAccordion("Account Overview", { AccordionContent() }, subtitle = "View all account details", expanded = true, onExpandedChange = { }, surface = VDSSurface.Dark) }

package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.evsarix.android.theme.VDSSurface

/**
 * Items of the sample accordion group: one initially open accordion showing [AccordionContent].
 */
@Composable
internal fun ColumnScope.AccordionGroupItems() { VDSAccordion("Account Overview", { AccordionContent() }, description = "View all account details", defaultOpen = true, onOpenChange = { }, surface = VDSSurface.Dark) }

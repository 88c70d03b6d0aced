/*
 * Places accordion items in a column with 16 dp padding and 16 dp spacing, inside an accordion
 * group on a dark surface. The two functions have the same layout and differ only in which item
 * set the group's content lambda calls.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSSurface

/**
 * The group's content block has a ColumnScope receiver, which is what allows the item extension to
 * be called there.
 */
@Composable
internal fun VDSAccordionLambda26() { Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) { VDSAccordionGroup(surface = VDSSurface.Dark, content = { VDSAccordionLambda25() }) } }

/**
 * Padded column holding the sample accordion group on a dark surface.
 */
@Composable
internal fun VDSAccordionStackedContent() { Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) { VDSAccordionGroup(surface = VDSSurface.Dark, content = { AccordionGroupItems() }) } }

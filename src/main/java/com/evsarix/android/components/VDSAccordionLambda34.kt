/*
 * Builds a demo of three accordions, each opened and closed on its own, on a light surface inside
 * a padded column. Each open flag lives in its own remembered state, is read as expanded, and is
 * written back through onExpandedChange, so a tap recomposes with only that flag changed.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.theme.VDSSurface

internal object VDSAccordionLambda34 {
    val lambda_34: @Composable (() -> Unit) = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The state holders are created inside the group's content lambda, so remember ties
            // them to that spot in the composition: they outlive recomposition but reset if the
            // group leaves it.
            VDSAccordionGroup(surface = VDSSurface.Light) {
                // Each flag starts false, so every entry first renders collapsed.
                var expanded1 by remember { mutableStateOf(false) }
                var expanded2 by remember { mutableStateOf(false) }
                var expanded3 by remember { mutableStateOf(false) }
                // Writing the requested value straight into expanded1 is what makes the toggle
                // stick; the accordion only reads expanded, so without this write it would stay
                // false.
                VDSAccordion(
                    title = "What is the Variable Design System?",
                    content = { VDSBody(text = "A token-based design system with runtime-swappable brands, built for Compose apps that need multi-brand agility.") },
                    expanded = expanded1,
                    onExpandedChange = { expanded1 = it },
                )
                VDSAccordion(
                    title = "How does brand switching work?",
                    content = { VDSBody(text = "The VDSThemeProvider swaps all token values at runtime when the variant changes, no recompilation needed.") },
                    expanded = expanded2,
                    onExpandedChange = { expanded2 = it },
                )
                VDSAccordion(
                    title = "What components are available?",
                    content = { VDSBody(text = "9 components: Button, Badge, Icon, Divider, Heading, Body, SectionHeader, Stepper, and Accordion.") },
                    expanded = expanded3,
                    onExpandedChange = { expanded3 = it },
                )
            }
        }
    }
}

package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Checkbox examples
 * 
 * Shows VDSCheckbox components in these states:
 * - Basic checked/unchecked states
 * - Description content using VDSBody components
 * - Custom content without a label
 * - Disabled states
 * - Error states with validation messages
 * - Required field indicators
 */
@Composable
internal fun VDSCheckboxLambda10() {
    // Main container with consistent spacing
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // === Basic States ===
        
        // Unchecked state - default appearance
        VDSCheckbox(
            checked = false,
            onCheckedChange = {},
            label = "Unchecked"
        )
        
        // Checked state - shows selected appearance
        VDSCheckbox(
            checked = true,
            onCheckedChange = {},
            label = "Checked"
        )
        
        // === Rich Content Examples ===
        
        // Label with VDSBody description
        VDSCheckbox(
            checked = false,
            onCheckedChange = {},
            label = "Option with Description",
            content = {
                VDSBody(
                    text = "This option displays both a label and helpful descriptive text below it.",
                    size = VDSBodySize.Small,
                    color = VDSTextColor.Secondary
                )
            }
        )
        
        // Checked state with VDSBody description
        VDSCheckbox(
            checked = true,
            onCheckedChange = {},
            label = "Checked with Description",
            content = {
                VDSBody(
                    text = "This option is currently checked and includes helpful description text.",
                    size = VDSBodySize.Small,
                    color = VDSTextColor.Secondary
                )
            }
        )
        
        // Custom content without a label
        VDSCheckbox(
            checked = false,
            onCheckedChange = {},
            content = {
                // Complete control over the description layout
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The checkbox above this Column has no label, so this bold Medium Primary
                    // line is the only heading beside it. It stands in for the label that the
                    // other examples pass as a string. Keep it first in the Column, which stacks
                    // from the top, so it stays above the body text.
                    VDSBody(
                        // Custom Content Title
                        text = "Custom Content Title",
                        size = VDSBodySize.Medium,
                        color = VDSTextColor.Primary,
                        bold = true
                    )
                    // The secondary line uses Small size and Secondary color, matching the
                    // description text in the labelled examples. Only the title differs in size,
                    // color and weight. Changing these values here does not affect
                    // VDSCheckboxLambda12, which repeats the same layout as a separate value.
                    VDSBody(
                        // This checkbox uses only the children parameter for custom content layout.
                        text = "This checkbox uses only the children parameter for custom content layout.",
                        size = VDSBodySize.Small,
                        color = VDSTextColor.Secondary
                    )
                }
            }
        )
        
        // === Disabled State ===
        
        // Disabled unchecked checkbox
        VDSCheckbox(
            checked = false,
            onCheckedChange = {},
            label = "Disabled with Description",
            content = {
                VDSBody(
                    // This option is disabled and shows how description text appears in disabled state.
                    text = "This option is disabled and shows how description text appears in disabled state.",
                    size = VDSBodySize.Small,
                    color = VDSTextColor.Disabled
                )
            },
            enabled = false
        )
        
        // Disabled checked checkbox
        VDSCheckbox(
            checked = true,
            onCheckedChange = {},
            label = "Disabled Checked",
            content = {
                VDSBody(
                    // Checked but disabled with description text.
                    text = "Checked but disabled with description text.",
                    size = VDSBodySize.Small,
                    color = VDSTextColor.Disabled
                )
            },
            enabled = false
        )
        
        // === Error State ===
        
        // Checkbox showing validation error with description
        VDSCheckbox(
            checked = false,
            onCheckedChange = {},
            label = "Error State with Description",
            content = {
                VDSBody(
                    // This option shows error state with both description and error message.
                    text = "This option shows error state with both description and error message.",
                    size = VDSBodySize.Small,
                    color = VDSTextColor.Secondary
                )
            },
            isError = true,
            errorText = "This field is required"
        )
        
        // === Required Field ===
        
        // Checkbox with required asterisk indicator
        VDSCheckbox(
            checked = false,
            onCheckedChange = {},
            label = "Required Field",
            content = {
                VDSBody(
                    text = "This is a required field with an asterisk indicator.",
                    size = VDSBodySize.Small,
                    color = VDSTextColor.Secondary
                )
            },
            required = true
        )
        
        // Terms and conditions marked as required
        VDSCheckbox(
            checked = false,
            onCheckedChange = {},
            label = "Terms and Conditions",
            content = {
                VDSBody(
                    text = "You must accept the terms and conditions to continue.",
                    size = VDSBodySize.Small,
                    color = VDSTextColor.Secondary
                )
            },
            required = true
        )

    }
}

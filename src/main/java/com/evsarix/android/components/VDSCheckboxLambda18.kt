/*
 * Stacks ten VDSCheckbox calls in one padded column, each with a different mix of the checked,
 * label, content, enabled, isError, errorText and required arguments. Every checked value is a
 * literal and every onCheckedChange is an empty lambda, so each box stays in the state written
 * here whatever the user taps. Description text reaches each checkbox through its content slot as
 * VDSBody calls, either directly or wrapped in a nested Column when there is more than one line.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * This function is private and takes no parameters, so nothing outside can change what it shows.
 * All inputs are the literals below, and reordering the calls changes only their order on screen.
 */
@Composable
private fun VDSCheckboxLambda18() {
        // The 16dp padding surrounds the whole stack, while spacedBy(16.dp) adds space only
        // between neighbouring checkboxes. Ten children give nine gaps, 144dp in total, with
        // nothing extra before the first or after the last.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Normal Checkbox
            VDSCheckbox(
                checked = false,
                onCheckedChange = { },
                label = "Unchecked"
            )

            // Checked Checkbox
            VDSCheckbox(
                checked = true,
                onCheckedChange = { },
                label = "Checked"
            )

            // Checkbox with Description
            VDSCheckbox(
                checked = false,
                onCheckedChange = { },
                label = "Option with Description",
                content = {
                    VDSBody(
                        text = "This is additional description text that provides more context about this checkbox option.",
                        size = VDSBodySize.Small,
                        color = VDSTextColor.Secondary
                    )
                }
            )

            // Checked Checkbox with Description
            VDSCheckbox(
                checked = true,
                onCheckedChange = { },
                label = "Checked with Description",
                content = {
                    VDSBody(
                        text = "This option is currently checked and includes helpful description text.",
                        size = VDSBodySize.Small,
                        color = VDSTextColor.Secondary
                    )
                }
            )

            // Checkbox with Children (custom content)
            VDSCheckbox(
                checked = false,
                onCheckedChange = { },
                content = {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Medium size and bold = true set this first line apart from the
                            // Small, secondary-colour line below it.
                            VDSBody(
                                text = "Custom Content Title",
                                size = VDSBodySize.Medium,
                                color = VDSTextColor.Primary,
                                bold = true
                            )
                            // This checkbox passes no label, so these two VDSBody lines are the
                            // only text given to it. Arrangement.Top stacks them with no added
                            // gap.
                            VDSBody(
                                text = "This checkbox uses only the children parameter for custom content layout.",
                                size = VDSBodySize.Small,
                                color = VDSTextColor.Secondary
                            )
                        }
                }
            )

            // Disabled Checkbox
            VDSCheckbox(
                checked = false,
                onCheckedChange = { },
                label = "Disabled with Description",
                content = {
                    VDSBody(
                        text = "This option is currently disabled and includes helpful description text.",
                        size = VDSBodySize.Small,
                        color = VDSTextColor.Secondary
                    )
                },
                enabled = false
            )

            // Disabled Checked Checkbox
            VDSCheckbox(
                checked = true,
                onCheckedChange = { },
                label = "Disabled Checked",
                content = {
                    VDSBody(
                        text = "This option is currently disabled and includes helpful description text.",
                        size = VDSBodySize.Small,
                        color = VDSTextColor.Secondary
                    )
                },
                enabled = false
            )

            // Error State Checkbox
            VDSCheckbox(
                checked = false,
                onCheckedChange = { },
                label = "Error State with Description",
                content = {
                    VDSBody(
                        text = "This option is currently disabled and includes helpful description text.",
                        size = VDSBodySize.Small,
                        color = VDSTextColor.Secondary
                    )
                },
                isError = true,
                errorText = "This field is required"
            )

            // Required Field Checkbox
            VDSCheckbox(
                checked = false,
                onCheckedChange = { },
                label = "Required Field",
                content = {
                    VDSBody(
                        text = "This option is currently disabled and includes helpful description text.",
                        size = VDSBodySize.Small,
                        color = VDSTextColor.Secondary
                    )
                },
                required = true
            )

            // This is the only checkbox whose content holds two lines spaced 4dp apart. Like the
            // Required Field box above, it sets required = true and does not pass isError or
            // errorText.
            VDSCheckbox(
                checked = false,
                onCheckedChange = { },
                label = "Terms and Conditions",
                content = {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Secondary colour and Small size match the single-line descriptions used
                        // by the other checkboxes.
                        VDSBody(
                            text = "I agree to the terms of service and privacy policy.",
                            size = VDSBodySize.Small,
                            color = VDSTextColor.Secondary
                        )
                        // This line differs from the one above only in Primary colour and bold =
                        // true; the size stays Small.
                        VDSBody(
                            text = "Required for account creation",
                            size = VDSBodySize.Small,
                            color = VDSTextColor.Primary,
                            bold = true
                        )
                    }
                },
                required = true
            )
        }
}

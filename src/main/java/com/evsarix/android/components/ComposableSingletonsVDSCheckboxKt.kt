/*
 * Holds a fixed set of composable lambdas, each rendering a column of VDSCheckbox examples that
 * move from bare boxes to labelled, disabled, error and required variants. The showcase lambdas
 * lambda_1 to lambda_5 pass constant checked values and empty onCheckedChange callbacks, so each
 * box shows one frozen state and taps change nothing. lambda_5 fills the checkboxes' content slots
 * with the description lambdas lambda_12 to lambda_18, which render VDSBody text. Because this is
 * an object, each lambda is created once and the same instance goes to every caller.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.evsarix.android.tokens.layout.LayoutTokens

/**
 * Declared internal, so only code in the same module can reach these lambdas.
 */
internal object ComposableSingletonsVDSCheckboxKt {
    /**
     * Covers the four combinations of checked and enabled with no label, so the box is shown
     * without text: unchecked, checked, disabled unchecked and disabled checked.
     */
    val lambda_1: @Composable (() -> Unit) = @Composable {
        // LayoutTokens.Space.space2X sets the gap between entries, so a change to the theme token changes
        // the spacing in every showcase here.
        Column(
            verticalArrangement = Arrangement.spacedBy(LayoutTokens.Space.space2X),
            horizontalAlignment = Alignment.Start,
        ) {
            // The empty callback drops every change, and checked is a constant, so this box stays
            // unchecked however often it is tapped.
            VDSCheckbox(checked = false, onCheckedChange = {})
            VDSCheckbox(checked = true, onCheckedChange = {})
            VDSCheckbox(checked = false, onCheckedChange = {}, enabled = false)
            VDSCheckbox(checked = true, onCheckedChange = {}, enabled = false)
        }
    }

    /**
     * Shows two enabled unchecked boxes and then two disabled ones. The calls pass only checked,
     * label and enabled, so every other setting of these four entries comes from VDSCheckbox's
     * defaults.
     */
    val lambda_2: @Composable (() -> Unit) = @Composable {
        Column(
            verticalArrangement = Arrangement.spacedBy(LayoutTokens.Space.space2X),
            horizontalAlignment = Alignment.Start,
        ) {
            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                label = "Small checkbox",
            )
            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                label = "Large checkbox",
            )
            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                label = "Small disabled",
                enabled = false,
            )
            VDSCheckbox(
                checked = true,
                onCheckedChange = {},
                label = "Large disabled",
                enabled = false,
            )
        }
    }

    /**
     * Lists four labelled enabled boxes, then the same four labels as disabled boxes. The first of
     * each group is unchecked and the other three are checked, so each enabled entry can be
     * compared with its disabled twin.
     */
    val lambda_3: @Composable (() -> Unit) = @Composable {
        Column(
            verticalArrangement = Arrangement.spacedBy(LayoutTokens.Space.space2X),
            horizontalAlignment = Alignment.Start,
        ) {
            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                label = "Primary color",
            )

            VDSCheckbox(
                checked = true,
                onCheckedChange = {},
                label = "Basic color",
            )

            VDSCheckbox(
                checked = true,
                onCheckedChange = {},
                label = "Warning color",
            )

            VDSCheckbox(
                checked = true,
                onCheckedChange = {},
                label = "Alert color",
            )

            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                label = "Primary disabled",
                enabled = false,
            )

            VDSCheckbox(
                checked = true,
                onCheckedChange = {},
                label = "Basic disabled",
                enabled = false,
            )

            VDSCheckbox(
                checked = true,
                onCheckedChange = {},
                label = "Warning disabled",
                enabled = false,
            )

            VDSCheckbox(
                checked = true,
                onCheckedChange = {},
                label = "Alert disabled",
                enabled = false,
            )
        }
    }

    /**
     * Repeats the checked and enabled grid of lambda_1 with labels added, showing how label text
     * sits beside each state.
     */
    val lambda_4: @Composable (() -> Unit) = @Composable {
        Column(
            verticalArrangement = Arrangement.spacedBy(LayoutTokens.Space.space2X),
            horizontalAlignment = Alignment.Start,
        ) {
            VDSCheckbox(checked = false, onCheckedChange = {}, label = "Unchecked checkbox")

            VDSCheckbox(checked = true, onCheckedChange = {}, label = "Checked checkbox")

            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                label = "Disabled unchecked",
                enabled = false,
            )

            VDSCheckbox(
                checked = true,
                onCheckedChange = {},
                label = "Disabled checked",
                enabled = false,
            )
        }
    }

    /**
     * lambda_12 to lambda_18 are declared after this property, but reading them here still works.
     * The reads happen inside the lambda body when it is composed, and by then the object's
     * initializer has set every property.
     */
    val lambda_5: @Composable (() -> Unit) = @Composable {
        Column(
            verticalArrangement = Arrangement.spacedBy(LayoutTokens.Space.space2X),
            horizontalAlignment = Alignment.Start,
        ) {
            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                label = "Checkbox with description",
                content = lambda_12,
            )

            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                label = "Disabled with description",
                content = lambda_13,
                enabled = false,
            )

            VDSCheckbox(
                checked = true,
                onCheckedChange = {},
                label = "Checked disabled with description",
                content = lambda_14,
                enabled = false,
            )

            // Passes isError and errorText together with the lambda_15 description, so one entry
            // exercises the error path while a description is present.
            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                label = "Error checkbox",
                content = lambda_15,
                errorText = "This field is required",
                isError = true,
            )

            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                label = "Required checkbox",
                content = lambda_16,
                required = true,
            )

            // Has no label, so the content slot from lambda_17 is the only text beside the box.
            VDSCheckbox(
                checked = false,
                onCheckedChange = {},
                content = lambda_17,
            )

            VDSCheckbox(
                checked = true,
                onCheckedChange = {},
                label = "Large with description",
                content = lambda_18,
            )
        }
    }

    // Description slots used by the checkboxes in lambda_5.
    val lambda_12: @Composable (() -> Unit) = @Composable {
        VDSBody(
            text = "This option allows you to receive optional notifications about your account activity.",
            size = VDSBodySize.Small,
            color = VDSTextColor.Secondary,
        )
    }

    /**
     * Sets VDSTextColor.Disabled by hand to match the disabled checkbox that uses this slot. The
     * color is not taken from that checkbox's enabled flag, so changing enabled there leaves this
     * text's color as it is.
     */
    val lambda_13: @Composable (() -> Unit) = @Composable {
        VDSBody(
            text = "This option is disabled and shows how description text appears in disabled state.",
            size = VDSBodySize.Small,
            color = VDSTextColor.Disabled,
        )
    }

    val lambda_14: @Composable (() -> Unit) = @Composable {
        VDSBody(
            text = "Checked but disabled with description text.",
            size = VDSBodySize.Small,
            color = VDSTextColor.Disabled,
        )
    }

    val lambda_15: @Composable (() -> Unit) = @Composable {
        VDSBody(
            text = "This option shows error state with both description and error message.",
            size = VDSBodySize.Small,
            color = VDSTextColor.Secondary,
        )
    }

    val lambda_16: @Composable (() -> Unit) = @Composable {
        VDSBody(
            text = "This is a required field with an asterisk indicator.",
            size = VDSBodySize.Small,
            color = VDSTextColor.Secondary,
        )
    }

    /**
     * Uses a fixed 4.dp gap instead of the LayoutTokens spacing of the showcase columns, so a
     * change to space2X does not move these two lines.
     */
    val lambda_17: @Composable (() -> Unit) = @Composable {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            VDSBody(
                text = "I agree to the terms of service and privacy policy.",
                size = VDSBodySize.Small,
                color = VDSTextColor.Secondary,
            )
            // Bold text in VDSTextColor.Primary sets the requirement note apart from the Secondary
            // text above it.
            VDSBody(
                text = "Required for account creation",
                size = VDSBodySize.Small,
                color = VDSTextColor.Primary,
                bold = true,
            )
        }
    }

    /**
     * Used by the last, checked entry of lambda_5. Like most of the other slots, it renders Small
     * body text in the Secondary color.
     */
    val lambda_18: @Composable (() -> Unit) = @Composable {
        VDSBody(
            text = "Larger checkbox size with description text.",
            size = VDSBodySize.Small,
            color = VDSTextColor.Secondary,
        )
    }
}

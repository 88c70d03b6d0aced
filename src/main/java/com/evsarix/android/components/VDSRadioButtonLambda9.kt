/*
 * Lays out a fixed gallery of twelve radio buttons in one padded column, each showing a different
 * mix of states. Every onClick is empty and every selected flag is a literal, so selection never
 * changes when a button is tapped. Eight buttons pass a content slot, and each slot calls a
 * separate singleton composable that draws text under the label.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows the radio button in its different states.
 */
@Composable
fun VDSRadioButtonPreview() {
    // 16 dp of padding on every side and 16 dp between buttons. spacedBy adds no gap before the
    // first button or after the last.
    Column(verticalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier.padding(16.dp)) {
        VDSRadioButton(
            selected = false,
            onClick = { },
            label = "Unselected",
        )
        VDSRadioButton(
            selected = true,
            onClick = { },
            label = "Selected",
        )
        // emphasized is set only on this pair, which shows bold labels in both selection states.
        VDSRadioButton(
            selected = false,
            onClick = { },
            label = "Unselected Bold Label",
            emphasized = true,
        )
        VDSRadioButton(
            selected = true,
            onClick = { },
            label = "Selected Bold Label",
            emphasized = true,
        )
        VDSRadioButton(
            selected = false,
            onClick = { },
            label = "Option with Description",
            content = { ComposableSingletonsVDSRadioButtonKtLambda1() },
        )
        VDSRadioButton(
            selected = true,
            onClick = { },
            label = "Selected with Description",
            content = { ComposableSingletonsVDSRadioButtonKtLambda2() },
        )
        // This is the only button with no label argument, so it relies on VDSRadioButton's default
        // label and shows its slot content.
        VDSRadioButton(
            selected = false,
            onClick = { },
            content = { ComposableSingletonsVDSRadioButtonKtLambda3() },
        )
        VDSRadioButton(
            selected = false,
            onClick = { },
            label = "Disabled with Description",
            content = { ComposableSingletonsVDSRadioButtonKtLambda4() },
            enabled = false,
        )
        // Pairs enabled = false with selected = true, unlike the disabled button just above, which
        // is unselected.
        VDSRadioButton(
            selected = true,
            onClick = { },
            label = "Disabled Selected",
            content = { VDSRadioButtonLambda5() },
            enabled = false,
        )
        // isError and errorMessage are passed together. The description comes from the slot, and
        // the error message is a separate string.
        VDSRadioButton(
            selected = false,
            onClick = { },
            label = "Error State with Description",
            content = { VDSRadioButtonLambda6() },
            isError = true,
            errorMessage = "This field is required",
        )
        VDSRadioButton(
            selected = false,
            onClick = { },
            label = "Required Field",
            content = { VDSRadioButtonLambda7() },
            required = true,
        )
        // Marked required like the button above. Its slot draws both a description and a price.
        VDSRadioButton(
            selected = false,
            onClick = { },
            label = "Premium Plan",
            content = { VDSRadioButtonLambda8() },
            required = true,
        )
    }
}

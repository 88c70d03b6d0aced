/*
 * Renders a design-time preview that stacks five VDSPhoneInput samples in a padded column: an
 * empty US field, a filled US field, an error sample, an international field and a disabled field.
 * The first four each keep their text in a remembered mutableStateOf and write edits back through
 * onValueChange, so each field holds its own value across recompositions. The disabled sample
 * passes a fixed string and a no-op callback instead.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSTheme

@Preview(name = "VDSPhoneInput - All States", showBackground = true)
@Composable
private fun VDSPhoneInputPreview() {
    VDSTheme {
        // The samples are spaced 16 dp apart inside 16 dp of padding and aligned to the start
        // edge.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Default US format
            var phone1 by remember { mutableStateOf("") }
            // This sample starts from an empty string, the only one with no initial digits.
            VDSPhoneInput(
                value = phone1,
                onValueChange = { phone1 = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = "(XXX) XXX-XXXX",
                supportingText = SupportingText("Enter your 10-digit phone number"),
                label = "Phone Number",
                format = PhoneNumberFormat.US
            )

            // Filled value
            var phone2 by remember { mutableStateOf("5551234567") }
            // The initial value is ten bare digits with no punctuation.
            VDSPhoneInput(
                value = phone2,
                onValueChange = { phone2 = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = "(XXX) XXX-XXXX",
                supportingText = SupportingText("US format with area code"),
                label = "Contact Number",
                format = PhoneNumberFormat.US
            )

            // Error state
            var phone3 by remember { mutableStateOf("123") }
            // Three digits are fewer than the ten the supporting text asks for, and this is the
            // only sample that passes true as SupportingText's second argument.
            VDSPhoneInput(
                value = phone3,
                onValueChange = { phone3 = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = "(XXX) XXX-XXXX",
                supportingText = SupportingText("Please enter a valid 10-digit phone number", true),
                label = "Emergency Contact",
                format = PhoneNumberFormat.US
            )

            // International format with country code
            var phone4 by remember { mutableStateOf("5551234567") }
            // Uses the same ten digits as the filled US sample, so it differs only in format,
            // placeholder, label and supporting text.
            VDSPhoneInput(
                value = phone4,
                onValueChange = { phone4 = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = "+1 XXX XXX XXXX",
                supportingText = SupportingText("International format with country code"),
                label = "International Number",
                format = PhoneNumberFormat.INTERNATIONAL
            )

            // Disabled state
            VDSPhoneInput(
                value = "5551234567",
                onValueChange = { },
                modifier = Modifier.fillMaxWidth(),
                placeholder = "(XXX) XXX-XXXX",
                enabled = false,
                label = "Registered Number",
                supportingText = SupportingText("This number cannot be changed"),
                format = PhoneNumberFormat.US
            )
        }
    }
}

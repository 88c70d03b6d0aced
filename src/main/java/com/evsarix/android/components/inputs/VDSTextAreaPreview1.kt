/*
 * Renders four VDSTextArea samples stacked in a padded column: an empty editable field, a
 * pre-filled one with a length limit, one with error supporting text, and a disabled read-only
 * one. The first three each keep their text in remembered state that their onValueChange writes
 * back, so typed input replaces the shown value across recompositions. The disabled sample passes
 * a constant string and an empty callback, so nothing it emits is stored.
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
import androidx.compose.ui.unit.dp

/**
 * Preview configurations for VDSTextArea component
 * Shows different states and configurations
 */

@Composable
fun VDSTextAreaPreview1() {
    // Samples sit 16dp apart and 16dp in from the edges, aligned to the start.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {

                    // Default TextArea

        var defaultText by remember { mutableStateOf("") }
        // Starts from an empty string. The line range of 3 to 6 is handed to VDSTextArea
        // unchanged.
        VDSTextArea(
            value = defaultText,
                onValueChange = { defaultText = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "Enter your message here...",
            label = "Default TextArea",
            supportingText = SupportingText("This is helper text"),
            minLines = 3,
            maxLines = 6,
        )

                    // TextArea with character limit
        var limitedText by remember { mutableStateOf("This is some sample content that demonstrates how the TextArea component handles existing text and character counting.") }
        // The seeded text is shorter than the 200 passed as maxLength, so the sample opens with
        // content already counted against the limit.
        VDSTextArea(
            value = limitedText,
                onValueChange = { limitedText = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "Type your response...",
            label = "With Character Limit",
            supportingText = SupportingText("Maximum 200 characters"),
            maxLength = 200,
            minLines = 4,
            maxLines = 8,
        )

                    // TextArea with error state
        var errorText by remember { mutableStateOf("Invalid content") }
        // isError is a constant true, so the error styling stays on whatever text is typed, since
        // nothing re-evaluates it.
        VDSTextArea(
            value = errorText,
                onValueChange = { errorText = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "Please enter valid content...",
            label = "Error State",
            supportingText = SupportingText("This field contains invalid content", isError = true),
            minLines = 3,
            maxLines = 5,
        )

                    // Disabled TextArea
        VDSTextArea(
            value = "This TextArea is disabled and cannot be edited",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            label = "Disabled TextArea",
            supportingText = SupportingText("This field is read-only"),
            enabled = false,
            minLines = 2,
            maxLines = 4,
        )
    }
}

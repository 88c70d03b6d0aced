/*
 * Stacks five dropdowns in a padded black column, one for each state, so the dark-background look
 * can be checked side by side. Each one gets a fixed value and a change handler that does nothing.
 * Nothing a user picks is kept, and each state comes only from the arguments passed.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The dropdown in its default, selected, error, disabled and read-only states on a black background.
 */
internal object VDSDropdownSelectStatesDark {
    @Composable
    operator fun invoke() {
        // The background comes before the padding, so black also fills the 16 dp inset. spacedBy
        // puts 12 dp only between neighbouring dropdowns, not before the first or after the last.
        Column(
            modifier = Modifier
                .background(Color(0xFF000000))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            VDSDropdownSelect(
                value = null,
                onValueChange = { },
                options = sampleOptions,
                label = "Select an option",
                helperText = "Default State",
            )
            VDSDropdownSelect(
                value = "option2",
                onValueChange = { },
                options = sampleOptions,
                helperText = "Selected State",
            )
            // Sets isError together with errorText and a null value, so the error flag is paired
            // with a message and an empty selection.
            VDSDropdownSelect(
                value = null,
                onValueChange = { },
                options = sampleOptions,
                label = "Required field",
                helperText = "Error State",
                errorText = "Selection is required",
                isError = true,
            )
            VDSDropdownSelect(
                value = "option1",
                onValueChange = { },
                options = sampleOptions,
                helperText = "Disabled State",
                enabled = false,
            )
            // Uses readOnly rather than enabled = false, so the two non-editable looks sit next to
            // each other for comparison.
            VDSDropdownSelect(
                value = "option3",
                onValueChange = { },
                options = sampleOptions,
                helperText = "Read-Only State",
                readOnly = true,
            )
        }
    }
}

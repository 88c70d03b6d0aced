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
        // A black background shows how each state reads against a dark surface.
        Column(
            modifier = Modifier
                .background(Color(0xFF000000))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Same five states as the light sample, in the same order, so the two can be compared
            // one to one.
            VDSDropdownSelect(
                selectedValue = null,
                onSelectionChange = { },
                options = sampleOptions,
                label = "Select an option",
                helperText = "Default State",
            )
            VDSDropdownSelect(
                selectedValue = "option2",
                onSelectionChange = { },
                options = sampleOptions,
                helperText = "Selected State",
                infoTooltip = "Option has been selected",
            )
            // The error text shows only with isError set; the null selection is what it reports.
            VDSDropdownSelect(
                selectedValue = null,
                onSelectionChange = { },
                options = sampleOptions,
                label = "Required field",
                helperText = "Error State",
                errorText = "Selection is required",
                isError = true,
            )
            // Disabled with a preselected value, so the value shows while the field takes no
            // input.
            VDSDropdownSelect(
                selectedValue = "option1",
                onSelectionChange = { },
                options = sampleOptions,
                helperText = "Disabled State",
                infoTooltip = "Currently disabled",
                enabled = false,
            )
            // Read-only with a value, to set it beside the disabled state above.
            VDSDropdownSelect(
                selectedValue = "option3",
                onSelectionChange = { },
                options = sampleOptions,
                helperText = "Read-Only State",
                infoTooltip = "Cannot be modified",
                readOnly = true,
            )
        }
    }
}

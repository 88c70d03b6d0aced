/*
 * Renders design-time previews of VDSInputStepper as vertical lists of captioned sample states.
 * Three preview entry points exist: the light and dark ones both draw the shared list from
 * VDSInputStepperPreviewContent, and the edge-case one builds its own list of bound, large-number
 * and long-error samples. Every sample goes through VDSInputStepperPreviewItem, which draws a
 * caption above one stepper and maps its own parameter names onto the stepper's. No state is held
 * anywhere, so each sample shows a fixed value.
 */
package com.evsarix.android.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The device spec is 1080 by 2000 px at 440 dpi, a scale of 2.75, so the canvas is about 393 by
 * 727 dp.
 */
@Preview(
    name = "Light Mode",
    showBackground = true,
    device = "spec:width=1080px,height=2000px,dpi=440"
)
@Composable
fun VDSInputStepperPreviewLight() {
    VDSInputStepperPreviewContent()
}

/**
 * The only difference from the light preview is the black background argument; the content
 * composable is the same.
 */
@Preview(
    name = "Dark Mode",
    showBackground = true,
    backgroundColor = 0xFF000000,
    device = "spec:width=1080px,height=2000px,dpi=440"
)
@Composable
fun VDSInputStepperPreviewDark() {
    VDSInputStepperPreviewContent()
}

/**
 * Uses the same device spec as the other previews so that all three can be compared at one size.
 */
@Preview(
    name = "Edge Cases",
    showBackground = true,
    device = "spec:width=1080px,height=2000px,dpi=440"
)
@Composable
fun VDSInputStepperPreviewEdgeCases() {
    // Lists samples at the ends of a 0 to 100 range, a large value without bounds, and a negative
    // value with wrapping error text; the -5 sample passes no minValue or maxValue.
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Value at the lower bound
        VDSInputStepperPreviewItem(
            title = "At Minimum (0)",
            value = 0,
            label = "Minimum Value",
            helperText = "Cannot go below 0",
            minValue = 0,
            maxValue = 100
        )

        // Value at the upper bound
        VDSInputStepperPreviewItem(
            title = "At Maximum (100)",
            value = 100,
            label = "Maximum Value",
            helperText = "Cannot go above 100",
            minValue = 0,
            maxValue = 100
        )

        // Large values with a large step
        VDSInputStepperPreviewItem(
            title = "Large Numbers",
            value = 999999,
            label = "Large Value",
            helperText = "Testing with large numbers",
            stepSize = 1000
        )

        // Long error text
        VDSInputStepperPreviewItem(
            title = "Long Error Message",
            value = -5,
            label = "Invalid Range",
            errorMessage = "This is a very long error message that demonstrates how the component handles extensive error text that might wrap to multiple lines",
            hasError = true
        )
    }
}

@Composable
private fun VDSInputStepperPreviewContent() {
    // The 24 dp item spacing adds to each item's own 8 dp bottom padding, so about 32 dp separates
    // one stepper from the next caption.
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Basic usage
        VDSInputStepperPreviewItem(
            title = "Basic Stepper",
            value = 5,
            label = "Quantity",
            helperText = "Select the desired quantity"
        )

        // With min and max
        VDSInputStepperPreviewItem(
            title = "With Min/Max (1-10)",
            value = 3,
            label = "Rating",
            helperText = "Rate from 1 to 10",
            minValue = 1,
            maxValue = 10
        )

        // Error state
        VDSInputStepperPreviewItem(
            title = "Error State",
            value = 0,
            label = "Required Field",
            errorMessage = "Value must be greater than 0",
            hasError = true
        )

        // Disabled state
        VDSInputStepperPreviewItem(
            title = "Disabled State",
            value = 2,
            label = "Disabled Field",
            helperText = "This field is currently disabled",
            enabled = false
        )

        // Without label
        VDSInputStepperPreviewItem(
            title = "Minimal Stepper",
            value = 1
        )

        // Custom step size
        VDSInputStepperPreviewItem(
            title = "Step Size 5",
            value = 10,
            label = "Step by 5",
            helperText = "Increments/decrements by 5",
            stepSize = 5
        )
    }
}

/**
 * Optional parameters default to null or false, so a sample sets only the states it shows;
 * hasError is separate from errorMessage and must be set along with it.
 */
@Composable
private fun VDSInputStepperPreviewItem(
    title: String,
    value: Int,
    label: String? = null,
    helperText: String? = null,
    errorMessage: String? = null,
    hasError: Boolean = false,
    enabled: Boolean = true,
    minValue: Int? = null,
    maxValue: Int? = null,
    stepSize: Int = 1
) {
    // fillMaxWidth lets long helper or error text wrap at the screen edge rather than widen the
    // column.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
    ) {
        // Material3 Text and MaterialTheme are fully qualified here because the file does not
        // import them; the extra 16 dp padding on top of the outer 16 dp places the caption 32 dp
        // from the edge.
        androidx.compose.material3.Text(
            text = title,
            style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
            color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        // onValueChange discards the new value and value is a constant argument, so any
        // interaction in the preview leaves the displayed number unchanged.
        VDSInputStepper(
            value = value,
            onValueChange = {},
            label = label,
            supportingText = helperText,
            errorText = errorMessage,
            isError = hasError,
            enabled = enabled,
            minValue = minValue,
            maxValue = maxValue,
            step = stepSize,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}

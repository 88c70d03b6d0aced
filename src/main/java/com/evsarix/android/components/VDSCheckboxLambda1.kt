package com.evsarix.android.components

import androidx.compose.runtime.Composable

// Secondary description text shown under a checkbox option.
@Composable
internal fun VDSCheckboxLambda1() {
    // Takes no parameters, so every call renders the same fixed text.
    VDSBody(
        text = "This is additional description text that provides more context about this checkbox option.",
        size = VDSBodySize.Small,
        color = VDSTextColor.Secondary
    )
}

package com.evsarix.android.components

import androidx.compose.runtime.Composable

/**
 * Description shown under the required field preview option.
 */
internal object VDSRadioButtonLambda7 {
    @Composable
    operator fun invoke() {
        // Describes the row that sets showAsterisk, so the text should stay in step with that
        // flag.
        VDSBody(
            text = "This is a required field with an asterisk indicator.",
            size = VDSBodySize.Small,
            color = VDSTextColor.Secondary,
        )
    }
}

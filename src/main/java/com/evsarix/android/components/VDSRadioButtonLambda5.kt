package com.evsarix.android.components

import androidx.compose.runtime.Composable

/**
 * Description shown under the disabled selected preview option.
 */
internal object VDSRadioButtonLambda5 {
    @Composable
    operator fun invoke() {
        // Disabled text color matches the disabled selected preview row that uses this
        // description.
        VDSBody(
            text = "Selected but disabled with description text.",
            size = VDSBodySize.Small,
            color = VDSTextColor.Disabled,
        )
    }
}

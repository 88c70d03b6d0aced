/*
 * Renders one small line of secondary-colored body text. The preview passes it as the content slot
 * of its error-state radio button, so it sits apart from that button's error message.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

/**
 * Description shown under the error state preview option.
 */
internal object VDSRadioButtonLambda6 {
    @Composable
    operator fun invoke() {
        VDSBody(
            text = "This option shows error state with both description and error message.",
            size = VDSBodySize.Small,
            color = VDSTextColor.Secondary,
        )
    }
}

/*
 * Emits one small, secondary-colour VDSBody line, the same description passed as content to the
 * "Option with Description" checkbox in VDSCheckboxLambda18.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

@Composable
private fun VDSCheckboxLambda2() {
        VDSBody(
            text = "This is additional description text that provides more context about this checkbox option.",
            size = VDSBodySize.Small,
            color = VDSTextColor.Secondary
        )
}

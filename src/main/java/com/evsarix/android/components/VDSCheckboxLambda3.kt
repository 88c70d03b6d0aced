/*
 * Emits the one-line VDSBody description that the "Checked with Description" checkbox in
 * VDSCheckboxLambda18 uses as content.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

@Composable
private fun VDSCheckboxLambda3() {
        VDSBody(
            text = "This option is currently checked and includes helpful description text.",
            size = VDSBodySize.Small,
            color = VDSTextColor.Secondary
        )
}

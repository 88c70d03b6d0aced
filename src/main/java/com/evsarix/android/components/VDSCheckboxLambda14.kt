/*
 * Supplies small description text in the disabled color, matching the disabled checked checkbox's
 * content in VDSCheckboxLambda10.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable

internal val VDSCheckboxLambda14: @Composable () -> Unit = {
            VDSBody(
                // Checked but disabled with description text.
                text = "Checked but disabled with description text.",
                size = VDSBodySize.Small,
                color = VDSTextColor.Disabled
            )
        }

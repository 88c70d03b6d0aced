package com.evsarix.android.components

import androidx.compose.runtime.Composable

/**
 * This uses VDSTextColor.Disabled, unlike the Secondary used by enabled examples. This matches a
 * checkbox shown with isEnabled = false.
 */
internal val VDSCheckboxLambda13: @Composable () -> Unit = {
            VDSBody(
                // This option is disabled and shows how description text appears in disabled state.
                text = "This option is disabled and shows how description text appears in disabled state.",
                size = VDSBodySize.Small,
                color = VDSTextColor.Disabled
            )
        }

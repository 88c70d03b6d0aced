package com.evsarix.android.components

import androidx.compose.runtime.Composable

/**
 * The color here is Secondary, not an error color. Any error styling comes from the checkbox's
 * isError and errorMessage, not from this text.
 */
internal val VDSCheckboxLambda15: @Composable () -> Unit = {
            VDSBody(
                // This option shows error state with both description and error message.
                text = "This option shows error state with both description and error message.",
                size = VDSBodySize.Small,
                color = VDSTextColor.Secondary
            )
        }

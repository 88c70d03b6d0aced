package com.evsarix.android.components

import androidx.compose.runtime.Composable

/**
 * This is the description for the required-field example. The asterisk it mentions is drawn by the
 * checkbox when isRequired is set, not by this text.
 */
internal val VDSCheckboxLambda16: @Composable () -> Unit = {
            VDSBody(
                // This is a required field with an asterisk indicator.
                text = "This is a required field with an asterisk indicator.",
                size = VDSBodySize.Small,
                color = VDSTextColor.Secondary
            )
        }

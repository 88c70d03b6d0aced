package com.evsarix.android.components

import androidx.compose.runtime.Composable

/**
 * This is the same description content written inline for the "Checked with Description" example.
 * Editing one copy leaves the other unchanged.
 */
internal val VDSCheckboxLambda11: @Composable () -> Unit = {
            VDSBody(
                // This option is currently checked and includes helpful description text.
                text = "This option is currently checked and includes helpful description text.",
                size = VDSBodySize.Small,
                color = VDSTextColor.Secondary
            )
        }

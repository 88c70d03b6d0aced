/*
 * Supplies a composable block stacking a bold title over a smaller secondary description, matching
 * the label-less checkbox content in VDSCheckboxLambda10.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * Held as a value so it can be passed to any no-argument composable slot.
 */
internal val VDSCheckboxLambda12: @Composable () -> Unit = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Column places children top to bottom, so this title must stay first.
                VDSBody(
                    // Custom Content Title
                    text = "Custom Content Title",
                    size = VDSBodySize.Medium,
                    color = VDSTextColor.Primary,
                    bold = true
                )
                VDSBody(
                    // This checkbox uses only the children parameter for custom content layout.
                    text = "This checkbox uses only the children parameter for custom content layout.",
                    size = VDSBodySize.Small,
                    color = VDSTextColor.Secondary
                )
            }
        }

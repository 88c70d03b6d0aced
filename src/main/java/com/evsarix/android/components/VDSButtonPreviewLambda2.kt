/*
 * Stacks three rows of sample buttons in a padded column. The first two rows each pair a Large and
 * a Small button, one row for the Primary use and one for the Secondary use. The third row shows
 * both uses with enabled set to false. Every onClick is an empty lambda, so pressing any button
 * does nothing.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sample layout of the button sizes, uses and disabled states
 */
internal val VDSButtonPreviewLambda2: @Composable () -> Unit = @Composable {
    // Rows and columns both use 16.dp gaps, and Alignment.Start keeps the rows flush left even
    // when their widths differ.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            VDSButton(text = "Primary Large", onClick = {}, size = VDSButtonSize.Large, use = VDSButtonUse.Primary)
            VDSButton(text = "Primary Small", onClick = {}, size = VDSButtonSize.Small, use = VDSButtonUse.Primary)
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            VDSButton(text = "Secondary Large", onClick = {}, size = VDSButtonSize.Large, use = VDSButtonUse.Secondary)
            VDSButton(text = "Secondary Small", onClick = {}, size = VDSButtonSize.Small, use = VDSButtonUse.Secondary)
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Size is omitted here, so these two buttons take whatever default VDSButton declares
            // for it.
            VDSButton(text = "Disabled Primary", onClick = {}, enabled = false, use = VDSButtonUse.Primary)
            VDSButton(text = "Disabled Secondary", onClick = {}, enabled = false, use = VDSButtonUse.Secondary)
        }
    }
}

/*
 * Shows a modal bottom sheet with a title, a description and a full-width "learn more" button
 * stacked top to bottom with fixed gaps. The caller controls when it appears by composing it. The
 * sheet calls onDismiss when the user asks to dismiss it. The button only forwards onButtonClick,
 * so closing the sheet after a tap is up to the caller.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvatix.neon.R
import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSText
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionBottomSheet(
    title: String,
    description: String,
    onButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Because partial expansion is not skipped, the sheet can rest at a half-height state before
    // it fully expands.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // Only the top corners are rounded, since the bottom edge meets the bottom of the screen.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = Color.White
    ) {
        // The column is padded 16dp at the sides and bottom. Its top gap comes from the first
        // spacer instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp)) // Top spacing

            // Each VDS component gets its own Light surface theme scope, matching the white sheet
            // container.
            VDSTheme(VDSSurface.Light) {
                VDSText(
                    text = title,
                    style = MaterialTheme.typography.headlineMedium,
                    align = TextAlign.Start
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            VDSTheme(VDSSurface.Light) {
                VDSText(
                    text = description,
                    style = MaterialTheme.typography.bodyMedium,
                    align = TextAlign.Start
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The box fills the width, so the full-width button spans the column's inner width
            // minus the 16dp side padding.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                VDSTheme(VDSSurface.Light) {
                    // The label comes from string resources, so it follows the device locale,
                    // while the title and description arrive already resolved.
                    VDSButton(
                        text = stringResource(R.string.learn_more),
                        onClick = { onButtonClick() },
                        modifier = Modifier.fillMaxWidth(),
                        containerColor = Color(0xFF000000),
                        textColor = Color(0xFF000000),
                        borderColor = Color(0xFFFFFFFF)
                    )
                }
            }
        }
    }
}

/**
 * Only an empty MaterialTheme is rendered here. The sheet itself does not appear in the preview.
 */
@Preview(showBackground = true)
@Composable
fun SubscriptionBottomSheetPreview() {
    MaterialTheme {
    }
}

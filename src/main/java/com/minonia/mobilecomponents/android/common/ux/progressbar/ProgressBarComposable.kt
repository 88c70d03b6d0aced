/*
 * Shows a circular progress indicator centred in the full space its parent allows, or nothing at
 * all. Its diameter and colour default to the shared style values ProgressSpinnerSize and
 * ProgressSpinnerColor.
 */
package com.minonia.mobilecomponents.android.common.ux.progressbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.minonia.mobilecomponents.android.common.ux.style.ProgressSpinnerColor
import com.minonia.mobilecomponents.android.common.ux.style.ProgressSpinnerSize
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun DisplayProgressSpinner(
    show: Boolean = true,
    size: Dp = ProgressSpinnerSize,
    color: Color = ProgressSpinnerColor
) {
    // When show is false nothing is emitted, so a caller can keep this call in place and toggle it
    // from state.
    if (show) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(size), color = color)
        }
    }
}

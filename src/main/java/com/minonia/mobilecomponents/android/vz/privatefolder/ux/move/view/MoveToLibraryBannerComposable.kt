package com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState

/**
 * Row above the home graph offering to move the items being moved back to the library. A tap sets
 * moveBack on the state, which raises the confirmation dialog; when [enabled] is false the row is
 * dimmed and ignores taps.
 */
@Composable
fun MoveToLibraryBanner(moveState: MoveState, enabled: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (enabled) 1f else ContentAlpha.disabled)
            .clickable(enabled = enabled) { moveState.moveBack = true },
        verticalAlignment = Alignment.CenterVertically,
        content = moveToLibraryBannerLambda,
    )
}

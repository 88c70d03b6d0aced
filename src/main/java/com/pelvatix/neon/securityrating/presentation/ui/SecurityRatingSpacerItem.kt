/*
 * Adds a fixed 24 dp vertical gap as a lazy list item, painted with the theme's primary surface
 * color so the gap matches the surrounding cards.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.theme.VDSTheme

internal class SecurityRatingSpacerItem(
    private val theme: VDSTheme
) {
    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(color = theme.colors.surfacePrimary),
            contentAlignment = Alignment.TopStart
        ) {
            // The Box fills the width, but its height comes only from this spacer, giving 24 dp.
            Spacer(
                Modifier.height(24.dp)
            )
        }
    }
}

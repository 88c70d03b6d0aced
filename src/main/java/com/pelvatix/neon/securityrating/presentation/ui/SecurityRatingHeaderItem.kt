/*
 * Wraps Header in a full-width box painted with the theme's primary surface colour, for use inside
 * a lazy list item block.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evsarix.android.theme.VDSTheme

/**
 * The LazyItemScope receiver only restricts where this can be called; the body uses none of its
 * members.
 */
@Composable
internal fun LazyItemScope.SecurityRatingHeaderItem(
    theme: VDSTheme,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.colors.surfacePrimary),
        contentAlignment = Alignment.TopStart
    ) {
       Header()
    }
}

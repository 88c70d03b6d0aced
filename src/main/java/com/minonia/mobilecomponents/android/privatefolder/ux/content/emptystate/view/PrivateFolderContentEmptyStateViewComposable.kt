/*
 * Renders the empty-state view as a surface in the theme's background color, with nothing drawn
 * inside it.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.content.emptystate.view

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun PrivateFolderEmptyStateView() {
    Surface(color = MaterialTheme.colors.background){
    }
}

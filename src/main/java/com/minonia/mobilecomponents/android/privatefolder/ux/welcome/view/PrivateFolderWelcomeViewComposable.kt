/*
 * Renders a Material Surface filled with the current theme's background colour as the private
 * folder welcome view.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.welcome.view

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun PrivateFolderWelcomeView(onGetStarted: () -> Unit) {
    Surface(
        color = MaterialTheme.colors.background
    ) {
    }
}

/*
 * Draws the private folder home screen as a Surface filled with the theme's background colour.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.home.view

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun PrivateFolderHomeView(
  onGetStarted: () -> Unit
) {
  Surface(
    color = MaterialTheme.colors.background
  ) {
  }
}

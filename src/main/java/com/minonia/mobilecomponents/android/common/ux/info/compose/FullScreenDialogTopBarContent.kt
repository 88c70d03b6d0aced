/*
 * Wraps InfoScreenTopActionBarComposable so the scaffold's top bar can be built from a font family
 * and close callback, then invoked like a composable.
 */
package com.minonia.mobilecomponents.android.common.ux.info.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

internal class FullScreenDialogTopBarContent(private val fonts: FontFamily, private val onClose: () -> Unit) {

    @Composable
    operator fun invoke() {
        InfoScreenTopActionBarComposable(
            fontFamily = fonts,
            onClose = onClose
        )
    }
}

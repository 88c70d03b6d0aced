/*
 * A composable function value that shows a text button and runs the given dismiss callback on each
 * tap.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

class DismissButton(private val onDismiss: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = onDismiss) {

        }
    }
}

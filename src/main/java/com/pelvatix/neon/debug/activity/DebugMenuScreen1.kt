/*
 * Draws the debug menu's top app bar as a composable object. The title and the back-button content
 * come from the shared lambda3 and lambda4 values, and a tap on the button runs onBackPressed.
 */
package com.pelvatix.neon.debug.activity

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

@Suppress("UnusedReceiverParameter")
internal class DebugMenuScreen1(private val onBackPressed: () -> Unit) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // The navigation icon is an IconButton that forwards clicks straight to the constructor
        // callback.
        TopAppBar(title = ComposableSingletonsDebugMenuActivity.lambda3, navigationIcon = {
            IconButton(onClick = onBackPressed, content = ComposableSingletonsDebugMenuActivity.lambda4)
        })
    }
}

package com.pelvatix.neon.debug.activity

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Shared composable lambdas of the debug menu's top bar.
internal object ComposableSingletonsDebugMenuActivity {
    /** Title of the debug menu's top bar. */
    internal val lambda3: @Composable () -> Unit = {
        Text(text = "Debug Menu")
    }

    /** Back arrow shown in the top bar's navigation button. */
    internal val lambda4: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
}

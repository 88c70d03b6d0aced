package com.minonia.composables.navigation

import android.os.Bundle
import androidx.compose.runtime.compositionLocalOf

/**
 * Extends CompositionLocal values to have a navigation arguments instance
 */
val LocalNavArguments = compositionLocalOf<Bundle?> {
    // Reading this local outside a provider throws, so each destination's content must be wrapped
    // by a provider; the provided bundle itself may be null.
    error("No LocalNavArguments provided")
}

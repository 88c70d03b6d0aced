/*
 * Exposes a NavHostController to composables through a composition local; reading it outside a
 * providing scope throws IllegalStateException.
 */
package com.minonia.composables

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavHostController

val LocalNavController: ProvidableCompositionLocal<NavHostController> = compositionLocalOf {
    throw IllegalStateException("No LocalNavController provided")
}

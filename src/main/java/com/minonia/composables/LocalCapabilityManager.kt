/*
 * Exposes a CapabilityManager to composables through a composition local.
 */
package com.minonia.composables

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.minonia.mobilecomponents.android.common.service.CapabilityManager

val LocalCapabilityManager: ProvidableCompositionLocal<CapabilityManager> = compositionLocalOf {
    // There is no default: reading it without a provider in scope throws IllegalStateException.
    throw IllegalStateException("No LocalCapabilityManager provided")
}

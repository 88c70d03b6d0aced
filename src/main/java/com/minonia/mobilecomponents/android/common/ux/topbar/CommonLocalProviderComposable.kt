/*
 * Declares the composition local for the shared TopAppBarData. Reading it with no provider above
 * throws IllegalStateException.
 */
package com.minonia.mobilecomponents.android.common.ux.topbar

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalTopAppBarData: ProvidableCompositionLocal<TopAppBarData> =
    compositionLocalOf { throw IllegalStateException("Not Provided") }

/*
 * Has no default: reading it without a provider throws IllegalStateException.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate

import androidx.compose.runtime.compositionLocalOf

val LocalNavState = compositionLocalOf<NavState> {
    error("No LocalNavState provided")
}

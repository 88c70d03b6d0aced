/*
 * Shows the fragment's debug screen and maps its back action to popping the parent back stack.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.runtime.Composable

@Composable
internal fun PushNotificationDebugHost(fragment: PushNotificationDebugFragment) {
    fragment.PushNotificationDebugScreen(
        onBack = { fragment.parentFragmentManager.popBackStack() }
    )
}

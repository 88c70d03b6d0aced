/*
 * Shows SubscriptionBottomSheet with a fixed title and description, a button handler that does
 * nothing, and a dismiss handler that logs a debug line.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components

import androidx.compose.runtime.Composable
import timber.log.Timber

internal val subscriptionBottomSheetExample: @Composable () -> Unit = {
    SubscriptionBottomSheet(
        title = "Available with subscription",
        description = "You need [subscription name] to use [feature name].",
        onButtonClick = {},
        onDismiss = { Timber.tag("SubscriptionBottomSheet").d("Dismissed") }
    )
}

/*
 * Builds the debug menu body: a scrolling list of option cards and an environment selection
 * dialog. Each option pairs a title and a description with a click callback. Six of the callbacks
 * come from the constructor, and two call methods on the passed DebugMenuActivity. Whether the
 * dialog shows is read from the shared showEnvDialog state. This class only ever writes false to
 * that state, both on dismiss and after a choice, so opening the dialog is left to whoever owns
 * the state.
 */
package com.pelvatix.neon.debug.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelvatix.neon.debug.model.AppEnvironment

/**
 * Implements a composable (PaddingValues) -> Unit, so an instance can be passed where a
 * screen-body lambda taking scaffold padding is expected.
 */
@Suppress("UnusedReceiverParameter")
internal class DebugMenuScreen2(
    private val onLocalyticsClicked: () -> Unit,
    private val onNetworkClicked: () -> Unit,
    private val onFeatureFlagsClicked: () -> Unit,
    private val onDatabaseInspectorClicked: () -> Unit,
    private val onPushNotificationClicked: () -> Unit,
    private val onSpecificFeatureTestingClicked: () -> Unit,
    private val activity: DebugMenuActivity,
    private val showEnvDialog: MutableState<Boolean>,
    private val currentEnvironment: AppEnvironment
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Padding is applied twice, in order: the incoming paddingValues first, then an extra 16dp
        // inside it. Cards are spaced 8dp apart.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The list order here is the display order. The list is rebuilt each time this content
            // lambda runs.
            val options = listOf(
                DebugMenuActivity.DebugOption(
                    "Localytics Events",
                    "View and monitor Localytics events",
                    onLocalyticsClicked
                ),
                DebugMenuActivity.DebugOption(
                    "Network Logs",
                    "View network requests and responses",
                    onNetworkClicked
                ),
                DebugMenuActivity.DebugOption(
                    "Feature Flags",
                    "View and override Firebase feature flags",
                    onFeatureFlagsClicked
                ),
                DebugMenuActivity.DebugOption(
                    "Database Inspector",
                    "Inspect local Room database tables and contents",
                    onDatabaseInspectorClicked
                ),
                DebugMenuActivity.DebugOption(
                    "Push Notifications",
                    "Test push notifications and view Firebase token",
                    onPushNotificationClicked
                ),
                DebugMenuActivity.DebugOption(
                    "Specific Feature Testing",
                    "Test specific app features",
                    onSpecificFeatureTestingClicked
                ),
                DebugMenuActivity.DebugOption(
                    "Copy L2 Tokens",
                    "Test L2 tokens JWT validity",
                    ::onCopyL2TokensClicked
                ),
                DebugMenuActivity.DebugOption(
                    "Clear Cache",
                    "Clear app cache and preferences",
                    ::onClearCacheClicked
                )
            )
            
            // No key is given, so items are identified by position in the list.
            items(options) { option ->
                activity.DebugOptionCard(option)
            }
        }
        
        // Environment Selection Dialog
        activity.EnvironmentSelectionDialog(
            showEnvDialog.value,
            ::onEnvDialogDismissed,
            { env ->
                showEnvDialog.value = false
                // The dialog is hidden by writing false to the shared state before the activity
                // handles the chosen environment.
                activity.handleEnvironmentChange(env)
            },
            currentEnvironment
        )
    }

    /**
     * Passed as a method reference, so the option's callback calls copyL2Tokens on the activity at
     * click time.
     */
    private fun onCopyL2TokensClicked() {
        activity.copyL2Tokens()
    }

    /**
     * Same pattern as above. It delegates to clearAppCacheAndPrefs on the activity when the card
     * is tapped.
     */
    private fun onClearCacheClicked() {
        activity.clearAppCacheAndPrefs()
    }

    /**
     * Used as the dialog's dismiss callback. It only hides the dialog and leaves the environment
     * unchanged.
     */
    private fun onEnvDialogDismissed() {
        showEnvDialog.value = false
    }
}

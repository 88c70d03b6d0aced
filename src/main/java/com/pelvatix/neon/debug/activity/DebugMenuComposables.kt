/*
 * Compose UI for the debug menu activity. OnCreateContent builds one DebugMenuContent per activity
 * and renders it. DebugMenuScreenContent draws a top bar whose back arrow calls the supplied
 * callback. DebugMenuScreenBody draws a scrolling list of cards, each made by the activity from a
 * DebugOption and filled by DebugOptionCardContent. The environment dialog is composed with the
 * list and given showEnvDialog's current value; its dismiss and select callbacks set that state
 * back to false.
 */
package com.pelvatix.neon.debug.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.debug.model.AppEnvironment

/** The debug menu activity's whole content: the menu, or the selected debug fragment. */
@Composable
internal fun OnCreateContent(activity: DebugMenuActivity) {
    // remember, keyed on activity, keeps the same DebugMenuContent across recompositions and
    // builds a new one only when a different activity is passed.
    remember(activity) { DebugMenuContent(activity) }.Content()
}

/** Top bar of the debug menu; the back arrow closes the menu. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DebugMenuScreenContent(onBackPressed: () -> Unit) {
    // The bar has no actions, and onBackPressed is invoked as given, so what back does is up to
    // the caller.
    TopAppBar(
        title = { Text(text = "Debug Menu") },
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        }
    )
}

/**
 * The list of debug options, one card each, in on-screen order, and the environment dialog. The
 * last two options call back into the activity directly.
 */
@Composable
internal fun DebugMenuScreenBody(
    onNetworkClicked: () -> Unit,
    onFeatureFlagsClicked: () -> Unit,
    onLocalyticsClicked: () -> Unit,
    onPushNotificationClicked: () -> Unit,
    onDatabaseInspectorClicked: () -> Unit,
    onSpecificFeatureTestingClicked: () -> Unit,
    activity: DebugMenuActivity,
    showEnvDialog: MutableState<Boolean>,
    currentEnvironment: AppEnvironment,
    paddingValues: PaddingValues = PaddingValues(0.dp),
) {
    // The surrounding padding is applied first and the 16dp inset inside it, so content clears the
    // bars and keeps its own margin, with options 8dp apart.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The first six entries forward callbacks from the caller. The last two capture activity
        // and call its methods when tapped; for example, tapping Clear Cache runs
        // clearAppCacheAndPrefs.
        val options = listOf(
            DebugMenuActivity.DebugOption("Localytics Events", "View and monitor Localytics events", onLocalyticsClicked),
            DebugMenuActivity.DebugOption("Network Logs", "View network requests and responses", onNetworkClicked),
            DebugMenuActivity.DebugOption("Feature Flags", "View and override Firebase feature flags", onFeatureFlagsClicked),
            DebugMenuActivity.DebugOption("Database Inspector", "Inspect local Room database tables and contents", onDatabaseInspectorClicked),
            DebugMenuActivity.DebugOption("Push Notifications", "Test push notifications and view Firebase token", onPushNotificationClicked),
            DebugMenuActivity.DebugOption("Specific Feature Testing", "Test specific app features", onSpecificFeatureTestingClicked),
            DebugMenuActivity.DebugOption("Copy L2 Tokens", "Test L2 tokens JWT validity") { activity.copyL2Tokens() },
            DebugMenuActivity.DebugOption("Clear Cache", "Clear app cache and preferences") { activity.clearAppCacheAndPrefs() }
        )
        // No key is given, so cards are identified by position, and inserting an option shifts the
        // identity of every card after it.
        items(options) { option ->
            activity.DebugOptionCard(option)
        }
    }

    // This sits outside the LazyColumn, so it runs on every composition of this body. The
    // arguments are the current showEnvDialog value, a dismiss callback, a select callback and,
    // last, the current environment.
    activity.EnvironmentSelectionDialog(
        showEnvDialog.value,
        { showEnvDialog.value = false },
        { env ->
            // The dialog is closed before the environment change runs, which may restart the app.
            showEnvDialog.value = false
            activity.handleEnvironmentChange(env)
        },
        currentEnvironment
    )
}

/** Title in bold over a muted description, inside a debug option's card. */
@Composable
internal fun DebugOptionCardContent(option: DebugMenuActivity.DebugOption) {
    // The column fills the card's width with a 16dp inset and stacks the texts from the top left.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = option.title,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // A 4dp gap separates the 18sp bold title from the 14sp description.
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = option.description,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp
        )
    }
}

/** Title of the environment selection dialog. */
@Composable
internal fun EnvironmentDialogTitle() {
    Text(text = "Select Environment", fontWeight = FontWeight.Bold)
}

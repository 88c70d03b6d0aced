package com.minonia.mobilecomponents.android.privatefolder.ux.settings.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.minonia.mobilecomponents.android.privatefolder.ux.R
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.data.PrivateFolderSettingsItem
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

/**
 * Displays list of private folder Setting items
 *
 * @param settingsItems list of private folder Setting items [PrivateFolderSettingsItem]
 * @param showEnableBioMetricsDialog value to decide if enable bio metrics dialog should be visible or not
 * @param showDisableBiometricsDialog value to decide if disable bio metrics dialog should be visible or not
 * @param isBackHandlerEnabled value to check if back handler should be enabled
 * @param enableBiometricsDialog composable to show biometrics enabling dialog
 * @param disableConfirmationDialog composable to show confirmation dialog for biometrics disabling
 * @param disposableAction a invoke function to handle different action based on different settings
 * @param onExit invoke function to to handle hardware back key back flow
 */
@Composable
internal fun PrivateFolderSettingsView(
    settingsItems: List<PrivateFolderSettingsItem>,
    showEnableBioMetricsDialog: Boolean,
    showDisableBiometricsDialog: Boolean,
    isBackHandlerEnabled: Boolean,
    onExit: () -> Unit,
    disposableAction: (Boolean) -> Unit,
    enableBiometricsDialog: @Composable () -> Unit,
    disableConfirmationDialog: @Composable (PrivateFolderSettingsItem) -> Unit
) {
    // Keyed on Unit, so this runs once when the view enters composition: disposableAction gets
    // false on entry and true on leaving, not on each recomposition.
    DisposableEffect(Unit) {
        disposableAction(false)
        onDispose { disposableAction(true) }
    }

    // While disabled, the back press falls through to the next enabled handler instead of calling
    // onExit.
    BackHandler(enabled = isBackHandlerEnabled) {
        onExit()
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        val state = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = dimensionResource(R.dimen.settings_horizontal_padding)),
            state = state,
        ) {
            // Keys come from each item's hashCode, so two items that hash equal in the same list
            // give duplicate keys, which LazyColumn rejects at runtime.
            items(settingsItems, key = { it.hashCode() }) { item ->
                PrivateFolderSettingsItemView(item)
            }
        }
        // Both dialogs are drawn after the list inside the Box, so they sit above it.
        if (showEnableBioMetricsDialog) {
            enableBiometricsDialog()
        }
        if (showDisableBiometricsDialog) {
            disableConfirmationDialog(settingsItems.getBiometricsItem())
        }
    }
}

@ExcludeNotGeneratedFromCodeCoverage
fun List<PrivateFolderSettingsItem>.getBiometricsItem(): PrivateFolderSettingsItem {
    // Throws IndexOutOfBoundsException when no item has the biometrics title, so the list must
    // contain it whenever the disable dialog is shown; with duplicates, the first match is used.
    return this.filter { (it.titleResId == R.string.private_folder_settings_title_biometrics) }[0]
}

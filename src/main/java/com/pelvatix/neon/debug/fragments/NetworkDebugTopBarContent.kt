/*
 * Builds the top app bar of the network debug screen, with a back button that calls the supplied
 * callback and three actions that work on the fragment's view model or on the loaded log list.
 * Clear and refresh delegate to the view model, and clear also shows a short toast. Share converts
 * each stored entity into a network log and hands the list to the share helper. The fragment must
 * still be attached when an action runs, because requireContext is called inside the click
 * handlers.
 */
package com.pelvatix.neon.debug.fragments

import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.pelvatix.neon.debug.database.entity.NetworkLogEntity
import com.pelvatix.neon.debug.utils.NetworkLogUtils

private class NetworkDebugTopBarContent(onBackPressed: () -> Unit, fragment: NetworkDebugFragment, logs: State<List<NetworkLogEntity>>) {
    private val onBackPressed = onBackPressed
    private val fragment = fragment
    private val logs = logs
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        val onBackPressed = onBackPressed
        val fragment = fragment
        val logs = logs
        TopAppBar(
            title = { Text(text = "Network Debug") },
            actions = {
                IconButton(onClick = { clearLogs(fragment) }, content = { Icon(Icons.Default.Delete, contentDescription = "Clear logs") })
                IconButton(onClick = { refreshLogs(fragment) }, content = { Icon(Icons.Default.Refresh, contentDescription = "Refresh logs") })
                IconButton(onClick = { shareLogs(fragment, logs) }, content = { Icon(Icons.Default.Share, contentDescription = "Share logs") })
            },
            navigationIcon = { IconButton(onClick = onBackPressed, content = { Icon(Icons.Default.ArrowBack, contentDescription = "Back") }) }
        )
    }
    companion object {
        /**
         * Reads state.value at click time, so it shares whatever list is loaded at that moment; an
         * empty list maps to an empty list and is still handed to the share helper.
         */
        private fun shareLogs(fragment: NetworkDebugFragment, state: State<List<NetworkLogEntity>>) {
            val context = fragment.requireContext()
            val networkLogs = state.value.map { NetworkLogUtils.mapEntityToNetworkLog(it) }
            NetworkLogUtils.shareNetworkLogs(networkLogs, context)
        }

        private fun refreshLogs(fragment: NetworkDebugFragment) {
            fragment.viewModel.refreshLogs()
        }

        /**
         * The toast is shown right after the clear call returns, without waiting for any result
         * from it.
         */
        private fun clearLogs(fragment: NetworkDebugFragment) {
            fragment.viewModel.clearCurrentSessionLogs()
            Toast.makeText(fragment.requireContext(), "Network logs cleared", Toast.LENGTH_SHORT).show()
        }
    }
}

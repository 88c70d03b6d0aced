package com.pelvatix.neon.debug.fragments

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.pelvatix.neon.R
import com.pelvatix.neon.debug.DebugMenuManager
import com.pelvatix.neon.debug.logger.LocalyticsDebugLogger

import java.io.File

import kotlinx.coroutines.delay

/**
 * Fragment that displays Localytics debug logs using Jetpack Compose.
 *
 * This fragment shows Localytics analytics events in a structured log view with sharing capabilities.
 */
@Suppress("MagicNumber")
class LocalyticsDebugFragment : Fragment() {

    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    fun LocalyticsDebugScreen(
        debugManager: DebugMenuManager,
        onBackPressed: () -> Unit
    ) {
        // The default of false keeps polling off until the manager's setting is read.
        var isEnabled by remember { mutableStateOf(false) }
        var logs by remember { mutableStateOf(emptyList<LocalyticsDebugLogger.LogEntry>()) }

        // Poll the logger every two seconds while logging is enabled
        LaunchedEffect(isEnabled) {
            // The loop re-checks the captured state each pass. When isEnabled changes, the effect
            // is cancelled at delay and relaunched, so a false value stops polling.
            while (isEnabled) {
                logs = LocalyticsDebugLogger.getLogs()
                delay(2000L)
            }
        }

        // Runs once on first composition. Setting isEnabled here restarts the polling effect
        // above, so polling starts only if the manager reports logging as enabled. The logger is
        // synced to that flag before the first read.
        LaunchedEffect(Unit) {
            isEnabled = debugManager.isLocalyticsLoggingEnabled()
            LocalyticsDebugLogger.setEnabled(isEnabled)
            logs = LocalyticsDebugLogger.getLogs()
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(R.string.debug_menu_localytics_analytics_logs)
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = onBackPressed) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "Back"
                            )
                        }
                    },
                    actions = {
                        // Clear logs
                        IconButton(
                            onClick = {
                                logs = emptyList()
                                LocalyticsDebugLogger.clearLogs()
                            }
                        ) {
                            Icon(
                                Icons.Default.Delete,
                                contentDescription = stringResource(R.string.debug_menu_clear_logs),
                            )
                        }

                        // Reload logs
                        IconButton(
                            onClick = {
                                logs = LocalyticsDebugLogger.getLogs()
                            }
                        ) {
                            Icon(
                                Icons.Default.Refresh,
                                contentDescription = stringResource(R.string.debug_menu_reload_logs),
                            )
                        }

                        // Share logs
                        IconButton(
                            onClick = {
                                shareLogs(logs, requireContext())
                            }
                        ) {
                            Icon(
                                Icons.Default.Share,
                                contentDescription = stringResource(R.string.debug_menu_share_analytics_logs),
                            )
                        }
                    }
                )
            }
        ) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                // Entries are rendered without a lazy list or scrolling, so every entry is
                // composed on each recomposition.
                logs.forEach { entry ->
                    Text(text = entry.message)
                }
            }
        }
    }

    fun shareLogs(logData: List<LocalyticsDebugLogger.LogEntry>, context: Context) {
        // Each entry becomes a bracketed timestamp line followed by its message, and entries are
        // joined by single newlines. An empty list writes an empty file.
        val formattedLogText = logData.joinToString("\n") { entry ->
            val formattedDate = LocalyticsDebugLogger.formatTimestamp(entry.timestamp)
            "[$formattedDate]\n${entry.message}"
        }

        // A fixed name in the cache directory means each share overwrites the previous export
        // rather than piling up files.
        val file = File(context.cacheDir, "localytics_logs.txt")
        file.writeText(formattedLogText)

        // The authority must match a FileProvider declared with this package name plus
        // ".provider", and that provider's paths must cover cacheDir, or getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            file
        )

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this grant the receiving app cannot open the content URI and the attachment
            // arrives unreadable.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // startActivity here is the Fragment's own, so this throws if the fragment is not
        // attached, even though a context is passed in.
        startActivity(Intent.createChooser(intent, "Share Localytics Logs"))

    }
}

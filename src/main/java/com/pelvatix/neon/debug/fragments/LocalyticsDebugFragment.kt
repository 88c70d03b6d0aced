package com.pelvatix.neon.debug.fragments

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.instabug.apm.fragment.InstabugSpannableFragment
import com.evsarix.android.components.VDSCard
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.pelvatix.neon.debug.DebugMenuManager
import com.pelvatix.neon.debug.logger.LocalyticsDebugLogger
import com.pelvatix.neon.debug.model.LocalyticsLogEvent
import com.pelvatix.neon.debug.utils.LocalyticsLogExportFormatter
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import com.pelvatix.neon.R
import java.io.File
import kotlinx.coroutines.delay

/**
 * Fragment that displays Localytics debug logs using Jetpack Compose.
 *
 * This fragment shows Localytics analytics events in a structured log view with sharing capabilities.
 */
@Suppress("MagicNumber")
class LocalyticsDebugFragment : Fragment(), InstabugSpannableFragment {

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
            isEnabled = debugManager.isLocalyticsLoggingEnabled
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


    @androidx.compose.runtime.Composable
    fun LocalyticsDebugScreen(onBack: () -> Unit) {
        // Each remember block runs once per composition, so the manager lookup and the initial
        // logs snapshot are not redone on every recomposition.
        val debugMenuManager = remember { DebugMenuManager.getInstance(requireContext()) }
        val isEnabled = remember { mutableStateOf(debugMenuManager.isLocalyticsLoggingEnabled) }
        // This holds a snapshot, not a live view; it changes only when syncLoggingState,
        // refreshLogs or the controls assign a new list.
        val logs = remember { mutableStateOf(LocalyticsDebugLogger.getLogs()) }
        // While this is non-null the details dialog is shown; both the dismiss action and the
        // Close button set it back to null.
        val showLogDetail = remember { mutableStateOf<LocalyticsDebugLogger.LogEntry?>(null) }

        // Sync state whenever logging is toggled
        androidx.compose.runtime.LaunchedEffect(isEnabled.value) {
            // Keyed on isEnabled.value, so the effect restarts on each toggle and a sync still
            // running for the old value is cancelled.
            syncLoggingState(isEnabled, logs)
        }

        // Refresh logs from the debug manager
        androidx.compose.runtime.LaunchedEffect(Unit) {
            // Keyed on Unit, so this refresh runs once when the screen enters composition and is
            // not repeated on recomposition.
            refreshLogs(debugMenuManager, isEnabled, logs)
        }

        Scaffold(
            topBar = {
                LocalyticsDebugTopBar(
                    onBack = onBack,
                    fragment = this@LocalyticsDebugFragment,
                    logs = logs
                )
            }
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary)
                ) {
                    LoggingStatus(
                        debugMenuManager = debugMenuManager,
                        isEnabled = isEnabled,
                        logs = logs
                    )
                }

                // Log controls
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                ) {
                    LogControls(
                        logs = logs,
                        isEnabled = isEnabled
                    )
                }

                // Logs list
                androidx.compose.foundation.lazy.LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 8.dp),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(4.dp)
                ) {
                    // The empty message is added as its own item, and the items call below then
                    // adds nothing, so the column holds exactly one row.
                    if (logs.value.isEmpty()) {
                        item {
                            EmptyLogsMessage(isEnabled = isEnabled)
                        }
                    }
                    // The list is shown newest first, assuming getLogs returns entries in the
                    // order they were logged; the stored list itself is left in that order for
                    // export.
                    val reversedLogs =
                        logs.value.reversed()
                    items(reversedLogs) { log ->
                        LocalyticsLogItem(
                            log = log,
                            onItemClick = {
                                showLogDetail.value = log
                            }
                        )
                    }
                }
            }
        }

        // Show detailed dialog when item is clicked
        showLogDetail.value?.let { selectedLog ->
            AlertDialog(
                onDismissRequest = { showLogDetail.value = null },
                confirmButton = {
                    androidx.compose.material3.Button(
                        onClick = { showLogDetail.value = null }
                    ) { androidx.compose.material3.Text("Close") }
                },
                title = {
                    androidx.compose.material3.Text("Log Details")
                },
                text = {
                  LogDetailText(log = selectedLog)
                }
            )
        }
    }

    @androidx.compose.runtime.Composable
    fun LocalyticsLogItem(
        log: LocalyticsDebugLogger.LogEntry,
        onItemClick: () -> Unit
    ) {
        VDSCard(modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick() }) {
            LogItemContent(log = log)
        }
    }

    /**
     * THOUGHT PROCESS: Helper method to safely convert log entry to analytics event
     * STEP 1: Validate input parameters to ensure data integrity
     * STEP 2: Parse timestamp with error handling and fallback
     * STEP 3: Convert parameters with proper null handling
     * STEP 4: Extract additional info with blank check
     * STEP 5: Create LocalyticsLogEvent with validated data
     */
    private fun convertToAnalyticsEvent(logEntry: LocalyticsDebugLogger.LogEntry): LocalyticsLogEvent {
        // STEP 1: Validate input parameters
        val validEventName = logEntry.eventName ?: throw IllegalArgumentException("Event name cannot be null")
        // Either missing field throws IllegalArgumentException, which aborts the whole export: one
        // bad entry means no logs are shared, and the catch in shareLogs reports it as a failed
        // share.
        val validEventType = logEntry.eventType ?: throw IllegalArgumentException("Event type cannot be null")

        // STEP 2: Parse timestamp with error handling
        val timestamp = parseTimestampSafely(logEntry.timestamp)

        // STEP 3: Extract parameters with null safety
        val parameters = logEntry.parameters?.takeIf { it.isNotEmpty() } ?: emptyMap()

        // STEP 4: Extract additional info with blank check
        val additionalInfo = logEntry.additionalInfo?.takeIf { it.isNotBlank() }

        // STEP 5: Create LocalyticsLogEvent with validated data
        return LocalyticsLogEvent(
            timestamp = timestamp,
            type = validEventType,
            eventName = validEventName,
            parameters = parameters,
            additionalInfo = additionalInfo
        )
    }

    /**
     * THOUGHT PROCESS: Helper method to safely format logs with validation
     * STEP 1: Validate input list is not null
     * STEP 2: Convert each log entry using safe conversion method
     * STEP 3: Format the event list using the export formatter
     */
    private fun formatLogsForExport(logs: List<LocalyticsDebugLogger.LogEntry>?): String {
        // STEP 1: Validate input list is not null
        if (logs == null) {
            // shareLogs takes a non-null List and so never reaches this branch; the null check
            // only matters for other callers of this helper.
            throw IllegalArgumentException("Log entries list cannot be null")
        }

        // STEP 2: Convert each log entry using safe conversion
        val analyticsEvents = logs.map { convertToAnalyticsEvent(it) }

        // STEP 3: Format the event list using the export formatter
        return LocalyticsLogExportFormatter.formatLogsForExport(analyticsEvents)
    }

    /**
     * THOUGHT PROCESS: Helper method to safely parse timestamp with fallback
     * STEP 1: Attempt to parse the timestamp string to long
     * STEP 2: Return parsed value or current time as fallback
     */
    private fun parseTimestampSafely(timestampStr: String): Long {
        // A timestamp that is not a plain decimal Long (empty, blank, fractional or out of range)
        // is replaced by the current time, so the exported event shows when the export ran, not
        // when it was logged.
        return runCatching { timestampStr.toLong() }
            .getOrElse { System.currentTimeMillis() }
    }

    /**
     * THOUGHT PROCESS: Share the logs using the utility class
     * STEP 1: Check if logs list is empty - if so, show no logs message
     * STEP 2: Convert log entries to LocalyticsLogEvent objects and format
     * STEP 3: Create and launch the share intent with formatted text
     * STEP 4: Handle any exceptions during the sharing process
     */
    fun shareLogs(logs: List<LocalyticsDebugLogger.LogEntry>, context: android.content.Context) {
        // STEP 1: Check if logs list is empty
        if (logs.isEmpty()) {
            // An empty list stops here with a toast, so formatLogsForExport and the chooser are
            // never reached with zero events.
            android.widget.Toast.makeText(context, "No logs to share", android.widget.Toast.LENGTH_SHORT).show()
            return
        }

        // Conversion, formatting and startActivity all sit inside this try, so a conversion error
        // and a missing share target both end as a "Share failed" toast instead of a crash.
        try {
            // STEP 2: Convert log entries to LocalyticsLogEvent objects and format
            val formattedLogs = formatLogsForExport(logs)

            // STEP 3: Create and launch the share intent with formatted text
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, formattedLogs)
                // The subject counts the raw entries passed in, which matches the exported event
                // count because every entry is either converted or the export aborts.
                putExtra(Intent.EXTRA_SUBJECT, "Localytics Debug Logs (${logs.size} events)")
            }

            // Wrapping the intent in a chooser makes the user pick the target each time, even if a
            // default app for plain text is set.
            context.startActivity(Intent.createChooser(shareIntent, "Share Localytics Logs"))
        } catch (e: Exception) {
            // STEP 4: Handle any exceptions during the sharing process
            android.widget.Toast.makeText(context, "Share failed: ${e.message}", android.widget.Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): LocalyticsDebugFragment {
            return LocalyticsDebugFragment()
        }
    }

    /**
     * Returns the fully qualified class name as a fixed string, so renaming or moving the class
     * does not change the name this method reports.
     */
    override fun getInstabugName(): String =
        "com.pelvatix.neon.debug.fragments.LocalyticsDebugFragment"

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        val composeView = ComposeView(requireContext())
        // requireContext() throws if the fragment is not attached, which cannot happen here
        // because onCreateView only runs while the fragment is attached.
        composeView.setContent {
            VDSTheme(VDSSurface.Light) {
                LocalyticsDebugScreenContent(fragment = this@LocalyticsDebugFragment)
            }
        }
        return composeView
    }
}

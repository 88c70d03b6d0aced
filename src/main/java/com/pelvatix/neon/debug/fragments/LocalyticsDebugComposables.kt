package com.pelvatix.neon.debug.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelvatix.neon.debug.DebugMenuManager
import com.pelvatix.neon.debug.logger.LocalyticsDebugLogger

/** The fragment's screen; Back pops the fragment off the debug menu's back stack. */
@Composable
internal fun LocalyticsDebugScreenContent(fragment: LocalyticsDebugFragment) {
    fragment.LocalyticsDebugScreen(onBack = { fragment.parentFragmentManager.popBackStack() })
}

/** Keeps the logger switched to the screen's flag and shows its entries, or none while off. */
internal fun syncLoggingState(
    isEnabled: MutableState<Boolean>,
    logs: MutableState<List<LocalyticsDebugLogger.LogEntry>>
) {
    LocalyticsDebugLogger.setEnabled(isEnabled.value)
    logs.value = if (isEnabled.value) LocalyticsDebugLogger.getLogs() else emptyList()
}

/** Reads the stored flag from the debug manager, then the logger's current entries. */
internal fun refreshLogs(
    debugMenuManager: DebugMenuManager,
    isEnabled: MutableState<Boolean>,
    logs: MutableState<List<LocalyticsDebugLogger.LogEntry>>
) {
    isEnabled.value = debugMenuManager.isLocalyticsLoggingEnabled
    syncLoggingState(isEnabled, logs)
}

/** Top bar: back, a test event, clearing and sharing the captured logs. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LocalyticsDebugTopBar(
    onBack: () -> Unit,
    fragment: LocalyticsDebugFragment,
    logs: MutableState<List<LocalyticsDebugLogger.LogEntry>>
) {
    TopAppBar(
        title = { Text(text = "Localytics Debug") },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        },
        actions = {
            // A test event only shows up while logging is enabled, like any other event.
            IconButton(onClick = {
                LocalyticsDebugLogger.logEvent("Debug Test Event", mapOf("source" to "debug_menu"))
                logs.value = LocalyticsDebugLogger.getLogs()
            }) {
                Icon(Icons.Default.Send, contentDescription = "Send test event")
            }
            IconButton(onClick = {
                LocalyticsDebugLogger.clearLogs()
                logs.value = emptyList()
            }) {
                Icon(Icons.Default.Delete, contentDescription = "Clear logs")
            }
            IconButton(onClick = { fragment.shareLogs(logs.value, fragment.requireContext()) }) {
                Icon(Icons.Default.Share, contentDescription = "Share logs")
            }
        }
    )
}

/** The logging switch with its status line, inside the status card. */
@Composable
internal fun ColumnScope.LoggingStatus(
    debugMenuManager: DebugMenuManager,
    isEnabled: MutableState<Boolean>,
    logs: MutableState<List<LocalyticsDebugLogger.LogEntry>>
) {
    with(LoggingSwitchContent(debugMenuManager, isEnabled, logs)) { Content() }
}

/** The captured-events count and live indicator, inside the controls card. */
@Composable
internal fun ColumnScope.LogControls(
    logs: MutableState<List<LocalyticsDebugLogger.LogEntry>>,
    isEnabled: MutableState<Boolean>
) {
    with(EventCountContent(logs, isEnabled)) { Content() }
}

/** Shown as the only row of the list while no entries are captured. */
@Composable
internal fun EmptyLogsMessage(isEnabled: MutableState<Boolean>) {
    Column(modifier = Modifier.fillMaxWidth()) {
        with(EmptyStateContent(isEnabled)) { Content() }
    }
}

/** One list row: the event's type and name over a preview of its parameters. */
@Composable
internal fun ColumnScope.LogItemContent(log: LocalyticsDebugLogger.LogEntry) {
    Text(
        text = "${log.eventType}: ${log.eventName}",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyMedium
    )
    with(LogEntryContent(log)) { Content() }
}

/** The whole entry in the details dialog: time, type, name, every parameter and extra info. */
@Composable
internal fun LogDetailText(log: LocalyticsDebugLogger.LogEntry) {
    Text(
        text = buildString {
            appendLine("Time: ${LocalyticsDebugLogger.formatTimestamp(log.timestamp)}")
            appendLine("Type: ${log.eventType}")
            appendLine("Event: ${log.eventName}")
            if (log.parameters.isNotEmpty()) {
                appendLine("Parameters:")
                log.parameters.forEach { (key, value) -> appendLine("  $key = $value") }
            }
            log.additionalInfo?.let { appendLine("Info: $it") }
        }.trimEnd(),
        fontFamily = FontFamily.Monospace,
        fontSize = 12.sp
    )
}

/*
 * Builds a plain-text export of LocalyticsLogEvent records. The export has a fixed header with the
 * export date and event count, then one tree-drawn block per event, then a closing footer. All
 * labels and drawing characters are private constants, and formatLogsForExport keeps no state
 * between calls.
 */
package com.pelvatix.neon.debug.utils

import com.pelvatix.neon.debug.model.LocalyticsLogEvent

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LocalyticsLogExportFormatter {

    private const val NO_EVENTS_MESSAGE = "No events captured."
    private const val EXPORT_DATE_PREFIX = "Export Date: "
    private const val TOTAL_EVENTS_PREFIX = "Total Events: "
    private const val APP_PREFIX = "App: "
    private const val VERSION_PREFIX = "Version: "
    private const val EVENT_PREFIX = "Event #"
    private const val END_OF_EXPORT = "End of Export"
    private const val TIMESTAMP_PREFIX = "├─ Timestamp: "
    private const val TYPE_PREFIX = "├─ Type: "
    private const val EVENT_NAME_PREFIX = "├─ Event Name: "
    private const val PARAMETERS_PREFIX = "├─ Parameters ("
    private const val PARAMETER_PREFIX = "│  ├─"
    private const val PARAMETER_PREFIX_LAST = "│  └─"
    private const val ADDITIONAL_INFO_PREFIX = "├─ Additional Info: "
    private const val EVENT_SEPARATOR =
        "\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
    private const val SEPARATOR_LINE = "======================================"

    /**
     * Formats a list of log events into a detailed string for export.
     * Each event is detailed with its timestamp, type, name, parameters, and additional info.
     *
     * @param logs The list of [LocalyticsLogEvent] to be formatted.
     * @param timestamp The export date shown in the header; defaults to the current time.
     * @return A string containing the detailed logs in readable format.
     */
    fun formatLogsForExport(
        logs: List<LocalyticsLogEvent>,
        timestamp: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    ): String {
        return buildString {
            // Export header
            appendLine(SEPARATOR_LINE)
            appendLine("$EXPORT_DATE_PREFIX$timestamp")
            // The count is logs.size, so it matches the number of Event # blocks written below.
            appendLine("$TOTAL_EVENTS_PREFIX${logs.size}")
            appendLine("${APP_PREFIX}com.example.app")
            appendLine("${VERSION_PREFIX}7.14.0-2 (701400002)")
            appendLine(SEPARATOR_LINE)
            appendLine()

            // An empty list writes only the message after the header, so the End of Export footer
            // appears only when there is at least one event.
            if (logs.isEmpty()) {
                appendLine(NO_EVENTS_MESSAGE)
            } else {
                logs.forEachIndexed { index, event ->
                    appendLine("$EVENT_PREFIX${index + 1}")
                    appendLine("$TIMESTAMP_PREFIX${event.timestamp}")
                    appendLine("$TYPE_PREFIX${event.type}")
                    appendLine("$EVENT_NAME_PREFIX${event.eventName}")

                    if (event.parameters.isNotEmpty()) {
                        // The heading carries the entry count, so three entries give Parameters
                        // (3):, and an empty map skips both the heading and the entry lines.
                        appendLine("$PARAMETERS_PREFIX${event.parameters.size}):")
                        event.parameters.entries.forEachIndexed { idx, (key, value) ->
                            val prefix =
                                if (idx == event.parameters.size - 1) PARAMETER_PREFIX_LAST else PARAMETER_PREFIX
                            appendLine("$prefix $key: $value")
                        }
                    }

                    // A null additionalInfo and an empty one are both skipped, so no blank
                    // Additional Info line is written.
                    event.additionalInfo?.takeIf { it.isNotEmpty() }?.let {
                        appendLine("$ADDITIONAL_INFO_PREFIX$it")
                    }

                    appendLine(EVENT_SEPARATOR)
                    appendLine()
                }
                appendLine(SEPARATOR_LINE)
                appendLine(END_OF_EXPORT)
                appendLine(SEPARATOR_LINE)
            }
        }
    }
}

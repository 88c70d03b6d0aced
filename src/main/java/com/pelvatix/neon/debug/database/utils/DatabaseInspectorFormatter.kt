/*
 * Renders rows of column-to-value maps as a fixed-width text table and picks theme colours for
 * table names. formatTableData takes its column order from the first row, sizes each column once,
 * then writes the header, a separator and one line per row with matching padding.
 */
package com.pelvatix.neon.debug.database.utils

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object DatabaseInspectorFormatter {

    const val NULL_INDICATOR = "NULL"
    const val ROW_COUNT_PREFIX = "Rows: "
    const val COLUMN_NAME_HEADER = "Column"
    const val VALUE_HEADER = "Value"
    const val TYPE_HEADER = "Type"

    // UI Related Constants
    const val TABLE_NAME_FONT_SIZE = 16
    const val ROW_COUNT_FONT_SIZE = 14
    const val HEADER_FONT_SIZE = 18
    const val CARD_VERTICAL_PADDING = 4
    const val VERTICAL_PADDING = 8
    const val CONTENT_PADDING = 16

    @Composable
    fun getTableColor(tableName: String, position: Int): Color {
        return when {
            // The sqlite_ check comes first, so a sqlite_ table at position 0 gets tertiary, not
            // error.
            tableName.startsWith("sqlite_") -> MaterialTheme.colorScheme.tertiary
            position == 0 -> MaterialTheme.colorScheme.error
            else -> MaterialTheme.colorScheme.primary
        }
    }

    fun formatTableData(data: List<Map<String, Any?>>): String {
        return buildString {
            // Returning early also keeps data.maxOf in calculateColumnWidths from running on an
            // empty list, where it would throw.
            if (data.isEmpty()) {
                append("No data available")
                return@buildString
            }

            // Only the first row's keys become columns; extra keys in later rows are dropped, and
            // keys a row lacks print as NULL.
            val columns = data.first().keys
            val columnWidths = calculateColumnWidths(data, columns)
            
            appendHeader(columns, columnWidths)
            appendLine()
            appendSeparator(columnWidths)

            data.forEach { row ->
                appendLine()
                appendRow(row, columns, columnWidths)
            }
        }
    }

    private fun calculateColumnWidths(
        data: List<Map<String, Any?>>,
        columns: Set<String>
    ): Map<String, Int> {
        // Width is the longest of the header and every cell's text, with null counted as "NULL";
        // for header "id" and values 7 and 1234 the width is 4.
        return columns.associateWith { column ->
            maxOf(
                column.length,
                data.maxOf { row ->
                    (row[column]?.toString() ?: NULL_INDICATOR).length
                }
            )
        }
    }

    private fun StringBuilder.appendHeader(
        columns: Set<String>,
        columnWidths: Map<String, Int>
    ) {
        columns.forEach { column ->
            append("| ")
            append(column.padEnd(columnWidths[column] ?: 0))
            append(" ")
        }
        append("|")
    }

    private fun StringBuilder.appendSeparator(columnWidths: Map<String, Int>) {
        append("+")
        // associateWith keeps column order, so dashes line up with the header; width + 2 covers
        // the space on each side, so "| 1234 " and "------+" are both 7 characters.
        columnWidths.forEach { (_, width) ->
            append("-".repeat(width + 2))
            append("+")
        }
    }

    private fun StringBuilder.appendRow(
        row: Map<String, Any?>,
        columns: Set<String>,
        columnWidths: Map<String, Int>
    ) {
        columns.forEach { column ->
            append("| ")
            // padEnd never truncates, and no cell is longer than its computed width.
            append((row[column]?.toString() ?: NULL_INDICATOR).padEnd(columnWidths[column] ?: 0))
            append(" ")
        }
        append("|")
    }
}

/*
 * Reads database rows into ComposeSpansCacheModel objects, one per row, by column name. It walks
 * the cursor from its first row to its last and does not close it.
 */
package com.instabug.apm.compose.compose_spans.model

import android.database.Cursor

import com.instabug.library.parse.Parser

/**
 * This class is responsible for mapping a cursor to a list of [ComposeSpansCacheModel] objects
 */
internal class SpansCacheModelCursorParser : Parser<Cursor, List<ComposeSpansCacheModel>?> {

    override fun parse(cursor: Cursor?): List<ComposeSpansCacheModel>? {
        // A null cursor or one with no rows gives null, not an empty list, so callers must handle
        // null.
        return cursor?.takeIf { it.moveToFirst() }?.let { cursor ->
            val cacheModels: MutableList<ComposeSpansCacheModel> = mutableListOf()

            // Column positions are looked up once before the loop and reused for every row.
            val columnNameIndex = cursor.getColumnIndex("composable_name")
            val columnSpansIndex = cursor.getColumnIndex("spans")
            val columnShownAsScreenIndex = cursor.getColumnIndex("show_as_screen")
            val columnStartTimestampIndex = cursor.getColumnIndex("start_timestamp_micros")
            val columnDurationIndex = cursor.getColumnIndex("duration_micros")

            do {
                // show_as_screen maps to true only when it is exactly 1; any other integer gives
                // false.
                val model = ComposeSpansCacheModel(
                    name = cursor.getString(columnNameIndex),
                    spansJsonString = cursor.getString(columnSpansIndex),
                    shouldShowAsScreen = cursor.getInt(columnShownAsScreenIndex) == 1,
                    startTimestampMicros = cursor.getLong(columnStartTimestampIndex),
                    durationMicros = cursor.getLong(columnDurationIndex)
                )
                cacheModels.add(model)
            } while (cursor.moveToNext())

            cacheModels
        }
    }
}

/*
 * Turns a database cursor of cached web view rows into WebViewCacheModel objects, one per row,
 * reading each column by name.
 */
package com.instabug.apm.webview.webview_trace.model

import android.database.Cursor
import com.instabug.library.parse.Parser

internal class WebViewCacheModelToCursorParser : Parser<Cursor, List<WebViewCacheModel>> {
    override fun parse(source: Cursor?): List<WebViewCacheModel>? {
        // A null cursor yields null rather than an empty list, while a cursor with no rows yields
        // an empty list.
        if (source != null) {
            return ArrayList<WebViewCacheModel>().also{
                // Iteration starts from the cursor's current position, so rows it has already
                // passed are skipped.
                while (source.moveToNext()) {
                    it.add(extractWebViewTraceEntryEntry(source))
                }
            }
        }
        return null
    }

    private fun extractWebViewTraceEntryEntry(cursor: Cursor): WebViewCacheModel {
        val url = cursor.getString(cursor.getColumnIndexOrThrow("url"))
        val startTimeStampMicro = cursor.getLong(cursor.getColumnIndexOrThrow("start_timestamp_micro"))
        val durationMicro = cursor.getLong(cursor.getColumnIndexOrThrow("duration_micro"))
        // The flag is stored as an integer, and only 1 means full screen, so any other value reads
        // as false.
        val isFullScreen = cursor.getInt(cursor.getColumnIndexOrThrow("is_full_screen")) == 1
        val vitalsJson = cursor.getString(cursor.getColumnIndexOrThrow("vitals_json"))
        return WebViewCacheModel(
            url, startTimeStampMicro, durationMicro, isFullScreen, vitalsJson
        )
    }
}

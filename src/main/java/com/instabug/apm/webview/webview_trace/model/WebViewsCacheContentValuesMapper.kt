/*
 * Builds the row for inserting a cached trace, taking the owning trace id from the pair's second
 * value and storing it in ui_trace_id.
 */
package com.instabug.apm.webview.webview_trace.model

import android.content.ContentValues
import com.instabug.library.map.Mapper

internal class WebViewsCacheContentValuesMapper:
    Mapper<Pair<WebViewCacheModel, Long>, ContentValues> {
    override fun map(from: Pair<WebViewCacheModel, Long>): ContentValues {
        return ContentValues().also {
            val (model, milaTiaId) = from
            it.put("url",model.url)
            it.put("start_timestamp_micro",model.startTimeStampMicro)
            it.put("duration_micro",model.durationMicro)
            it.put("vitals_json",model.vitalsJsonObject)
            // SQLite stores the Boolean as 1 or 0, which the cursor parser reads back.
            it.put("is_full_screen",model.isFulScreen)
            it.put("ui_trace_id",milaTiaId)
        }
    }
}

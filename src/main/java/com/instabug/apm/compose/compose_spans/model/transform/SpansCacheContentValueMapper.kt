package com.instabug.apm.compose.compose_spans.model.transform

import android.content.ContentValues

import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel
import com.instabug.library.map.Mapper

import kotlin.Pair

/**
 * This class is responsible for transforming a Pair of [ComposeSpansCacheModel] to [ContentValues]
 * to be used for inserting into the DB
 */
class SpansCacheContentValueMapper : Mapper<Pair<ComposeSpansCacheModel, String>, ContentValues> {
    override fun map(from: Pair<ComposeSpansCacheModel, String>): ContentValues = ContentValues().apply {
        // The pair holds the cache model and the session id it belongs to.
        val (composableSpansModel, sessionId) = from

        // These keys must match the column names read by SpansCacheModelCursorParser.
        put("composable_name", composableSpansModel.name)
        put("spans", composableSpansModel.spansJsonString)
        put("session_id", sessionId)
        // The boolean is stored as 1 or 0, which the parser reads back by comparing with 1.
        put("show_as_screen", if (from.first.shouldShowAsScreen) 1 else 0)
        put("start_timestamp_micros", from.first.startTimestampMicros)
        put("duration_micros", from.first.durationMicros)
    }
}

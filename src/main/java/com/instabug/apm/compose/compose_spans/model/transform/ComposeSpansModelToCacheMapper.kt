/*
 * Converts a complete ComposeSpansModel into a cacheable record. The spans become JSON text
 * holding three start/end pairs: composition, measuring and layout, and rendering. Each pair has a
 * start timestamp and a duration in microseconds. Start time and total duration are kept only for
 * screen composables and are 0 for the rest. Incomplete models give null, so nothing is cached for
 * them.
 */
package com.instabug.apm.compose.compose_spans.model.transform

import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel
import com.instabug.apm.compose.compose_spans.model.ComposeSpansModel
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.library.map.Mapper

import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

/**
 * This class is responsible for transforming the [ComposeSpansModel]
 * to data that's suitable to be cached
 */
internal class ComposeSpansModelToCacheMapper : Mapper<ComposeSpansModel, ComposeSpansCacheModel?> {

    override fun map(from: ComposeSpansModel): ComposeSpansCacheModel? {
        // Requires all six slots to be filled, so the null fallbacks in the helpers below are not
        // reached from this path.
        if (!from.isValid()) {
            return null
        }

        return ComposeSpansCacheModel(
            name = from.composableName,
            spansJsonString = toJsonArray(from.events).toString(),
            shouldShowAsScreen = from.shouldShowAsScreen,
            startTimestampMicros = if (from.shouldShowAsScreen) from.startTimestampMicros else 0,
            durationMicros = if (from.shouldShowAsScreen) getTotalDuration(from.events) else 0
        )
    }

    private fun getEventJsonObject(
        events: Array<EventTimeMetricCapture?>,
        eventName: String,
        startId: Int,
        endId: Int
    ): JSONObject? {
        // Either side of a pair missing leaves that pair out of the array.
        val startEvent = events[startId] ?: return null
        val endEvent = events[endId] ?: return null

        return JSONObject().apply {
            put("n", eventName)
            put("st", startEvent.timeStampMicro)
            // Duration comes from the monotonic nanoTime difference; for example, start 1,000,000
            // ns and end 3,500,000 ns gives 2,500 µs.
            put(
                "dmus",
                TimeUnit.NANOSECONDS.toMicros(endEvent.nanoTime - startEvent.nanoTime)
            )
        }
    }

    private fun getTotalDuration(events: Array<EventTimeMetricCapture?>): Long {
        // Spans from slot 0 (composition start) to slot 5 (rendering end); for example, microTime
        // 1,000 and 9,000 gives 8,000 µs.
        return (events.lastOrNull()?.microTime ?: 0L) - (events.firstOrNull()?.microTime ?: 0L)
    }

    // Indices are the event ids of the matching started/ended span events
    private fun toJsonArray(composeSpanEvents: Array<EventTimeMetricCapture?>) = JSONArray().apply {
        // Pairs are added in a fixed order, so the JSON array keeps composition, then measuring
        // and layout, then rendering.
        getEventJsonObject(
            events = composeSpanEvents,
            eventName = "composition",
            startId = 0,
            endId = 1
        )?.let { put(it) }

        getEventJsonObject(
            events = composeSpanEvents,
            eventName = "measuringAndLayout",
            startId = 2,
            endId = 3
        )?.let { put(it) }

        getEventJsonObject(
            events = composeSpanEvents,
            eventName = "rendering",
            startId = 4,
            endId = 5
        )?.let { put(it) }
    }
}

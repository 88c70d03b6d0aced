/*
 * Gathers one composable's start and end time captures into six slots indexed by event id 0–5. It
 * counts as valid only once all six slots are filled.
 */
package com.instabug.apm.compose.compose_spans.model

import com.instabug.apm.model.EventTimeMetricCapture

internal class ComposeSpansModel(
    val composableName: String,
    val shouldShowAsScreen: Boolean,
    val startTimestampMicros: Long
) {
    val events: Array<EventTimeMetricCapture?> = arrayOfNulls(6)

    fun isValid(): Boolean = events.all { it != null }

    /**
     * Out-of-range indices are ignored without error, so the array never grows.
     */
    operator fun set(index: Int, value: EventTimeMetricCapture) {
        if (index in events.indices) {
            events[index] = value
        }
    }
}

/*
 * Turns Compose lifecycle callbacks into repository writes. Each callback wraps its id, screen
 * name and time capture in the matching ComposeSpanEvent subtype and passes it straight to the
 * injected repository. It does no filtering, keeps no state and does not reorder events, so
 * grouping and ordering of spans are left to the repository.
 */
package com.instabug.apm.compose.compose_spans

import com.instabug.apm.compose.ComposeEventListener
import com.instabug.apm.compose.compose_spans.model.ComposeSpanEvent
import com.instabug.apm.model.EventTimeMetricCapture

class ComposeSpansEventListener(private val repository: ComposeSpansEventsRepository) :
    ComposeEventListener {

    override fun onCompositionStarted(id: Int, screenName: String, timeMetricCapture: EventTimeMetricCapture, showAsScreen: Boolean) {
        // Only CompositionStarted carries showAsScreen. ComposeSpansEventsRepositoryImpl first
        // saves and drops any open span with the same id and name, then opens a new one.
        repository.addEvent(ComposeSpanEvent.CompositionStarted(id, screenName, timeMetricCapture, showAsScreen))
    }

    override fun onRenderingStarted(id: Int, screenName: String, timeMetricCapture: EventTimeMetricCapture) {
        repository.addEvent(ComposeSpanEvent.RenderingStarted(id, screenName, timeMetricCapture))
    }

    override fun onRenderingEnded(id: Int, screenName: String, timeMetricCapture: EventTimeMetricCapture) {
        repository.addEvent(ComposeSpanEvent.RenderingEnded(id, screenName, timeMetricCapture))
    }

    override fun onMeasuringAndLayoutStarted(id: Int, screenName: String, timeMetricCapture: EventTimeMetricCapture) {
        repository.addEvent(ComposeSpanEvent.MeasuringAndLayoutStarted(id, screenName, timeMetricCapture))
    }

    override fun onMeasuringAndLayoutEnded(id: Int, screenName: String, timeMetricCapture: EventTimeMetricCapture) {
        repository.addEvent(ComposeSpanEvent.MeasuringAndLayoutEnded(id, screenName, timeMetricCapture))
    }

    override fun onCompositionEnded(id: Int, screenName: String, timeMetricCapture: EventTimeMetricCapture) {
        repository.addEvent(ComposeSpanEvent.CompositionEnded(id, screenName, timeMetricCapture))
    }

    override fun onDispose(id: Int, screenName: String, timeMetricCapture: EventTimeMetricCapture) {
        // Dispose adds no timing of its own; in ComposeSpansEventsRepositoryImpl it only saves and
        // removes the open span, if one exists.
        repository.addEvent(ComposeSpanEvent.Dispose(id, screenName, timeMetricCapture))
    }
}

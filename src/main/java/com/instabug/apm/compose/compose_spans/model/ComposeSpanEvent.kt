/*
 * Defines the timed lifecycle events of one composable span, each tagged with an id, the
 * composable name and a time capture. Each subclass fixes its own eventId, from 0 to 6. Starts are
 * even and the matching ends are the next odd number: composition 0/1, measuring and layout 2/3,
 * rendering 4/5. The mappers pair start and end events by these numbers. Dispose takes 6, which is
 * past the six slots (0–5) that ComposeSpansModel holds.
 */
package com.instabug.apm.compose.compose_spans.model

import com.instabug.apm.model.EventTimeMetricCapture

internal sealed class ComposeSpanEvent(
    val id: Int,
    val composableName: String,
    val eventId: Int,
    val timeCapture: EventTimeMetricCapture
) {

    /**
     * Only the composition-start event carries whether the composable should be reported as a
     * screen.
     */
    class CompositionStarted(
        id: Int,
        composableName: String,
        timeCapture: EventTimeMetricCapture,
        val showAsScreen: Boolean
    ) : ComposeSpanEvent(id, composableName, 0, timeCapture)

    class CompositionEnded(
        id: Int,
        composableName: String,
        timeCapture: EventTimeMetricCapture,
    ) : ComposeSpanEvent(id, composableName, 1, timeCapture)

    class MeasuringAndLayoutStarted(
        id: Int,
        composableName: String,
        timeCapture: EventTimeMetricCapture,
    ) : ComposeSpanEvent(id, composableName, 2, timeCapture)

    class MeasuringAndLayoutEnded(
        id: Int,
        composableName: String,
        timeCapture: EventTimeMetricCapture,
    ) : ComposeSpanEvent(id, composableName, 3, timeCapture)

    class RenderingStarted(
        id: Int,
        composableName: String,
        timeCapture: EventTimeMetricCapture
    ) : ComposeSpanEvent(id, composableName, 4, timeCapture)

    class RenderingEnded(
        id: Int,
        composableName: String,
        timeCapture: EventTimeMetricCapture
    ) : ComposeSpanEvent(id, composableName, 5, timeCapture)

    /**
     * eventId 6 is outside ComposeSpansModel's indices 0–5, where set drops out-of-range indices.
     */
    class Dispose(
        id: Int,
        composableName: String,
        timeCapture: EventTimeMetricCapture
    ) : ComposeSpanEvent(id, composableName, 6, timeCapture)
}

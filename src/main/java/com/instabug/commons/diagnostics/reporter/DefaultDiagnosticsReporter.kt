package com.instabug.commons.diagnostics.reporter

import com.instabug.commons.diagnostics.di.DiagnosticsLocator
import com.instabug.commons.diagnostics.event.DiagnosticEvent
import com.instabug.commons.logging.logVerbose
import com.instabug.commons.utils.isAtLeastRunningR
import com.instabug.library.diagnostics.IBGDiagnostics

/**
 * A default implementation of the [DiagnosticsReporter] interface that reports diagnostic events
 * from the SDK through [IBGDiagnostics].
 */
internal class DefaultDiagnosticsReporter : DiagnosticsReporter {

    private fun isDiagnosticsEnabled(): Boolean =
        DiagnosticsLocator.getConfigProvider().isDiagnosticsEnabled()

    /**
     * Reports the Diagnostics event from the SDK if the corresponding predicate for the event is true.
     * @param event the diagnostic event to report.
     * @see IBGDiagnostics.logEventImmediately
     */
    override fun report(event: DiagnosticEvent) {
        // Platform gate comes first so no config lookup happens on devices below API 30.
        if (!isAtLeastRunningR())
            return // Not supported for devices with API below 30.
        // Checked on every report rather than cached, so a change to availability takes effect on
        // the next event.
        if (!isDiagnosticsEnabled())
            return // Feature is not available at the moment.
        // Each event decides for itself whether it should be sent; a false predicate drops it
        // silently without logging.
        if (!event.reportingPredicate()) {
            return
        }

        // Sent immediately with the event's own count rather than queued.
        IBGDiagnostics.logEventImmediately(event.key, event.count)
        logVerbose("SDK diagnostic event $event reported.")
    }
}

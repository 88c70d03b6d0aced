/*
 * Identifies termination incidents to calibration diagnostics by the name "termination" and a
 * no-argument Boolean predicate taken from TerminationReportingPredicate.
 */
package com.instabug.terminations.diagnostics

import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent

internal class TerminationIncidentType : CalibrationDiagnosticEvent.IncidentType {
    override val diagnosticsName: String
        get() = "termination"

    override val reportingPredicate: () -> Boolean
        get() = TerminationReportingPredicate
}

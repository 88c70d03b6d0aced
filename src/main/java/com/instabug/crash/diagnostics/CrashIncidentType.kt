/*
 * Describes crash incidents for calibration diagnostics under the name "crash". The incident
 * counts as reportable only while CrashSettings reports crash reporting as enabled, and that
 * setting is re-read on every check.
 */
package com.instabug.crash.diagnostics

import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent
import com.instabug.crash.settings.CrashSettings

private const val CRASH = "crash"

class CrashIncidentType : CalibrationDiagnosticEvent.IncidentType {
    override val diagnosticsName: String = CRASH
    override val reportingPredicate: () -> Boolean = { CrashSettings.getInstance().isCrashReportingEnabled }
}

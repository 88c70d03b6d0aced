/*
 * Labels ANR incidents "anr" for calibration diagnostics and reports them only while ANR is
 * enabled, rechecked on each predicate call.
 */
package com.instabug.anr.diagnostics

import com.instabug.anr.di.AnrServiceLocator
import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent

internal class ANRIncidentType : CalibrationDiagnosticEvent.IncidentType {

    override val diagnosticsName: String = "anr"

    override val reportingPredicate: () -> Boolean = {
        AnrServiceLocator.anrConfigurationProvider.isAnrEnabled()
    }
}

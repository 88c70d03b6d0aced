/*
 * Decides whether diagnostics reporting is on by combining the SDK's enabled state, crash
 * reporting's enabled state and an availability flag kept in crash preferences, which
 * setDiagnosticsAvailable updates.
 */
package com.instabug.commons.diagnostics.configurations

import com.instabug.commons.diagnostics.DiagnosticsConstants.Preferences
import com.instabug.commons.preferences.crashPref
import com.instabug.crash.utils.CrashReportingUtility
import com.instabug.library.Instabug

/**
 * A default implementation of the [DiagnosticsConfigProvider] interface that decides the
 * availability of diagnostics events reporting feature.
 */
internal class DefaultDiagnosticsConfigProvider : DiagnosticsConfigProvider {

    /**
     * Checks run left to right and stop at the first false, so the stored flag is read only when
     * both other checks pass.
     */
    override fun isDiagnosticsEnabled(): Boolean =
        Instabug.isEnabled() && CrashReportingUtility.isCrashReportingEnabled() && isDiagnosticsAvailable

    @get:JvmName("isDiagnosticsAvailable")
    private var isDiagnosticsAvailable: Boolean by crashPref(Preferences.CRASH_DIAGNOSTICS_AVAILABILITY)

    override fun setDiagnosticsAvailable(isDiagnosticsAvailable: Boolean) {
        // Assignment goes through the preference delegate, so the flag is stored there rather than
        // only in this instance.
        this.isDiagnosticsAvailable = isDiagnosticsAvailable
    }
}

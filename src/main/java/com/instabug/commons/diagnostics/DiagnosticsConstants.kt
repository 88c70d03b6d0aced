/*
 * Preference key and default pairs for diagnostics; the exit-info time baseline defaults to -1.
 */
package com.instabug.commons.diagnostics

object DiagnosticsConstants {
    internal object Preferences {
        val CRASH_DIAGNOSTICS_AVAILABILITY = "is_crash_diagnostics_available" to true

        val exitInfoBaselineSpecs: Pair<String, Long> = Pair("os_exit_info_time_baseline", -1L)
    }

}

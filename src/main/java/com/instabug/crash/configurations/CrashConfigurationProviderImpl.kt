/*
 * Exposes crash-reporting settings, most stored through crashPref delegates while the local switch
 * lives only in memory; crash reporting is enabled only when both local and stored availability
 * are true, and non-fatals additionally need their own stored availability.
 */
package com.instabug.crash.configurations

import com.instabug.commons.preferences.IgnoredNonFatalListReadWriteStrategy
import com.instabug.commons.preferences.crashPref
import com.instabug.commons.preferences.crashWeakPref
import com.instabug.crash.Constants
import com.instabug.crash.models.IgnoredNonFatal

internal class CrashConfigurationProviderImpl : CrashConfigurationProvider {

    /**
     * Held in memory only and starts true, so each new instance begins locally enabled.
     */
    override var crashReportingLocallyEnabled: Boolean = true

    override var isCrashReportingAvailable: Boolean by crashPref(Constants.Preferences.CRASH_REPORTING_AVAILABILITY)

    override var isCrashMetaDataCallbackEnabled: Boolean by crashPref(
        Constants.Preferences.CRASH_METADATA_CALLBACK_ENABLED
    )

    override var isNonFatalReportingAvailable: Boolean by crashPref(Constants.Preferences.NON_FATAL_AVAILABILITY)

    override var isMetadataImmediateSyncAvailable: Boolean by crashPref(
        Constants.Preferences.METADATA_IMMEDIATE_SYNC_AVAILABILITY
    )

    override val isCrashReportingEnabled: Boolean
        get() = crashReportingLocallyEnabled and isCrashReportingAvailable

    override val isNonFatalReportingEnabled: Boolean
        get() = isNonFatalReportingAvailable and isCrashReportingEnabled

    override var ignoreNonFatalList: List<IgnoredNonFatal>? by crashWeakPref(
        "ignored_non_fatals",
        IgnoredNonFatalListReadWriteStrategy()
    )
    /**
     * A null or empty stored list gives false, and unlike isNonFatalReportingEnabled the local
     * crash switch is not checked.
     */
    override val isIgnoreNonFatalAvailable: Boolean
        get() = ignoreNonFatalList?.isNotEmpty() == true && isNonFatalReportingAvailable
}

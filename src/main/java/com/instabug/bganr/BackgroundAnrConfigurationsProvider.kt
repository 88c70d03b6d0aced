/*
 * Combines SDK, crash-reporting and ANR settings with a persisted availability flag to decide
 * whether Background ANRs are collected.
 */
package com.instabug.bganr

import com.instabug.anr.configuration.AnrConfigurationProvider
import com.instabug.commons.preferences.crashPref
import com.instabug.crash.configurations.CrashConfigurationProvider
import com.instabug.library.Instabug

internal class BackgroundAnrConfigurationsProvider(
    private val crashesConfigurationsProvider: CrashConfigurationProvider,
    private val anrConfigurationsProvider: AnrConfigurationProvider
) : IBackgroundAnrConfigurationsProvider {

    /**
     * Persisted through crashPref and written by the configurations handler.
     */
    override var isAvailable: Boolean by crashPref(PREF_BG_ANR_AVAILABILITY)

    override val isAnrV2Enabled: Boolean
        get() = anrConfigurationsProvider.isAnrV2Enabled

    /**
     * All four checks must pass; the evaluation stops at the first false, so the other providers
     * are not queried while the SDK is disabled.
     */
    override val isEnabled: Boolean
        get() = Instabug.isEnabled() &&
            crashesConfigurationsProvider.isCrashReportingEnabled &&
            anrConfigurationsProvider.isAnrEnabled &&
            isAvailable
}

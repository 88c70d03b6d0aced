/*
 * Answers early-crash settings for callers. It draws on the persisted capture flag, the shared
 * crash configuration provider and the crash reporting utility.
 */
package com.instabug.early_crash.configurations

import com.instabug.crash.configurations.CrashConfigurationProvider
import com.instabug.crash.utils.CrashReportingUtility

internal class EarlyCrashesConfigProvider(
    private val persistence: EarlyCrashesConfigPersistence,
    private val crashConfigurationProvider: CrashConfigurationProvider
) : IEarlyCrashesConfigProvider {

    /**
     * This is a fixed cap of 100 and is not read from configuration.
     */
    override val maxCachedReports: Int
        get() = 100

    override val immediateSyncEnabled: Boolean
        get() = crashConfigurationProvider.isMetadataImmediateSyncAvailable

    /**
     * Both the stored flag and crash reporting must be on. For example, a stored true with crash
     * reporting off gives false.
     */
    override fun isEarlyCrashesEnabled(): Boolean = isEarlyCrashesAvailable() && CrashReportingUtility.isCrashReportingEnabled()

    override fun isEarlyCrashesAvailable(): Boolean = persistence.isEarlyCrashCaptureEnabled()

    /**
     * This is the write path that EarlyCrashesConfigHandler uses after parsing the server flag.
     */
    override fun setEarlyCrashesAvailable(isAvailable: Boolean) {
        persistence.setEarlyCrashCaptureEnabled(isAvailable)
    }
}

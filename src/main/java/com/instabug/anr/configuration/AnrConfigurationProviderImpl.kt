/*
 * Decides whether ANR reporting, its V2 variant and its repro screenshots and steps are on, by
 * AND-ing in-memory SDK switches with stored availability flags, the crash-reporting state and the
 * REPRO_STEPS feature. The V2 and repro checks all call isAnrEnabled, so turning any of its three
 * inputs off disables all of them.
 */
package com.instabug.anr.configuration

import com.instabug.commons.preferences.crashPref
import com.instabug.crash.Constants.Preferences
import com.instabug.crash.utils.CrashReportingUtility
import com.instabug.library.core.InstabugCore

internal class AnrConfigurationProviderImpl : AnrConfigurationProvider {

    override var anrLocallyEnabled = true

    /**
     * Reads and writes go through crashPref under the given key rather than a plain field.
     */
    override var isAnrAvailable by crashPref(Preferences.ANR_AVAILABILITY)
    override var lastEarlyAnrMigrationMillis by crashPref(Preferences.LAST_EARLY_ANR_MIGRATION_MILLS)

    override var isAnrV2Available by crashPref(Preferences.ANR_V2_AVAILABLE)

    override var isReproScreenShotsEnabledSDK = true

    override var isReproStepsEnabledSDK = true

    override fun isAnrEnabled(): Boolean =
        CrashReportingUtility.isCrashReportingEnabled() and anrLocallyEnabled and isAnrAvailable

    override fun isAnrV2Enabled(): Boolean =
        isAnrV2Available && isAnrEnabled()

    override var isReproScreenshotsAvailable = true
        get() = CrashReportingUtility.isReproScreenshotsAvailable()


    override val reproProxyAuthId: Int
        get() = 6

    override fun isReproScreenshotsEnabled(): Boolean =
        isReproScreenShotsEnabledSDK &&
            isReproScreenshotsAvailable &&
            isReproFeaturesAvailable() &&
            isAnrEnabled()

    override fun isReproStepsEnabled(): Boolean =
        isReproStepsEnabledSDK &&
            isReproFeaturesAvailable() &&
            isAnrEnabled()

    private fun isReproFeaturesAvailable(): Boolean =
        InstabugCore.isFeatureAvailable("REPRO_STEPS")
}

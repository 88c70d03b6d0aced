/*
 * Supplies crash repro settings. Each enabled flag is computed on every read by ANDing an SDK-side
 * flag with the REPRO_STEPS feature and the crash reporting state. isReproScreenshotsAvailable is
 * backed by crashPref with the reproAttachmentsAvailability spec, so values written by the
 * configurations handler are persisted.
 */
package com.instabug.commons.configurations

import com.instabug.commons.preferences.PrefSpecs
import com.instabug.commons.preferences.crashPref
import com.instabug.crash.utils.CrashReportingUtility
import com.instabug.library.core.InstabugCore

internal class CommonCrashesConfigurationsProvider : ConfigurationsProvider {
    override val reproProxyAuthId = 4

    override var userIdentificationEnabled: Boolean = true
    override var isReproScreenShotsEnabledSDK: Boolean = false
    override var isReproScreenshotsAvailable: Boolean by crashPref(
        PrefSpecs.reproAttachmentsAvailability
    )
    override var isReproStepsEnabledSDK: Boolean = true
    /**
     * The SDK screenshots flag starts false, so screenshots stay disabled until it is set true,
     * even when every other condition holds.
     */
    override val isReproScreenshotsEnabled: Boolean
        get() = isReproScreenShotsEnabledSDK
                && isReproScreenshotsAvailable
                && isReproFeaturesAvailable()
                && isCrashReportingEnabled()
    override val isReproStepsEnabled: Boolean
        get() = isReproStepsEnabledSDK && isReproFeaturesAvailable() && isCrashReportingEnabled()

    private fun isCrashReportingEnabled(): Boolean {
        return CrashReportingUtility.isCrashReportingEnabled()
    }

    private fun isReproFeaturesAvailable(): Boolean {
        return InstabugCore.isFeatureAvailable("REPRO_STEPS")
    }
}

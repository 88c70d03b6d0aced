package com.instabug.library.screenshot.analytics

import androidx.annotation.VisibleForTesting
import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.eventpublisher.Subscriber
import com.instabug.library.visualusersteps.ReproConfigurationsProvider
import java.util.concurrent.atomic.AtomicInteger

/**
 * This class is responsible for collecting events from Product module only,
 *
 * Those errors we cannot detect from the SDK received as configurations, So we collect those error
 * when SDK attempt to access the Feature during Capturing screenshots
 *
 * In case those configurations is updated [onNewEvent] is called
 * which then figure out if the configurations have disabled or enabled feature
 */
internal class ProductAnalyticsCollector(
        private val analyticsHolder: ScreenshotsAnalyticsHolder,
        private val reproConfigurations: ReproConfigurationsProvider
) : ScreenshotsAnalyticsHolder, Subscriber<AnalyticsEvent> {

    /**
     * All previous states start as true so the first configuration that reports a feature disabled
     * counts one error.
     */
    private var previousReproStepsEnabled = true

    private var previousReproScreenshotsEnabled = true

    private var previousReproScreenshotsAvailable = true

    private var previousIsFeatureAvailable = true

    /**
     * Counts per error code, reported through getAnalytics and cleared only by a reset event.
     */
    @VisibleForTesting
    val productErrors = mutableMapOf<String, AtomicInteger>()

    override fun onNewEvent(event: AnalyticsEvent) {
        if (event is AnalyticsEvent.ScreenshotEvent.OnConfigurationChanged) {
            handleConfigurations()
        }
        // A reset restores the initial state, so a feature still disabled after it is counted
        // again on the next configuration change.
        if (event is AnalyticsEvent.ResetEvent) {
            productErrors.clear()
            previousIsFeatureAvailable = true
            previousReproStepsEnabled = true
            previousReproScreenshotsEnabled = true
            previousReproScreenshotsAvailable = true
        }
    }

    /**
     * Here we check on current Feature and previous Feature and if feature goes from enabled -> disabled
     * it counts one error
     *
     * this will prevent us to count the same error multiple times
     */
    private fun updateFeatureState(currentState: Boolean, previousState: Boolean, errorCode: String): Boolean {
        // feature goes from enabled -> disabled update errors
        if (!currentState && previousState) {
            // Counts only enabled to disabled transitions; staying disabled adds nothing, and
            // re-enabling re-arms the count.
            productErrors.getOrPut(errorCode) { AtomicInteger() }.incrementAndGet()
        }
        return currentState
    }

    private fun adjustRSADisabledBEErrorCodes(reproAuthId: Int): String {
        // Auth id 1 picks the BR code; every other value, including unknown ones, falls to the CR
        // code.
        return when (reproAuthId) {
            1 -> ScreenshotsErrorCodes.BR_RSA_DISABLED_BE
            else -> ScreenshotsErrorCodes.CR_RSA_DISABLED_BE
        }
    }

    private fun adjustReproStepsDisabledSDKErrorCodes(reproAuthId: Int): String {
        return when (reproAuthId) {
            1 -> ScreenshotsErrorCodes.BR_REPRO_STEPS_DISABLED_SDK
            else -> ScreenshotsErrorCodes.CR_REPRO_STEPS_DISABLED_SDK
        }
    }

    private fun adjustScreenShotDisabledSDKErrorCodes(reproAuthId: Int): String {
        return when (reproAuthId) {
            1 -> ScreenshotsErrorCodes.BR_SCREENSHOTS_DISABLED_SDK
            else -> ScreenshotsErrorCodes.CR_SCREENSHOTS_DISABLED_SDK
        }
    }

    /**
     * This count method will be called on AnalyticsEvent.OnConfigurationChanged event
     *
     * Soo based on the config values, we detect REPRO Module features errors
     */
    fun handleConfigurations() {
        previousIsFeatureAvailable = updateFeatureState(
                InstabugCore.isFeatureAvailable("REPRO_STEPS"),
                previousIsFeatureAvailable,
                ScreenshotsErrorCodes.REPRO_STEPS_DISABLED_BE
        )

        previousReproStepsEnabled = updateFeatureState(
                reproConfigurations.isReproStepsEnabledSDK,
                previousReproStepsEnabled,
                adjustReproStepsDisabledSDKErrorCodes(reproConfigurations.getReproProxyAuthId())
        )

        // Screenshot disabling is only counted while repro steps are enabled, since with steps
        // disabled that error would be a consequence of it.
        if (previousReproStepsEnabled) {
            updateFeatureState(
                    reproConfigurations.isReproScreenShotsEnabledSDK,
                    previousReproScreenshotsEnabled,
                    adjustScreenShotDisabledSDKErrorCodes(reproConfigurations.getReproProxyAuthId())
            )
        }

        // Tracked even when the count above is skipped, so re-enabling steps with screenshots
        // still off counts nothing new.
        previousReproScreenshotsEnabled = reproConfigurations.isReproScreenShotsEnabledSDK

        previousReproScreenshotsAvailable = updateFeatureState(
                reproConfigurations.isReproScreenshotsAvailable,
                previousReproScreenshotsAvailable,
                adjustRSADisabledBEErrorCodes(reproConfigurations.getReproProxyAuthId())
        )
    }

    override fun getAnalytics(): ScreenshotAnalytics {
        // When repro screenshots are off a fresh empty analytics is used, so only product errors
        // are reported.
        val screenshotAnalytics = if (reproConfigurations.isReproScreenshotsEnabled) analyticsHolder.getAnalytics() else ScreenshotAnalytics()
        // Puts the collector's own counter objects into the result, so later increments show in it
        // too.
        screenshotAnalytics.adjustErrorCodes(productErrors)
        return screenshotAnalytics
    }
}

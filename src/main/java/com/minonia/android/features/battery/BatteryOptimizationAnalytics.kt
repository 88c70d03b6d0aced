/*
 * Reports whether the app is exempt from battery optimization to analytics and tags the user's
 * answers to the battery reminder. While a remote feature flag is on, each call to
 * performBatteryOptimizationSettingAnalytics tags the current state as a profile attribute. It
 * sends a change event only when that state differs from the label stored in preferences, then
 * stores the new label. The stored label is the only state kept between calls. The four button
 * methods each send one event whose "Option" value names the choice.
 */
package com.minonia.android.features.battery

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPoint
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Provider

/**
 * Every analytics value it sends is one of the fixed labels or option strings written below.
 */
class BatteryOptimizationAnalytics @Inject constructor(
    private val log: Log,
    private val analyticsService: AnalyticsService,
    private val preferencesEndPoint: CloudAppPreferencesEndPoint,
    private val batteryUtil: BatteryUtil,
    private val featureManagerProvider: Provider<CloudAppFeatureManager>
) {

    /**
     * Maps the exemption check to the two labels that are stored and sent, so the stored
     * preference only ever holds one of these strings.
     */
    private fun convertToValue(unrestricted: Boolean): String =
        if (unrestricted) "Unrestricted" else "Restricted"

    private fun tagBatteryOptimizationProfileAttribute(value: String) =
        analyticsService.tagProfileAttribute("Battery Optimization", value)

    fun performBatteryOptimizationSettingAnalytics() {
        if (featureManagerProvider.get().isBatteryOptimizationAnalyticsEnabled) {
            val currentState = convertToValue(batteryUtil.isBatteryOptimizationUnrestricted())

            // Tagged before the change check, so the profile attribute is refreshed on every run
            // even when the state has not changed.
            tagBatteryOptimizationProfileAttribute(currentState)

            // With no stored value the default matches neither label, so the first run always
            // counts as a change.
            val lastKnownState = preferencesEndPoint
                .getStringPreference(BATTERY_OPTIMIZATION_SETTING_LAST_KNOWN_STATE, "")

            // Example: stored "Restricted", app now exempt, so current is "Unrestricted"; they
            // differ, so the event is sent and the label saved. The next run matches and sends
            // nothing.
            if (currentState != lastKnownState) {
                log.d(
                    LOG_TAG,
                    "Battery optimization setting changed from last known " +
                            "($lastKnownState->$currentState)"
                )
                analyticsService.tagEvent(
                    AnalyticsEventConstants.EVENT_BATTERY_OPTIMIZATION_SETTING,
                    mapOf("Setting value" to currentState)
                )
                // Saved after the event; without this save the change event would repeat on every
                // run.
                preferencesEndPoint
                    .saveStringPreference(BATTERY_OPTIMIZATION_SETTING_LAST_KNOWN_STATE, currentState)
            }
        }
    }

    /**
     * The notification buttons and the preview screen each share one event name and differ only by
     * the "Option" value.
     */
    fun tagNotificationButtonPressNotNow() =
        analyticsService.tagEvent(AnalyticsEventConstants.EVENT_DISABLE_BATTERY_OPTIMIZATION_NOTIFICATION_USER_ACTION, mapOf("Option" to "Not Now"))

    fun tagNotificationButtonPressTakeAction() =
        analyticsService.tagEvent(AnalyticsEventConstants.EVENT_DISABLE_BATTERY_OPTIMIZATION_NOTIFICATION_USER_ACTION, mapOf("Option" to "Take Action"))

    fun tagScreenButtonPressChangeSetting() =
        analyticsService.tagEvent(AnalyticsEventConstants.EVENT_DISABLE_BATTERY_OPTIMIZATION_PREVIEW_SCREEN_SELECTION, mapOf("Option" to "Change Setting"))

    fun tagScreenButtonPressNotNow() =
        analyticsService.tagEvent(AnalyticsEventConstants.EVENT_DISABLE_BATTERY_OPTIMIZATION_PREVIEW_SCREEN_SELECTION, mapOf("Option" to "Not Now"))

    companion object {
        // Key for the last label sent, read and written only in this class.
        const val BATTERY_OPTIMIZATION_SETTING_LAST_KNOWN_STATE = "prefBatteryOptimizationSettingLastKnownState"
        val LOG_TAG: String = BatteryOptimizationAnalytics::class.java.simpleName
    }
}

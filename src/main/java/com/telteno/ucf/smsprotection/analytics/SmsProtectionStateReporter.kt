/*
 * Reports the SMS protection state as one analytics event whose properties are the feature state,
 * both permission states and the UI settings flag.
 */
package com.telteno.ucf.smsprotection.analytics

import com.telteno.ucf.pedestal.interfaces.AnalyticsTracker

internal class SmsProtectionStateReporter(
    private val tracker: AnalyticsTracker
) : FeatureStateReporter {
    override fun reportFeatureState(
        featureState: String,
        smsPermissionState: Boolean?,
        contactsPermissionState: Boolean?,
        isUISettingsEnabled: Boolean
    ) {
        // Permission states may be null and go to propertiesOf unchanged; the trailing null and
        // false are the same on every call.
        tracker.trackEvent(
            "sms_protection_feature_state_changed",
            tracker.propertiesOf(
                "message_protection_feature_state", featureState,
                "sms_permission_state", smsPermissionState,
                "contacts_permission_state", contactsPermissionState,
                "ui_settings_enabled", isUISettingsEnabled
            ),
            null,
            false
        )
    }

}

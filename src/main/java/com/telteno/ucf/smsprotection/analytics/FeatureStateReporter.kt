package com.telteno.ucf.smsprotection.analytics

/**
 * Reports the state of the SMS protection feature and of the permissions it needs.
 */
internal interface FeatureStateReporter {
    fun reportFeatureState(
        featureState: String,
        smsPermissionState: Boolean?,
        contactsPermissionState: Boolean?,
        isUISettingsEnabled: Boolean
    )
}

/*
 * Holds the two fixed CapabilityIdentifier values that settings group titles are matched against;
 * each instance builds its own mutable list.
 */
package com.minonia.mobilecomponents.android.common.ux.capabilities.settings

import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier

class SettingsGroupIdentifier {
    val identifierList = arrayListOf(
        CapabilityIdentifier("settings_feature_identifier"),
        CapabilityIdentifier("settings_app_identifier"),
    )
}

/*
 * String keys accepted by the feature-availability checks. @StringDef with SOURCE retention lets
 * lint flag other strings at compile time, and at runtime checkAvailability returns false for any
 * unlisted string.
 */
package com.instabug.apm.configuration.cp

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    APMFeature.NETWORK_INTERCEPTION_ENABLED,
    APMFeature.CP_NATIVE_INTERCEPTION_ENABLED,
    APMFeature.SCREEN_LOADING,
    APMFeature.APM_NETWORK_PLUGIN_INSTALLED
)
annotation class APMFeature {

    companion object {
        const val NETWORK_INTERCEPTION_ENABLED = "network_interception_enabled"
        const val CP_NATIVE_INTERCEPTION_ENABLED = "cp_native_interception_enabled"
        const val SCREEN_LOADING = "screen_loading"
        const val APM_NETWORK_PLUGIN_INSTALLED = "network_plugin_installed"
    }
}

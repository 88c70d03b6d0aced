/*
 * Posts SdkVersionChanged when a stored SDK version differs from the given one, then records the
 * current version.
 */
package com.instabug.library.coreSDKChecks

import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventPublisher
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.settings.SettingsManager

internal class SdkVersionChecker(private val settingsManager: SettingsManager?) {

    fun checkVersion(inputSdkVersion: String) {
        settingsManager?.run {
            // No event is posted while lastSDKVersion is null, but setCurrentSDKVersion below runs
            // either way.
            if (lastSDKVersion != null && lastSDKVersion != inputSdkVersion) {
                IBGCoreEventPublisher.post(IBGSdkCoreEvent.SdkVersionChanged)
            }
            setCurrentSDKVersion("15.0.1")
        }
    }
}

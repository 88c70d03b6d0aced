/*
 * Compares the saved token in settings with the current app token and posts AppTokenChanged only
 * when a non-blank saved token differs.
 */
package com.instabug.library.coreSDKChecks

import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventPublisher
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.settings.SettingsManager

internal class AppTokenChecker(private val settingsManager: SettingsManager?) {

    private fun notifyAppTokenChanged() {
        settingsManager?.run {
            // The token is saved before the event is posted, so AppTokenChanged handlers already
            // see the new token as saved.
            savedAppToken = appToken
        }
        IBGCoreEventPublisher.post(IBGSdkCoreEvent.AppTokenChanged)
    }

    fun checkAppToken() {
        settingsManager?.run {
            // A null or blank saved token is replaced by the current token without posting an
            // event; with no settingsManager, nothing happens at all.
            savedAppToken?.let {
                if (it.isNotBlank()) { // Valid
                    if (it != appToken) { // changed
                        notifyAppTokenChanged()
                    }
                } else { // Empty or blank (invalid)
                    savedAppToken = appToken
                }
            } ?: run { // null
                savedAppToken = appToken
            }
        }
    }
}

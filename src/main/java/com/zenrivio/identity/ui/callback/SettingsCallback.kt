package com.zenrivio.identity.ui.callback

import com.zenrivio.sdk.settingsstore.Settings
import com.zenrivio.sdk.settingsstore.SettingsStore.SettingsError

/**
 * Receives the outcome of a dark web monitoring settings request: the fetched settings, progress,
 * success of an update, or the failure.
 */
interface SettingsCallback {
    fun onFailure(error: SettingsError)

    fun onSuccess()

    fun onProgress()

    fun onSettings(settings: Settings?)
}

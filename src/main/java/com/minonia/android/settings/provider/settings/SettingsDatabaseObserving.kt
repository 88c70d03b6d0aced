/*
 * Callback that receives the name and new value of an updated setting.
 */
package com.minonia.android.settings.provider.settings

interface SettingsDatabaseObserving {
    fun onSettingsUpdated(settingsName: String, settingsValue: String)
}

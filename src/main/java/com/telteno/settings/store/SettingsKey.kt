package com.telteno.settings.store

/** A key of a [SettingsStore]; [id] names the stored value and must not change. */
interface SettingsKey {
    val id: Int
}

/** The same as [SettingsKey], under the name that some stores use. */
typealias SettingKey = SettingsKey

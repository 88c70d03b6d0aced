package com.telteno.storage.settings

/**
 * A key of a [SettingsStore]. The id is what identifies the value in storage, so it must stay the
 * same across versions.
 */
interface SettingsKey {
    fun getId(): Int
}

package com.telteno.common.settings

/** Told the key of every settings value that changes. */
typealias SettingsListener = com.telteno.storage.settings.SettingsStore.Listener

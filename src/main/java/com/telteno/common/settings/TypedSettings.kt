package com.telteno.common.settings

/** Typed settings in a private preferences file, with defaults: the storage module's settings store. */
typealias TypedSettings<K> = com.telteno.storage.settings.SettingsStore<K>

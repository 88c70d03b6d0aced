package com.telteno.common.settings

/** A key of a settings store, identified by its stable id: the storage module's settings key. */
typealias IdentifiableKey = com.telteno.storage.settings.SettingsKey

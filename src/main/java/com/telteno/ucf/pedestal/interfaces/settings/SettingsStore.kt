package com.telteno.ucf.pedestal.interfaces.settings

/** The SDK's stored settings that the backend clients read. */
interface SettingsStore {
    /** Whether the device is online (has a validated network connection) now. */
    fun isOnline(): Boolean
}

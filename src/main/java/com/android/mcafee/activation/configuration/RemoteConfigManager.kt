package com.android.mcafee.activation.configuration

/**
 * Syncs the remote configuration; the outcome is published as events.
 */
interface RemoteConfigManager {
    fun syncRemoteConfig()
}

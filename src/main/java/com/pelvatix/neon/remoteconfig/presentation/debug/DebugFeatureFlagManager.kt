/*
 * Combines in-memory debug overrides with remote config values and blocks the caller on every
 * repository call. Overrides last only for this process and are checked first by getFlag and
 * getAllFlags. fetchFlags refreshes the remote values.
 */
package com.pelvatix.neon.remoteconfig.presentation.debug

import com.pelvatix.neon.remoteconfig.domain.repository.RemoteConfigRepository
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent

/**
 * Singleton for managing debug overrides and remote config flags.
 */
object DebugFeatureFlagManager {
    /**
     * Koin resolves this when the object is first accessed, so Koin must be started before any
     * member is used.
     */
    private val repository: RemoteConfigRepository = KoinJavaComponent.get(RemoteConfigRepository::class.java)
    private val debugOverrides: MutableMap<String, Any?> = mutableMapOf()

    private val flagKeys = listOf(
        "age_verification_enabled",
        "call_filter_sdk_enabled",
        "voice_protection_enabled",
        "voice_protection_contact_sync_enabled",
        "empty_number_verify_scope_enabled"
    )

    fun getFlag(key: String): Any? {
        // Return debug override if set, otherwise fetch from remote config
        return debugOverrides[key] ?: runBlocking { repository.isFeatureEnabled(key) }
    }

    /**
     * A null override counts as unset, so setFlag(key, null) brings back the remote value for that
     * key.
     */
    fun setFlag(key: String, value: Any?) {
        debugOverrides[key] = value
    }

    fun clearOverrides() {
        debugOverrides.clear()
    }

    fun fetchFlags(onComplete: () -> Unit) {
        runBlocking {
            repository.fetchAndActivate()
            // Runs on the calling thread only after fetchAndActivate returns, so an exception from
            // it skips this callback.
            onComplete()
        }
    }

    fun getAllFlags(): Map<String, Any?> {
        // Only the keys in flagKeys are reported, so overrides for any other key are left out.
        return flagKeys.associateWith { key ->
            val value = debugOverrides[key] ?: runBlocking { repository.isFeatureEnabled(key) }
            println("Remote Config Flag - Key: $key, Value: $value")
            value
        }
    }
}

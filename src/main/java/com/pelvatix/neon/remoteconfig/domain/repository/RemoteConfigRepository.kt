package com.pelvatix.neon.remoteconfig.domain.repository

import com.pelvatix.neon.remoteconfig.domain.model.FeatureFlag

/**
 * # Remote Config Repository Interface
 * 
 * Domain layer interface for Firebase Remote Config operations.
 * 
 * ## Key Features Supported
 * - Feature flag retrieval
 * - Real-time config updates
 * - Fetch and activate operations
 * - Type-safe value retrieval
 */
interface RemoteConfigRepository {

    /**
     * Expected to run before the other calls so that defaults and settings are in place.
     */
    suspend fun initialize()

    /**
     * Fetch remote config and activate values
     * @return Result indicating success or failure
     */
    suspend fun fetchAndActivate(): Result<Boolean>

    /**
     * Get the feature flag for a key
     * @param key The remote config key
     */
    suspend fun getFeatureFlag(key:String): FeatureFlag

    suspend fun setFeatureFlagEnabled(key:String, enabled: Boolean)

    /**
     * Get string value for a key
     * @param key The remote config key
     */
    fun getString(key: String): String

    /**
     * Get double value for a key
     * @param key The remote config key
     */
    fun getDouble(key: String): Double

    /**
     * Get long value for a key
     * @param key The remote config key
     */
    fun getLong(key: String): Long

    /**
     * Start listening for remote config updates
     * @param onUpdate Callback when config is updated
     * @param onError Callback when an error occurs
     */
    suspend fun startConfigUpdateListener(
        onUpdate: (Set<String>) -> Unit,
        onError: ((Exception) -> Unit)? = null
    )

    /**
     * Stop listening for remote config updates
     */
    fun stopConfigUpdateListener()
    
    /**
     * Generic check for any flag key; unknown keys should resolve to the defaults supplied at
     * construction.
     */
    suspend fun isFeatureEnabled(key: String): Boolean

    /**
     * Shortcut for the call filter SDK flag, equivalent to checking that key through
     * isFeatureEnabled.
     */
    suspend fun isCallFilterEnabled(): Boolean

    /**
     * Check if this is the first launch for remote config
     * @return True if this is the first launch, false otherwise
     */
    suspend fun isFirstLaunchForRemoteConfig(): Boolean
}

/*
 * Reads feature flags and typed config values from Firebase Remote Config, with the supplied
 * defaults covering keys the server has not set. initialize must run first because it assigns the
 * lateinit remoteConfig that every other method reads; fetchAndActivate then pulls and applies
 * server values, and the getters return whatever values are active.
 */
package com.pelvatix.neon.data.features

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.pelvatix.neon.domain.features.FeatureFlagRepository
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Firebase Remote Config implementation of feature flag repository.
 */
class FirebaseFeatureFlagRepository(
    private val isDebugBuild: Boolean,
    private val defaultFlags: Map<String, Any>
) : FeatureFlagRepository {

    /**
     * Reading this before initialize has run throws UninitializedPropertyAccessException.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig

    override suspend fun initialize() {
        remoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // Fetch immediately in debug, every hour in release
            minimumFetchIntervalInSeconds = if (isDebugBuild) 0 else 3600
        }
        // Both calls return Tasks that are not awaited, so initialize can return before settings
        // and defaults are applied.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(defaultFlags)
    }

    override suspend fun fetchAndActivate(): Result<Boolean> = try {
        // updated is true only when this call activated newly fetched values.
        val updated = remoteConfig.fetchAndActivate().await()
        Timber.d("Remote config fetch and activate successful")
        Result.success(updated)
    } catch (e: Exception) {
        Timber.e(e, "Remote config fetch failed")
        Result.failure(e)
    }

    /**
     * Firebase returns false for a key absent from both remote values and defaults.
     */
    override fun isFeatureEnabled(key: String): Boolean =
        remoteConfig.getBoolean(key)

    override fun getString(key: String): String =
        remoteConfig.getString(key)

    override fun getLong(key: String): Long =
        remoteConfig.getLong(key)

    override fun getDouble(key: String): Double =
        remoteConfig.getDouble(key)
}

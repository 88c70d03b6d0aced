/*
 * Wraps Firebase Remote Config behind RemoteConfigRepository and lets booleans stored in
 * LocalDataStore override remote values. Initialization is lazy: the suspend methods that read
 * flags or start listening first call ensureInitialized, which runs initialize to apply the fetch
 * interval and defaults. The synchronous getters skip that step and return zero-like values while
 * remoteConfig is unassigned. fetchAndActivate writes a persistent marker that
 * isFirstLaunchForRemoteConfig reads. startConfigUpdateListener registers a real-time listener
 * that activates incoming values before the top-level activateAfterUpdate hands the changed keys
 * to the caller.
 */
package com.pelvatix.neon.remoteconfig.data.repository

import android.content.Context

import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.remoteconfig.domain.model.FeatureFlag
import com.pelvatix.neon.remoteconfig.domain.repository.RemoteConfigRepository

import kotlinx.coroutines.tasks.await

import timber.log.Timber

/**
 * Takes the defaults map used before any fetch, and a debug switch that chooses the minimum fetch
 * interval.
 */
@Suppress("TooManyFunctions")
class FirebaseRemoteConfigRepository(
    private val isDebugBuild: Boolean,
    private val defaultFlags: Map<String, Any>,
    context: Context
) : RemoteConfigRepository {

    /**
     * Persists boolean per-key overrides and the REMOTE_CONFIG_INITIALIZED marker.
     */
    private val localDataStore: LocalDataStore = LocalDataStore.getInstance(context)
    /**
     * Assigned only in initialize, so the getters test ::remoteConfig.isInitialized before
     * touching it.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private var configUpdateListener: ConfigUpdateListener? = null
    private var updateCallback: ((Set<String>) -> Unit)? = null
    private var errorCallback: ((Exception) -> Unit)? = null

    @Volatile
    private var isInitialized = false

    /**
     * Ensures remote config is initialized, initializes it on-demand if not
     * @return true if remote config is initialized, false otherwise
     */
    private suspend fun ensureInitialized(): Boolean {
        return try {
            // Both flags are checked because initialize can assign remoteConfig and then throw
            // before isInitialized is set.
            if (!isInitialized || !::remoteConfig.isInitialized) {
                initialize()
            }
            // Rechecked after the call: initialize catches its own exceptions, so a failed attempt
            // shows up here as false rather than a throw.
            isInitialized && ::remoteConfig.isInitialized
        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize remote config on demand")
            false
        }
    }

    override suspend fun initialize() {
        if (isInitialized) return
        try {
            remoteConfig = Firebase.remoteConfig
            val settings = remoteConfigSettings {
                // Debug builds may hit the backend every 20 seconds, release builds at most once
                // per 3600 seconds (one hour).
                setMinimumFetchIntervalInSeconds(if (isDebugBuild) 20L else 3600L)
            }
            remoteConfig.setConfigSettingsAsync(settings)
            remoteConfig.setDefaultsAsync(defaultFlags)
            // The tasks returned above are not awaited, so the flag is set once both calls have
            // been started.
            isInitialized = true
            Timber.d("Remote config initialized successfully")
        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize remote config")
        }
    }

    override suspend fun fetchAndActivate(): Result<Boolean> {
        return try {
            // takeIf yields null for false, so the elvis throws, and the catch below turns that
            // into Result.failure.
            ensureInitialized().takeIf { it } ?: throw IllegalStateException("Remote config is not initialized")
            val result = remoteConfig.fetchAndActivate().await()
            
            // Written only after await succeeds, so a failed fetch leaves
            // isFirstLaunchForRemoteConfig returning true.
            localDataStore.setBoolean("REMOTE_CONFIG_INITIALIZED", true)
            Timber.d("Remote config fetch and activate - marked as initialized")
            
            Result.success(result)
        } catch (e: Exception) {
            Timber.e(e, "Remote config fetch failed")
            Result.failure(e)
        }
    }

    override suspend fun isFeatureEnabled(key: String): Boolean {
        // Unlike fetchAndActivate, an initialization failure here propagates to the caller as an
        // exception.
        ensureInitialized().takeIf { it } ?: throw IllegalStateException("Remote config is not initialized")
        
        // Check local datastore first
        localDataStore.getBoolean(key).let { localValue ->
            if (localValue != null) return localValue
        }
        // Reached only when LocalDataStore has no value for the key; for example, after
        // setFeatureFlagEnabled("x", false), "x" reads false whatever the remote value is.
        return remoteConfig.getBoolean(key)
    }

    override suspend fun getFeatureFlag(key: String): FeatureFlag {
        ensureInitialized().takeIf { it } ?: throw IllegalStateException("Remote config is not initialized")
        return FeatureFlag(
            key = key,
            enabled = isFeatureEnabled(key),
            value = when {
                // The first non-empty or non-zero reading wins, in the order string, double, long,
                // then boolean. A key with an empty string, 0.0 and 0L falls through to
                // isFeatureEnabled.
                getString(key).isNotEmpty() -> getString(key)
                getDouble(key) != 0.0 -> getDouble(key)
                getLong(key) != 0L -> getLong(key)
                else -> isFeatureEnabled(key)
            }
        )
    }

    /**
     * Does not trigger initialization. Before it, the call returns "", which getFeatureFlag treats
     * as absent.
     */
    override fun getString(key: String): String {
        return if (!::remoteConfig.isInitialized) {
            Timber.e("Remote config is not initialized, returning empty string for key: $key")
            ""
        } else {
            remoteConfig.getString(key)
        }
    }

    /**
     * Same rule as getString, with 0L as the fallback.
     */
    override fun getLong(key: String): Long {
        return if (!::remoteConfig.isInitialized) {
            Timber.e("Remote config is not initialized, returning 0L for key: $key")
            0L
        } else {
            remoteConfig.getLong(key)
        }
    }

    /**
     * Same rule as getString, with 0.0 as the fallback.
     */
    override fun getDouble(key: String): Double {
        return if (!::remoteConfig.isInitialized) {
            Timber.e("Remote config is not initialized, returning 0.0 for key: $key")
            0.0
        } else {
            remoteConfig.getDouble(key)
        }
    }

    override suspend fun startConfigUpdateListener(
        onUpdate: (Set<String>) -> Unit,
        onError: ((Exception) -> Unit)?
    ) {
        // Failure is reported through onError rather than thrown, and nothing is registered.
        if (!ensureInitialized()) {
            Timber.e("Remote config is not initialized, cannot start config update listener")
            onError?.invoke(IllegalStateException("Remote config is not initialized"))
            return
        }

        updateCallback = onUpdate
        errorCallback = onError
        // Drops the previous listener reference. The new listener captures onUpdate and onError
        // directly instead of reading the fields.
        stopConfigUpdateListener()

        configUpdateListener = object : ConfigUpdateListener {
            override fun onError(error: FirebaseRemoteConfigException) {
                Timber.w(error, "Config update error with code: ${error.code}")
                onError?.invoke(error)
            }

            override fun onUpdate(configUpdate: ConfigUpdate) {
                val updatedKeys = configUpdate.updatedKeys
                Timber.d("Remote config updated keys: $updatedKeys")
                // Fetched values are not visible until activated, so the keys reach onUpdate only
                // after activation completes.
                remoteConfig.activate().addOnCompleteListener { task ->
                    activateAfterUpdate(onUpdate, updatedKeys, onError, task)
                }
            }
        }

        try {
            // Non-null here because it was assigned just above.
            remoteConfig.addOnConfigUpdateListener(configUpdateListener!!)
            Timber.d("Remote config update listener started successfully")
        } catch (e: Exception) {
            Timber.e(e, "Failed to add remote config update listener")
            onError?.invoke(e)
        }
    }

    override fun stopConfigUpdateListener() {
        // Only clears the references held by this repository; the body logs but makes no call on
        // remoteConfig.
        configUpdateListener.let { listener ->
            if (listener != null) {
                try {
                    if (::remoteConfig.isInitialized) {
                        Timber.d("Config update listener will be cleaned up automatically")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Error while stopping config update listener")
                }
            }
        }
        configUpdateListener = null
        updateCallback = null
        errorCallback = null
    }

    override suspend fun isFirstLaunchForRemoteConfig(): Boolean {
        // A missing marker counts as false, so a fresh install reports first launch as true.
        val isInitialized = localDataStore.getBoolean("REMOTE_CONFIG_INITIALIZED") ?: false
        Timber.d("isFirstLaunchForRemoteConfig: ${!isInitialized}")
        return !isInitialized
    }

    override suspend fun isCallFilterEnabled(): Boolean {
        return isFeatureEnabled("call_filter_sdk_enabled")
    }

    override suspend fun setFeatureFlagEnabled(key: String, enabled: Boolean) {
        // Stored under the flag's own key, where isFeatureEnabled reads it ahead of the remote
        // value.
        localDataStore.setBoolean(key, enabled)
    }


}

/**
 * Runs from the activate task's completion listener. When the task failed without an exception, a
 * generic Exception is passed to onError instead.
 */
private fun activateAfterUpdate(
    onUpdate: (Set<String>) -> Unit,
    updatedKeys: Set<String>,
    onError: ((Exception) -> Unit)?,
    task: Task<Boolean>
) {
    if (task.isSuccessful) {
        Timber.d("Remote config activated successfully after update")
        onUpdate(updatedKeys)
    } else {
        Timber.e(task.exception, "Failed to activate remote config after update")
        onError?.invoke(task.exception ?: Exception("Failed to activate config"))
    }
}

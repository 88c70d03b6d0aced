/*
 * Exposes remote-config feature flags to the UI as one boolean StateFlow per key, kept current by
 * a repository update listener started at construction. Each pushed update refreshes every changed
 * key: the flag is read through GetFeatureFlagUseCase and emitted into that key's cached flow. The
 * flow map and the listener flag are shared by these paths.
 */
package com.pelvatix.neon.remoteconfig.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvatix.neon.remoteconfig.domain.repository.RemoteConfigRepository
import com.pelvatix.neon.remoteconfig.domain.usecase.GetFeatureFlagUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class RemoteConfigViewModel(
    private val getFeatureFlag: GetFeatureFlagUseCase,
    private val remoteConfigRepository: RemoteConfigRepository,
) : ViewModel() {
    /**
     * One flow per key, so every observer of a key shares the same state.
     */
    private val featureFlagStates = mutableMapOf<String, MutableStateFlow<Boolean>>()

    private var isListenerStarted: Boolean = false

    init {
        startConfigUpdateListener()
    }

    private fun startConfigUpdateListener() {
        if (isListenerStarted) {
            return
        } else {
            viewModelScope.launch {
                remoteConfigRepository.startConfigUpdateListener(
                    onUpdate = { updatedKeys ->
                        Timber.d("Remote config updated keys: $updatedKeys")
                        updatedKeys.forEach { key ->
                            refreshFeatureFlag(key)
                        }
                    },
                    onError = { error ->
                        Timber.e(error, "Error in remote config update listener")
                    },
                )
                // Set only after the repository call returns inside the coroutine.
                isListenerStarted = true
            }
        }
    }

    suspend fun fetchAndActivate(): Result<Boolean> = remoteConfigRepository.fetchAndActivate()

    suspend fun getFeatureValue(key: String): Any? = getFeatureFlag(key).value

    suspend fun isCallFilterEnabled(): Boolean = getFeatureFlag("call_filter_sdk_enabled").enabled

    suspend fun isFeatureEnabled(key: String): Boolean = getFeatureFlag(key).enabled

    suspend fun isFirstLaunchForRemoteConfig(): Boolean = remoteConfigRepository.isFirstLaunchForRemoteConfig()

    fun observeFeatureFlag(key: String): StateFlow<Boolean> {
        // A new flow starts at false until the refresh launched below emits the real value.
        val stateFlow = featureFlagStates.getOrPut(key) { MutableStateFlow(false) }
        refreshFeatureFlag(key)
        return stateFlow.asStateFlow()
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the update listener when the ViewModel is destroyed.
        remoteConfigRepository.stopConfigUpdateListener()
        isListenerStarted = false
    }

    fun refreshFeatureFlag(key: String) {
        viewModelScope.launch {
            try {
                val newValue = isFeatureEnabled(key)
                // Keys refreshed before anyone observes them, such as from an update, get a flow
                // seeded with the fetched value, which later observers reuse.
                val stateFlow = featureFlagStates.getOrPut(key) { MutableStateFlow(newValue) }
                stateFlow.emit(newValue)
                Timber.d("Feature flag updated: $key = $newValue")
            } catch (e: Exception) {
                // On failure nothing is emitted, so the flow keeps its previous value.
                Timber.e(e, "Error refreshing feature flag: $key")
            }
        }
    }
}

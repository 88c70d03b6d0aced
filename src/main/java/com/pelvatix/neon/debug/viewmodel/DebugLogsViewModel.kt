/*
 * Holds the debug screen's state for stored network logs as read-only StateFlows backed by private
 * MutableStateFlows. On creation it starts collecting the repository's networkLogs flow in
 * viewModelScope, so the list follows each emission. clearCurrentSessionLogs clears storage
 * through the repository and toggles isLoading. Failures from loading or clearing are stored in
 * error until clearError resets it.
 */
package com.pelvatix.neon.debug.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.pelvatix.neon.debug.database.entity.NetworkLogEntity
import com.pelvatix.neon.debug.repository.DebugLogsRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

class DebugLogsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = DebugLogsRepository.getInstance(application)

    // UI state for network logs collected from the repository
    private val _networkLogs = MutableStateFlow<List<NetworkLogEntity>>(emptyList())
    val networkLogs: StateFlow<List<NetworkLogEntity>> = _networkLogs

    // UI State variables
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    init {
        loadNetworkLogs()
    }

    /**
     * Load network logs from the repository
     */
    private fun loadNetworkLogs() {
        viewModelScope.launch {
            try {
                // collect suspends while the flow keeps emitting, so this coroutine stays active
                // until viewModelScope is cancelled. An exception from the flow ends collection
                // and lands in error.
                repository.networkLogs.collect { logs ->
                    _networkLogs.value = logs
                    Timber.d("Loaded ${logs.size} network logs")
                }
            } catch (e: Exception) {
                _error.value = e.message
                Timber.e(e, "Error loading network logs")
            }
        }
    }

    fun clearCurrentSessionLogs() {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // Clear all stored network logs
                repository.clearAllLogs()
                Timber.d("Cleared network logs")
            } catch (e: Exception) {
                // The message is stored as is, and a null e.message leaves error null.
                _error.value = e.message
                Timber.e(e, "Error clearing logs")
            } finally {
                // Runs whether clearing succeeded or failed, so isLoading always returns to false.
                _isLoading.value = false
            }
        }
    }

    /**
     * Clear error state
     */
    fun clearError() {
        _error.value = null
    }

    /**
     * Refresh logs
     */
    fun refreshLogs() {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // loadNetworkLogs launches its own coroutine and returns without waiting, so the
                // finally block runs as soon as collection has been started.
                loadNetworkLogs()
            } finally {
                _isLoading.value = false
            }
        }
    }
}

package com.telteno.ucf.cleanup.data.manager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the service APIs of personal-data cleanup that the doorman provides; null while the feature
 * is off or none were received. The cleanup requests wait for them.
 */
class CleanUpManager {
    private val serviceApis = MutableStateFlow<Any?>(null)

    fun setServiceApis(apis: Any?) {
        serviceApis.value = apis
    }

    fun serviceApis(): StateFlow<Any?> = serviceApis

    fun isReady(): Boolean = serviceApis.value != null
}

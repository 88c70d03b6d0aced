package com.telteno.ucf.feature.data

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

/**
 * The feature's state and the requests it serves. The state is read through LiveData; each
 * request answers with a flow of results that ends after its final result.
 */
interface FeatureRepository {

    /** Whether the feature can serve requests on this device. */
    fun isAvailable(): Boolean

    fun isProvisioned(): Boolean

    fun activeState(): LiveData<Boolean>

    fun enabledState(): LiveData<Boolean>

    fun isRetainedAppVisible(): LiveData<Boolean>

    fun disable(): Any

    fun currentStatus(): Any

    fun observeDeviceStatus(): Flow<com.telteno.ucf.feature.data.model.DeviceStatus>

    fun accessibilityEvent(input: Any): Flow<Any>

    fun destroy(input: Any): Flow<Any>

    fun interrupt(input: Any): Flow<Any>

    fun retainedAppVisible(input: Any): Flow<Any>

    fun splitScreenInUse(input: Any): Flow<Any>

    fun windowInteractive(): Flow<Any>

    fun fetchAll(): Flow<*>

    fun loadDefaults(): Flow<*>

    fun refresh(): Flow<*>

    fun lookup(input: Any): Flow<*>

    fun perform(input: Any): Flow<*>

    fun process(input: Any): Flow<*>

    fun query(input: Any): Flow<*>

    fun store(input: Any): Flow<*>

    fun submit(input: Any): Flow<*>

    fun update(input: Any): Flow<*>
}

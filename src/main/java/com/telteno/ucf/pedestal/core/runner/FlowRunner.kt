package com.telteno.ucf.pedestal.core.runner

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Runs a request's work as a flow of events: [DeviceAdminEvents.Loading] first, then one
 * [DeviceAdminEvents.Success] per value, or one [DeviceAdminEvents.Error] holding what was thrown.
 */
open class FlowRunner {
    open fun <T> execute(request: Any, block: () -> Flow<T>): Flow<DeviceAdminEvents<T, Throwable>> =
        flow<DeviceAdminEvents<T, Throwable>> {
            block().map { DeviceAdminEvents.Success(it) }.collect { emit(it) }
        }.onStart {
            emit(DeviceAdminEvents.Loading<Throwable>(null))
        }.catch { e ->
            if (e is CancellationException) throw e
            emit(DeviceAdminEvents.Error(e))
        }
}

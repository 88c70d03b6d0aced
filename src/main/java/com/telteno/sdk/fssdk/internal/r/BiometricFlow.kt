/*
 * Adapts device-admin events that carry biometric status into SDK results, lazily, since nothing
 * is read from source until collect runs.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Biometric flow implementation.
 */
internal class BiometricFlow(
    private val source: Flow<DeviceAdminEvents<*, com.telteno.ucf.vault.domain.model.status.BiometricStatus>>
) : Flow<SdkResult<Unit, BiometricError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, BiometricError>>) {
        // Each call collects source anew through a fresh BiometricCollector that wraps the
        // caller's collector.
        source.collect(BiometricCollector(collector))
    }
}

/*
 * Maps the stored BiometricInfo, passes it to updateBiometric on the client obtained from
 * VaultManager, and wraps the returned flow so callers receive SdkResult values.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow

/**
 * Builds the biometric result flow for the given [BiometricInfo] when invoked.
 */
internal class BiometricFlowProvider(
        private val info: BiometricInfo,
        private val create: VaultManager,
) : () -> Flow<SdkResult<Unit, BiometricError>> {

    override fun invoke(): Flow<SdkResult<Unit, BiometricError>> = createFlow()

    /**
     * Each call maps the info and calls updateBiometric again, returning a new wrapper.
     */
    fun createFlow(): Flow<SdkResult<Unit, BiometricError>> {
        val biometricData = BiometricInfoMapper.toBiometricData(info)
        val flow = VaultManager.clientOf(create).updateBiometric(biometricData)
        return BiometricResultFlow(flow)
    }
}

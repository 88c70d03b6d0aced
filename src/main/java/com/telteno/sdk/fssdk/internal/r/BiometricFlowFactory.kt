/*
 * Builds a biometric authentication flow on each invocation by mapping the stored BiometricInfo to
 * a request and wrapping the use case's status flow in BiometricFlow.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.sdk.fssdk.SdkResult

import kotlinx.coroutines.flow.Flow

internal class BiometricFlowFactory(
    private val info: BiometricInfo,
    private val sdk: VaultAutofillSdkImpl
) : () -> Flow<SdkResult<Unit, BiometricError>> {
    override fun invoke(): Flow<SdkResult<Unit, BiometricError>> {
        val request = BiometricInfoMapper.toRequest(info)
        // authenticate runs here, when invoke is called, and not later when the returned flow is
        // collected.
        val biometricStatusFlow = sdk.biometricUseCase.authenticate(request)
        return BiometricFlow(biometricStatusFlow)
    }
}

package com.telteno.sdk.fssdk.internal.autofill

import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.toBiometricError
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.toSdk
import kotlinx.coroutines.flow.Flow
import com.telteno.sdk.fssdk.internal.r.biometricFlow

/**
 * Builds the biometric unlock flow of [AutofillSdkImpl]: the vault's biometric key (registered
 * through the vault SDK) is opened by the prompt of [info], and the unlocked cipher goes to the
 * biometric unlock use case. Each invoke builds a new flow that prompts when collected.
 */
internal class BiometricFlowFactory(
    private val info: BiometricInfo,
    private val sdk: AutofillSdkImpl
) : () -> Flow<SdkResult<Unit, BiometricError>> {

    override fun invoke(): Flow<SdkResult<Unit, BiometricError>> =
        VaultSdkImpl.unlockWithBiometricKey(sdk.context, info) { key ->
            sdk.documentLoader.execute(key).biometricFlow()
        }
}

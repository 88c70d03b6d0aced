/*
 * Builds the biometrics-enabled request for a channel from the mapped BiometricInfo and
 * channelName, then wraps the biometrics service's reply flow.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.vault.request.RegisteredChannels
import kotlinx.coroutines.flow.Flow

internal class EnabledStateRequest(
    private val info: BiometricInfo,
    private val channelName: String,
    private val owner: VaultSdkImpl
) : () -> Flow<SdkResult<Unit, BiometricError>> {

    override operator fun invoke() = buildFlow()

    fun buildFlow(): Flow<SdkResult<Unit, BiometricError>> =
        RegisteredChannels(
            BiometricInfoMapper.toInternal(
                info
            ), channelName
        ).let {
            // execute is called as soon as buildFlow runs, but events are converted only when the
            // returned flow is collected.
            EnabledStateFlow(
                owner.biometricsService().execute(it)
            )
        }
}

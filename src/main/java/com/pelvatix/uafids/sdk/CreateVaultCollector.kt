/*
 * Turns the SDK's createVault result stream into the app's unified result stream. Each SdkResult
 * passed to emit is logged, timed against the startTime the builder supplies, and sent downstream
 * as a success, failure or loading value. On success the manager's infrastructure
 * keyphrase-creation event is sent with true. On both success and error, manager._doesVaultExist
 * is reset to null before the downstream emit.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.CreateVaultError
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.error.UAFCreateVaultError
import com.pelvatix.uafids.vault.error.getUnifiedIdentitySecureError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class CreateVaultCollector(
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    private val collector: FlowCollector<UnifiedIdentitySecureResult<String, UAFCreateVaultError>>
) : FlowCollector<SdkResult<String, CreateVaultError>> {
    override suspend fun emit(result: SdkResult<String, CreateVaultError>) {
        // The end time is read once on entry, so both branches log the same duration. For example,
        // a start of 1_000_000_000 ns and an end of 1_250_000_000 ns log as 250 ms.
        val endTime = System.nanoTime()
        when (result) {
            is SdkResult.Success -> {
                Timber.tag(manager.TAG).d("-->> createVault Success ${result.data}")
                logInfo("2018", "createVault success")
                Timber.tag(manager.TAG)
                    .d("createVault - duration ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
                manager.sendInfraKeyphraseCreationEvent(true)
                // The reset comes before collector.emit, so anything downstream that reacts to
                // this success already sees the cleared value.
                manager._doesVaultExist = null
                collector.emit(UnifiedIdentitySecureResult.success(result.data))
            }

            is SdkResult.Error -> {
                Timber.tag(manager.TAG).d("-->> createVault Error ${result.error}")
                logError("2018", "createVault ${result.error}")
                Timber.tag(manager.TAG)
                    .d("createVault - duration ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
                manager._doesVaultExist = null
                // The SDK's CreateVaultError is mapped to the app's error type before it leaves
                // this collector; raw SDK errors never reach downstream.
                collector.emit(
                    UnifiedIdentitySecureResult.failure(result.error.getUnifiedIdentitySecureError())
                )
            }

            is SdkResult.Loading -> collector.emit(UnifiedIdentitySecureResult.loading())
        }
    }
}

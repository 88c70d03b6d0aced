/*
 * Maps the SDK's final deleteVault result onto the unified stream. It logs the result and the time
 * since the caller's startTime, and it resets manager._doesVaultExist to null on both success and
 * error. It then emits a success carrying Unit, a mapped failure, or a loading value.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.DeleteVaultError
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.error.UAFDeleteVaultError
import com.pelvatix.uafids.vault.error.getUnifiedIdentitySecureError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class DeleteVaultResultCollector(
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    private val collector: FlowCollector<UnifiedIdentitySecureResult<Unit, UAFDeleteVaultError>>
) : FlowCollector<SdkResult<Unit, DeleteVaultError>> {
    override suspend fun emit(result: SdkResult<Unit, DeleteVaultError>) {
        // The end time is captured once on entry, so both branches report the same duration.
        val endTime = System.nanoTime()
        when (result) {
            is SdkResult.Success -> {
                Timber.tag(manager.TAG).d("-->> deleteVaultResult Success ${result.data}")
                logInfo("2019", "deleteVault success")
                Timber.tag(manager.TAG)
                    .d("deleteVault - duration ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
                // The cached value is cleared before the success is emitted, so downstream code
                // never sees the old value alongside the result.
                manager._doesVaultExist = null
                collector.emit(UnifiedIdentitySecureResult.success(result.data))
            }

            is SdkResult.Error -> {
                Timber.tag(manager.TAG).d("-->> deleteVaultResult Error ${result.error}")
                logError(
                    "2019",
                    "deleteVault ${result.error}"
                )
                // On failure the cache is cleared as well, before the duration is logged and
                // before the failure is emitted.
                manager._doesVaultExist = null
                Timber.tag(manager.TAG)
                    .d("deleteVault - duration ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
                // The DeleteVaultError is converted through getUnifiedIdentitySecureError into
                // UAFDeleteVaultError before it leaves this collector.
                collector.emit(
                    UnifiedIdentitySecureResult.failure(
                        result.error.getUnifiedIdentitySecureError()
                    )
                )
            }

            is SdkResult.Loading -> collector.emit(UnifiedIdentitySecureResult.loading())
        }
    }
}

/*
 * Reports the results of a vault-existence check to a caller, timing each emission against
 * startTime. Success caches the flag on the manager's _doesVaultExist and passes it to completion.
 * Error clears that cache to null and passes a UnifiedInfraError with code "1".
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class DoesVaultExistsCollector(
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    private val completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
) : FlowCollector<SdkResult<Boolean, DoesVaultExistError>> {
    override suspend fun emit(result: SdkResult<Boolean, DoesVaultExistError>) {
        // Read once per emission, so both result branches log the same nanoTime difference from
        // startTime; toMillis truncates, so 4_500_000 ns logs 4 ms.
        val end = System.nanoTime()
        // Loading is only logged: completion is not called and the cached flag is left untouched.
        if (result is SdkResult.Loading) {
            Timber.tag(manager.TAG).d("-->> doesVaultExists loading $result")
        }
        if (result is SdkResult.Success) {
            Timber.tag(manager.TAG).d("-->> doesVaultExists success ${result.data}")
            Timber.tag(manager.TAG)
                .d("doesVaultExist - duration ${TimeUnit.NANOSECONDS.toMillis(end - startTime)} ms")
            manager._doesVaultExist = result.data
            completion.invoke(UnifiedIdentitySecureResult.success(result.data))
        }
        if (result is SdkResult.Error) {
            Timber.tag(manager.TAG)
                .d("-->> doesVaultExists Error ${result.error}")
            Timber.tag(manager.TAG)
                .d("doesVaultExist - duration ${TimeUnit.NANOSECONDS.toMillis(end - startTime)} ms")
            manager._doesVaultExist = null
            completion.invoke(
                UnifiedIdentitySecureResult.failure(
                    UnifiedInfraError(
                        "1",
                        "doesVaultExists Error ${result.error}"
                    )
                )
            )
        }
    }
}

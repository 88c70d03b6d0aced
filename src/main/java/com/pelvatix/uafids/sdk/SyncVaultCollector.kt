/*
 * Collects the flow of a vault synchronization and turns each emitted state into logs and a
 * callback. Loading is only logged. Success and Error both log the time elapsed since startTime
 * and call onResult once per such emission. Only Success resets impl._doesVaultExist to null.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * startTime must be a System.nanoTime reading because it is subtracted from one. For example, a
 * 1_500_000_000 ns gap logs as 1500 ms.
 */
internal class SyncVaultCollector(
    private val impl: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    private val onResult: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
) : kotlinx.coroutines.flow.FlowCollector<SdkResult<Unit, GetDocumentError>> {
    override suspend fun emit(value: SdkResult<Unit, GetDocumentError>) {
        val endTime = System.nanoTime()
        when (value) {
            is SdkResult.Success -> {
                Timber.tag(impl.TAG).d("-->> syncVault Success " + value.data)
                logInfo("2029", "synchronize success")
                Timber.tag(impl.TAG).d("synchronize - duration " + TimeUnit.NANOSECONDS.toMillis(endTime - startTime) + " ms")
                impl._doesVaultExist = null
                onResult(UnifiedIdentitySecureResult.success(value.data.toString()))
            }
            is SdkResult.Error -> {
                Timber.tag(impl.TAG).d(StringAndPathUtils.appendErrorMessage(value, StringBuilder("-->> syncVault Error  ")))
                logError("2029", StringAndPathUtils.appendErrorMessage(value, StringBuilder("synchronize ")))
                Timber.tag(impl.TAG).d("synchronize - duration " + TimeUnit.NANOSECONDS.toMillis(endTime - startTime) + " ms")
                // Every sync failure carries code "1". The message is rebuilt here with its own
                // prefix, separate from the two logged ones.
                onResult(UnifiedIdentitySecureResult.failure(UnifiedInfraError("1", StringAndPathUtils.appendErrorMessage(value, StringBuilder("syncVault Error  ")))))
            }
            is SdkResult.Loading -> {
                Timber.tag(impl.TAG).d("-->> syncVault Loading")
            }
        }
    }
}

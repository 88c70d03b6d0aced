/*
 * Turns each result of the vault reset flow into logs and, for Success or Error, a call to the
 * completion callback. Success logs under code 1008, sets impl._doesVaultExist to null and passes
 * the data on as a string. Error logs under the same code and reports a failure with code "1".
 * Loading writes only a debug line. Durations are measured from a startTime the caller takes
 * before collecting.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.ResetError
import com.telteno.sdk.fssdk.SdkResult
import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ResetCollector<T>(
    private val impl: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    private val completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
) : FlowCollector<SdkResult<String, ResetError>> {
    override suspend fun emit(result: SdkResult<String, ResetError>) {
        // Elapsed nanoseconds are computed on every emission, Loading included, but only Success
        // and Error log them.
        val time = System.nanoTime() - startTime
        when (result) {
            is SdkResult.Success -> {
                logInfo("1008", StringAndPathUtils.logDebugAndCreateBuilder(Timber.tag(impl.TAG), "-->> reset Success", arrayOf(), "reset ").append(result.data as String).toString())
                Timber.tag(impl.TAG).d(a_2.m(TimeUnit.NANOSECONDS, time, StringBuilder("reset - duration "), " ms"))
                // _doesVaultExist is set to null only on success; an Error leaves it unchanged.
                impl._doesVaultExist = null
                val success = result.data.toString()
                // The callback fires once per Success or Error emission, so a flow emitting
                // several of them calls it several times.
                completion(UnifiedIdentitySecureResult.success(success))
            }

            is SdkResult.Error -> {
                logError("1008", StringAndPathUtils.appendErrorMessage(result, StringAndPathUtils.logDebugAndCreateBuilder(Timber.tag(impl.TAG), StringAndPathUtils.appendErrorMessage(result, StringBuilder("-->> reset Error ")), arrayOf(), "reset ")))
                Timber.tag(impl.TAG).d(a_2.m(TimeUnit.NANOSECONDS, time, StringBuilder("reset - duration "), " ms"))
                completion(UnifiedIdentitySecureResult.failure(UnifiedInfraError("1", StringAndPathUtils.appendErrorMessage(result, StringBuilder("activateSdk Error ")))))
            }

            is SdkResult.Loading -> {
                Timber.tag(impl.TAG).d(" --> reset loading")
            }
        }
    }
}

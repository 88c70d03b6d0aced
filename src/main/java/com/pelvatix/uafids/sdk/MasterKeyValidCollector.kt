/*
 * Maps each result of the SDK's master-key check to the caller's completion, writing debug, info
 * or error logs and a timing line along the way. On Success it logs the Boolean, writes an info
 * log with code "2021", logs the duration, then reports success. On Error it writes an error log
 * with the same code, logs the duration and reports failure. Loading emissions are only logged and
 * never reach completion. The duration runs from the startTime given at construction to the
 * arrival of the emission.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.CheckMasterKeyError
import com.telteno.sdk.fssdk.SdkResult
import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class MasterKeyValidCollector(
    private val manager : UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    val completion : (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
): FlowCollector<SdkResult<Boolean, CheckMasterKeyError>> {
    override suspend fun emit(value: SdkResult<Boolean, CheckMasterKeyError>) {
        // This is captured before the branch, so the logged duration leaves out the time spent in
        // the logging calls that follow.
        val endTime = System.nanoTime()
        when (value) {
            is SdkResult.Loading -> {
                Timber.tag(manager.TAG).d("-->> isMasterKeyValid Loading")
            }
            is SdkResult.Success -> {
                // Logs the message and returns a builder holding the given prefix
                StringAndPathUtils.logDebugAndCreateBuilder(Timber.tag(manager.TAG), "-->> isMasterKeyValid Success ${value.data}", arrayOf<Any>(), "isMasterKeyValid ")
                    .append(value.data)
                    .toString()
                    .also {
                        logInfo("2021", it)
                    }
                // Timing is logged after the result line but before completion, so both lines are
                // in the log before the caller reacts.
                Timber.tag(manager.TAG).d(a_2.m(TimeUnit.NANOSECONDS, endTime - startTime, StringBuilder("isMasterKeyValid - duration "), " ms").toString())

                completion.invoke(UnifiedIdentitySecureResult.success(value.data))

            }
            is SdkResult.Error -> {
                StringAndPathUtils.appendErrorMessage(
                    value,
                    StringAndPathUtils.logDebugAndCreateBuilder(
                        Timber.tag(manager.TAG),
                        StringAndPathUtils.appendErrorMessage(value, StringBuilder("-->> isMasterKeyValid Error ")),
                        arrayOf<Any>(),
                        "isMasterKeyValid "
                    )
                )
                    .also {

                        logError("2021", it)

                    }

                Timber.tag(manager.TAG).d(a_2.m(TimeUnit.NANOSECONDS, endTime - startTime, StringBuilder("isMasterKeyValid - duration "), " ms").toString())

                // The failure message is built anew from the error with its own prefix, apart from
                // the builder that was logged; the code is always "1".
                completion.invoke(UnifiedIdentitySecureResult.failure(UnifiedInfraError("1", StringAndPathUtils.appendErrorMessage(value, StringBuilder("isMasterKeyValid Error ")))))
            }
        }
    }
}

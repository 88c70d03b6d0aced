/*
 * Turns each result emitted by the SDK's recovery-key check into log lines and a call to the
 * caller's completion callback. The runner creates one collector per check and passes in the start
 * time. emit compares that start time with its own System.nanoTime reading to log the elapsed
 * time. It then maps Success to a Boolean success result and Error to a failure with code "1".
 * Loading results only log and leave completion uncalled.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.CheckRecoveryKeyError
import com.telteno.sdk.fssdk.SdkResult
import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class IsRecoveryKeyValidCollector(
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    private val completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
) : FlowCollector<SdkResult<Boolean, CheckRecoveryKeyError>> {

    /**
     * The flow calls this once per emitted value, so completion runs for every Success or Error
     * that arrives, as many times as the flow emits such results.
     */
    override suspend fun emit(value: SdkResult<Boolean, CheckRecoveryKeyError>) {
        // This is read before any logging, so the measured time leaves out the logging below. Both
        // readings come from System.nanoTime, so the difference is elapsed time. For example, a
        // start of 1_000_000_000 and an end of 1_250_000_000 give 250_000_000 ns, which is 250 ms.
        val endTimeInNS = System.nanoTime() // capture the end time in nanoseconds

        when (value) {
            is SdkResult.Success -> {
                // debug line on the tagged tree first, then the info report under code 2021
                logInfo(
                    "2021",
                    StringAndPathUtils.logDebugAndCreateBuilder(
                        Timber.tag(manager.TAG),
                        "-->> isRecoveryKeyValid Success ${value.data}",
                        arrayOf<Any>(),
                        "isRecoveryKeyValid "
                    ).append(value.data).toString()
                )
                // Timber.tag sets the tag only for the next log call, so the tag is set again
                // before each debug line.
                Timber.tag(manager.TAG).d(
                    a_2.m(
                        TimeUnit.NANOSECONDS,
                        endTimeInNS - startTime,
                        StringBuilder("isRecoveryKeyValid - duration "),
                        " ms"
                    )
                )

                completion(UnifiedIdentitySecureResult.success(value.data))
            }

            is SdkResult.Error -> {
                // debug line on the tagged tree first, then the error report under code 2021
                logError(
                    "2021",
                    StringAndPathUtils.appendError(
                        value,
                        StringAndPathUtils.logDebugAndCreateBuilder(
                            Timber.tag(manager.TAG),
                            StringAndPathUtils.appendError(
                                value,
                                StringBuilder("-->> isRecoveryKeyValid Error ")
                            ),
                            arrayOf<Any>(),
                            "isRecoveryKeyValid "
                        )
                    )
                )

                Timber.tag(manager.TAG).d(
                    a_2.m(
                        TimeUnit.NANOSECONDS,
                        endTimeInNS - startTime,
                        StringBuilder("isRecoveryKeyValid - duration "),
                        " ms"
                    )
                )

                // Every SDK error maps to the same code "1"; only the message text, with the error
                // appended after the prefix, tells one error from another.
                completion(
                    UnifiedIdentitySecureResult.failure(
                        UnifiedInfraError(
                            "1",
                            StringAndPathUtils.appendError(value, StringBuilder("isRecoveryKeyValid Error "))
                        )
                    )
                )
            }

            is SdkResult.Loading -> {
                Timber.tag(manager.TAG).d("-->> isRecoveryKeyValid Loading")
            }

        }
    }
}

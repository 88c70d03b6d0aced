/*
 * Turns the biometric-registration result flow into a completion callback for each outcome, and
 * logs the time elapsed since the startTime that the caller supplies. Each emission reads
 * System.nanoTime() once. A Success or Error then logs the gap from startTime to that emission,
 * writes an info or error log with code "2024", and finally calls completion with either a success
 * holding the Boolean or a failure. Loading emissions do nothing. Completion fires again if the
 * flow emits more than one Success or Error.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.BiometricStatus
import com.telteno.sdk.fssdk.SdkResult
import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class BiometricsRegisteredCollector(
    private val manager : UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    private val completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit

): FlowCollector<SdkResult<Boolean, BiometricStatus>> {
    override suspend fun emit(value: SdkResult<Boolean, BiometricStatus>) {
        // This is read on every emission, Loading included. startTime must also come from
        // System.nanoTime(), because only the difference between two nanoTime readings has
        // meaning.
        val endTime = System.nanoTime()
        when (value) {
            is SdkResult.Success -> {

                // Logs the duration and returns a builder holding the given prefix
                StringAndPathUtils.logDebugAndCreateBuilder(
                    Timber.tag(manager.TAG),
                    a_2.m(
                        TimeUnit.NANOSECONDS,
                        endTime - startTime,
                        StringBuilder("areBiometricsRegistered - duration "),
                        " ms"
                    ),
                    arrayOf<Any>(),
                    "areBiometricsRegistered "
                )
                    .append(value.data)
                    .toString()
                    .also {

                        logInfo("2024", it)

                    }

                // Completion runs only after the log line is written, so the log records the
                // result even if the callback throws.
                completion(UnifiedIdentitySecureResult.success(value.data))
            }
            is SdkResult.Error -> {

                StringAndPathUtils.appendErrorMessage(
                    value,
                    StringAndPathUtils.logDebugAndCreateBuilder(
                        Timber.tag(manager.TAG),
                        a_2.m(
                            TimeUnit.NANOSECONDS,
                            endTime - startTime,
                            StringBuilder("areBiometricsRegistered - duration "),
                            " ms"
                        ),
                        arrayOf<Any>(),
                        "areBiometricsRegistered "
                    )
                )
                    .also {

                        logError("2024", it)

                    }

                // Failures carry code "1". The message is the error's toString(), not the text
                // logged above.
                completion(UnifiedIdentitySecureResult.failure(UnifiedInfraError("1", value.error.toString())))
            }

            is SdkResult.Loading -> {
            }
        }
    }
}

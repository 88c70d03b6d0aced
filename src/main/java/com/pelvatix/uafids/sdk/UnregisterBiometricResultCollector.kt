/*
 * Turns each result emitted by the SDK's biometric-unregister flow into log lines and, for
 * terminal results, a call to the caller's completion callback. The start time captured before the
 * flow was requested is passed in, so Success and Error can log the elapsed milliseconds. Loading
 * only logs and never invokes completion.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Unregister Biometric Result Collector.
 *
 * Collects the result of unregistering biometric authentication and invokes the completion
 * callback accordingly.
 */
@Suppress("DEPRECATION")
internal class UnregisterBiometricResultCollector(
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    private val completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
) : FlowCollector<SdkResult<Unit, Unit>> {
    override suspend fun emit(result: SdkResult<Unit, Unit>) {
        // Read before branching so the logged duration runs up to this emission; both stamps come
        // from System.nanoTime, and toMillis truncates, e.g. 2,500,000 ns logs as 2 ms.
        val endTime: Long = System.nanoTime()
        when (result) {
            is SdkResult.Success -> {
                /** Log Info message with success message */
                Timber.tag(manager.TAG)
                    .d("-->> unregisterBiometricAuthentication Success ${result.data}")
                logInfo("2026", "unregisterBiometrics success")
                Timber.tag(manager.TAG)
                    .d("unregisterBiometrics - duration ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
                // Because the success type is Unit, the string passed on is just Unit's text form.
                completion.invoke(UnifiedIdentitySecureResult.success(result.data.toString()))
            }
            is SdkResult.Error -> {
                /** Log Error message */
                Timber.tag(manager.TAG)
                    .d("-->> unregisterBiometricAuthentication Error  ${result.error.toString()}")
                logError(
                    "2026",
                    "unregisterBiometrics ${result.error.toString()}"
                )
                Timber.tag(manager.TAG)
                    .d("unregisterBiometrics - duration ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
                // Every SDK error maps to code "1", with the error's text kept only inside the
                // message.
                completion.invoke(
                    UnifiedIdentitySecureResult.failure(
                        UnifiedInfraError(
                            "1",
                            "unregisterBiometricAuthentication Error  ${result.error.toString()}"
                        )
                    )
                )
            }
            is SdkResult.Loading -> {
                /** Log Debug message with Loading message */
                Timber.tag(manager.TAG)
                    .d("-->> unregisterBiometricAuthentication Loading")
            }
        }

    }
}

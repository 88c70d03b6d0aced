/*
 * Turns each result of the SDK's biometric registration flow into logs and a completion call.
 * Success writes a debug line and an info report under code 2025. Error writes a debug line and an
 * error report under the same code. Both then log the time since the start value passed in before
 * calling completion, while Loading only logs. The callback's String payload comes from the Unit
 * result via toString.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.SdkResult
import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class RegisterBiometricAuthenticationCollector(
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    private val completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
) : FlowCollector<SdkResult<Unit, BiometricError>> {

    /**
     * Completion is called for each Success or Error emitted, not once per collector; a flow
     * emitting Loading and then Success calls it once.
     */
    override suspend fun emit(value: SdkResult<Unit, BiometricError>) {
        // Read first, so the duration covers the wait for this result and not the logging that
        // follows.
        val endTimeInNS = System.nanoTime() // capture the end time in nanoseconds

        when (value) {
            is SdkResult.Success -> {
                Timber.tag(manager.TAG)
                    .d("-->> registerBiometricAuthentication Success ${value.data}")
                logInfo("2025", "registerBiometrics success")

                // The duration line uses the shorter "registerBiometrics" label, matching the info
                // report rather than the longer operation name in the debug line above.
                Timber.tag(manager.TAG).d(
                    a_2.m(
                        TimeUnit.NANOSECONDS,
                        endTimeInNS - startTime,
                        StringBuilder("registerBiometrics - duration "),
                        " ms"
                    )
                )

                // value.data is Unit here, so the success payload is the string "kotlin.Unit".
                completion(UnifiedIdentitySecureResult.success(value.data.toString()))
            }

            is SdkResult.Error -> {
                // debug line on the tagged tree first, then the error report under code 2025
                logError(
                    "2025",
                    StringAndPathUtils.appendError(
                        value,
                        StringAndPathUtils.logDebugAndCreateBuilder(
                            Timber.tag(manager.TAG),
                            StringAndPathUtils.appendError(
                                value,
                                StringBuilder("-->> registerBiometricAuthentication Error  ")
                            ),
                            arrayOf<Any>(),
                            "registerBiometrics "
                        )
                    )
                )
                Timber.tag(manager.TAG).d(
                    a_2.m(
                        TimeUnit.NANOSECONDS,
                        endTimeInNS - startTime,
                        StringBuilder("registerBiometrics - duration "),
                        " ms"
                    )
                )

                // All biometric errors share failure code "1"; the specific error survives only in
                // the appended message text.
                completion(
                    UnifiedIdentitySecureResult.failure(
                        UnifiedInfraError(
                            "1",
                            StringAndPathUtils.appendError(
                                value,
                                StringBuilder("registerBiometricAuthentication Error  ")
                            )
                        )
                    )
                )
            }

            is SdkResult.Loading -> {
                // Only logged; the callback waits for a later Success or Error.
                Timber.tag(manager.TAG).d("-->> registerBiometricAuthentication Loading")
            }
        }
    }
}

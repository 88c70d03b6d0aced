/*
 * Reports whether the vault is unlocked by collecting the SDK's result flow. Each result is logged
 * with its elapsed time, and Success and Error are passed on through the completion callback.
 * Unlike the other collectors, it writes only Timber debug lines, with no logInfo or logError
 * report. Loading logs a line and does not call completion.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.IsVaultUnlockedError
import com.telteno.sdk.fssdk.SdkResult
import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafinfra.error.UnifiedInfraError

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class IsVaultUnlockedCollector(
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    private val completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
) : FlowCollector<SdkResult<Boolean, IsVaultUnlockedError>> {

    override suspend fun emit(value: SdkResult<Boolean, IsVaultUnlockedError>) {
        // Measured against the startTime supplied by whoever started the query. The difference is
        // in nanoseconds, which is why TimeUnit.NANOSECONDS goes with it below.
        val endTimeInNS = System.nanoTime() // capture the end time in nanoseconds

        when (value) {
            is SdkResult.Success -> {
                Timber.tag(manager.TAG)
                    .d("-->> isVaultUnlocked Success ${value.data}")
                Timber.tag(manager.TAG).d(
                    a_2.m(
                        TimeUnit.NANOSECONDS,
                        endTimeInNS - startTime,
                        StringBuilder("isVaultUnlocked - duration "),
                        " ms"
                    )
                )

                // The Boolean from the SDK passes through unchanged, so a false value is still a
                // success result, not a failure.
                completion(UnifiedIdentitySecureResult.success(value.data))
            }

            is SdkResult.Error -> {
                Timber.tag(manager.TAG)
                    .d(
                        StringAndPathUtils.appendError(value, StringBuilder("-->> isVaultUnlocked Error "))
                    )

                Timber.tag(manager.TAG).d(
                    a_2.m(
                        TimeUnit.NANOSECONDS,
                        endTimeInNS - startTime,
                        StringBuilder("isVaultUnlocked - duration "),
                        " ms"
                    )
                )

                // Any SDK error becomes failure code "1", with the error appended to the message
                // prefix.
                completion(
                    UnifiedIdentitySecureResult.failure(
                        UnifiedInfraError(
                            "1",
                            StringAndPathUtils.appendError(value, StringBuilder("isVaultUnlocked Error "))
                        )
                    )
                )
            }

            is SdkResult.Loading -> {
                Timber.tag(manager.TAG).d("-->> isVaultUnlocked Loading")
            }
        }
    }
}

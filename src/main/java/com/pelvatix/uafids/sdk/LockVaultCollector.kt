/*
 * Handles each result of the SDK's lockVault flow. Success and Error are logged, reported under
 * code 2027, timed against the runner's start and passed to the completion callback, while Loading
 * only logs. The callback's success payload is a String even though the SDK returns Unit, so the
 * Unit is converted with toString.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.LockVaultError
import com.telteno.sdk.fssdk.SdkResult
import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class LockVaultCollector(
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    private val completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
) : FlowCollector<SdkResult<Unit, LockVaultError>> {

    /**
     * Runs once per emitted value, so completion fires for every Success or Error the flow
     * produces.
     */
    override suspend fun emit(value: SdkResult<Unit, LockVaultError>) {
        val endTimeInNS = System.nanoTime() // capture the end time in nanoseconds

        when (value) {
            is SdkResult.Success -> {
                Timber.tag(manager.TAG)
                    .d("-->> lockVault Success ${value.data}")
                // Uses fixed text, since the Unit payload holds nothing to report.
                logInfo("2027", "lockVault success")
                Timber.tag(manager.TAG).d(
                    a_2.m(
                        TimeUnit.NANOSECONDS,
                        endTimeInNS - startTime,
                        StringBuilder("lockVault - duration "),
                        " ms"
                    )
                )

                // Unit's toString gives "kotlin.Unit", so that is the string a successful lock
                // hands to the callback.
                completion(UnifiedIdentitySecureResult.success(value.data.toString()))
            }

            is SdkResult.Error -> {
                // debug line on the tagged tree first, then the error report under code 2027
                logError(
                    "2027",
                    StringAndPathUtils.appendError(
                        value,
                        StringAndPathUtils.logDebugAndCreateBuilder(
                            Timber.tag(manager.TAG),
                            StringAndPathUtils.appendError(value, StringBuilder("-->> lockVault Error  ")),
                            arrayOf<Any>(),
                            "lockVault "
                        )
                    )
                )
                // The tag is set again here because Timber.tag applies only to the next log call,
                // which was used by the error report above.
                Timber.tag(manager.TAG).d(
                    a_2.m(
                        TimeUnit.NANOSECONDS,
                        endTimeInNS - startTime,
                        StringBuilder("lockVault - duration "),
                        " ms"
                    )
                )

                // The failure message repeats the error text without the leading arrow, under the
                // shared failure code "1".
                completion(
                    UnifiedIdentitySecureResult.failure(
                        UnifiedInfraError(
                            "1",
                            StringAndPathUtils.appendError(value, StringBuilder("lockVault Error  "))
                        )
                    )
                )
            }

            is SdkResult.Loading -> {
                // There is no completion call here; the caller is notified only once a Success or
                // Error arrives.
                Timber.tag(manager.TAG).d("-->> lockVault Loading")
            }
        }
    }
}

/*
 * Adapts an untyped upstream flow to a typed password-strength result flow; each collect
 * subscribes to the upstream anew, with a fresh collector that forwards to the caller's collector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.GetPasswordStrengthError
import com.telteno.sdk.fssdk.PasswordStrength
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the upstream flow
 * to [SdkResult] of [PasswordStrength] type through [PasswordStrengthCollector]
 */
internal class PasswordStrengthFlow(private val upstream: Flow<Any>):
    Flow<SdkResult<PasswordStrength, GetPasswordStrengthError>> {
        override suspend fun collect(collector: FlowCollector<SdkResult<PasswordStrength, GetPasswordStrengthError>>) {
            // Suspends until the upstream completes, and any exception from either side reaches
            // the caller.
            upstream.collect(
                PasswordStrengthCollector(collector)
            )
        }

}

/*
 * Inspects an SDK init result and resets the SDK only when activation was interrupted, returning
 * the reset flow's final value.
 */
package com.telteno.sdk.fssdk.internal

import com.telteno.sdk.fssdk.TelteNoSdkInitError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.logging.Logger
import kotlinx.coroutines.flow.last
import kotlin.jvm.internal.Ref

internal object SuspendInterruptRecovery {
    suspend operator fun invoke(
        result: Ref.ObjectRef<SdkResult<Unit, TelteNoSdkInitError>>,
        sdk: TelteNoSdkImpl,
    ): Any? {
        // Success, Loading and every other error kind return Unit without a reset.
        if ((result.element as? SdkResult.Error<*>)?.error !is TelteNoSdkInitError.ActivationInterruptedError) {
            return Unit
        }

        Logger.info(
            "TelteNoSdkImpl",
            "Interrupted SDK activation detected. Resetting the SDK.",
        )

        // last() collects the whole reset flow, suspending until it completes, and throws
        // NoSuchElementException if it emits nothing.
        return sdk.reset().last()
    }
}

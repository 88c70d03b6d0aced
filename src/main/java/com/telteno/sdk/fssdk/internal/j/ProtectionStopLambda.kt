/*
 * Coroutine body launched from MessageProtectionImpl's init. It passes the serviceInfos flow and a
 * ProtectionStopAction to onFeatureDisabled, and it stays suspended for as long as that call does.
 */
package com.telteno.sdk.fssdk.internal.j

import com.telteno.sdk.fssdk.internal.util.onFeatureDisabled
import kotlinx.coroutines.CoroutineScope

internal class ProtectionStopLambda(private val receiver: MessageProtectionImpl) :
    suspend (CoroutineScope) -> Unit {
    override operator suspend fun invoke(scope: CoroutineScope) {
        onFeatureDisabled(
            receiver.serviceInfos,
            ProtectionStopAction(receiver)
        )
    }
}

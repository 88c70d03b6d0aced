/*
 * Coroutine body launched from MessageProtectionImpl's init. It collects the observer-enabled use
 * case's flow into an ObserverEnabledCollector.
 */
package com.telteno.sdk.fssdk.internal.j

import kotlinx.coroutines.CoroutineScope

internal class ObserverEnabledLambda(private val receiver: MessageProtectionImpl) :
    suspend (CoroutineScope) -> Unit {
    override operator suspend fun invoke(scope: CoroutineScope) {
        receiver.observerEnabledUseCase.observe(Unit).collect(ObserverEnabledCollector(receiver))
    }
}

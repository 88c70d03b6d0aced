/*
 * Coroutine body launched from MessageProtectionImpl's init. It suspends while collecting
 * serviceInfos into a FeatureStateCollector.
 */
package com.telteno.sdk.fssdk.internal.j

import kotlinx.coroutines.CoroutineScope

internal class FeatureStateObserverLambda(private val receiver: MessageProtectionImpl) :
    suspend (CoroutineScope) -> Unit {
    override operator suspend fun invoke(scope: CoroutineScope) {
        receiver.serviceInfos.collect(FeatureStateCollector(receiver))
    }
}

/*
 * Mirrors the observer-enabled use case into the receiver's observerEnabled flag. It writes the
 * data on success and false for every other result, so an error or loading state reads as
 * disabled.
 */
package com.telteno.sdk.fssdk.internal.j

import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

internal class ObserverEnabledCollector(private val receiver: MessageProtectionImpl) :
    FlowCollector<UseCaseResult<Boolean>> {
    override suspend fun emit(value: UseCaseResult<Boolean>) {
        if (value is UseCaseResult.Success) {
            receiver.observerEnabled.value = value.data
        } else {
            receiver.observerEnabled.value = false
        }
    }
}

/*
 * Lets a collector of Boolean outcomes receive raw values by wrapping each one in Outcome.Success.
 */
package com.telteno.ucf.smsprotection.d.e

import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import kotlinx.coroutines.flow.FlowCollector

class DisableStateCollector<T>(
    private val collector: FlowCollector<Outcome.Success<out Boolean>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast fails at runtime for a null or non-Boolean value.
        collector.emit(
            Outcome.Success(value as Boolean)
        )
    }
}

package com.telteno.ucf.b.d.d

import com.telteno.ucf.core.common.Payload
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that forwards each [Outcome] to [collector], a success as a success
 * with [Unit]; pending outcomes are dropped
 * @param collector the flow collector to emit to
 */
internal class RetainedAppVisibleCollector<T>(
    private val collector: FlowCollector<Outcome<Unit, out Payload>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not an Outcome, null included, makes this cast throw before anything is
        // emitted.
        when (val outcome = value as Outcome<*, out Payload>) {
            is Outcome
            .Success -> {
                // The success value is replaced by Unit. Failure and cancellation keep their value
                // or reason, and pending outcomes are dropped.
                collector.emit(
                    Outcome
                        .Success(Unit)
                )
            }
            is Outcome.Failure -> {
                outcome.value
                collector.emit(
                    Outcome
                        .Failure(outcome.value)
                )
            }
            is Outcome.Cancelled -> {
                collector.emit(
                    Outcome
                        .Cancelled(outcome.reason)
                )
            }
            is Outcome.Pending -> {

            }
        }
    }
}

package com.telteno.ucf.b.d.d

import com.telteno.ucf.core.common.Payload
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that forwards each [Outcome] to [collector]. A success first runs the
 * owner's fetcher and is then forwarded as a success with [Unit]; pending outcomes are dropped.
 * @param collector the flow collector to emit the mapped events to
 */
internal class ReceiverMappingCollector<T>(
    private val owner: AccessibilityBeforeOnboardingChecks,
    private val collector: FlowCollector<Outcome<Unit, out Payload>>
) : FlowCollector<Outcome<Unit, out Payload>> {
    override suspend fun emit(
        value: Outcome<Unit, out Payload>
    ) {
        // A success's payload is discarded, while a failure keeps its value and a cancellation
        // keeps its reason. Pending outcomes emit nothing downstream.
        when (value) {
            is Outcome.Failure -> {
                value.value
                collector.emit(
                    Outcome
                        .Failure(value.value)
                )
            }
            is Outcome.Cancelled -> {
                collector.emit(
                    Outcome
                        .Cancelled(value.reason)
                )
            }

            is Outcome
            .Success -> {
                // The fetch completes before the success is forwarded, so downstream sees the
                // success only afterwards. If fetch throws, nothing is emitted.
                AccessibilityBeforeOnboardingChecks.fetcherFor(owner).fetch()
                collector.emit(
                    Outcome
                        .Success(Unit)
                )
            }

            is Outcome.Pending -> {
            }
        }
    }
}

package com.telteno.ucf.q.g

import com.telteno.ucf.core.model.data.DisableState
import com.telteno.ucf.pedestal.interfaces.operation.QOperation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * Collector for the disable request flow. It emits a loading state first, then,
 * while holding the handler's mutex, resolves the current [DisableState]:
 * [DisableState.Inactive] when the handler is not active, [DisableState.NotAllowed]
 * when disabling is not allowed and [DisableState.Allowed] otherwise.
 * The outcome is emitted as an operation; failures are mapped by [DisableErrorMapper].
 */
private class OnDisableRequestedCollector(
    private val receiver: RequestHandler,
    private val adminReceiver: RequestHandler
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {

        collector.emit(
            QOperation.Loading<Any?>()
        )

        // The lock belongs to the receiver handler while the checks run on adminReceiver, so
        // callers sharing that lock never see these checks interleaved with their own work.
        val mutex = receiver.mutex

        val op: QOperation<*> = mutex.withLock {
            val result = runCatching {
                // Order matters: an inactive handler reports Inactive even if disabling would also
                // be disallowed, so Inactive always wins over NotAllowed.
                val policyState: DisableState =
                    if (!adminReceiver.isActive()) {
                        DisableState.Inactive
                    } else if (!adminReceiver.isDisableAllowed()) {
                        DisableState.NotAllowed
                    } else {
                        DisableState.Allowed
                    }

                QOperation.Success(
                    policyState
                )
            }

            // Wraps the result into an operation, failures go through the error mapper
            adminReceiver.toOperation(
                result,
                errorMapper = DisableErrorMapper
            )
        }
        // Emitted after the lock is released, so a slow collector never holds the mutex.
        collector.emit(op)
    }
}

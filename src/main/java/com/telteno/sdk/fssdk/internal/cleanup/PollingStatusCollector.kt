/*
 * Adapts a polling flow into a flow of UCF operation results: each PollResult is translated and
 * emitted to the wrapped collector, while retry results also drive the shared PollingControl and
 * counter. The counter lives in a caller-supplied Ref.IntRef, so its value survives across
 * emissions and stays visible to whoever created it. Polling ends when a retried call returns a
 * finished record status, or when enough consecutive non-success retries accumulate.
 */
package com.telteno.sdk.fssdk.internal.cleanup

import com.telteno.sdk.fssdk.internal.polling.PollResult
import com.telteno.ucf.cleanup.error.RequestError
import com.telteno.ucf.cleanup.model.PersonalRecordStatus
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [PollResult] to UCF [OperationResult] and forwards it to the wrapped collector.
 */
internal class PollingStatusCollector(
    private val collector: FlowCollector<OperationResult<*>>,
    private val status: PollingControl,
    private val successCount: Ref.IntRef,
    private val requiredSuccesses: Int,
) : FlowCollector<PollResult> {

    /**
     * Exactly one mapped result is emitted per poll result, in arrival order.
     */
    override suspend fun emit(value: PollResult) {
        collector.emit(buildReceiver(value))
    }

    private fun buildReceiver(value: PollResult): OperationResult<*> {
        return when (value) {
            PollResult.Idle -> OperationResult.Loading()

            is PollResult.Failed -> {
                // A failed poll is reported as a cancellation rather than a failure, and the
                // polling control is not touched here.
                OperationResult.Cancelled(
                    "Polling error, polling cancelled"
                )
            }

            is PollResult.Success ->
                (value.result() as OperationResult<*>)
                    .let { it as? OperationResult.Success<*> }
                    ?.data()!!
                    .let {
                        OperationResult.Success(it)
                    }

            is PollResult.MaxRetries ->
                RequestError.PollError(
                    "", "Polling error, maximum retries reached"
                )
                    .let { error ->
                        OperationResult.Failure(error)
                    }

            is PollResult.Retry -> {
                // Branches are tried in order: first a Success whose PersonalRecordStatus reports
                // it is done, then a Success still in progress, then everything else, including a
                // Success with null data.
                when {
                    // Finished record: stop polling and pass the result on.
                    value.lastResult() is OperationResult.Success<*> &&
                        ((value.lastResult() as OperationResult<*>)
                            .let { it as? OperationResult.Success<*> }
                            ?.data() as PersonalRecordStatus?)
                            ?.isInProgress() == false -> {

                        status.stop()
                        (value.lastResult() as OperationResult<*>)
                            .let { it as? OperationResult.Success<*> }
                            ?.data()!!
                            .let {
                                OperationResult.Success(it)
                            }
                    }

                    // Still in progress: reset the counter and keep polling.
                    value.lastResult() is OperationResult.Success<*> &&
                        ((value.lastResult() as OperationResult<*>)
                            .let { it as? OperationResult.Success<*> }
                            ?.data() as PersonalRecordStatus?)
                            ?.isInProgress() == true -> {

                        // Any in-progress success breaks the streak, so requiredSuccesses counts
                        // only consecutive non-success retries; clearing the retrying flag marks
                        // polling as healthy again.
                        successCount.element = 0
                        status.setRetrying(false)
                        (value.lastResult() as OperationResult<*>)
                            .let { it as? OperationResult.Success<*> }
                            ?.data()!!
                            .let {
                                OperationResult.Success(it)
                            }
                    }

                    else -> {
                        (value.lastResult() as OperationResult<*>)
                            .let { it as? OperationResult.Failure<*> }
                            ?.error()

                        // With requiredSuccesses of 3, three non-success retries in a row raise
                        // the counter to 1, 2 and 3, and the third calls stop(); an in-progress
                        // success in between resets the counter to 0.
                        successCount.element++

                        status.setRetrying(true)

                        if (successCount.element >= requiredSuccesses) {
                            status.stop()
                        }

                        (value.lastResult() as OperationResult<*>)
                            .let { it as? OperationResult.Failure<*> }
                            ?.error()
                            .let { data ->
                                OperationResult.Failure(data)
                            }
                    }
                }
            }
        }
    }
}

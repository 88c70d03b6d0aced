package com.telteno.ucf.q.g

import com.telteno.ucf.feature.target.model.LookupResult
import com.telteno.ucf.feature.target.model.result.QueryFailure
import com.telteno.ucf.pedestal.interfaces.state.OperationState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Looks up [identifier] through the lookup service of [receiver] and emits a loading state followed by
 * the outcome, with failures mapped by [ErrorResultMapper].
 */
class ErrorFlowCollector(
    private val receiver: ActionExecutor,
    private val identifier: String
) {

    suspend fun collect(collector: FlowCollector<OperationState<LookupResult, QueryFailure>>) {
        // Loading is always emitted first, so a collector sees it even when the lookup fails.
        collector.emit(OperationState.Loading())

        val result = with(receiver) {
            // Failures of the lookup are turned into a state rather than thrown to the collector.
            runCatching {
                val response = client.lookupService().lookup(identifier)
                OperationState.Success(LookupResult.from(response))
            }.toState(errorMapper = ErrorResultMapper)
        }

        collector.emit(result)
    }
}

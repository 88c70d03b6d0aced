package com.telteno.ucf.q.g

import com.telteno.ucf.pedestal.interfaces.operation.QOperation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the service information flow. It emits a loading state first,
 * then looks up the service info for [code] and emits the outcome as an
 * operation; failures are mapped by [ErrorToResultMapper].
 */
private class ServiceInfoCollector(
    private val receiver: RequestHandler,
    private val code: String
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(
            QOperation.Loading<Any?>()
        )

        // runCatching captures failures from both the service lookup and the getServiceInfo call,
        // so neither escapes the flow.
        val emptyInfo = runCatching {
            val service = receiver.client.infoService()
            val serviceInfo = service.getServiceInfo(code)
            QOperation.Success(
                serviceInfo
            )
        }

        // Wraps the result into an operation, failures go through the error mapper
        val op: QOperation<*> = receiver.toOperation(
            emptyInfo,
            errorMapper = ErrorToResultMapper
        )

        // Exactly two emissions per run: Loading, then this success or mapped failure.
        collector.emit(op)
    }
}

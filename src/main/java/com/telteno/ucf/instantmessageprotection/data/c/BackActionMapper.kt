/*
 * Adapts a stream of entity lists into the Outcome stream the protection layer consumes. Each list
 * is converted to protection events through the repository and forwarded as Outcome.Success.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.data.entity.EventEntity
import com.telteno.ucf.instantmessageprotection.domain.model.ProtectionEvent
import com.telteno.ucf.instantmessageprotection.error.EventsError
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.flow.FlowCollector

internal class BackActionMapper(
    private val collector: FlowCollector<Outcome<out List<ProtectionEvent>, out EventsError>>,
    private val repository: MessageProtectionRepository,
) : FlowCollector<Result<List<EventEntity>>> {
    override suspend fun emit(value: Result<List<EventEntity>>) {
        // A failed Result is rethrown here rather than becoming an Outcome.Failure, so the
        // exception leaves emit to whatever drives this collector.
        val mapped = value.getOrThrow().map { repository.toProtectionEvent(it) }
        val eventResult = Outcome.Success(mapped)
        collector.emit(eventResult)
    }
}

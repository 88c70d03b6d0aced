/*
 * Merges several count flows into one stream of ProtectionStats, rebuilding the whole stats object
 * whenever any source emits.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.data.mapper.MessagingAppMapper
import com.telteno.ucf.instantmessageprotection.domain.model.MessagingApp
import com.telteno.ucf.instantmessageprotection.domain.model.ProtectionStats
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class ServiceStateFlow(
    private val flows: Array<Flow<Serializable>>,
    private val flowsByAppKey: Map<String, *>,
) : Flow<ProtectionStats> {
    override suspend fun collect(collector: FlowCollector<ProtectionStats>) {
        // combine emits nothing until every flow has produced a value, then recomputes on each
        // later emission.
        combine(flows.asList()) { array ->
            // The first two slots hold the overall counts; per-app results follow in map order.
            ProtectionStats(
                array[0] as Int,
                (array[1] as Result<Int>).getOrThrow(),
                flowsByAppKey.keys.mapIndexedNotNull { index, receiverName ->
                    val count = (array[index + 2] as Result<Int>).getOrThrow()
                    // Keys the mapper does not recognise are dropped, but their slot is still
                    // consumed so later indices stay aligned.
                    MessagingAppMapper.fromKey(MessagingApp.Companion, receiverName)?.let { it to count }
                }.toMap(),
            )
        }.collect(collector)
    }
}

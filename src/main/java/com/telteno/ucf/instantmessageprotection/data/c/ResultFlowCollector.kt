/*
 * Bridges bare ProtectionState emissions into a Resource-typed collector.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.domain.model.ProtectionState
import com.telteno.ucf.instantmessageprotection.errors.Failure
import com.telteno.ucf.pedestal.interfaces.result.Resource

import kotlinx.coroutines.flow.FlowCollector

/**
 * Every state it receives is wrapped in Resource.Success and forwarded, so this collector never
 * produces errors or loading.
 */
internal class ResultFlowCollector(
    private val collector: FlowCollector<Resource<ProtectionState>>
) : FlowCollector<ProtectionState> {
    override suspend fun emit(value: ProtectionState) {
        collector.emit(Resource.Success(value))
    }
}

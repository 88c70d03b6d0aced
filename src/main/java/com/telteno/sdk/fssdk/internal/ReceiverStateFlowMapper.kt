package com.telteno.sdk.fssdk.internal

import com.telteno.ucf.pedestal.interfaces.deviceadminevents.OperationState
import kotlinx.coroutines.flow.FlowCollector

internal object ReceiverStateFlowMapper {
    // Forwards each state and keeps collecting only while the operation is still in progress.
    suspend operator fun invoke(collector: FlowCollector<Any>, state: OperationState<*, *>): Boolean {
        collector.emit(state)
        return state is OperationState.InProgress
    }
}

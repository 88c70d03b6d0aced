/*
 * Emits the outcome to the collector, then returns true only if it is Outcome.Pending.
 */
package com.telteno.ucf.feature.repository

import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.flow.FlowCollector

public suspend fun <T : Outcome<*, *>> FlowCollector<T>.emitAndCheckPending(receiver: T): Boolean {
    emit(receiver)

    return receiver is Outcome.Pending
}

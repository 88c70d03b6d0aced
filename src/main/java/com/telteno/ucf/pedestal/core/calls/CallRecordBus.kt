/*
 * One shared flow carries all call records.
 */
package com.telteno.ucf.pedestal.core.calls

import com.telteno.ucf.pedestal.core.calls.model.CallRecord
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Backing flow for call records.
 */
internal object CallRecordBus {
    /**
     * Default settings keep no replay or buffer, so records emitted with no collector are dropped.
     */
    private val events = MutableSharedFlow<CallRecord>()

    fun mutableFlow() = events
}

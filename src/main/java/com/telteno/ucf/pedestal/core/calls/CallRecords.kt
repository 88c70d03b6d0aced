/*
 * Exposes the bus flow read-only, so collectors cannot emit records themselves.
 */
package com.telteno.ucf.pedestal.core.calls

import com.telteno.ucf.pedestal.core.calls.model.CallRecord
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal object CallRecords {
    /**
     * Static so Java callers reach the flow without the INSTANCE field.
     */
    @JvmStatic
    val records: SharedFlow<CallRecord> = CallRecordBus.mutableFlow().asSharedFlow()
}

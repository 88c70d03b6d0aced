/*
 * Turns call callbacks that carry a duration into records on the shared bus. Each record is
 * emitted from its own coroutine on the default dispatcher, so callers never wait for collectors.
 */
package com.telteno.ucf.pedestal.core.calls

import com.telteno.ucf.pedestal.core.calls.model.CallEvent
import com.telteno.ucf.pedestal.core.calls.model.CallEventType
import com.telteno.ucf.pedestal.core.calls.model.CallRecord
import com.telteno.ucf.pedestal.core.calls.model.CallSource
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FlowCallEventHandler : CallEventHandler {
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onCall(callback: CallSource, duration: Duration?) {
        // Calls without a duration produce no record.
        duration?.let {
            // The key is read on the calling thread before the coroutine starts.
            val key = callback.key()
            scope.launch {
                CallRecordBus.mutableFlow().emit(CallRecord(key, it))
            }
        }
    }

    override fun onCallEvent(requested: CallEvent, callback: CallSource, duration: Duration?) {
        duration?.let {
            // Only NORMAL events are recorded, and other types are dropped.
            if (requested.type() == CallEventType.NORMAL) {
                val key = callback.key()
                scope.launch {
                    CallRecordBus.mutableFlow().emit(CallRecord(key, duration))
                }
            }
        }
    }
}

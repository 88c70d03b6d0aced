package com.telteno.ucf.pedestal.core.calls

import com.telteno.ucf.pedestal.core.calls.model.CallEvent
import com.telteno.ucf.pedestal.core.calls.model.CallSource
import kotlin.time.Duration

/** Told about every measured call, and about the events that a call reports. */
interface CallEventHandler {
    /** A call of [callback] finished; [duration] is null when it was not measured. */
    fun onCall(callback: CallSource, duration: Duration?)

    /** A call of [callback] reported [requested]. */
    fun onCallEvent(requested: CallEvent, callback: CallSource, duration: Duration?)
}

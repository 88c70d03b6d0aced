package com.telteno.ucf.interfaces

import com.telteno.ucf.pedestal.interfaces.state.ValueState
import java.util.Date
import kotlinx.coroutines.flow.StateFlow

/** The SDK's daily heartbeat: when it last beat, and a way to start over. */
interface Heartbeat {
    /** Forgets the last heartbeat and schedules the next one. */
    fun reset()

    /** The time of the last heartbeat; Empty until the first one. */
    fun heartbeats(): StateFlow<ValueState<Date>>
}

package com.telteno.ucf.pedestal.core.calls.model

import kotlin.time.Duration

/** Where a call comes from; [key] names it in records and reports. */
interface CallSource {
    fun key(): String
}

/** Kind of a call event: a normal report, or a warning that the call is slow. */
enum class CallEventType { NORMAL, TIMEOUT }

/** An event reported by a call. */
interface CallEvent {
    fun type(): CallEventType
}

/** How serious a [DetailedCallEvent] is. */
enum class CallEventLevel { MINOR, NORMAL, MAJOR }

/** A call event that is reported upstream with its name, value, level and details. */
interface DetailedCallEvent : CallEvent {
    fun eventName(): String
    fun eventValue(): String?
    fun level(): CallEventLevel
    fun detail(): String?
    fun context(): String?
}

/** How long one call of [key] took. */
data class CallRecord(val key: String, val duration: Duration)

/*
 * Holds one named event's start time, with duration and nanosecond start defaulting to zero.
 */
package com.instabug.apm.fragment.model

data class FragmentSpansEvent(
    val name: String,
    val startTime: Long,
    val duration: Long = 0,
    val startTimeNano: Long = 0
)

package com.telteno.sdk.fssdk.internal.state

/**
 * Where a [StateSource] stands: not started yet, producing (with its latest value), or ended with
 * its last value - stopped, cancelled, or finished because it got what it waited for.
 */
internal sealed class SourceState<out T : Any> {
    data object Idle : SourceState<Nothing>()
    data class Active<out T : Any>(val value: T) : SourceState<T>()
    data class Stopped<out T : Any>(val value: T) : SourceState<T>()
    data class Cancelled<out T : Any>(val value: T) : SourceState<T>()
    data class Finished<out T : Any>(val value: T) : SourceState<T>()
}

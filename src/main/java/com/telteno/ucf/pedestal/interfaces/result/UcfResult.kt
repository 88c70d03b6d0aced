package com.telteno.ucf.pedestal.interfaces.result

/**
 * Result of a UCF call: a value ([Success]), an error the service reported ([Error]), a failure
 * with its cause outside the service ([Failure]), or a call still running ([Loading]).
 */
sealed class UcfResult<out T, out E, out V> {
    class Success<out T, out E, out V>(val value: T) : UcfResult<T, E, V>()

    class Error<out T, out E, out V>(val error: E) : UcfResult<T, E, V>()

    class Failure<out T, out E, out V>(val cause: V) : UcfResult<T, E, V>()

    class Loading<out T, out E, out V> : UcfResult<T, E, V>()
}

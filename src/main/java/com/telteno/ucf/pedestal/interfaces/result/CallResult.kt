package com.telteno.ucf.pedestal.interfaces.result

/**
 * Result of a backend call: a value ([Success]), an error the call reported ([Failure]), no
 * result at all ([NoResult]), an exception thrown by the call ([Thrown]), or a call still running
 * ([Progress]).
 */
sealed class CallResult<out T, out E> {
    data class Success<out T>(val value: T) : CallResult<T, Nothing>() {
        fun value(): T = value
    }

    data class Failure<out E>(val error: E) : CallResult<Nothing, E>() {
        fun error(): E = error
    }

    object NoResult : CallResult<Nothing, Nothing>()

    data class Thrown(val cause: Throwable) : CallResult<Nothing, Nothing>() {
        fun cause(): Throwable = cause
    }

    object Progress : CallResult<Nothing, Nothing>()
}

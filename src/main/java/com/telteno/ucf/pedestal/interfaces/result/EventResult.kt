package com.telteno.ucf.pedestal.interfaces.result

/**
 * Result of a feature request: a value ([Success]), the request's own error ([Error]), a failure
 * around the request such as the feature being off ([Failure]), or a request still running
 * ([Loading]).
 */
sealed class EventResult<out T, out E> {
    data class Success<out T>(val value: T) : EventResult<T, Nothing>()

    data class Error<out E>(val error: E) : EventResult<Nothing, E>()

    data class Failure(val error: Any?) : EventResult<Nothing, Nothing>()

    class Loading : EventResult<Nothing, Nothing>() {
        override fun equals(other: Any?): Boolean = other is Loading
        override fun hashCode(): Int = 0
        override fun toString(): String = "Loading"
    }
}

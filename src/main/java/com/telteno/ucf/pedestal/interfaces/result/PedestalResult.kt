package com.telteno.ucf.pedestal.interfaces.result

/**
 * Result of a pedestal request: the value ([Success]), an error known only by its text
 * ([ErrorMessage]), an error with its details ([ErrorDetails]), or a request still running that may
 * carry an earlier error ([Payload]).
 */
sealed class PedestalResult<out T, out E> {
    class Success<out T, out E>(val data: T) : PedestalResult<T, E>() {
        fun data(): T = data
    }

    class ErrorMessage<out T, out E>(val message: String) : PedestalResult<T, E>() {
        fun message(): String = message
    }

    class ErrorDetails<out T, out E>(val details: E) : PedestalResult<T, E>() {
        fun details(): E = details
    }

    class Payload<out T, out E>(val payload: E?) : PedestalResult<T, E>() {
        fun payload(): E? = payload
    }
}

package com.telteno.ucf.pedestal.interfaces.state

/** State of an account request: running, done with a value, or failed with an error. */
sealed class ResultState<out T> {
    class Loading<out T> : ResultState<T>() {
        override fun equals(other: Any?): Boolean = other is Loading<*>
        override fun hashCode(): Int = 0
        override fun toString(): String = "Loading"
    }

    data class Success<out T>(val value: T) : ResultState<T>()

    data class Failure<out T>(val error: Any?) : ResultState<T>()
}

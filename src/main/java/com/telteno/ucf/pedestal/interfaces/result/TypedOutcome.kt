package com.telteno.ucf.pedestal.interfaces.result

/**
 * Finished outcome of a request: a value ([Success]) or a failure with its error ([Failure]).
 * These two are the only cases, so a `when` that names both is exhaustive.
 */
sealed class TypedOutcome<out T, out E> {
    data class Success<out T>(val value: T) : TypedOutcome<T, Nothing>()

    data class Failure<out E>(val error: E) : TypedOutcome<Nothing, E>()
}

package com.telteno.ucf.pedestal.interfaces.result

/** The result of a validation: the accepted (normalized) value, or why it was refused. */
sealed class ValidationResult<out T, out E> {

    data class Success<out T>(val value: T) : ValidationResult<T, Nothing>()

    data class Failure<out E>(val error: E) : ValidationResult<Nothing, E>()
}

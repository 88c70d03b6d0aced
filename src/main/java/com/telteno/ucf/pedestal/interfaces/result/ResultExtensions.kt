/*
 * Adds helpers that unwrap a Result. fold maps each of four cases to one value, and getOrNull
 * returns the success value or null otherwise.
 */
package com.telteno.ucf.pedestal.interfaces.result

import com.bea.xml.stream.AppKeyTypes

inline fun <T, R> Result<T, *>.fold(
    onSuccess: (T) -> R,
    onFailure: (Exception) -> R,
    onLoading: () -> R
): R {
    return when (this) {
        is Result.Success -> onSuccess(this.value)
        is Result.Error -> onFailure(this.exception)
        is Result.Failure -> onFailure(IllegalStateException(this.error.toString()))
        is Result.Loading -> onLoading()
    }
}

fun <T> Result<T, *>.getOrNull(): T? {

    return when (this) {
        is Result.Success -> value
        else -> {
            // Error, Failure and Loading all land here and are passed to AppKeyTypes.w before null
            // is returned.
            AppKeyTypes.w(this, "Unexpected result, was expecting success: ", "Result")
            null
        }
    }
}

/*
 * Models an outcome as Success with data, Failure with an error, or the Loading singleton, and
 * adds helpers that branch on it. The callbacks in ifSuccess, ifFailure and fold skip Loading, and
 * stringifyError turns any error into its string form.
 */
package com.pelvatix.uafids.sdk

sealed class UnifiedIdentitySecureResult<out T : Any?, out E : Any?> {

    class Success<out T>(val data: T) : UnifiedIdentitySecureResult<T, Nothing>() {
        override fun toString(): String = "$data"
    }

    class Failure<out E>(val error: E) : UnifiedIdentitySecureResult<Nothing, E>() {
        override fun toString(): String = "$error"
    }

    /**
     * Loading uses Nothing for both types, so this one object fits any
     * UnifiedIdentitySecureResult<T, E>.
     */
    object Loading : UnifiedIdentitySecureResult<Nothing, Nothing>()

    val isSuccessful: Boolean get() = this is Success

    val isFailure: Boolean get() = this is Failure

    companion object {
        fun <T> success(data: T) =
            Success(data)

        fun <E> failure(error: E) =
            Failure(error)

        fun loading() = Loading
    }

    /**
     * Loading reaches the else branch and prints the default Any representation.
     */
    override fun toString(): String {
        return when(this) {
            is Success<*> -> "$data"
            is Failure<*> -> "$error"
            else -> super.toString()
        }
    }

}

/**
 * Success and Loading pass through unchanged because their error type is Nothing; a Failure(404)
 * becomes Failure("404").
 */
fun <T, R : Any> UnifiedIdentitySecureResult<T, R>.stringifyError(): UnifiedIdentitySecureResult<T, String> =
    when (this) {
        is UnifiedIdentitySecureResult.Failure -> UnifiedIdentitySecureResult.Failure("$error")
        is UnifiedIdentitySecureResult.Loading -> this
        is UnifiedIdentitySecureResult.Success -> this
    }

fun <T : Any, E : Any> UnifiedIdentitySecureResult<T, E>.ifSuccess(
    action: (data: T) -> Unit
) {
    if (this is UnifiedIdentitySecureResult.Success) {
        action(data)
    }
}

fun <T : Any, E : Any> UnifiedIdentitySecureResult<T, E>.ifFailure(action: (data: E) -> Unit) {
    if (this is UnifiedIdentitySecureResult.Failure) {
        action(error)
    }
}

/**
 * Loading triggers neither callback, and a Failure is dropped without any action when onFailure is
 * left null.
 */
fun <T : Any, E : Any> UnifiedIdentitySecureResult<T, E>.fold(
    onSuccess: (data: T) -> Unit,
    onFailure: ((error: E) -> Unit)? = null
) {
    when (this) {
        is UnifiedIdentitySecureResult.Loading -> {}
        is UnifiedIdentitySecureResult.Success -> onSuccess(data)
        is UnifiedIdentitySecureResult.Failure -> onFailure?.invoke(error)
    }
}

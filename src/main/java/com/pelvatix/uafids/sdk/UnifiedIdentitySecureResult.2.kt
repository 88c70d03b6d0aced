package com.pelvatix.uafids.sdk

/**
 * Failure's error becomes its string template form, so a null error yields "null"; Loading and
 * Success carry no error and pass through as the same instance.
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
    // Loading and Failure skip the action.
    if (this is UnifiedIdentitySecureResult.Success) {
        action(data)
    }
}

fun <T : Any, E : Any> UnifiedIdentitySecureResult<T, E>.ifFailure(action: (data: E) -> Unit) {
    if (this is UnifiedIdentitySecureResult.Failure) {
        action(error)
    }
}

fun <T : Any, E : Any> UnifiedIdentitySecureResult<T, E>.fold(
    onSuccess: (data: T) -> Unit,
    onFailure: ((error: E) -> Unit)? = null
) {
    // Loading invokes neither callback, and Failure is silently ignored when onFailure is left
    // null.
    when (this) {
        is UnifiedIdentitySecureResult.Loading -> {}
        is UnifiedIdentitySecureResult.Success -> onSuccess(data)
        is UnifiedIdentitySecureResult.Failure -> onFailure?.invoke(error)
    }
}

/*
 * Extension helpers that branch on an SdkResult's Success, Error or Loading case: fold and the
 * if-helpers run callbacks, while stringifyError rebuilds the error side as a String.
 */
package com.pelvatix.neon.utils

import com.telteno.sdk.fssdk.SdkResult

inline fun <T, R> SdkResult<T, R>.fold(onSuccess: (T) -> Unit, noinline onError: ((R) -> Unit)? = null) {
    // Loading matches here but runs neither callback, and onError may be left null.
    when (this) {
        is SdkResult.Loading -> {}
        is SdkResult.Success -> onSuccess(data)
        is SdkResult.Error -> onError?.invoke(error)
    }
}


inline fun <T, R> SdkResult<T, R>.ifError(action: (R) -> Unit) {
    if (this is SdkResult.Error) {
        action(error)
    }
}

inline fun <T, R> SdkResult<T, R>.ifSuccess(action: (T) -> Unit) {
    if (this is SdkResult.Success) {
        action(data)
    }
}

fun <T, R> SdkResult<T, R>.stringifyError(): SdkResult<T, String> {
    return when (this) {
        is SdkResult.Success -> this
        is SdkResult.Error -> SdkResult.Error(error.toString())
        is SdkResult.Loading -> SdkResult.Loading(error = error?.toString())
    }
}

package com.telteno.ucf.pedestal.interfaces.result

/**
 * Turns a finished result into one value: [success] for a value, [failure] for a reported failure,
 * [canceled] for an error outside the call or a call that has not finished.
 */
inline fun <T, E, R> Result<T, E>.resolve(
    success: (T) -> R,
    failure: (E) -> R,
    canceled: (Any?) -> R
): R = when (this) {
    is Result.Success -> success(value)
    is Result.Failure -> failure(error)
    is Result.Error -> canceled(reason)
    is Result.Loading -> canceled(error)
}

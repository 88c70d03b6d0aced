package com.telteno.ucf.pedestal.interfaces.result

/**
 * Hands [result] to the handler of its kind: the value to [onSuccess], an error or failure as an
 * exception to [onError], a running call to [onLoading].
 */
fun <T> observe(
    result: Result<T, *>,
    onSuccess: (T) -> Unit,
    onError: (Exception) -> Unit,
    onLoading: () -> Unit
) {
    result.fold(onSuccess, onError, onLoading)
}

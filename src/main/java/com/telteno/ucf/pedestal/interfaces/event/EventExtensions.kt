package com.telteno.ucf.pedestal.interfaces.event

/**
 * Hands this event to the handler of its kind: the value to [onSuccess], a failure or a
 * cancellation's error to [onFailure], a running call to [onLoading].
 */
fun <T, E> Event<T, E>.observeResult(
    onSuccess: (T) -> Unit,
    onFailure: (E) -> Unit,
    onLoading: () -> Unit
) {
    when (this) {
        is Event.Success -> onSuccess(value)
        is Event.Failure -> onFailure(error)
        is Event.Cancelled -> onFailure(error)
        is Event.Loading -> onLoading()
    }
}

package com.telteno.ucf.pedestal.interfaces.result

/**
 * Calls the branch for the kind of [Resource]: the value, the error (of a failure or an error), or
 * loading.
 */
inline fun <T> Resource<T>.handle(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
    onLoading: () -> Unit,
) {
    when (this) {
        is Resource.Success -> onSuccess(data)
        is Resource.Failure<*> -> onError(cause)
        is Resource.Error<*> -> onError(cause)
        is Resource.Loading<*> -> onLoading()
    }
}

/** Same as [Resource.handle], with the resource as the first argument. */
inline fun <T> handleResource(
    resource: Resource<T>,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
    onLoading: () -> Unit,
) = resource.handle(onSuccess, onError, onLoading)

/** Calls the branch for the kind of [UseCaseResult]. */
inline fun <T> UseCaseResult<T>.handle(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
    onLoading: () -> Unit,
) {
    when (this) {
        is UseCaseResult.Success -> onSuccess(data)
        is UseCaseResult.Failure<*> -> onError(cause)
        is UseCaseResult.Error<*> -> onError(cause)
        is UseCaseResult.Loading<*> -> onLoading()
    }
}

/** Calls the branch for the kind of [Result]. */
inline fun <T> Result<T, *>.handle(
    onSuccess: (T) -> Unit,
    onError: (Exception) -> Unit,
    onLoading: () -> Unit,
) = fold(onSuccess, onError, onLoading)

/** The value of a success, cast to [V], or null. */
inline fun <reified V> UseCaseResult<*>?.valueOrNull(): V? = (this as? UseCaseResult.Success<*>)?.data as? V

/** Maps the kind of [UseCaseResult] to one value. */
inline fun <T, R> UseCaseResult<T>.observeResult(
    ifSuccess: (T) -> R,
    ifFailure: (Throwable) -> R,
    ifLoading: () -> R,
): R = when (this) {
    is UseCaseResult.Success -> ifSuccess(data)
    is UseCaseResult.Failure<*> -> ifFailure(cause)
    is UseCaseResult.Error<*> -> ifFailure(cause)
    is UseCaseResult.Loading<*> -> ifLoading()
}

/** Same as [Resource.handle], under the name the smart task use cases call it by. */
inline fun <T> Resource<T>.bindObservers(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
    onLoading: () -> Unit,
) = handle(onSuccess, onError, onLoading)

package com.telteno.ucf.pedestal.interfaces.resource

import com.telteno.ucf.pedestal.usecase.UseCase

/** The value of a [Resource.Success], else null. */
fun <T> Resource<T>?.dataOrNull(): T? = (this as? Resource.Success<T>)?.data

/** Calls the branch for the case: the value, the error (of a failure or an error) or loading. */
fun <T> Resource<T>.handle(onSuccess: (T) -> Unit, onError: (Any?) -> Unit, onLoading: () -> Unit) {
    when (this) {
        is Resource.Success -> onSuccess(data)
        is Resource.Failure<*> -> onError(error)
        is Resource.Error<*> -> onError(error)
        is Resource.Loading<*> -> onLoading()
    }
}

/** Same as [Resource.handle]; a null [resource] calls nothing. */
@JvmName("handleResource")
fun <T> handle(resource: Resource<T>?, onSuccess: (T) -> Unit, onError: (Any?) -> Unit, onLoading: () -> Unit) {
    resource?.handle(onSuccess, onError, onLoading)
}

/** Runs the use case on the caller's thread: its value as a Success, or what it threw as an Error. */
operator fun <P, R> UseCase<P, R>.invoke(input: P): Resource<R> = try {
    Resource.Success(execute(input))
} catch (e: Exception) {
    Resource.Error(e)
}

package com.telteno.ucf.pedestal.interfaces.result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A step of a permission lookup: the data, a known error, an unexpected failure with its text, or
 * a lookup still running.
 */
sealed class PermissionEvent<out T, out E> {
    data class Success<out T>(val data: T) : PermissionEvent<T, Nothing>() {
        fun data(): T = data
    }

    data class Error<out E>(val error: E) : PermissionEvent<Nothing, E>() {
        fun error(): E = error
    }

    data class Unknown(val message: String) : PermissionEvent<Nothing, Nothing>() {
        fun message(): String = message
    }

    object Loading : PermissionEvent<Nothing, Nothing>()
}

/** Maps the data of each successful step; the other steps pass unchanged. */
fun <T, E, R> Flow<PermissionEvent<T, E>>.mapAsDto(transform: (T) -> R): Flow<PermissionEvent<R, E>> =
    map { event ->
        when (event) {
            is PermissionEvent.Success -> PermissionEvent.Success(transform(event.data))
            is PermissionEvent.Error -> event
            is PermissionEvent.Unknown -> event
            PermissionEvent.Loading -> PermissionEvent.Loading
        }
    }

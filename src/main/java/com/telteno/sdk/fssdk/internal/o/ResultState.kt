/*
 * Sealed result states with an out-variant payload. Loading carries no payload and uses Nothing,
 * so it fits any ResultState<T>.
 */
package com.telteno.sdk.fssdk.internal.o

sealed class ResultState<out T> {
    data class InProgress<out T>(val result: T) : ResultState<T>()
    object Loading : ResultState<Nothing>()
    data class Cancelled<out T>(val result: T) : ResultState<T>()
    data class Complete<out T>(val result: T) : ResultState<T>()
    data class Failed<out T>(val result: T) : ResultState<T>()
}

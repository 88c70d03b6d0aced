/*
 * Three-state result; covariance plus Nothing lets every case stand for any SdkResult<T, E>.
 */
package com.telteno.sdk.fssdk

sealed class SdkResult<out T, out E> {
    data class Success<out T>(val data: T) : SdkResult<T, Nothing>()
    data class Error<out E>(val error: E) : SdkResult<Nothing, E>()
    data class Loading<out E>(val error: E? = null) : SdkResult<Nothing, E>()
}

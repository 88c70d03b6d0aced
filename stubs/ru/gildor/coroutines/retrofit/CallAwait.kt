// Stub: small working replacement for the ru.gildor.coroutines:kotlin-coroutines-retrofit library
// (not on Maven Central). Only what the analytics SDK (com.zenrivio.solnovik.network) calls:
// Result and Call.awaitResult().
package ru.gildor.coroutines.retrofit

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Response as RawResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume

/**
 * Outcome of a call: a 2xx body, an HTTP error, or an exception (network or conversion).
 */
sealed class Result<out T : Any> {
    data class Ok<out T : Any>(val value: T, override val response: RawResponse) : Result<T>()

    data class Error(val exception: HttpException, override val response: RawResponse) : Result<Nothing>()

    data class Exception(val exception: Throwable) : Result<Nothing>() {
        override val response: RawResponse? = null
    }

    abstract val response: RawResponse?
}

/**
 * Runs the call and suspends until it ends; cancelling the coroutine cancels the call.
 */
suspend fun <T : Any> Call<T>.awaitResult(): Result<T> = suspendCancellableCoroutine { cont ->
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            val result: Result<T> = if (response.isSuccessful && body != null) {
                Result.Ok(body, response.raw())
            } else if (response.isSuccessful) {
                Result.Exception(NullPointerException("Response body is null"))
            } else {
                Result.Error(HttpException(response), response.raw())
            }
            cont.resume(result)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (!cont.isCancelled) cont.resume(Result.Exception(t))
        }
    })
    cont.invokeOnCancellation { cancel() }
}

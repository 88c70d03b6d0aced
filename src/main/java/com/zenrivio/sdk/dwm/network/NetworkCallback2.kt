/*
 * Adapts a Retrofit callback to the SDK's NetworkCallback. Transport failures become an Error, and
 * successful responses with a body go to onSuccess. Non-2xx responses go to
 * DwmNetworkClient.parseErrorResponse2 with their status code, error body text and retry-after
 * seconds. Every response first passes through logServerDate before it is classified.
 */
package com.zenrivio.sdk.dwm.network

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.dwm.exception.Error

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NetworkCallback2<T>(val callback: NetworkCallback<T>) : Callback<T> {
    override fun onFailure(call: Call<T>, e1: Throwable) {
        McLog.e(TAG, "onFailure() - Failure in calling server api ${e1.message}")
        // The Throwable's message, or an empty string when it has none, becomes the Error text
        // under the fixed code 40401.
        callback.onFailure(Error(40401, e1.message ?: ""))
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        logServerDate(response)

        if (response.isSuccessful) {
            McLog.d(TAG, "onResponse success ${response.body()}")
            // A success status with a null body goes to notifyFailure instead, so onSuccess never
            // receives null.
            if (response.body() != null) {
                callback.onSuccess(response.body()!!)
            } else {
                callback.notifyFailure()
            }
        } else {
            McLog.e(TAG, "onResponse failure ${response.code()}")
            // Header lookup ignores case. A missing or non-integer retry-after value, such as an
            // HTTP date, yields null.
            val retryAfter = response.headers()["retry-after"]
            val retryAfterValue = retryAfter?.toIntOrNull()
            // The error body is read once as text, and an absent body becomes an empty string.
            DwmNetworkClient.parseErrorResponse2(response.code(),
                response.errorBody()?.string() ?: "", retryAfterValue, callback)
        }
    }

    fun logServerDate(response: Response<T>) {
        response.headers()["date"].also {
            DwmNetworkClient.accessToken = it ?: ""
            McLog.d(TAG, "server date is $it")
        }
    }

    companion object {
        private const val TAG = "NetworkCallback"
    }
}

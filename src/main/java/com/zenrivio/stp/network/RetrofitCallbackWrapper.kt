/*
 * Adapts Retrofit's Callback to the SDK's InternalCallback and makes one callback call for each
 * HTTP outcome, together with a ReportAnalytics record. A 2xx response with a body goes to
 * onSuccess with its headers, and a 2xx response without a body goes to onSuccessWithNoContent. A
 * non-2xx status goes through handleError to onFailure, with an Error parsed from the status, the
 * error body and retry-after. A transport failure goes to onFailure as HOST_NOT_REACHABLE.
 */
package com.zenrivio.stp.network

import com.zenrivio.android.debug.McLog
import com.zenrivio.stp.exception.Error
import com.zenrivio.stp.exception.ReportAnalytics
import com.zenrivio.stp.util.CommonUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RetrofitCallbackWrapper<T>(
    private val callback: InternalCallback<T>
) : Callback<T> {
    companion object {
        private const val TAG = "RetrofitCallbackWrapper"
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val url = call.request().toString()
        val curlURL = CommonUtils.getURL(response.raw().toString())
        val httpMethod = CommonUtils.getMethod(url)
        // If the header is absent, correlationID is null, and toString below turns it into the
        // text "null".
        val correlationID = response.headers()["x-correlation-id"]
        val reportAnalytics = ReportAnalytics(
            curlURL.toString(),
            response.code().toString(), "",
            httpMethod, correlationID.toString()
        )
        if (response.isSuccessful) {
            McLog.d(TAG, response.toString())
            // body() is null for a successful response with no body, for example a 204; the elvis
            // then routes it to onSuccessWithNoContent.
            response.body()?.let { data -> callback.onSuccess(data, response.headers(), reportAnalytics) }
                ?: callback.onSuccessWithNoContent(response.headers())
        } else {
            handleError(response, this@RetrofitCallbackWrapper.callback, url)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Log information about the failed request
        val request = call.request()
        val url = request?.url?.toString() ?: "Unknown URL"
        val method = request?.method ?: "Unknown Method"

        McLog.e(TAG, "onFailure() - Failure in calling server api ${t.message}, URL: $url, Method: $method")

        // Handle the failure
        val reportAnalytics = ReportAnalytics(url, "", t.message.toString(), method, "na")
        callback.onFailure(Error.HOST_NOT_REACHABLE, reportAnalytics)
    }

    private fun handleError(response: Response<T>, callback: GenericApiCallback<T>, data: String?) {
        val statusCode = response.code()
        val responseBody = response.raw().toString()
        // An OkHttp response body can be read only once, so its text is kept in errorResponse and
        // used for both logging and parsing.
        val errorResponse = response.errorBody()?.string() ?: ""
        val retryDelayHeader : String? = response.headers()["retry-after"]
        // A numeric value such as "120" becomes 120; a date-form value or an absent header gives
        // null.
        val retryDelay: Int? = retryDelayHeader?.toIntOrNull() // Convert safely to Int
        val correlationID = response.headers()["x-correlation-id"]

        val curlURL = CommonUtils.getURL(responseBody)
        // data holds the request's toString passed from onResponse, and the HTTP method is taken
        // from it.
        val method = CommonUtils.getMethod(data.toString())

        McLog.d(TAG, "responseBody: $responseBody")
        McLog.d(TAG, "parseErrorResponse() statusCode=$statusCode response $errorResponse, url: $curlURL, method: $method")

        val reportError = Error.parseErrorResponse(statusCode, errorResponse, retryDelay)

        McLog.e(TAG, "parseErrorResponse() errorcode = ${reportError.code} , errorMessage = ${reportError.message}, errorResponse: $errorResponse")

        val reportAnalytics = ReportAnalytics(
            curlURL.toString(),
            statusCode.toString(),
            reportError.message,
            method,
            correlationID.toString()
        )

        callback.onFailure(reportError, reportAnalytics)
    }

}

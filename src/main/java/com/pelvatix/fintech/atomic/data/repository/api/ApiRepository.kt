/*
 * Sends GET, POST, PUT and DELETE requests to one base URL through a network client that is
 * created on first use, and reports each outcome to an ApiCallback instead of returning it. Every
 * request method calls init first so the client exists, logs the headers and path, makes the call,
 * and passes the Retrofit response to handleCallback. handleCallback separates HTTP errors from
 * successful responses. Any exception along the way, including a missing response, becomes an
 * ApiError with code -1 sent to onFailed. The one client field is shared by all calls made on an
 * instance.
 */
package com.pelvatix.fintech.atomic.data.repository.api

import android.content.Context
import com.pelvatix.fintech.atomic.data.repository.Repository
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.uafinfra.network.UnifiedInfraNetwork
import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import timber.log.Timber

open class ApiRepository(
    private val baseUrl: String,
    private val context: Context
) : Repository {

    /**
     * Stays null until init runs on the first request; later requests on this instance reuse the
     * same client.
     */
    private var unifiedNetwork: UnifiedInfraNetwork? = null

    suspend fun post(
        endPoint: String,
        body: Any,
        headers: Map<String, String>,
        networkCallback: ApiCallback
    ) {
        try {
            init()
            headers.forEach { Timber.d("postData Headers -> ${it.key}  -   ${it.value}") }
            Timber.d("Post URL - $endPoint")
            Timber.d("Post Body - $body")

            val networkResponse =
                unifiedNetwork?.postResponse(
                    path = endPoint,
                    header = headers,
                    param = body
                )
            // The !! throws if no client produced a response, and the catch below reports that as
            // an ApiError with code -1.
            handleCallback(
                networkResponse!!, networkCallback
            )
        } catch (e: Exception) {
            // Code -1 marks failures that never produced an HTTP status, such as client setup
            // errors, thrown network errors or a missing response.
            networkCallback.onFailed(ApiError(-1, e.message, e))
        }
    }

    suspend fun post(
        endPoint: String,
        body: Any,
        queryParams: Map<String, String>?,
        headers: Map<String, String>,
        networkCallback: ApiCallback
    ) {
        try {
            init()
            headers.forEach { Timber.d("postData Headers -> ${it.key}  -   ${it.value}") }
            Timber.d("Post URL - $endPoint")
            Timber.d("Post Body - $body")

            var networkResponse: Response<String>? = null
            // Only a null map sends the POST without a query map; an empty map takes the else
            // branch and is passed on as given.
            if (queryParams == null) {
                networkResponse = unifiedNetwork?.postResponse(
                    path = endPoint,
                    header = headers,
                    param = body
                )
            } else {
                networkResponse = unifiedNetwork?.postResponse(
                    path = endPoint,
                    header = headers,
                    param = body,
                    queryMap = queryParams
                )
            }
            handleCallback(
                networkResponse!!, networkCallback
            )
        } catch (e: Exception) {
            networkCallback.onFailed(ApiError(-1, e.message, e))
        }
    }

    suspend fun delete(
        endPoint: String,
        queryParams: Map<String, String>?,
        headers: Map<String, String>,
        networkCallback: ApiCallback
    ) {
        try {
            init()
            headers.forEach { Timber.d("deleteData Headers -> ${it.key}  -   ${it.value}") }
            Timber.d("Delete URL - $endPoint")

            val networkResponse = unifiedNetwork?.deleteResponse(
                path = endPoint,
                header = headers,
                queryMap = queryParams ?: mapOf()
            )
            handleCallback(networkResponse!!, networkCallback)
        } catch (e: Exception) {
            networkCallback.onFailed(ApiError(-1, e.message, e))
        }
    }

    suspend fun get(
        endPoint: String,
        queryParams: Map<String, String>?,
        headers: Map<String, String>,
        networkCallback: ApiCallback
    ) {
        try {
            init()
            headers.forEach { Timber.d("getData Headers -> ${it.key}  -   ${it.value}") }
            Timber.d("Get URL - $endPoint")

            val networkResponse = unifiedNetwork?.getResponse(
                path = endPoint,
                header = headers,
                param = queryParams ?: mapOf()
            )
            handleCallback(networkResponse!!, networkCallback)
        } catch (e: Exception) {
            networkCallback.onFailed(ApiError(-1, e.message, e))
        }
    }

    suspend fun handleCallback(
        networkResponse: retrofit2.Response<String>, networkCallback: ApiCallback
    ) {
        // A non-2xx status, for example 404, goes to onFailed with that code and the error body
        // text, which is null when there is no error body. The early return ensures onSuccess is
        // never called for it.
        if (networkResponse.isSuccessful.not()) {
            networkCallback.onFailed(
                ApiError(
                    errorCode = networkResponse.code(), errorMessage = networkResponse.errorBody()?.string()
                )
            )
            return
        }
        try {
            val res = networkResponse.code()
            // A 2xx response with a null body, for example a 204, makes !! throw, which is
            // reported as "Failed to parse response". An exception thrown inside onSuccess is
            // caught and reported the same way.
            val body = networkResponse.body()!!
            networkCallback.onSuccess(res, body)
        } catch (e: Exception) {
            networkCallback.onFailed(ApiError(-1, "Failed to parse response", e))
        }
    }

    fun init() {
        // Builds the client only when none exists, so repeated calls keep the first instance.
        if (unifiedNetwork == null) {
            unifiedNetwork = UnifiedInfraNetworkImpl().initiateNetwork(context, baseUrl)
        }
    }

    suspend fun put(
        endPoint: String,
        body: Any,
        headers: Map<String, String>,
        networkCallback: ApiCallback
    ) {

        try {
            init()
            headers.forEach { Timber.d("putData Headers -> ${it.key}  -   ${it.value}") }
            Timber.d("Put URL - $endPoint")
            // Unlike post, put serializes the body itself with the shared Gson instance and sends
            // the JSON text as an application/json UTF-8 request body.
            val json = FTModelSupplier.GSON().toJson(body)
            Timber.d("Put Body - $json")
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            Timber.d("Put Body2 - $requestBody")
            val networkResponse =
                unifiedNetwork?.putResponse(
                    path = endPoint,
                    header = headers,
                    param = requestBody
                )
            handleCallback(
                networkResponse!!, networkCallback
            )
        } catch (e: Exception) {
            networkCallback.onFailed(ApiError(-1, e.message, e))
        }
    }
}

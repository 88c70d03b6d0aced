/*
 * Gets JWT tokens and refreshes AM tokens by posting to authentication endpoints through a network
 * client built from `UnifiedInfraServicesImpl.context`. `getToken` and `getTokenForNonVzCustomer`
 * are suspend functions that report their outcome through a callback. `refreshAmToken` instead
 * returns a cold `Flow` that emits its outcomes. All three methods share the one
 * `unifiedInfraNetworkImpl` field and call `initiateNetwork` again on every request. A
 * non-successful `getToken` response goes to `TokenManager`, and a successful refresh there runs
 * the whole `getToken` call again.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import com.pelvatix.uafinfra.tpdApis.utils.getErrorString
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject
import timber.log.Timber

@Suppress("NewApi")
class TokenApi {
    /**
     * Shared by all three methods. No client is cached here beyond this object, because each
     * request asks it for a network via `initiateNetwork(context)`.
     */
    private val unifiedInfraNetworkImpl = UnifiedInfraNetworkImpl()

    /**
     * Validates `mdn` and posts `vendor` to a path that depends on the app-state version. On
     * success it passes the body's `access_token` string to `function`. A non-successful response
     * goes to `TokenManager`, which may lead to a retry.
     */
    suspend fun getToken(
        mdn: String,
        vendor: String,
        function: (ApiCompletion) -> Unit
    ) {
        // Used only for the elapsed-time debug logs. The empty-mdn exit and the SSL branch never
        // log an end time.
        val startTime = System.currentTimeMillis()
        
        Timber.d("--> TIME_STAMP getToken START_TIME")
        // An empty `mdn` is rejected before any header or network work.
        if (mdn.isEmpty()) {
            function(ApiCompletion.error("MDN shouldn't be empty"))
            return
        }
        val headerHashMap = UnifiedInfraServicesImpl.onGetDefaultHeaders()
        val requestBody = mapOf(
            "vendor" to vendor,
        )
        // For example, `mdn` "123" with "v2" gives "/proauth/v2/jwt/123". Any other version value
        // gives "/proauth/jwt/123".
        val url = if (Utils.PATH_VERSION_AS_PER_APP_STATE == "v2") {
            "/proauth/v2/jwt/" + mdn
        } else {
            "/proauth/jwt/" + mdn
        }
        val authResponse = try {
            // A null context, or a null result from `initiateNetwork`, leaves `authResponse` null,
            // which falls to the final `else` branch of the `when` below.
            UnifiedInfraServicesImpl.context?.let { context ->
                unifiedInfraNetworkImpl
                    .initiateNetwork(context)
                    ?.postResponse(
                        url,
                        headerHashMap,
                        requestBody
                    )
            }
        } catch (e: Exception) {
            val error = "getToken Error "
            // SSL problems are detected only by the substring "SSL" in the exception's text. Any
            // exception whose text contains "SSL" is reported with the pinning message.
            if (e.toString().contains("SSL")) {
                ErrorReporter.reportError("getToken API SSL Pinning Error ", e, ApiCompletion, function)
            } else {
                val elapsedTime = System.currentTimeMillis() - startTime
                Timber.d("--> TIME_STAMP getToken END_TIME ${elapsedTime}ms catch failure $e")
                ErrorReporter.reportError(error, e, ApiCompletion, function)
            }
            // Returning here keeps the `when` below from running once the error has been reported.
            return
        }
        when {
            // `isSuccessful == true` also rules out a null response, so `authResponse` is non-null
            // inside this branch.
            authResponse?.isSuccessful == true && authResponse.body() != null -> {
                try {
                    val body = JSONObject(authResponse.body() ?: "")
                    // `optString` returns an empty string when the key is missing, so a success
                    // here can carry an empty token.
                    val authToken = body.optString("access_token")
                    val elapsedTime = System.currentTimeMillis() - startTime
                    Timber.d("--> TIME_STAMP getToken END_TIME ${elapsedTime}ms success")
                    function(ApiCompletion.success(authToken))
                } catch (e: Exception) {
                    val elapsedTime = System.currentTimeMillis() - startTime
                    Timber.d("--> TIME_STAMP getToken END_TIME ${elapsedTime}ms Invalid JSON response error $e")
                    ErrorReporter.reportError(
                        "getToken API Error - Invalid JSON response ",
                        e,
                        ApiCompletion,
                        function
                    )
                }
            }
            // Covers an unsuccessful response, and also a successful one whose body is null.
            authResponse != null -> {
                // On a successful token refresh the request is retried on the main dispatcher
                TokenManager.tokenManager(authResponse) {
                    when (it) {
                        is ApiCompletion.Success<*> -> {
                            // The retry is a full new `getToken` call, with a fresh `startTime`, a
                            // fresh mdn check and a fresh request. No retry count is kept in this
                            // method.
                            CoroutineScope(Dispatchers.Main).launch {
                                getToken(mdn, vendor, function)
                            }
                        }
                        is ApiCompletion.Error<*> -> {
                            val elapsedTime = System.currentTimeMillis() - startTime
                            Timber.d("--> TIME_STAMP getToken END_TIME ${elapsedTime}ms failure ${authResponse.body()}")
                            // The message combines this method's prefix with the error text from
                            // `TokenManager`.
                            function(ApiCompletion.error("getToken API Error ${it.error}"))
                        }
                    }
                }
            }
            else -> {
                // Only a null `authResponse` reaches this branch, meaning there was no context or
                // no network.
                val elapsedTime = System.currentTimeMillis() - startTime
                Timber.d("--> TIME_STAMP getToken END_TIME ${elapsedTime}ms failure")
                function(ApiCompletion.error("getToken Error"))
            }
        }
    }

    /**
     * Unlike `getToken`, it sends only an `x-apikey` header rather than the default headers, and
     * it uses one fixed, unversioned URL. It also writes no timing logs and passes non-successful
     * responses straight to `function` as errors, without `TokenManager`.
     */
    suspend fun getTokenForNonVzCustomer(
        apiKey: String,
        vendor: String,
        customerRefID: String,
        function: (ApiCompletion) -> Unit
    ) {
        // An empty `customerRefID` is rejected before any network work.
        if (customerRefID.isEmpty()) {
            function(ApiCompletion.error("customerRefID shouldn't be empty"))
            return
        }
        val headerHashMap = HashMap<String, String>().apply {
            put("x-apikey", apiKey)
        }
        val requestBody = mapOf(
            "vendor" to vendor,
            "customerRefID" to customerRefID,
        )
        val url = "/proauth/jwt/nonvz-user"
        val authResponse = try {
            UnifiedInfraServicesImpl.context?.let { context ->
                unifiedInfraNetworkImpl
                    .initiateNetwork(context)
                    ?.postResponse(
                        url,
                        headerHashMap,
                        requestBody
                    )
            }
        } catch (e: Exception) {
            val error = "getTokenForNonVzCustomer Error "
            if (e.toString().contains("SSL")) {
                ErrorReporter.reportError("getTokenForNonVzCustomer API SSL Pinning Error ", e, ApiCompletion, function)
            } else {
                ErrorReporter.reportError(error, e, ApiCompletion, function)
            }
            return
        }
        when {
            // The same success test as in `getToken`. Any other result, including a null response,
            // gets the generic error below.
            authResponse?.isSuccessful == true && authResponse.body() != null -> {
                try {
                    // Parse failures go to `ErrorReporter`. A missing `access_token` yields an
                    // empty string rather than an error.
                    val body = JSONObject(authResponse.body() ?: "")
                    val authToken = body.optString("access_token")
                    function(ApiCompletion.success(authToken))
                } catch (e: Exception) {
                    ErrorReporter.reportError(
                        "getTokenForNonVzCustomer API Error - Invalid JSON response ",
                        e,
                        ApiCompletion,
                        function
                    )
                }
            }
            else -> {
                function(ApiCompletion.error("getTokenForNonVzCustomer Error"))
            }
        }
    }

    /**
     * Nothing runs until the returned flow is collected, and `flowOn(Dispatchers.IO)` moves the
     * request and parsing onto the IO dispatcher.
     */
    fun refreshAmToken(
        pathVersion: String = "v1",
        tpdOnlineRt: String = "",
        tpdOfflineRt: String = "",
        isL2AndAppIsInBackground: Boolean = false
    ): Flow<ApiCompletion> {
        return flow {
            val headerHashMap = UnifiedInfraServicesImpl.onGetDefaultHeaders().toMutableMap()
            // Header choice example: online "a", offline "b", not in background gives the online
            // header only. The same tokens while in background give the offline header only. Empty
            // tokens leave the default headers, including the AM access token, unchanged.
            if (tpdOnlineRt.isNotEmpty() && !isL2AndAppIsInBackground) {
                headerHashMap.remove("neon-am-access-token")
                headerHashMap["neon-tpd-online-refresh-token"] = tpdOnlineRt
            }
            if (tpdOfflineRt.isNotEmpty() && isL2AndAppIsInBackground) {
                headerHashMap.remove("neon-am-access-token")
                headerHashMap["neon-tpd-offline-refresh-token"] = tpdOfflineRt
            }

            // The refresh is carried entirely in headers, so the body is empty.
            val requestBody = emptyMap<String, String>()

            val authResponse = try {
                // "v2" gives "/auth/v2/refresh". Any other value, including the default "v1",
                // gives "/auth/refresh".
                UnifiedInfraServicesImpl.context?.let { context ->
                    val url = when (pathVersion) {
                        "v2" -> "/auth/v2/refresh"
                        else -> "/auth/refresh"
                    }
                    unifiedInfraNetworkImpl
                        .initiateNetwork(context)
                        ?.postResponse(
                            url,
                            headerHashMap,
                            requestBody
                        )
                }
            } catch (e: Exception) {
                val error = "refreshAmToken Error "
                if (e.toString().contains("SSL")) {
                    emit(ApiCompletion.error("refreshAmToken API SSL Pinning Error $e"))
                } else {
                    emit(ApiCompletion.error("$error$e"))
                }
                // Continues into the null-response error below
                null
            }
            // Reached with no context, with no network, or after a caught exception. In that last
            // case the collector receives two error emissions.
            if (authResponse == null) {
                emit(ApiCompletion.error("refreshAmToken Error Null Response"))
                return@flow
            }
            when {
                authResponse.isSuccessful && authResponse.body() != null -> {
                    try {
                        // A successful refresh emits `Pair(Pair(onlineAccess, onlineRefresh),
                        // Pair(offlineAccess, offlineRefresh))`. Missing keys become empty strings
                        // through `optString`, not errors.
                        val body = JSONObject(authResponse.body() ?: "")
                        val tpdOnlineAccessToken =
                            body.optString("tpd_online_access_token")
                        val tpdOnlineRefreshToken =
                            body.optString("tpd_online_refresh_token")
                        val tpdOfflineAccessToken =
                            body.optString("tpd_offline_access_token")
                        val tpdOfflineRefreshToken =
                            body.optString("tpd_offline_refresh_token")

                        val onlinePair = Pair(tpdOnlineAccessToken, tpdOnlineRefreshToken)
                        val offlinePair =
                            Pair(tpdOfflineAccessToken, tpdOfflineRefreshToken)
                        val fullPair = Pair(onlinePair, offlinePair)

                        emit(ApiCompletion.success(fullPair))
                    } catch (e: Exception) {
                        emit(ApiCompletion.error("refreshAmToken Error - Invalid JSON response $e"))
                    }
                }

                else -> {
                    // An unsuccessful response, or a successful one with a null body, is described
                    // by `getErrorString` applied to the response.
                    emit(
                        ApiCompletion.error(
                            "refreshAmToken Error ${
                                getErrorString(
                                    authResponse
                                )
                            }"
                        )
                    )
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}

/*
 * Builds a number-verification authorize request, sends it through a network client created for
 * each call, and reports the outcome through the callback rather than a return value. Headers come
 * from the shared default-header provider, with the local mdn entry renamed. All parameters are
 * written into the URL string, not the query map. A 302 reply yields its redirect location tagged
 * with the correlator; other replies with an error body go to TokenManager, whose success re-runs
 * this whole method. UnifiedInfraServicesImpl.context must be set first, otherwise no client is
 * built and the call ends with the null-response error.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Response

import timber.log.Timber

class NumberVerifyApi {
    private val unifiedInfraNetworkImpl = UnifiedInfraNetworkImpl()
    private val TAG = "NumberVerifyApi"

    suspend fun getAuthCodeFromNumberVerify(
        baseUrl: String,
        responseType: String,
        clientId: String,
        redirectUri: String,
        prompt: String,
        state: String,
        scope: String,
        versionType: String,
        jwt: String,
        xCorrelator: String,
        function: (ApiCompletion) -> Unit
    ) {
        val startTime = System.currentTimeMillis()
        Timber.tag(TAG).d("--> getAuthCodeFromNumberVerify called")
        Timber.tag(TAG)
            .d("--> TIME_STAMP getAuthCodeFromNumberVerify START_TIME ")
        val headers =
            UnifiedInfraServicesImpl.onGetDefaultHeaders.invoke().toMutableMap()
        headers["x-correlator"] = xCorrelator
        // "mdn" takes the value of "neon-local-mdn", or an empty string when that key is absent;
        // the old key is then removed so only "mdn" is sent.
        headers["mdn"] = headers["neon-local-mdn"] ?: ""
        headers.remove("neon-local-mdn")
        // Stays empty; it is passed only because getResponse takes a query map.
        val queryParams = HashMap<String, String>()

        val url =
            "/vzconnect/number-verification/$versionType" + "/authorize?"

        val parameterMap: MutableMap<String, String> = mutableMapOf()
        // mutableMapOf keeps insertion order, so v1 with an empty scope and state "s1" joins to
        // response_type=code&client_id=c&redirect_uri=r&state=s1&prompt=p. Values are joined as
        // given. Any versionType other than v1 or v2 leaves the map empty, so the URL ends at
        // "authorize?".
        if (versionType == "v1") {
            parameterMap["response_type"] = responseType
            parameterMap["client_id"] = clientId
            parameterMap["redirect_uri"] = redirectUri
            if (scope.isNotEmpty()) parameterMap["scope"] = scope
            if (state.isNotEmpty()) parameterMap["state"] = state
            parameterMap["prompt"] = prompt
        } else if (versionType == "v2") {
            parameterMap["client_id"] = clientId
            parameterMap["request"] = jwt
        }
        val dataString = parameterMap.entries
            .joinToString("&") { "${it.key}=${it.value}" }

        val appendedUrl = url + dataString


        val apiResponse: Response<String>?

        try {

            val tpdApiResponse = UnifiedInfraServicesImpl.context?.let {
                val config = unifiedInfraNetworkImpl.initiateNetwork(
                    context = it,
                    baseUrl = baseUrl,
                    enableCaching = false
                )

                config
            }
            apiResponse = tpdApiResponse?.getResponse(
                appendedUrl,
                headers,
                queryParams
            )
        } catch (e: Exception) {
            // Any exception whose text contains "SSL" is reported as a pinning error, and this
            // branch writes no timing log.
            if (e.toString().contains("SSL")) {
                function(ApiCompletion.error("getAuthCodeFromNumberVerify API SSL Pinning Error ${e.message}"))
            } else {
                Timber.d(
                    "--> TIME_STAMP getAuthCodeFromNumberVerify END_TIME " +
                            "${System.currentTimeMillis() - startTime}" +
                            "ms catch failure $e"
                )
                function(ApiCompletion.error("getAuthCodeFromNumberVerify Error ${e.message}"))
            }
            return
        }
        if (apiResponse == null) {
            Timber.d(
                "--> TIME_STAMP getAuthCodeFromNumberVerify END_TIME   " +
                        "${System.currentTimeMillis() - startTime}" +
                        "ms failure - apiResponse is null"
            )
            function(ApiCompletion.error("getAuthCodeFromNumberVerify Error - apiResponse is null"))
            return
        }
        // Checked before the status code, so a reply that has no error body, as with a 2xx reply,
        // ends here as a missing response.
        if (apiResponse.errorBody() == null) {
            function(ApiCompletion.error("getAuthCodeFromNumberVerify API Error - Missing response"))
        } else if (apiResponse.code() == 302) {
            // A missing header becomes the text "null" through toString().
            val location = apiResponse.headers()["location"].toString()
            val correlator = apiResponse.headers()["x-correlator"].toString()

            val locationEnd =
                when {
                    location.contains("?") -> location + "&xCorrelator=" + correlator

                    else -> location + "?xCorrelator=" + correlator
                }

            function(ApiCompletion.success(locationEnd))
        } else {
            // Handles every other status; on success the method is called again with the same
            // arguments, and that call has its own start time and calls the callback itself.
            TokenManager.tokenManager(apiResponse) { result ->
                when (result) {
                    is ApiCompletion.Success<*> -> {
                        // Repeat the request once the token manager reports success
                        CoroutineScope(Dispatchers.Main).launch {
                            // Launched in a new main-dispatcher scope, so this call returns before
                            // the repeated request finishes.
                            getAuthCodeFromNumberVerify(
                                baseUrl = baseUrl,
                                responseType = responseType,
                                clientId = clientId,
                                redirectUri = redirectUri,
                                prompt = prompt,
                                state = state,
                                scope = scope,
                                versionType = versionType,
                                jwt = jwt,
                                xCorrelator = xCorrelator,
                                function = function
                            )
                        }
                    }

                    is ApiCompletion.Error<*> -> {
                        Timber.d(
                            "--> TIME_STAMP getAuthCodeFromNumberVerify END_TIME " +
                                    "${System.currentTimeMillis() - startTime}" +
                                    "ms failure ${apiResponse.body()}"
                        )
                        // Only this branch reports the error that TokenManager produced.
                        function(ApiCompletion.error("getAuthCodeFromNumberVerify API Error ${result.error}"))
                    }
                }
            }
        }
    }
}

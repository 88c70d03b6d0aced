/*
 * Fetches the user's insights JSON from a fixed endpoint with the default headers and delivers it
 * to a callback as an ApiCompletion. A successful body is parsed, saved to SharedPrefs as the
 * cached copy and returned. If sending fails because the host name cannot be resolved and the
 * caller asked for cached data, the last saved copy is returned instead. An unsuccessful response
 * goes to TokenManager, and when that succeeds the whole call is relaunched on the main
 * dispatcher.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uafinfra.prefs.SharedPrefs
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

class InsightsApi {

    private val unifiedInfraNetworkImpl = UnifiedInfraNetworkImpl()
    private val TAG : String = "InsightsApi"

    suspend fun insights(deviceId: String, needsCachedData: Boolean, function: (ApiCompletion) -> Unit) {
        // This is null when no context is set, and then both caching and the offline fallback are
        // skipped.
        val sharedPrefs = UnifiedInfraServicesImpl.context?.let { SharedPrefs(it) }

        // The start time feeds the elapsed-millisecond figures logged on the failure paths.
        val startTime = System.currentTimeMillis()
        Timber.d("--> TIME_STAMP insights START_TIME")
        var hHeaders = UnifiedInfraServicesImpl.onGetDefaultHeaders()

        val endPoint = "/user/v1/insights"
        val params = mapOf<String, String>()

        val response: Response<String>? = try {
            UnifiedInfraServicesImpl.context?.let { unifiedInfraNetworkImpl.initiateNetwork(it) }?.getResponse(endPoint, hHeaders, params) as Response<String>?
        } catch (e: Exception) {
            if (e.toString().contains("SSL")) {
                ErrorReporter.report("insights API SSL Pinning Error ", e, ApiCompletion.Companion, function)
            } else if (needsCachedData && e.toString().contains("No address associated with hostname")) {
                // Offline: fall back to the last cached insights response if there is one
                val cachedData = sharedPrefs?.getInsightsApiCachedResponse()
                // An empty cached string is treated like no cache, so the lookup failure is
                // reported as a normal error.
                if (cachedData!=null && cachedData.isNotEmpty()) {
                    Timber.d("--> No internet insights api returned cached response")
                    val jObjOutsideData = JSONObject(cachedData)
                    function(ApiCompletion.success(jObjOutsideData))
                    return
                }
                ErrorReporter.report("insights API Error ", e, ApiCompletion.Companion, function)
            } else {
                Timber.d("--> TIME_STAMP inSights END_TIME " + (System.currentTimeMillis() - startTime) + "ms catch failure " + e)
                ErrorReporter.report("insights API Error ", e, ApiCompletion.Companion, function)
            }
            return
        }

        if (response != null) {
            if (response.isSuccessful && response.body() != null) {
                try {
                    val responseJson = response.body()
                    val jObjOutsideData = responseJson?.let { JSONObject(it) }
                    Timber.d("-->insights API success"  )
                    // The body was checked as non-null, so this object is present here, and its
                    // string form is what a later offline call parses back.
                    sharedPrefs?.saveInsightsApiCachedResponse(jObjOutsideData.toString())
                    function(ApiCompletion.success(jObjOutsideData))
                } catch (e: Exception) {
                    Timber.d("-->insights API Error - Invalid JSON response "+e  )
                    ErrorReporter.report("insights API Error - Invalid JSON response ", e, ApiCompletion.Companion, function)

                }
                return
            } else {
                // On an unsuccessful response let the token manager refresh the token, then retry
                TokenManager.tokenManager(response) { result ->
                    if (result is ApiCompletion.Success<*>) {
                        // The retry runs in a new coroutine with the same arguments and callback,
                        // so the callback receives the retry's outcome rather than this call's. A
                        // retry that fails again goes back through TokenManager.
                        CoroutineScope(Dispatchers.Main).launch {
                            insights(deviceId, needsCachedData,function)
                        }
                    } else if (result is ApiCompletion.Error<*>) {
                        Timber.d("--> TIME_STAMP inSights END_TIME " + (System.currentTimeMillis() - startTime) + "ms failure " + response.body())
                        function(ApiCompletion.error("insights API Error "+result.error))
                    }
                }
            }
        } else {
            Timber.d("--> TIME_STAMP inSights END_TIME " + (System.currentTimeMillis() - startTime) + "ms failure")
            // A null response here means there was no context or no network object, so nothing is
            // cached or retried.
            function(ApiCompletion.error("insights API Error"))
        }
    }
}

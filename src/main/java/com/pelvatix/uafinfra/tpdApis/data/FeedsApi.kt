/*
 * Posts a device feed update and reports the outcome only through the callback. Headers and body
 * are rebuilt on each call from the defaults and the UpdateFeedType matcher, then posted through a
 * network instance the object keeps. Parsed JSON means success; an exception, a null response or
 * bad JSON means error. Any other response goes to TokenManager, whose success reruns the whole
 * call.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

class FeedsApi {

    private val unifiedInfraNetworkImpl = UnifiedInfraNetworkImpl()

    suspend fun updateFeeds(
        deviceId: String,
        modelMatcher: UpdateFeedType,
        model: Any,
        function: (ApiCompletion) -> Unit
    ) {

        // Blank includes empty, so ids like "" or "  " fail here before any network work, and the
        // callback gets the error.
        if (deviceId.isEmpty() || deviceId.isBlank()) {
            Timber.d("--> updateFeeds deviceId is empty")
            function(ApiCompletion.error("updateFeeds deviceId is empty"))
            return
        }

        val startTime = System.currentTimeMillis()
        // Used only as a log tag: milliseconds divided by 100, so 123456 gives 1234, followed by
        // the matcher's text.
        val randomNumber = System.currentTimeMillis() / 100
        val timeStamp = "$randomNumber $modelMatcher "
        Timber.d("--> " + timeStamp + " updateFeeds called")


        val params = UnifiedInfraServicesImpl.onGetDefaultHeaders()

        val body = modelMatcher.getBodyMap(model)

        var response: Response<String>? = null

        Timber.d("--> TIME_STAMP updateFeeds  " + timeStamp + " START_TIME ")

        try {
            // A null context skips the request and leaves response null, which the check below
            // turns into an error.
            response = UnifiedInfraServicesImpl.context?.let {
                // The v2 endpoint is used only when the app-state version is exactly "v2"; the
                // body is sent as a one-element list.
                unifiedInfraNetworkImpl.initiateNetwork(it)
                    ?.postResponse(if (Utils.PATH_VERSION_AS_PER_APP_STATE == "v2") "/feeds/v2/post-device" else "/feeds/v1/post-device", params, listOf(body))
            }

        } catch (e: Exception) {
            Timber.d("--> TIME_STAMP updateFeeds " + timeStamp + " END_TIME  " + (System.currentTimeMillis() - startTime) + "ms catch " + e)
            function(ApiCompletion.error("updateFeeds API Error $e"))
            return
        }

        if (response == null) {
            Timber.d("--> TIME_STAMP updateFeeds " + timeStamp + " END_TIME   " + (System.currentTimeMillis() - startTime) + "ms failure  null")

            function(ApiCompletion.error("updateFeeds Error"))
            return
        }

        // Success needs a 2xx code and a body; JSONObject throws on text that isn't a JSON object,
        // and that is caught below.
        if (response.isSuccessful && response.body() != null) {
            try {
                val responseJson = response.body()?.let { JSONObject(it) }

                Timber.d("--> TIME_STAMP updateFeeds " + timeStamp + " END_TIME  " + (System.currentTimeMillis() - startTime) + "ms success")

                function(ApiCompletion.success(responseJson))
            } catch (e: Exception) {
                Timber.d("--> TIME_STAMP updateFeeds " + timeStamp + " END_TIME  " + (System.currentTimeMillis() - startTime) + "ms Invalid JSON response error " + e)

                function(ApiCompletion.error("updateFeeds API Error: Invalid JSON response $e"))
            }
        } else {
            // Any non-2xx or body-less response is handed to TokenManager, whose result decides
            // between a retry and an error.
            TokenManager.tokenManager(response, function = {
                when (it) {
                    is ApiCompletion.Success<*> -> {
                        Timber.d("--> TIME_STAMP updateFeeds END_TIME " + (System.currentTimeMillis() - startTime) + "ms " + "ApiCompletion.Success")
                        // Repeat the request once TokenManager has handled the failed response
                        CoroutineScope(Dispatchers.Main).launch {
                            // The rerun starts in a fresh coroutine on Main, so this call returns
                            // at once and the callback is invoked later by the rerun.
                            updateFeeds(deviceId, modelMatcher, model, function)
                        }
                    }

                    is ApiCompletion.Error<*> -> {
                        Timber.d("--> TIME_STAMP updateFeeds END_TIME " + (System.currentTimeMillis() - startTime) + "ms failure " + response.body())
                        function(ApiCompletion.error("updateFeeds API Error " + it.error))
                    }
                }
            })
        }

    }

}

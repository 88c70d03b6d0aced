/*
 * Reads and writes the user's preferences through the "/user/v1/preferences" endpoint, and reports
 * every outcome through a caller-supplied ApiCompletion callback instead of a return value. Both
 * calls build a network client from the shared UnifiedInfraServicesImpl context and treat a
 * missing context, a null client, a thrown exception and an unsuccessful response as separate
 * error paths. Unsuccessful responses go to TokenManager, and when it reports success the whole
 * call is run again in a new Main-dispatcher coroutine. A fetch that parses stores the JSON in
 * SharedPrefs, and that copy is returned offline when the caller asks for cached data. A save
 * sends a nested map from which null and empty values are dropped.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uafinfra.prefs.SharedPrefs
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.PreferencesModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class PreferencesApi {
    /**
     * Created once per PreferencesApi and shared by both calls; initiateNetwork is asked for a
     * client on every request using whatever context is current at that moment.
     */
    private val unifiedInfraNetworkImpl = UnifiedInfraNetworkImpl()

    suspend fun getUserPreferences(
        deviceId: String,
        needsCachedData: Boolean,
        function: (ApiCompletion) -> Unit
    ) {
        // Null when no context is set, in which case caching and the offline fallback both do
        // nothing and the request itself yields a null response.
        val sharedPrefs = UnifiedInfraServicesImpl.context?.let { SharedPrefs(it) }
        val start = System.currentTimeMillis()
        Timber.d("--> TIME_STAMP getUserPreferences START_TIME")
        val defaultHeaders: Map<String, String> =
            UnifiedInfraServicesImpl.onGetDefaultHeaders.invoke()
        // No per-call headers are added; only the defaults from the shared callback are sent.
        val headers: Map<String, String> = emptyMap()
        // The response is null when the context is missing or initiateNetwork returns null, and
        // both cases end up in the generic error branch below.
        val response = try {
            UnifiedInfraServicesImpl.context?.let {
                unifiedInfraNetworkImpl.initiateNetwork(it)
                    ?.getResponse(
                        "/user/v1/preferences",
                        defaultHeaders,
                        headers
                    )
            }
        } catch (error: Exception) {
            // Errors are classified only by the exception's text, so any message containing "SSL"
            // is reported as a pinning error and skips the cache fallback even when
            // needsCachedData is true.
            if (error.toString().contains("SSL")) {
                function.invoke(ApiCompletion.error("getUserPreferences API SSL Pinning Error $error"))
                return
            } else if (needsCachedData && error.toString()
                    .contains("No address associated with hostname")
            ) {
                // The cache is read only when the caller opted in and the failure text matches a
                // hostname-resolution failure, which is what a lookup without connectivity
                // typically produces.
                val cachedResponse = sharedPrefs?.getUserPreferencesApiCachedResponse()
                // A null or empty cached string reports the original network error rather than an
                // empty success.
                if (!cachedResponse.isNullOrEmpty()) {
                    Timber.d("--> No internet getUserPreferences api returned cached response")
                    val responseBody = JSONObject(cachedResponse)
                    function.invoke(ApiCompletion.success(responseBody))
                    return
                } else {
                    function.invoke(ApiCompletion.error("getUserPreferences API Error $error"))
                    return
                }
            } else {
                Timber.d("--> TIME_STAMP getUserPreferences END_TIME ${System.currentTimeMillis() - start}ms catch failure $error")
                function.invoke(ApiCompletion.error("getUserPreferences Error $error"))
                return
            }
        }
        // Reached without an exception when there was no context or no network client, so no
        // request was made.
        if (response == null) {
            Timber.d("--> TIME_STAMP getUserPreferences END_TIME ${System.currentTimeMillis() - start}ms failure")

            function.invoke(ApiCompletion.error("getUserPreferences Error"))
            return
        }
        // Success needs both a 2xx status and a non-null body; a successful status with no body is
        // handed to TokenManager like a failure.
        if (response.isSuccessful && response.body() != null) {
            try {
                val responseBody = response.body()?.let { JSONObject(it) }
                Timber.d("--> TIME_STAMP getUserPreferences END_TIME ${System.currentTimeMillis() - start}ms success")
                // The cache is overwritten only after the body parsed as JSON, and it stores the
                // re-serialised JSONObject rather than the raw body text.
                sharedPrefs?.saveUserPreferencesApiCachedResponse(responseBody.toString())
                function.invoke(ApiCompletion.success(responseBody))
            } catch (e: Exception) {
                Timber.d("--> TIME_STAMP getUserPreferences END_TIME ${System.currentTimeMillis() - start}ms Invalid JSON response error $e")
                function.invoke(ApiCompletion.error("getUserPreferences API Error - Invalid JSON response $e"))
            }
        } else {
            // On Success the call restarts from the top in a new coroutine, and the callback fires
            // from that retry with its own timer. The current call returns without waiting, and
            // nothing here limits how many times the retry can repeat.
            TokenManager.tokenManager(response) {
                if (it is ApiCompletion.Success<*>) {
                    CoroutineScope(Dispatchers.Main).launch {
                        getUserPreferences(deviceId, needsCachedData, function)
                    }
                } else if (it is ApiCompletion.Error<*>) {
                    // The log line includes the original response body, while the callback carries
                    // TokenManager's error.
                    Timber.d("--> TIME_STAMP getUserPreferences END_TIME ${System.currentTimeMillis() - start}ms failure ${response.body()}")
                    function.invoke(ApiCompletion.error("getUserPreferences API Error ${it.error}"))
                }
            }
        }
    }

    // Helper function to filter out null or empty properties
    private fun filterNonNullOrEmpty(map: Map<String, Any?>): Map<String, Any?> {
        // A value is kept when it is non-null and its toString is not empty. For example, {a=null,
        // b="", c=false, d=[]} becomes {c=false, d=[]}, because "false" and "[]" are non-empty. An
        // empty nested map prints as "{}" and is therefore kept.
        return map.filterValues { it != null && it.toString().isNotEmpty() }
    }

    /**
     * Unlike the fetch, there is no cache write and no offline fallback, so every failure is
     * reported straight to the callback.
     */
    suspend fun saveUserPreferences(
        deviceId: String,
        preferencesModel: PreferencesModel,
        function: (ApiCompletion) -> Unit
    ) {
        val start = System.currentTimeMillis()

        Timber.d("--> TIME_STAMP saveUserPreferences START_TIME")
        // These default headers are the only headers sent with the post.
        val headers: Map<String, String> =
            UnifiedInfraServicesImpl.onGetDefaultHeaders.invoke()

        // Map to handle the entire body structure, filtering out null or empty properties
        val body = mapOf(
            "notifications" to filterNonNullOrEmpty(mapOf(
                "priority" to preferencesModel.notifications?.priority,

                "pwm" to preferencesModel.notifications?.pwm?.let {
                    // Each feature object is turned into its own filtered map, and the surrounding
                    // notifications map is filtered again. A feature that is null in the model is
                    // therefore dropped from notifications, while a feature whose fields are all
                    // null still appears as an empty map.
                    filterNonNullOrEmpty(
                        mapOf(
                            "allowNotifications" to it.allowNotifications,
                            "availableMethods" to it.availableMethods,
                            "selectedMethods" to it.selectedMethods
                        )
                    )
                },

                "secureVpn" to preferencesModel.notifications?.secureVpn?.let {
                    filterNonNullOrEmpty(
                        mapOf(
                            "allowNotifications" to it.allowNotifications,
                            "availableMethods" to it.availableMethods,
                            "selectedMethods" to it.selectedMethods
                        )
                    )
                },

                "smm" to preferencesModel.notifications?.smm?.let {
                    filterNonNullOrEmpty(
                        mapOf(
                            "allowNotifications" to it.allowNotifications,
                            "availableMethods" to it.availableMethods,
                            "selectedMethods" to it.selectedMethods
                        )
                    )
                },

                "dwm" to preferencesModel.notifications?.dwm?.let {
                    // This entry carries one extra flag on top of the three common fields; a false
                    // value is still sent because "false" is non-empty.
                    filterNonNullOrEmpty(
                        mapOf(
                            "allowNotifications" to it.allowNotifications,
                            "availableMethods" to it.availableMethods,
                            "selectedMethods" to it.selectedMethods,
                            "suppressDwmPrimaryEmailBreachNotif" to it.suppressDwmPrimaryEmailBreachNotif
                        )
                    )
                },

                "lockedFolder" to preferencesModel.notifications?.lockedFolder?.let {
                    filterNonNullOrEmpty(
                        mapOf(
                            "allowNotifications" to it.allowNotifications,
                            "availableMethods" to it.availableMethods,
                            "selectedMethods" to it.selectedMethods
                        )
                    )
                },

                "malwareScan" to preferencesModel.notifications?.malwareScan?.let {
                    filterNonNullOrEmpty(
                        mapOf(
                            "allowNotifications" to it.allowNotifications,
                            "availableMethods" to it.availableMethods,
                            "selectedMethods" to it.selectedMethods
                        )
                    )
                },

                "wifiScan" to preferencesModel.notifications?.wifiScan?.let {
                    // This entry adds allowPN and allowedPNTypes to the common fields, and these
                    // are filtered by the same null-or-empty rule.
                    filterNonNullOrEmpty(
                        mapOf(
                            "allowNotifications" to it.allowNotifications,
                            "availableMethods" to it.availableMethods,
                            "selectedMethods" to it.selectedMethods,
                            "allowPN" to it.allowPN,
                            "allowedPNTypes" to it.allowedPNTypes
                        )
                    )
                },

                "dblr" to preferencesModel.notifications?.dblr?.let {
                    filterNonNullOrEmpty(
                        mapOf(
                            "allowNotifications" to it.allowNotifications,
                            "availableMethods" to it.availableMethods,
                            "selectedMethods" to it.selectedMethods
                        )
                    )
                },

                "marketing" to preferencesModel.notifications?.marketing?.let {
                    // Only allowNotifications is sent for this entry. The top-level keys below are
                    // not filtered, so a null accountSettings, serviceSettings or otherSettings
                    // stays in the body as a null value.
                    filterNonNullOrEmpty(
                        mapOf(
                            "allowNotifications" to it.allowNotifications
                        )
                    )
                }
            )),

            "accountSettings" to preferencesModel.accountSettings?.let { accountSettings ->
                filterNonNullOrEmpty(
                    mapOf(
                        "allowNotifications" to accountSettings.allowNotifications
                    )
                )
            },

            "serviceSettings" to preferencesModel.serviceSettings?.let { serviceSettings ->
                filterNonNullOrEmpty(
                    mapOf(
                        "callFilter" to serviceSettings.callFilter
                    )
                )
            },

            "otherSettings" to preferencesModel.otherSettings?.let { otherSettings ->
                filterNonNullOrEmpty(
                    mapOf(
                        "allowNotifications" to otherSettings.allowNotifications
                    )
                )
            }
        )

        // This is the same client setup as the fetch, but it posts the prepared body map.
        val response = try {
            UnifiedInfraServicesImpl.context?.let {
                unifiedInfraNetworkImpl.initiateNetwork(it)
                    ?.postResponse(
                        "/user/v1/preferences",
                        headers,
                        body
                    )
            }
        } catch (error: Exception) {
            // The SSL check mirrors the fetch; every other exception is reported as a generic
            // error.
            if (error.toString().contains("SSL")) {
                function.invoke(ApiCompletion.error("saveUserPreferences API SSL Pinning Error $error"))
                return
            } else {
                Timber.d("--> TIME_STAMP saveUserPreferences END_TIME ${System.currentTimeMillis() - start}ms catch failure $error")
                function.invoke(ApiCompletion.error("saveUserPreferences Error $error"))
                return
            }
        }
        // A null response means no request was sent because the context or the network client was
        // missing.
        if (response == null) {
            Timber.d("--> TIME_STAMP saveUserPreferences END_TIME ${System.currentTimeMillis() - start}ms failure")

            function.invoke(ApiCompletion.error("saveUserPreferences Error"))
            return
        }
        if (response.isSuccessful && response.body() != null) {
            try {
                // A successful save returns the parsed response but never touches the cached
                // preferences, so the cache changes only on the next successful fetch.
                val responseBody = response.body()?.let { JSONObject(it) }
                Timber.d("-->saveUserPreferences success")
                function.invoke(ApiCompletion.success(responseBody))
            } catch (e: Exception) {
                Timber.d("-->saveUserPreferences error - Invalid JSON response $e")
                function.invoke(ApiCompletion.error("saveUserPreferences API Error - Invalid JSON response $e"))
            }
        } else {
            // The retry passes the same model, so the body is rebuilt and posted again from
            // scratch.
            TokenManager.tokenManager(response) {
                if (it is ApiCompletion.Success<*>) {
                    CoroutineScope(Dispatchers.Main).launch {
                        saveUserPreferences(deviceId, preferencesModel, function)
                    }
                } else if (it is ApiCompletion.Error<*>) {
                    // The log line shows the failed response body, and the callback reports the
                    // token error text.
                    Timber.d("--> TIME_STAMP saveUserPreferences END_TIME ${System.currentTimeMillis() - start}ms failure ${response.body()}")
                    function.invoke(ApiCompletion.error("saveUserPreferences API Error ${it.error}"))
                }
            }
        }
    }

}

/*
 * Fetches and updates a user profile at the /user/v1/profile endpoint, and reports every outcome
 * through an ApiCompletion callback instead of a return value. Both calls take the app context and
 * default headers from UnifiedInfraServicesImpl and send the request through
 * UnifiedInfraNetworkImpl. A successful body is parsed twice: once as a JSONObject that goes to
 * the callback and is cached in SharedPrefs, and once with Gson as a UserProfileModel stored on
 * the UnifiedInfraServicesImpl instance. A failed HTTP response, or one with a null body, is
 * handed to TokenManager, and when that reports success the same call is launched again on the
 * main dispatcher with the same arguments. getUserProfile can fall back to the cached JSON after a
 * network exception, and that is the only place the cache is read here.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.google.gson.Gson
import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uafinfra.prefs.SharedPrefs
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

/**
 * Holds no per-request state, so one instance can serve repeated calls. Results are kept only in
 * SharedPrefs and on the UnifiedInfraServicesImpl instance.
 */
class UserProfileApi {
    /**
     * Created once per UserProfileApi, but each request still calls initiateNetwork with the
     * current context. That call may return null, and the code below treats that case as a plain
     * error.
     */
    private val unifiedInfraNetworkImpl: UnifiedInfraNetworkImpl = UnifiedInfraNetworkImpl()

    /**
     * Builds a copy of the map that keeps only the entries worth sending. It is applied to each
     * nested section of the update body before empty sections are dropped.
     */
    private fun filterNonNullOrEmpty(
        map: Map<String, Any?>
    ): Map<String, Any?> {
        // mutableMapOf keeps insertion order, so the surviving keys reach the request body in the
        // same order they were listed.
        val result = mutableMapOf<String, Any?>()
        // A value survives when it is non-null and its string form is non-empty, so false and 0
        // are kept because they print as "false" and "0". For example, status=true, date="" and
        // version=null give {status=true}.
        map.forEach { (key, value) ->
            if (value != null && value.toString().isNotEmpty()) {
                result[key] = value
            }
        }
        return result
    }

    /**
     * queryParameters are passed to getResponse as the body map. deviceId is only forwarded
     * unchanged when the call is retried after TokenManager succeeds.
     */
    suspend fun getUserProfile(
        deviceId: String,
        needsCachedData: Boolean,
        queryParameters: Map<String, String>? = null,
        completion: (ApiCompletion) -> Unit
    ) {
        // Null when UnifiedInfraServicesImpl has no context, in which case every cache read and
        // write below is skipped through the safe calls.
        val sharedPrefs = UnifiedInfraServicesImpl.context?.let { SharedPrefs(it) }
        // Start point for the elapsed milliseconds written to the TIME_STAMP logs and to one of
        // the error messages.
        val startTime = System.currentTimeMillis()
        Timber.d("--> TIME_STAMP getUserProfile START_TIME")

        // Headers are read again on every call, so a retry after TokenManager gets whatever the
        // header provider returns at that time.
        val headers = UnifiedInfraServicesImpl.onGetDefaultHeaders.invoke()
        // A null map becomes empty here, and the retry passes bodyMap, so the retried call never
        // receives null.
        val bodyMap = queryParameters ?: emptyMap()
        var finalUrl = "/user/v1/profile"

        val context = UnifiedInfraServicesImpl.context
        // Evaluates to null when the context is missing or initiateNetwork returns null. Both
        // cases reach the plain "getUserProfile Error" branch below, not the cache fallback, which
        // runs only when an exception is thrown.
        val apiResponse: Response<String>? = try {
            context?.let {
                unifiedInfraNetworkImpl.initiateNetwork(context)?.getResponse(finalUrl, headers, bodyMap)
            }
        } catch (e: Exception) {
            // Any exception whose text contains "SSL" is reported as a pinning error and returns
            // before needsCachedData is checked, so cached data is never used for it.
            if (e.toString().contains("SSL")) {
                completion(ApiCompletion.error("getUserProfile API SSL Pinning Error $e"))
                return
            }

            // With caching requested, a non-empty cached string is returned as success. A missing
            // or empty cache reports the exception text without the elapsed time.
            if (needsCachedData) {
                val cachedApiResponse = sharedPrefs?.getUserProfileApiCachedResponse()
                if (!cachedApiResponse.isNullOrEmpty()) {
                    Timber.d("--> No internet getUserProfile api returned cached response")
                    // The cached string is the toString of a JSONObject saved after an earlier
                    // success of either call, so the callback gets the same shape as on the live
                    // success path.
                    val responseObj = JSONObject(cachedApiResponse)
                    completion(ApiCompletion.success(responseObj))
                    return
                } else {
                    completion(ApiCompletion.error("getUserProfile API Error $e"))
                    return
                }
            } else {
                Timber.d("--> TIME_STAMP getUserProfile END_TIME catch failure $e")
                // Only this branch puts the elapsed time into the error message, for example
                // "getUserProfile 350ms Error ...".
                completion(ApiCompletion.error("getUserProfile " + (System.currentTimeMillis() - startTime) + "ms Error $e"))
                return
            }
        }

        // No cache fallback here even when needsCachedData is true, because no exception was
        // raised.
        if (apiResponse == null) {
            Timber.d("--> TIME_STAMP getUserProfile END_TIME " + (System.currentTimeMillis() - startTime) + "ms}  failure")
            completion(ApiCompletion.error("getUserProfile Error"))
        } else if (apiResponse.isSuccessful && apiResponse.body() != null) {
            try {
                var responseJSONObject: JSONObject? = null
                if (apiResponse.body() != null) {
                    // Building the JSONObject first means a body that is not a JSON object throws
                    // here and is reported as invalid JSON before the model or the cache is
                    // touched.
                    responseJSONObject = JSONObject(apiResponse.body())
                }
                val gson = Gson();
                // The same body text is mapped onto UserProfileModel, so the stored model and the
                // JSONObject given to the callback come from identical input.
                val userProfileModel = gson.fromJson(
                    apiResponse.body(),
                    UserProfileModel::class.java
                )
                // The model is stored before the cache is written; updateUserProfile does these
                // two steps in the reverse order. Both happen before completion is called.
                UnifiedInfraServicesImpl.getInstance().setUserProfileModel(userProfileModel)

                // Overwrites the cached response that the exception fallback above reads.
                sharedPrefs?.saveUserProfileApiCachedResponse(responseJSONObject.toString())
                val endTime = System.currentTimeMillis()
                Timber.d("--> TIME_STAMP getUserProfile END_TIME " + (endTime - startTime) + "ms success")
                completion(ApiCompletion.success(responseJSONObject))
            } catch (e: Exception) {
                Timber.d("--> TIME_STAMP getUserProfile END_TIME " + (System.currentTimeMillis() - startTime) + "ms Invalid JSON response " + e)
                completion(ApiCompletion.error("getUserProfile API Error - Invalid JSON response $e"))
            }
        } else {
            // Every non-success response and every null body lands here. TokenManager decides from
            // the response whether a retry is worthwhile.
            TokenManager.tokenManager(apiResponse) { result ->
                when (result) {
                    is ApiCompletion.Success<*> -> {
                        // The retry runs in a fresh scope on the main dispatcher, not in the
                        // caller's coroutine, so the caller's suspension can end before the retry
                        // calls completion.
                        CoroutineScope(Dispatchers.Main).launch {
                            getUserProfile(deviceId, needsCachedData, bodyMap, completion)
                        }
                    }

                    is ApiCompletion.Error<*> -> {
                        val endTime = System.currentTimeMillis()
                        // Logs the failed response body next to the elapsed time; the callback
                        // gets only TokenManager's error text.
                        Timber.d("--> TIME_STAMP getUserProfile END_TIME " + (endTime - startTime) + "ms failure " + apiResponse.body())
                        completion(ApiCompletion.error("getUserProfile API Error ${result.error}"))
                    }
                }
            }
        }
    }

    /**
     * Converts the model into a nested map body, posts it, and on success refreshes both the cache
     * and the stored model just as getUserProfile does. There is no cached-data fallback on
     * failure.
     */
    suspend fun updateUserProfile(
        deviceId: String,
        userProfileModel: UserProfileModel,
        completion: (ApiCompletion) -> Unit
    ) {
        // Null without a context, which only skips the cache write on success.
        val sharedPrefs = UnifiedInfraServicesImpl.context?.let { SharedPrefs(it) }
        val startTime = System.currentTimeMillis()
        Timber.d("--> TIME_STAMP updateUserProfile START_TIME")

        // Re-read on each attempt, so a retry after TokenManager sends the headers current at that
        // time.
        val headers = UnifiedInfraServicesImpl.onGetDefaultHeaders.invoke()

        // Each completedSteps entry becomes a small map of its present fields. If completedSteps
        // is null, every lookup yields null and every one of these maps comes out empty.
        val termsAccepted = userProfileModel.completedSteps?.termsAccepted
        val termsAcceptedMap = filterNonNullOrEmpty(mapOf(
            "status" to termsAccepted?.status, "date" to termsAccepted?.date,
            "version" to termsAccepted?.version
        ))

        val permissionsGranted = userProfileModel.completedSteps?.permissionsGranted
        val permissionsGrantedMap = filterNonNullOrEmpty(mapOf(
            "status" to permissionsGranted?.status, "date" to permissionsGranted?.date
        ))

        val featuresScreenShown = userProfileModel.completedSteps?.featuresScreenShown
        val featuresScreenShownMap = filterNonNullOrEmpty(mapOf(
            "homePage" to featuresScreenShown?.homePage, "services" to featuresScreenShown?.services,
            "alertsNotifications" to featuresScreenShown?.alertsNotifications,
            "helpSupport" to featuresScreenShown?.helpSupport
        ))

        val selfAssessment = userProfileModel.completedSteps?.mandatorySelfAssessmentTaken
        val selfAssessmentMap = filterNonNullOrEmpty(mapOf(
            "status" to selfAssessment?.status, "date" to selfAssessment?.date
        ))

        val productCatalogDisplayed = userProfileModel.completedSteps?.productCatalogDisplayed
        val productCatalogDisplayedMap = filterNonNullOrEmpty(mapOf(
            "status" to productCatalogDisplayed?.status, "date" to productCatalogDisplayed?.date
        ))

        // The model field and the request key are both spelled quizesTaken.
        val quizzesTaken = userProfileModel.completedSteps?.quizesTaken
        val quizzesTakenMap = filterNonNullOrEmpty(mapOf(
            "status" to quizzesTaken?.status, "date" to quizzesTaken?.date
        ))

        val wiFiScanAttempted = userProfileModel.completedSteps?.wiFiScanAttempted
        val wiFiScanAttemptedMap = filterNonNullOrEmpty(mapOf(
            "status" to wiFiScanAttempted?.status, "date" to wiFiScanAttempted?.date
        ))

        val dwmOnboarded = userProfileModel.completedSteps?.dwmOnboarded
        val dwmOnboardedMap = filterNonNullOrEmpty(mapOf(
            "status" to dwmOnboarded?.status, "date" to dwmOnboarded?.date
        ))

        // ageVerified is the only step that also carries details; it is filtered the same way as
        // the others.
        val ageVerified = userProfileModel.completedSteps?.ageVerified
        val ageVerifiedMap = filterNonNullOrEmpty(mapOf(
            "status" to ageVerified?.status, "date" to ageVerified?.date,
            "details" to ageVerified?.details
        ))

        // The trailing comma is permitted by Kotlin and does not add an entry.
        val kmsi = userProfileModel.completedSteps?.kmsi
        val kmsiMap = filterNonNullOrEmpty(mapOf(
            "status" to kmsi?.status,
            "date" to kmsi?.date,
        ))

        // Sections that lost every field are dropped. For example, permissionsGranted with a null
        // status and an empty date is left out of completedSteps instead of being sent as {}.
        val completedStepsFiltered = mapOf(
            "termsAccepted" to termsAcceptedMap,
            "permissionsGranted" to permissionsGrantedMap,
            "featuresScreenShown" to featuresScreenShownMap,
            "mandatorySelfAssessmentTaken" to selfAssessmentMap,
            "productCatalogDisplayed" to productCatalogDisplayedMap,
            "quizesTaken" to quizzesTakenMap,
            "wiFiScanAttempted" to wiFiScanAttemptedMap,
            "dwmOnboarded" to dwmOnboardedMap,
            "ageVerified" to ageVerifiedMap,
            "kmsi" to kmsiMap
        ).filterValues { it.isNotEmpty() }

        // If featuresActivated is null, every map below is empty and the whole section is later
        // removed from the body.
        val featuresActivated = userProfileModel.featuresActivated
        val dblrMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.dblr?.status, "date" to featuresActivated?.dblr?.date
        ))
        val pwmMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.pwm?.status, "date" to featuresActivated?.pwm?.date
        ))
        val smmMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.smm?.status, "date" to featuresActivated?.smm?.date
        ))
        val lockedFolderMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.lockedFolder?.status,
            "date" to featuresActivated?.lockedFolder?.date
        ))
        // The model's siteAdvisor field is sent under the key "safeBrowsing", so the request name
        // differs from the model name here.
        val safeBrowsingMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.siteAdvisor?.status,
            "date" to featuresActivated?.siteAdvisor?.date
        ))
        val secureVpnMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.secureVpn?.status,
            "date" to featuresActivated?.secureVpn?.date
        ))
        val secureVpnAutoConn = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.secureVpnAutoConn?.status,
            "date" to featuresActivated?.secureVpnAutoConn?.date
        ))
        val dwmMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.dwm?.status, "date" to featuresActivated?.dwm?.date
        ))
        val wiFiScanMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.wiFiScan?.status,
            "date" to featuresActivated?.wiFiScan?.date
        ))
        val wiFiScanAutoScan = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.wiFiScanAutoScan?.status,
            "date" to featuresActivated?.wiFiScanAutoScan?.date
        ))
        val malwareScanMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.malwareScan?.status,
            "date" to featuresActivated?.malwareScan?.date
        ))
        val systemScanMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.systemScan?.status,
            "date" to featuresActivated?.systemScan?.date
        ))
        val callfilterMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.callfilter?.status,
            "date" to featuresActivated?.callfilter?.date
        ))
        val securityNewsMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.securityNews?.status,
            "date" to featuresActivated?.securityNews?.date
        ))
        val securityCenterMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.securityCenter?.status,
            "date" to featuresActivated?.securityCenter?.date
        ))
        val securityAdvisorMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.securityAdvisor?.status,
            "date" to featuresActivated?.securityAdvisor?.date
        ))
        val idRestoreMcafeeMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.idRestoreMcafee?.status,
            "date" to featuresActivated?.idRestoreMcafee?.date
        ))
        val idRestoreTeltenoMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.idRestoreTelteno?.status,
            "date" to featuresActivated?.idRestoreTelteno?.date
        ))
        val protectMoreDeviceMap = filterNonNullOrEmpty(mapOf(
            "status" to featuresActivated?.protectMoreDevice?.status,
            "date" to featuresActivated?.protectMoreDevice?.date
        ))

        // Same pruning as completedSteps: only features with at least one present status or date
        // stay in the body.
        val featuresActivatedFiltered = mapOf(
            "dblr" to dblrMap,
            "pwm" to pwmMap,
            "smm" to smmMap,
            "lockedFolder" to lockedFolderMap,
            "safeBrowsing" to safeBrowsingMap,
            "secureVpn" to secureVpnMap,
            "secureVpnAutoConn" to secureVpnAutoConn,
            "dwm" to dwmMap,
            "wiFiScan" to wiFiScanMap,
            "wiFiScanAutoScan" to wiFiScanAutoScan,
            "malwareScan" to malwareScanMap,
            "systemScan" to systemScanMap,
            "callfilter" to callfilterMap,
            "securityNews" to securityNewsMap,
            "securityCenter" to securityCenterMap,
            "securityAdvisor" to securityAdvisorMap,
            "idRestoreMcafee" to idRestoreMcafeeMap,
            "idRestoreTelteno" to idRestoreTeltenoMap,
            "protectMoreDevice" to protectMoreDeviceMap
        ).filterValues { it.isNotEmpty() }

        // Top-level values are only checked for null below. An empty firstName string is still
        // sent, unlike empty values inside the nested sections.
        val options = mapOf(
            "firstName" to userProfileModel.firstName,
            "lastName" to userProfileModel.lastName,
            "accEmail" to userProfileModel.accEmail,
            "primaryDwmContactEmail" to userProfileModel.primaryDwmContactEmail,
            "deviceId" to userProfileModel.deviceId,
            "firebaseToken" to userProfileModel.firebaseToken,
            "completedSteps" to completedStepsFiltered,
            "featuresActivated" to featuresActivatedFiltered
        )

        // Drop null fields and empty nested sections from the request body
        val filteredOptions = options.filterValues { option ->
            when (option) {
                is Map<*, *> -> option.isNotEmpty()
                else -> option != null
            }
        }.mapValues { it.value!! }

        // Same path as the GET in getUserProfile; here the body is sent with postResponse.
        var finalUrl = "/user/v1/profile"

        val context = UnifiedInfraServicesImpl.context
        // Null when the context is missing or initiateNetwork returns null, which is reported as
        // the plain error below.
        val apiResponse: Response<String>? = try {
            context?.let {
                unifiedInfraNetworkImpl.initiateNetwork(context)?.postResponse(finalUrl, headers, filteredOptions)
            }
        } catch (e: Exception) {
            // Unlike getUserProfile, every exception here ends the call with an error. The SSL
            // case differs only in the message text.
            if (e.toString().contains("SSL")) {
                completion(ApiCompletion.error("updateUserProfile API SSL Pinning Error $e"))
                return
            } else {
                val endTime = System.currentTimeMillis()
                Timber.d("--> TIME_STAMP updateUserProfile END_TIME " + (endTime - startTime) + "ms catch failure " + e)
                completion(ApiCompletion.error("updateUserProfile Error $e"))
                return
            }
        }

        if (apiResponse == null) {
            Timber.d("--> TIME_STAMP updateUserProfile END_TIME " + (System.currentTimeMillis() - startTime) + "ms failure")
            completion(ApiCompletion.error("updateUserProfile Error"))
        } else if (apiResponse.isSuccessful && apiResponse.body() != null) {
            try {
                // Parsing the body as a JSONObject rejects a non-object response before the cache
                // or the model is updated.
                var responseJSONObject: JSONObject? = null
                if (apiResponse.body() != null) {
                    responseJSONObject = JSONObject(apiResponse.body())
                }
                // The server's response, not the request body, is cached, so a later offline
                // getUserProfile returns what the server sent back.
                sharedPrefs?.saveUserProfileApiCachedResponse(responseJSONObject.toString())
                val gson = Gson();
                val userProfileModel = gson.fromJson(
                    apiResponse.body(),
                    UserProfileModel::class.java
                )
                // Replaces the stored model with the one parsed from the response rather than the
                // one passed in.
                UnifiedInfraServicesImpl.getInstance().setUserProfileModel(userProfileModel)
                val endTime = System.currentTimeMillis()
                Timber.d("--> TIME_STAMP updateUserProfile END_TIME " + (endTime - startTime) + "ms success")
                completion(ApiCompletion.success(responseJSONObject))
            } catch (e: Exception) {
                Timber.d("--> TIME_STAMP updateUserProfile END_TIME " + (System.currentTimeMillis() - startTime) + "ms Invalid JSON response " + e)
                completion(ApiCompletion.error("updateUserProfile API Error - Invalid JSON response $e"))
            }
        } else {
            // A failed status or a null body goes to TokenManager, as in getUserProfile.
            TokenManager.tokenManager(apiResponse) { result ->
                when (result) {
                    is ApiCompletion.Success<*> -> {
                        // The retry rebuilds the whole body from the same userProfileModel and
                        // fetches headers again; it runs in a new main-dispatcher scope outside
                        // the caller's coroutine.
                        CoroutineScope(Dispatchers.Main).launch {
                            updateUserProfile(deviceId, userProfileModel, completion)
                        }
                    }

                    is ApiCompletion.Error<*> -> {
                        val endTime = System.currentTimeMillis()
                        // Logs the failed response body; the callback receives only TokenManager's
                        // error text.
                        Timber.d("--> TIME_STAMP updateUserProfile END_TIME " + (endTime - startTime) + "ms failure " + apiResponse.body())
                        completion(ApiCompletion.error("updateUserProfile API Error ${result.error}"))
                    }
                }
            }
        }
    }
}

/*
 * Wraps three asynchronous ProtectionScoreApi calls (fetch score, fetch recommendations, upload
 * user actions) and turns each Retrofit result into listener callbacks. Request bodies are built
 * from ExternalDataProvider values at the moment each method is called. Every call ends in exactly
 * one listener callback: a success callback, or onError followed by postFailure, which logs and
 * publishes an error analytics event. Transport failures with no HTTP response are reported as
 * code 0. The methods return at once after enqueueing, so callers must wait for the listener.
 */
package com.android.mcafee.pscore.msging.cloudservice

import com.android.mcafee.pscore.msging.providers.ExternalDataProvider
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProtectionScoreServiceImpl @Inject constructor(private val protectionScoreApi : ProtectionScoreApi,
                                                     private val externalDataProvider: ExternalDataProvider) : ProtectionScoreService {

    companion object {
        private val TAG = "ProtectionScoreServiceImpl"
        /**
         * Sent unchanged as the category list in every recommendation request built by
         * buildRecommendationRequest.
         */
        private val recommendationCategories = arrayListOf("PHONE_MONITORING",
                                                           "PROTECT_DEVICE",
                                                           "BREACH_REMEDIATION",
                                                           "EMAIL_MONITORING")
    }

    /**
     * Only exactly 200 counts, so a 201 or other 2xx from the score or recommendation endpoints
     * goes down the error path.
     */
    private fun isSuccessCode(code: Int): Boolean {
        return 200 == code
    }

    /**
     * The upload endpoint is treated as successful only on 204, so even a 200 reply to
     * uploadUserActions ends in onError.
     */
    private fun isNoContentCode(code: Int): Boolean {
        return 204 == code
    }

    /**
     * Built fresh on each call, so the device id is read from the provider at request time.
     */
    private fun buildRecommendationRequest(): RecommendationRequestModel {
        return RecommendationRequestModel(1,
            20,
            RecommendationRequestContext(
                    DeviceContext(externalDataProvider.deviceId),
                    recommendationCategories
            ))
    }

    /**
     * Takes a snapshot of every provider status and time at call time, stamped with the current
     * epoch milliseconds as actionTime.
     */
    private fun buildUserActionRequest(): UserActionRequestModel {
        return UserActionRequestModel(actionTime = System.currentTimeMillis(),
                                      VPNSetupStatus = externalDataProvider.vpnSetupStatus,
                                      VPNSetupTime = externalDataProvider.vpnSetupTime,
                                      scanNetworkStatus = externalDataProvider.wifiScanStatus,
                                      scanNetworkTime = externalDataProvider.wifiScanTime,
                                      avScanStatus = externalDataProvider.avScanStatus,
                                      avScanTime = externalDataProvider.avScanTime,
                                      safeBrowsingStatus = externalDataProvider.safeBrowsingSetupStatus,
                                      safeBrowsingTime = externalDataProvider.safeBrowsingSetupTime,
                                      locationPermissionStatus = externalDataProvider.locationPermissionStatus,
                                      locationPermissionTime = externalDataProvider.locationPermissionTime)
    }

    /********Telemetry************/
    fun postFailure(errCode: String, errMsg: String?, reqParam: String?, apiUrl: String?) {
        // A null apiUrl or reqParam is published as an empty string, while a null errMsg is passed
        // through as null.
        McLog.d(TAG, "postFailure code:$errCode, msg:$errMsg, reqParam:$reqParam, apiUrl:$apiUrl")
        ErrorActionAnalytics(
            screenName = "ProtectionScore",
            errorCode = errCode,
            apiUri = apiUrl ?: "",
            requestParams = reqParam?: "",
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage = errMsg
        ).publish()
    }


    override fun getPScore(clientId: String, listener: ProtectionScoreService.OnPScoreFetchedListener) {
        McLog.d(TAG, "fromCloud: getPScore called clientId:$clientId")
        // Only the request is created here; nothing is sent until enqueue, and results reach the
        // caller only through the listener.
        val response = protectionScoreApi.protectionScore
        response.enqueue(object : Callback<ScoreResponseModel> {
            override fun onFailure(call: Call<ScoreResponseModel>, t: Throwable) {
                McLog.d(TAG, "fromCloud: getPScore onFailure failed msg: $t")
                // The listener is notified before telemetry, and a throwable with no message
                // yields an empty string.
                listener.onError(0, t.message ?: "")
                // The clientId is recorded as the request parameter, serialized by Gson into a
                // JSON string, so abc becomes "abc" with quotes.
                postFailure("0", t.message ?: "", Gson().toJson(clientId), call.request().url?.toString())
            }

            override fun onResponse(call: Call<ScoreResponseModel>, response: Response<ScoreResponseModel>) {
                McLog.d(TAG, "fromCloud: getPScore onResponse code: ${response.code()}, resp:$response")

                // Both checks are needed: a 200 with a null body falls through and is reported as
                // onError(200, message).
                if(isSuccessCode(response.code())) {
                    val scoreResponseModel = response.body()
                    if (scoreResponseModel != null) {
                        val responseJsonString = scoreResponseModel.toJSonString()
                        McLog.d(TAG, "fromCloud: getPScore onResponse raw().body(): $responseJsonString")
                        listener.onPScoreFetched(responseJsonString)
                        // Returning here keeps the shared error reporting below from also running
                        // after a success.
                        return
                    }
                }

                // Reached for any non-200 code or an empty 200 body; for example, a 500 gives
                // onError(500, message) and telemetry code "500".
                McLog.d(TAG, "fromCloud: getPScore onResponse failed msg: ${response.message()}")
                listener.onError(response.code(), response.message())
                postFailure(response.code().toString(), response.message(), Gson().toJson(clientId), call.request().url?.toString())
            }
        })
    }

    override fun getRecommendation(clientId: String, listener: ProtectionScoreService.OnPScoreFetchedListener) {
        McLog.d(TAG, "fromCloud: getRecommendation called clientId:$clientId")
        // The model is built once so that the telemetry on failure records the same body that was
        // sent.
        val recommendationModel = buildRecommendationRequest()
        val response = protectionScoreApi.getRecommendations(recommendationModel)
        response.enqueue(object : Callback<RecommendationResponseModel> {
            override fun onFailure(call: Call<RecommendationResponseModel>, t: Throwable) {
                McLog.d(TAG, "fromCloud: getRecommendation onFailure failed msg: $t")
                listener.onError(0, t.message ?: "")
                postFailure("0", t.message ?: "", Gson().toJson(recommendationModel), call.request().url?.toString())
            }

            override fun onResponse(call: Call<RecommendationResponseModel>, response: Response<RecommendationResponseModel>) {
                McLog.d(TAG, "fromCloud: getRecommendation onResponse code: ${response.code()}, resp:$response")

                // Same rule as getPScore: only a 200 with a non-null body is delivered as data.
                if(isSuccessCode(response.code())) {
                    val scoreResponseModel = response.body()
                    if (scoreResponseModel != null) {
                        val responseJsonString = scoreResponseModel.toJSonString()
                        McLog.d(TAG, "fromCloud: getRecommendation onResponse raw().body(): $responseJsonString")
                        // Recommendations are delivered through the same onPScoreFetched callback
                        // as the score, as a JSON string.
                        listener.onPScoreFetched(responseJsonString)
                        return
                    }
                }

                McLog.d(TAG, "fromCloud: getRecommendation onResponse failed msg: ${response.message()}")
                listener.onError(response.code(), response.message())
                postFailure(response.code().toString(), response.message(), Gson().toJson(recommendationModel), call.request().url?.toString())
            }
        })
    }

    override fun uploadUserActions(clientId: String, listener: ProtectionScoreService.OnDataUploadedListener) {
        McLog.d(TAG, "toCloud: postUserAction called clientId:$clientId")
        val userActionRequest = buildUserActionRequest()
        // Unlike the two fetch calls, clientId is passed to the API here as well as being logged.
        val response = protectionScoreApi.uploadUserActions(clientId, userActionRequest)
        response.enqueue(object : Callback<Unit> {
            override fun onFailure(call: Call<Unit>, t: Throwable) {
                McLog.d(TAG, "toCloud: postUserAction onFailure failed msg: $t")
                listener.onError(0, t.message ?: "")
                postFailure("0", t.message ?: "", Gson().toJson(userActionRequest), call.request().url?.toString())
            }

            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                McLog.d(TAG, "toCloud: postUserAction onResponse code: ${response.code()}, resp:$response")
                // The response has a Unit body, so only the status code decides the outcome.
                if(isNoContentCode(response.code())) {
                    listener.onSuccess()
                } else {
                    listener.onError(response.code(), response.message())
                    // Telemetry records the full user-action body as JSON rather than the
                    // clientId.
                    postFailure(response.code().toString(), response.message(), Gson().toJson(userActionRequest), call.request().url?.toString())
                }
            }
        })
    }
}

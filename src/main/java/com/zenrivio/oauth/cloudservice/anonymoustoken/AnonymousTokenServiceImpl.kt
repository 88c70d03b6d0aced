/*
 * Fetches an anonymous client-credentials token in two steps. getAnonymousToken serializes the
 * request built from AppStateManager to JSON and publishes it as a command tagged with
 * CSP_TOKEN_ID. getAnonymousTokenAfterCSPInit builds the same request and sends it asynchronously
 * with the given map. A successful reply with a body saves its access token in AppStateManager and
 * publishes a success event. Any other outcome goes through reportFailure.
 */
package com.zenrivio.oauth.cloudservice.anonymoustoken

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.oauth.cloudservice.anonymoustoken.event.AnonymousTokenFetchFailedEvent
import com.zenrivio.oauth.cloudservice.anonymoustoken.event.AnonymousTokenFetchSuccessEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AnonymousTokenServiceImpl(
        val service: AnonymousTokenApi,
        val appStateManager: AppStateManager
) : AnonymousTokenService {

    /**
     * A null, blank or non-numeric affId falls back to 0. For example, "42" gives 42, and "12a"
     * throws inside the try and gives 0.
     */
    private fun readAffId(): Int {
        var affId = 0
        try {
            if (!appStateManager.affId.isNullOrBlank())
                affId = appStateManager.affId.toInt()
        } catch (e: Exception) {
            // Ignore exception
        }
        return affId
    }

    private fun buildRequestModel(): RequestModel {
        // aff_id is the parsed number turned back into text, so a stored "007" is sent as "7" and
        // an invalid one as "0".
        val claims = Claims(readAffId().toString(), appStateManager.cspClientId)
        return RequestModel( appStateManager.cspAppId, claims, "client_credentials")
    }

    /**
     * Sends every failure to two places: a failed-fetch event and an analytics error. A null
     * payload or path is reported as an empty string.
     */
    private fun reportFailure(
        eventLabel: String,
        eventDesc: String,
        apiPayload: String?,
        apiPath: String?
    ) {
        Command.publish(AnonymousTokenFetchFailedEvent(eventLabel, eventDesc))
        ErrorActionAnalytics(
            screenName = "onboarding",
            errorCode = eventLabel,
            apiUri = apiPath ?: "",
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            requestParams = apiPayload ?: "",
            errorMessage = eventDesc
        ).publish()
    }

    override fun getAnonymousToken() {
        val requestModel = buildRequestModel()
        val requestJson = Gson().toJson(requestModel)
        Command.publish(GetCSPTokenForAnonymousApi(CSP_TOKEN_ID, requestJson))
    }

    override fun getAnonymousTokenAfterCSPInit(data: Map<String, String>) {
        val requestModel = buildRequestModel()
        service.getAuthToken(requestModel, data).enqueue(object : Callback<ResponseModel> {
            override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
                if (response.isSuccessful) {
                    val responseModel = response.body()
                    if (responseModel != null) {
                        // The issue time is the local clock at receipt, not any server time. Only
                        // access_token goes into AuthTokens, and its two following slots are empty
                        // strings.
                        val tokenProperties = AppStateManager.TokenProperties(System.currentTimeMillis(),
                                responseModel.access_token_ttl, responseModel.expires_in, responseModel.refresh_token_ttl, responseModel.token_type,
                                null)
                        val tokens = AppStateManager.AuthTokens(responseModel.access_token, "", "", tokenProperties)
                        appStateManager.setAccessToken(tokens);
                        // Send success event
                        Command.publish(AnonymousTokenFetchSuccessEvent(
                            response.code().toString(),
                            response.message().toString()
                        ))
                    } else {
                        // Both a missing body and a non-2xx status report the HTTP code with the
                        // label "Empty Data".
                        reportFailure(
                            response.code().toString(), "Empty Data",
                            Gson().toJson(requestModel),
                            call.request().url?.toString()
                        )
                    }
                } else {
                    reportFailure(
                        response.code().toString(), "Empty Data",
                        Gson().toJson(requestModel),
                        call.request().url?.toString()
                    )
                }
            }

            // A transport failure has no HTTP code, so the label is empty.
            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                reportFailure(
                    "", "Internet Failure",
                    Gson().toJson(requestModel),
                    call.request().url?.toString()
                )
            }
        })
    }

    companion object {
        const val CSP_TOKEN_ID = "cspTokenAnonymous"
    }

}

/*
 * initialize only publishes GetCSPTokenForInitializeApi; nothing reaches the network until
 * onCSPSecurityTokenReceived is called with the security headers. That method reads each request
 * field from ExternalDataProvider at call time and enqueues the request. The Retrofit callback
 * routes each outcome to onSuccess or onFailure, which write results back to the provider and
 * publish events.
 */
package com.android.mcafee.activation.initialize

import android.app.Application

import com.android.mcafee.activation.initialize.cloudservice.InitializeApi
import com.android.mcafee.activation.initialize.cloudservice.InitializeRequest
import com.android.mcafee.activation.initialize.events.EventInitializeFailure
import com.android.mcafee.activation.initialize.events.EventInitializeSuccess
import com.android.mcafee.activation.initialize.events.GetCSPTokenForInitializeApi
import com.android.mcafee.activation.initialize.utils.ResponseModel
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the initialize request. The result is stored through [ExternalDataProvider] (feature
 * code, next action, activation parameters) before [EventInitializeSuccess] is published; any
 * failure publishes [EventInitializeFailure] and an error analytics event.
 */
class InitializeManagerImpl(
    private val application: Application,
    private val service: InitializeApi,
    private val externalDataProvider: ExternalDataProvider
) : InitializeManager {

    override fun initialize() {
        // The request goes out from onCSPSecurityTokenReceived once the token has been fetched.
        GetCSPTokenForInitializeApi().publish()
    }

    override fun onCSPSecurityTokenReceived(securityHeader: Map<String, String>) {
        val appId = externalDataProvider.getAppID()
        // ifEmpty maps an empty activation code or provision id to null, so "" is sent as null
        // while any other value is sent unchanged.
        val request = InitializeRequest(
            affId = externalDataProvider.getAffId(),
            culture = externalDataProvider.getCulture(),
            flow = externalDataProvider.getFlow(true),
            hardwareId = externalDataProvider.getHardwareId(),
            softwareId = externalDataProvider.getSoftwareId(),
            machineName = externalDataProvider.getMachineName(),
            activationCode = externalDataProvider.getActivationCode().ifEmpty { null },
            provisionId = externalDataProvider.getProvisionId().ifEmpty { null }
        )
        McLog.d(TAG, "initialize called for app $appId, flow ${request.flow}")
        // enqueue returns at once; exactly one of the two callbacks below then handles the
        // outcome.
        service.initialize(securityHeader, appId, request).enqueue(object : Callback<ResponseModel> {
            override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
                val body = response.body()
                // A 2xx without a body is a failure too: a 204 reply gives code "204" and message
                // "Empty Data".
                if (response.isSuccessful && body != null) {
                    onSuccess(response.code().toString(), body)
                    return
                }
                // For a non-2xx reply the error body text is used, falling back to the HTTP reason
                // phrase when there is no error body.
                val message = if (response.isSuccessful) "Empty Data"
                else response.errorBody()?.string() ?: response.message()
                onFailure(response.code().toString(), message, request, call.request().url.toString())
            }

            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                // Network or parsing failures have no HTTP status, so the code is an empty string.
                onFailure("", t.message ?: "", request, call.request().url.toString())
            }
        })
    }

    private fun onSuccess(code: String, body: ResponseModel) {
        // A missing featureCode or nextAction is stored and published as an empty string rather
        // than null.
        val featureCode = body.featureCode ?: ""
        val nextAction = body.nextAction ?: ""
        externalDataProvider.setFeatureCode(featureCode)
        externalDataProvider.setNextActionCode(nextAction)
        val success = EventInitializeSuccess(code, "success", featureCode, nextAction)
        // When activationParams is absent nothing is stored for it, so params saved by an earlier
        // initialize stay in the provider.
        body.activationParams?.let {
            externalDataProvider.setInitializeActivationParam(it)
            success.setActivationParams(it)
        }
        success.publish()
    }

    private fun onFailure(code: String, message: String, request: InitializeRequest, url: String) {
        McLog.d(TAG, "initialize failed code:$code, msg:$message")
        // requestParams below comes from a fresh default Gson, which leaves out null fields such
        // as a missing activation code.
        EventInitializeFailure(code, message).publish()
        ErrorActionAnalytics(
            screenName = "onboarding",
            errorCode = code,
            apiUri = url,
            requestParams = Gson().toJson(request),
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage = message
        ).publish()
    }

    companion object {
        private const val TAG = "InitializeManagerImpl"
    }
}
